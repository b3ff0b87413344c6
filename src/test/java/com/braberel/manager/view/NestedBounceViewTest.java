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

        drag(view, 80);
        assertEquals(Arrays.asList(), calls);
        drag(view, 140);
        assertEquals(Arrays.asList("minus"), calls);
        drag(view, -140);
        assertEquals(Arrays.asList("minus", "add"), calls);
    }

    /** Down, one move by dy (the content follows by half of it) and up. */
    private static void drag(View view, int dy) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 300 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 300 + dy, 0));
    }
}
