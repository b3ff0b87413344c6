package com.example.home.inspection.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class MessageDialog {

    /** Shows the message; only the confirm button calls back. */
    public static void showHomeInspectionSignDialog(Context context, String message, OnDialogConfirm onDialogConfirm) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> onDialogConfirm.confirm())
                .show();
    }

    public interface OnDialogConfirm {
        void confirm();
    }
}
