/*
 * getItemOffsets reserves space after every item except the last: the divider's intrinsic width to
 * the right in horizontal lists, or its intrinsic height below in vertical ones. onDraw then
 * paints the drawable into that gap after each attached child except the last. Any orientation
 * value other than LinearLayoutManager.HORIZONTAL is treated as vertical.
 */
package com.example.home.inspection.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the drawable between the items of a list, across (HORIZONTAL) or down (VERTICAL).
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final int orientation;

    public DividerItemDecoration(Context context, int orientation, int drawableRes) {
        // The drawable's intrinsic size sets the gap, so it needs a nonzero width or height for a
        // divider to appear.
        this.divider = ContextCompat.getDrawable(context, drawableRes);
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The last adapter item gets no gap, so the list does not end with a divider.
        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            return;
        }
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.right = divider.getIntrinsicWidth();
        } else {
            outRect.bottom = divider.getIntrinsicHeight();
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Children are the views attached right now, not all adapter items, and the final attached
        // child is left out.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                // In horizontal lists the strip is as tall as the child and starts at its right
                // edge; in vertical lists it is as wide as the child and starts at its bottom.
                divider.setBounds(child.getRight(), child.getTop(), child.getRight() + divider.getIntrinsicWidth(), child.getBottom());
            } else {
                divider.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + divider.getIntrinsicHeight());
            }
            divider.draw(c);
        }
    }
}
