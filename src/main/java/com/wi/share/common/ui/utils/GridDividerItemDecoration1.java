/*
 * Passes the spacing options to GridDividerItemDecoration with zero header items, so spacing
 * starts at the first adapter item.
 */
package com.wi.share.common.ui.utils;

import android.content.Context;

/**
 * GridDividerItemDecoration without header items.
 */
public class GridDividerItemDecoration1 extends GridDividerItemDecoration {

    public GridDividerItemDecoration1(Context context, int space, int divider, boolean includeEdge, boolean includeVerticalEdge) {
        super(context, space, divider, includeEdge, includeVerticalEdge, 0);
    }
}
