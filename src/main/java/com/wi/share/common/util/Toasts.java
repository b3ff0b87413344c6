package com.wi.share.common.util;

import android.content.Context;
import android.widget.Toast;

public class Toasts {

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the message when there is a context to show it on.
     */
    public static void ok(Context context, String message) {
        if (context != null) {
            show(context, message);
        }
    }
}
