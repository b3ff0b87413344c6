/*
 * Shows a fixed-title record screen for a real-name application; its line is a label followed by
 * the "realnameApproveId" extra, and a missing extra shows as null.
 */
package com.braberel.manager.ui.owners.view.realname;

import android.os.Bundle;

import com.braberel.manager.app.RecordActivity;

public class RealnameDetailActivity extends RecordActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showRecord("实名认证详情", "申请编号：" + getIntent().getStringExtra("realnameApproveId"));
    }
}
