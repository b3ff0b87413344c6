/*
 * Shows a fixed-title record screen; its text line is a label followed by the "id" intent extra,
 * and a missing extra shows as null.
 */
package com.braberel.manager.ui.owners.view.management.verification;

import android.os.Bundle;

import com.braberel.manager.app.RecordActivity;

public class VerificationDetailActivity extends RecordActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showRecord("注销认证详情", "申请编号：" + getIntent().getStringExtra("id"));
    }
}
