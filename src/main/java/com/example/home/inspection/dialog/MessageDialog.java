/*
 * Builds and shows a confirm dialog titled 提示 with 取消 and 确定 buttons. Cancel only closes the
 * dialog; confirm closes it and calls the callback, which must not be null when confirm is tapped.
 */
package com.example.home.inspection.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class MessageDialog {

    /** Shows the message; only the confirm button calls back. */
    public static void showHomeInspectionSignDialog(Context context, String message, final OnDialogConfirm onDialogConfirm) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onDialogConfirm.confirm();
                    }
                })
                .show();
    }

    public interface OnDialogConfirm {
        void confirm();
    }
}
