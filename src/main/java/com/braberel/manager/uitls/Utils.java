package com.braberel.manager.uitls;

import android.widget.EditText;

public class Utils {

    public static String getText(EditText editText) {
        return editText.getText().toString().trim();
    }
}
