/*
 * Shows the warning number from the "warningId" extra as a record.
 */
package com.braberel.manager.ui.devicewarning;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.braberel.manager.app.RecordActivity;

public class DeviceWarningDetailActivity extends RecordActivity {

    /**
     * Builds the intent under the same "warningId" key that onCreate reads, so callers need not
     * know the key.
     */
    public static Intent getStartIntent(Context context, String warningId) {
        return new Intent(context, DeviceWarningDetailActivity.class).putExtra("warningId", warningId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showRecord("设备预警详情", "预警编号：" + getIntent().getStringExtra("warningId"));
    }
}
