/*
 * The EditText is rewritten only in afterTextChanged, and only when the tidied text differs from
 * what was typed, so the setText it triggers does not loop.
 */
package com.example.home.inspection.helper;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a decimal entry tidy: "." becomes "0.", leading zeros go, and at most the given number of
 * decimals stay.
 */
public class DecimalTextWatcher implements TextWatcher {
    private final EditText editText;
    private final int decimals;

    public DecimalTextWatcher(EditText editText, int decimals) {
        this.editText = editText;
        this.decimals = decimals;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        // For example ".5" becomes "0.5" and "007" becomes "7", while "00.3" becomes "0.3" because
        // the zero just before the point is kept.
        String tidy = text.startsWith(".") ? "0" + text : text.replaceFirst("^0+(?=\\d)", "");
        int point = tidy.indexOf('.');
        // Counts the characters after the point. With 2 decimals, "1.234" becomes "1.23".
        if (point >= 0 && tidy.length() - point - 1 > decimals) {
            tidy = tidy.substring(0, point + decimals + 1);
        }
        if (!tidy.equals(text)) {
            editText.setText(tidy);
            // The cursor goes to the end of the rewritten text.
            editText.setSelection(tidy.length());
        }
    }
}
