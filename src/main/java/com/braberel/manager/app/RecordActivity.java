/*
 * Lets detail screens show a title and one text: showRecord inflates activity_record before
 * looking up tv_record, which would not exist earlier.
 */
package com.braberel.manager.app;

import android.widget.TextView;

import com.braberel.manager.R;

/**
 * 只显示收到的记录的页面（推送打开的详情页）
 */
public class RecordActivity extends BaseActivity {

    protected void showRecord(String title, String record) {
        setTitle(title);
        setContentView(R.layout.activity_record);
        ((TextView) findViewById(R.id.tv_record)).setText(record);
    }
}
