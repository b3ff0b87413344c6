package com.wi.share.common.ui.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the cells of a grid: divider between cells and rows, space at the left and right edges
 * (includeEdge) and above the first and below the last row (includeVerticalEdge). The first
 * headerCount items get no spacing.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int divider;
    private final boolean includeEdge;
    private final boolean includeVerticalEdge;
    private final int headerCount;

    public GridDividerItemDecoration(Context context, int space, int divider, boolean includeEdge) {
        this(context, space, divider, includeEdge, false, 0);
    }

    public GridDividerItemDecoration(Context context, int space, int divider, boolean includeEdge, boolean includeVerticalEdge, int headerCount) {
        this.space = space;
        this.divider = divider;
        this.includeEdge = includeEdge;
        this.includeVerticalEdge = includeVerticalEdge;
        this.headerCount = headerCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view) - headerCount;
        if (position < 0) {
            return;
        }
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int column = position % spanCount;
        int edge = includeEdge ? space : 0;
        // every cell gets the same share of the row's spacing
        int share = (2 * edge + (spanCount - 1) * divider) / spanCount;
        outRect.left = edge + column * (divider - share);
        outRect.right = share - outRect.left;
        int rows = (state.getItemCount() - headerCount + spanCount - 1) / spanCount;
        boolean firstRow = position < spanCount;
        boolean lastRow = position / spanCount == rows - 1;
        outRect.top = firstRow ? (includeVerticalEdge ? space : 0) : divider;
        outRect.bottom = lastRow && includeVerticalEdge ? space : 0;
    }
}
