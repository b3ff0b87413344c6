/*
 * Drives ChooseCycleActivity in day and month mode and checks the preselected range, how a start
 * or end choice constrains the other date, the returned URL and the refusal of too long a range.
 * open() starts the screen with a mode and a redirect URL. click() waits out the screen's
 * double-click guard before each tap. calendarDay() finds a day cell in the calendar dialog
 * fragment, pickMonth() sets the year and month pickers of the latest AlertDialog and confirms it,
 * and find() collects views of one type.
 */
package com.braberel.manager.ui.leader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.wishare.butlerforlanlv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChooseCycleActivityTest {

    @Test
    public void dayModePreselectsAWeekEndsTheStartCalendarAtTheEndMovesTheStartOntoAnEarlierEndAndReturnsTheUrl() throws Exception {
        ChooseCycleActivity activity = open("day");
        Calendar day = Calendar.getInstance();
        String today = format("yyyy-MM-dd", day);
        // The preselected range covers seven days including today: if today is 2026-03-20, the
        // start is 2026-03-14.
        day.add(Calendar.DATE, -6);
        assertEquals(format("yyyy-MM-dd", day), text(activity, R.id.tx_startDate));
        assertEquals(today, text(activity, R.id.tx_endDate));

        // the start calendar ends at the end date; an end before the start moves the start onto it
        ((TextView) activity.findViewById(R.id.tx_startDate)).setText("2026-03-10");
        ((TextView) activity.findViewById(R.id.tx_endDate)).setText("2026-03-20");
        // With the end at 2026-03-20, days after it, such as 21, are disabled in the start
        // calendar.
        click(activity, R.id.tx_startDate);
        assertFalse(calendarDay(activity, "21").isEnabled());
        calendarDay(activity, "15").performClick();
        click(activity, R.id.tx_endDate);
        // The end calendar allows 12 even though the start is 15; choosing it moves the start onto
        // 12 as well.
        assertTrue(calendarDay(activity, "12").isEnabled());
        calendarDay(activity, "12").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2026-03-12", text(activity, R.id.tx_startDate));
        assertEquals("2026-03-12", text(activity, R.id.tx_endDate));

        click(activity, R.id.tx_search);
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(LeaderViewActivity.class.getName(), result.getComponent().getClassName());
        // The result is the redirect URL with startTime and endTime appended.
        assertEquals("http://host/report?startTime=2026-03-12&endTime=2026-03-12", result.getStringExtra("url"));
    }

    /** The day of the open calendar's month (March 2026, from Sunday 1 on). */
    private static CheckedTextView calendarDay(ChooseCycleActivity activity, String number) {
        // The dialog is found by its fragment tag and must already be shown by the preceding
        // click.
        DialogFragment calendar = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("test-simple-calendar");
        ViewGroup month = null;
        // The dialog can hold several month grids; the grid that owns a visible checked day is
        // taken, and the last match wins.
        for (CheckedTextView dayView : find(calendar.requireDialog().getWindow().getDecorView(), CheckedTextView.class)) {
            month = dayView.isChecked() && dayView.getVisibility() == View.VISIBLE ? (ViewGroup) dayView.getParent() : month;
        }
        for (CheckedTextView dayView : find(month, CheckedTextView.class)) {
            if (dayView.getText().toString().equals(number)) {
                return dayView;
            }
        }
        // If no checked day was found, month stays null, find() returns nothing and this error is
        // thrown.
        throw new AssertionError(number);
    }

    @Test
    public void monthModeMovesTheStartOntoAnEarlierEndAndRefusesOver24Months() throws Exception {
        ChooseCycleActivity activity = open("month");
        String now = format("yyyy-MM", Calendar.getInstance());

        click(activity, R.id.tx_endDate);
        // Indexes 0 and 0 give 2013-01, the first month offered; because that end is before the
        // start, the start moves onto it.
        pickMonth(0, 0);
        assertEquals("2013-01", text(activity, R.id.tx_endDate));
        assertEquals("2013-01", text(activity, R.id.tx_startDate));

        click(activity, R.id.tx_endDate);
        // The year index counts from 2013 and the month index from 0: for 2026-03 this is year 13
        // and month 2.
        pickMonth(Integer.parseInt(now.substring(0, 4)) - 2013, Integer.parseInt(now.substring(5)) - 1);
        assertEquals(now, text(activity, R.id.tx_endDate));
        assertEquals("2013-01", text(activity, R.id.tx_startDate));

        click(activity, R.id.tx_search);
        // From 2013-01 to now is longer than 24 months, so search only shows the toast and the
        // screen stays open.
        assertEquals("仅支持间隔最长为24个月的筛选", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    private static ChooseCycleActivity open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseCycleActivity.class)
                .putExtra("type", type).putExtra("redirectUrl", "http://host/report?");
        return Robolectric.buildActivity(ChooseCycleActivity.class, intent).setup().get();
    }

    private static void pickMonth(int year, int month) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // find() walks depth first with parents before children, so the year picker comes before
        // the month picker.
        List<NumberPicker> pickers = find(dialog.getWindow().getDecorView(), NumberPicker.class);
        pickers.get(0).setValue(year);
        pickers.get(1).setValue(month);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A click after the screen's half-second guard against double clicks. */
    private static void click(Activity activity, int id) throws InterruptedException {
        // 600 ms is longer than the half-second guard, so each click is accepted.
        Thread.sleep(600);
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String format(String pattern, Calendar day) {
        return new SimpleDateFormat(pattern).format(day.getTime());
    }

    /**
     * Depth-first collection that includes the view itself; a null view gives an empty list.
     */
    private static <T extends View> List<T> find(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(find(((ViewGroup) view).getChildAt(i), type));
        }
        return found;
    }
}
