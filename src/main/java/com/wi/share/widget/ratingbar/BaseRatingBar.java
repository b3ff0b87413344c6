/*
 * Builds its five stars as text views in the constructor. A tap on star n lights stars 1 to n,
 * leaves the rest unlit and reports n to the listener, if one is set.
 */
package com.wi.share.widget.ratingbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Five stars; tapping one rates up to it and tells the listener.
 */
public class BaseRatingBar extends LinearLayout {
    private static final int STARS = 5;
    private OnRatingChangeListener listener;

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 1; i <= STARS; i++) {
            TextView star = new TextView(context);
            star.setText("★");
            star.setTextSize(24);
            star.setPadding(0, 0, 16, 0);
            // Copied into a final local so each click listener keeps its own star number, from 1
            // to 5.
            final float rating = i;
            star.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rate(rating);
                }
            });
            addView(star);
        }
        // Starts with every star unlit; no listener is set yet here, so nothing is reported.
        rate(0);
    }

    private void rate(float rating) {
        // Child i stands for star i + 1, so a rating of 3 lights indices 0 to 2 and leaves 3 and 4
        // unlit.
        for (int i = 0; i < STARS; i++) {
            ((TextView) getChildAt(i)).setTextColor(i < rating ? Color.parseColor("#FFB400") : Color.parseColor("#D8D8D8"));
        }
        if (listener != null) {
            // Reports true for fromUser on every change.
            listener.onRatingChange(this, rating, true);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }
}
