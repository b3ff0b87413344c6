/*
 * Shows a fixed-title record screen for one work order; its text line is a label followed by the
 * "caseId" intent extra, and a missing extra shows as null.
 */
package com.braberel.manager.ui.order;

import android.os.Bundle;

import com.braberel.manager.app.RecordActivity;

public class OrderDetailActivity extends RecordActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showRecord("工单详情", "工单号：" + getIntent().getStringExtra("caseId"));
    }
}
