/*
 * Caps an EditText's length with a LengthFilter that also shows the message as a toast whenever
 * input is cut; setFilters replaces any filters set before.
 */
package com.braberel.manager.uitls;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

public class EditTextUtils {

    /** Keeps the text to max characters, showing message when input is cut. */
    public static void limit(final EditText editText, int max, final String message) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max) {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // LengthFilter returns null to accept input unchanged and returns the part that
                // fits when it must cut, so only a cut shows the toast. For example, with max 5
                // and 4 characters already typed, pasting "abc" keeps "a".
                CharSequence kept = super.filter(source, start, end, dest, dstart, dend);
                if (kept != null) {
                    CustomToast.makeToast(editText.getContext(), message);
                }
                return kept;
            }
        }});
    }
}
