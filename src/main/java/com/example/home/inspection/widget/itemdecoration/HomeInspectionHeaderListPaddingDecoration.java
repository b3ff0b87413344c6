/*
 * Gives every item the same fixed offsets, converting the four dp values to pixels once, in the
 * constructor.
 */
package com.example.home.inspection.widget.itemdecoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.wi.share.common.ui.utils.Dimension;

/**
 * Pads every item by the given dp on each side.
 */
public class HomeInspectionHeaderListPaddingDecoration extends RecyclerView.ItemDecoration {
    private final Rect padding;

    public HomeInspectionHeaderListPaddingDecoration(Context context, int left, int top, int right, int bottom) {
        // Each value is cast down, e.g. 5 dp at density 1.5 gives 7.5 and becomes 7 px;
        // neighbouring items' paddings add up, so 8 dp top and bottom leave 16 dp between rows.
        padding = new Rect((int) Dimension.dp2px(left), (int) Dimension.dp2px(top), (int) Dimension.dp2px(right), (int) Dimension.dp2px(bottom));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(padding);
    }
}
