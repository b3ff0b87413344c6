/*
 * Shows the payment order number from the "itemId" extra as a record; a missing extra prints as
 * "null".
 */
package com.braberel.manager.ui.livingpayment;

import android.os.Bundle;

import com.braberel.manager.app.RecordActivity;

public class LivingPaymentOrderDetailActivity extends RecordActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showRecord("缴费订单详情", "订单号：" + getIntent().getStringExtra("itemId"));
    }
}
