/*
 * Shows a month calendar in an AlertDialog for one end of a date range; both ends arrive as
 * "startDate" and "endDate" strings in the arguments. The first tap on a day reports it to the
 * host and closes the dialog, so one dialog yields one date.
 */
package com.braberel.manager.ui.leader;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.braberel.manager.uitls.Utils;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.util.Date;

/**
 * A calendar on the range's start ("isStart") or end day; the start goes no later than the end.
 * The day tapped goes to {@link ChooseCycleActivity#setChooseDate}.
 */
public class SimpleCalendarDialogFragment extends DialogFragment implements OnDateSelectedListener {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Opens on the day being edited: the start picker reads "startDate" and the end picker
        // reads "endDate".
        Date day = Utils.getDateByString(requireArguments().getString(isStart() ? "startDate" : "endDate"));
        MaterialCalendarView calendar = new MaterialCalendarView(requireContext());
        if (isStart()) {
            // Only the start picker gets a limit, the end day; the end picker sets no lower limit
            // here.
            calendar.state().edit().setMaximumDate(Utils.getDateByString(requireArguments().getString("endDate"))).commit();
        }
        calendar.setSelectedDate(day);
        // setCurrentDate pages the calendar to the selected day's month.
        calendar.setCurrentDate(day);
        calendar.setOnDateChangedListener(this);
        return new AlertDialog.Builder(requireContext()).setView(calendar).create();
    }

    /**
     * The host activity must be ChooseCycleActivity, or the cast fails.
     */
    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        ((ChooseCycleActivity) requireActivity()).setChooseDate(date, isStart());
        dismiss();
    }

    /**
     * Reads the flag fresh each time; arguments without it give false, which means the end picker.
     */
    private boolean isStart() {
        return requireArguments().getBoolean("isStart");
    }
}
