/*
 * Shows the item-out number from the "goodsOutId" extra as a record; a missing extra prints as
 * "null".
 */
package com.braberel.manager.ui.itemout.news;

import android.os.Bundle;

import com.braberel.manager.app.RecordActivity;

public class ItemOutDetailActivity extends RecordActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showRecord("物品出门详情", "出门单号：" + getIntent().getStringExtra("goodsOutId"));
    }
}
