package com.braberel.manager.uitls;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class CustomToast {

    public static void makeToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void makeToast(Context context, int message) {
        makeToast(context, context.getString(message));
    }

    public static void netError(Context context) {
        makeToast(context, "网络连接不可用，请检查网络");
    }

    /** The result of keeping a module's data on the phone to commit later. */
    public static void makeDataCommitToast(Context context, String module, boolean saved) {
        makeToast(context, module + (saved ? "数据已保存，请稍后提交" : "数据保存失败"));
    }

    /** The server's message, or the fallback when there is none. */
    public static void makeNetErrorToast(Context context, String message, String fallback) {
        makeToast(context, TextUtils.isEmpty(message) ? fallback : message);
    }
}
