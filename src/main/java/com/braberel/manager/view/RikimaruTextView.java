package com.braberel.manager.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A label (the text given in the layout) followed by a value.
 */
public class RikimaruTextView extends AppCompatTextView {
    private final CharSequence label;

    public RikimaruTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        label = getText();
    }

    public void setRikimaruText(String value) {
        setText(label + value);
    }
}
