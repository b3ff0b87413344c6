package com.braberel.manager.uitls;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Utils {
    private static final String DAY = "yyyy-MM-dd", MONTH = "yyyy-MM";
    private static long lastClickTime;

    public static String getText(EditText editText) {
        return editText.getText().toString().trim();
    }

    /** Today, yyyy-MM-dd. */
    public static String getNowDate() {
        return format(DAY, new Date());
    }

    /** The yyyy-MM-dd date moved by the days. */
    public static String ChangeDateByDay(int days, String date) {
        return change(Calendar.DATE, days, DAY, date);
    }

    /** This month, yyyy-MM. */
    public static String getMonth() {
        return format(MONTH, new Date());
    }

    /** The yyyy-MM month moved by the months. */
    public static String ChangeDateByMonth(int months, String month) {
        return change(Calendar.MONTH, months, MONTH, month);
    }

    /** Whether the yyyy-MM-dd date is before the day of min. */
    public static boolean isBeforeCalendar(String date, Calendar min) {
        return date.compareTo(getStringDateByDate(min)) < 0;
    }

    public static String getStringDateByDate(Calendar calendar) {
        return format(DAY, calendar.getTime());
    }

    /** Whether the yyyy-MM month is before the month of min. */
    public static boolean isBeforeCalendarByMt(String month, Calendar min) {
        return month.compareTo(getStringDateByMt(min)) < 0;
    }

    public static String getStringDateByMt(Calendar calendar) {
        return format(MONTH, calendar.getTime());
    }

    public static Date getDateByString(String date) {
        return parse(DAY, date);
    }

    /** Whether the yyyy-MM start is before the yyyy-MM end. */
    public static boolean isBeforeYM(String start, String end) {
        return start.compareTo(end) < 0;
    }

    /** Days from the yyyy-MM-dd start to the end. */
    public static int getGapCount(String start, String end) {
        return (int) Math.round((parse(DAY, end).getTime() - parse(DAY, start).getTime()) / 86400000d);
    }

    /** Months from the yyyy-MM start to the end (the end comes first). */
    public static int getBelongCount(String end, String start) {
        return months(end) - months(start);
    }

    /** True for a second click within half a second of the last one. */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /** Makes the list as tall as all its rows, e.g. inside a ScrollView. */
    public static void setListViewHeightBasedOnChildren(ListView listView, ListAdapter adapter) {
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);
            height += item.getMeasuredHeight() + (i > 0 ? listView.getDividerHeight() : 0);
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = height;
        listView.setLayoutParams(params);
    }

    private static int months(String month) {
        String[] parts = month.split("-");
        return Integer.parseInt(parts[0]) * 12 + Integer.parseInt(parts[1]);
    }

    private static String change(int field, int amount, String pattern, String date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parse(pattern, date));
        calendar.add(field, amount);
        return format(pattern, calendar.getTime());
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern).format(date);
    }

    private static Date parse(String pattern, String date) {
        try {
            return new SimpleDateFormat(pattern).parse(date);
        } catch (ParseException e) {
            throw new IllegalArgumentException(date, e);
        }
    }
}
