/*
 * Receives the tapped row view and its adapter position.
 */
package com.wi.share.common.ui.adapter;

import android.view.View;

public interface OnRecyclerItemClickListener {
    void onItemClick(View view, int position);
}
