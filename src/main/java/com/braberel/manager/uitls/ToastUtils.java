/*
 * Shows a short toast by delegating to CustomToast.makeToast.
 */
package com.braberel.manager.uitls;

import android.content.Context;

public class ToastUtils {

    public static void showTextToast(Context context, String text) {
        CustomToast.makeToast(context, text);
    }
}
