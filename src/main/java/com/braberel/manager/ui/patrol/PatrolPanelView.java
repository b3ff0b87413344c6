/*
 * Builds one reading row by inflating view_patrol_panel into this vertical LinearLayout and
 * keeping its name label, unit label, input field and divider. Callers fill and read the row
 * through the getters, and setLineMarginLeftAndRight changes only the divider's side margins.
 */
package com.braberel.manager.ui.patrol;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.manager.R;

/**
 * One meter reading row: name, input and unit, over a divider line.
 */
public class PatrolPanelView extends LinearLayout {
    private final TextView tvPanelName;
    private final TextView tvPanelUnit;
    private final EditText etPatrolPanel;
    private final View line;

    public PatrolPanelView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // Because this is passed as the root, the layout's views are attached as children, so the
        // findViewById calls below find them only after this inflate.
        inflate(context, R.layout.view_patrol_panel, this);
        tvPanelName = findViewById(R.id.tv_panel_name);
        tvPanelUnit = findViewById(R.id.tv_panel_unit);
        etPatrolPanel = findViewById(R.id.et_patrol_panel);
        line = findViewById(R.id.line);
    }

    public TextView getTvPanelName() {
        return tvPanelName;
    }

    public TextView getTvPanelUnit() {
        return tvPanelUnit;
    }

    public EditText getEtPatrolPanel() {
        return etPatrolPanel;
    }

    /** Side margins of the divider line, in dp. */
    public void setLineMarginLeftAndRight(int dp) {
        // Converts dp to px by screen density and rounds the result, so 16 dp at density 2.75
        // gives 44 px.
        int px = Math.round(dp * getResources().getDisplayMetrics().density);
        // The cast takes the divider's params as LinearLayout params, so the divider must sit
        // directly in a LinearLayout; setLayoutParams then applies the new margins.
        LayoutParams params = (LayoutParams) line.getLayoutParams();
        params.leftMargin = px;
        params.rightMargin = px;
        line.setLayoutParams(params);
    }
}
