/*
 * Shows the order number from the "order_id" extra as a record; a missing extra prints as "null".
 */
package com.braberel.manager.ui.businessorder;

import android.os.Bundle;

import com.braberel.manager.app.RecordActivity;

public class BusinessOrderDetailActivity extends RecordActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showRecord("商家订单详情", "订单号：" + getIntent().getStringExtra("order_id"));
    }
}
