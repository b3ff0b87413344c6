/*
 * Shows a venue booking detail record whose text carries the order number from the "orderId"
 * extra; a missing extra makes the text end in "null".
 */
package com.braberel.manager.ui.venue;

import android.os.Bundle;

import com.braberel.manager.app.RecordActivity;

public class VenueBookingDetailActivity extends RecordActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showRecord("场馆预订详情", "预订单号：" + getIntent().getStringExtra("orderId"));
    }
}
