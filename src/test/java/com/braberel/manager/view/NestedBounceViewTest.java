/*
 * Robolectric tests that feed a NestedBounceView hand-built touch sequences and check which bounce
 * callbacks fire and what its child receives. Each test creates a bare Activity and adds one
 * child. It calls onFinishInflate before setContentView, then idles the main looper so layout has
 * run before any event arrives. The drag helper turns a signed distance into a down, one move and
 * an up. A positive distance pulls downward past the top and a negative one pulls upward past the
 * bottom.
 */
package com.braberel.manager.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NestedBounceViewTest {

    @Test
    public void pullingPastTheTopOrTheBottomCallsTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NestedBounceView view = new NestedBounceView(activity);
        view.addView(new View(activity), ViewGroup.LayoutParams.MATCH_PARENT, 100);
        view.onFinishInflate();
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> calls = new ArrayList<>();
        view.addOnScrollListener(new NestedBounceView.OnBounceTopOrBottomListener() {
            @Override
            public void onPageIndexAdd() {
                calls.add("add");
            }

            @Override
            public void onPageIndexMinus() {
                calls.add("minus");
            }
        });

        // An 80 px pull moves the content about 40 px and fires nothing, while 140 px fires
        // onPageIndexMinus, so the trigger distance lies between those two.
        drag(view, 80);
        assertEquals(Arrays.asList(), calls);
        drag(view, 140);
        assertEquals(Arrays.asList("minus"), calls);
        // A negative distance pulls upward past the bottom, which fires onPageIndexAdd.
        drag(view, -140);
        assertEquals(Arrays.asList("minus", "add"), calls);

        // A parent cancelling a pull puts the content back and fires nothing, then or at the next tap.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 440, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_CANCEL, 100, 440, 0));
        // The child's top back at 0 shows the pulled content was laid back in place on
        // ACTION_CANCEL.
        assertEquals(0, view.getChildAt(0).getTop());
        drag(view, 0);
        assertEquals(Arrays.asList("minus", "add"), calls);
    }

    @Test
    public void aVerticalDragOverATouchableChildIsTakenFromTheChild() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NestedBounceView view = new NestedBounceView(activity);
        List<Integer> childEvents = new ArrayList<>();
        View content = new View(activity);
        // ArrayList.add returns true, so the listener consumes the down and the child becomes the
        // touch target the parent must later take the gesture from.
        content.setOnTouchListener((v, event) -> childEvents.add(event.getAction()));
        // The minimum height makes the child far taller than the view, so touches at y 50 to 150
        // land on it.
        content.setMinimumHeight(5000);
        view.addView(content);
        view.onFinishInflate();
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();

        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 300, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 300, 150, 0));
        // After the 50 px and then 100 px vertical moves, the view intercepts the gesture, which
        // the framework signals by sending the child ACTION_CANCEL as its last event.
        assertEquals(MotionEvent.ACTION_CANCEL, (int) childEvents.get(childEvents.size() - 1));
    }

    /** Down, one move by dy (the content follows by half of it) and up. */
    private static void drag(View view, int dy) {
        // Every gesture starts at (100, 300) with event times 0, 10 and 20, so only dy changes
        // from one call to the next.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 300 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 300 + dy, 0));
    }
}
