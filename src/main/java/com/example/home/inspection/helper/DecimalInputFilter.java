package com.example.home.inspection.helper;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Accepts a number with at most intDigits digits before the point and decimalDigits after it.
 */
public class DecimalInputFilter implements InputFilter {
    private final String pattern;

    public DecimalInputFilter(int intDigits, int decimalDigits) {
        pattern = "\\d{0," + intDigits + "}(\\.\\d{0," + decimalDigits + "})?";
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
        return result.matches(pattern) ? null : "";
    }
}
