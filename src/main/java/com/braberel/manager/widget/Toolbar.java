/*
 * Wraps an Activity so a screen can set the text of its toolbar_title view and make its
 * toolbar_back view close it. Both methods look the views up in the activity's current content, so
 * the layout must be set before either is called.
 */
package com.braberel.manager.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.braberel.manager.R;

/**
 * The screen's own title bar (layout_toolbar): its title and back button.
 */
public class Toolbar {
    private final Activity activity;

    private Toolbar(Activity activity) {
        this.activity = activity;
    }

    public static Toolbar create(Context context) {
        // The cast throws ClassCastException unless the context is an Activity.
        return new Toolbar((Activity) context);
    }

    public void setTitle(String title) {
        ((TextView) activity.findViewById(R.id.toolbar_title)).setText(title);
    }

    /**
     * Only installs the listener; the activity finishes later, when the back view is tapped.
     */
    public void back() {
        activity.findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }
}
