/*
 * Static helpers for dialogs: a progress dialog the user cannot cancel together with its dismiss,
 * a confirmation before dialing, and a year/month wheel picker. The picker caps the month wheel at
 * the max month while the max year is selected, and hands back the two chosen indexes through
 * OnBasePositionTwo.
 */
package com.braberel.manager.uitls;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

public class DialogManager {

    /** Shows a progress dialog with the message, that the user cannot dismiss. */
    public static Dialog showDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * Does nothing for a null dialog or one that is not showing, so any cleanup path can call it.
     */
    public static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Asks with the message, then opens the dialer on the number. */
    public static void sendCall(final Context context, final String phone, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_DIAL only fills in the dialer, so no call permission is needed
                        // and the user still has to press call.
                        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                    }
                })
                .show();
    }

    /**
     * Year and month wheels over the lists, set at the indexes and going no later than the yyyy-MM
     * max; gives back the indexes chosen.
     */
    public static void showMonthPicker(String max, Context context, List<String> years, final List<String> months,
                                       int yearIndex, int monthIndex, final OnBasePositionTwo back) {
        // max is "yyyy-MM". Its first four characters give the last allowed year index, and the
        // text after the dash gives the last allowed month index. For example, "2024-03" with
        // years ["2022","2023","2024"] and months "01".."12" gives maxYear 2 and maxMonth 2.
        final int maxYear = years.indexOf(max.substring(0, 4)), maxMonth = months.indexOf(max.substring(5));
        final NumberPicker year = picker(context, years, maxYear, yearIndex);
        // The starting cap follows the year wheel's current value: at maxYear the months stop at
        // maxMonth, and otherwise every month can be chosen.
        final NumberPicker month = picker(context, months, year.getValue() == maxYear ? maxMonth : months.size() - 1, monthIndex);
        year.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int old, int now) {
                // Re-caps the month wheel on each year change, back to maxMonth at the max year
                // and to all months for earlier years.
                month.setMaxValue(now == maxYear ? maxMonth : months.size() - 1);
            }
        });
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        layout.addView(year);
        layout.addView(month);
        new AlertDialog.Builder(context)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Hands back indexes into years and months, not their text.
                        back.back(year.getValue(), month.getValue());
                    }
                })
                .show();
    }

    /**
     * The minimum stays 0, so a wheel value is the index into values; with wrapping off, the wheel
     * stops at its ends instead of cycling.
     */
    private static NumberPicker picker(Context context, List<String> values, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDisplayedValues(values.toArray(new String[0]));
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setWrapSelectorWheel(false);
        return picker;
    }

    public interface OnBasePositionTwo {
        void back(int position, int mposition);
    }
}
