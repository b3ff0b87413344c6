/*
 * Lists SpaceDto items by name in item_text rows, reusing QHomeAdapter's HomeHolder.
 * BaseRecyclerAdapter holds the data and gives access to items; this class only inflates the row
 * and sets the name.
 */
package com.example.home.inspection.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.example.home.inspection.R;
import com.wi.share.common.ui.adapter.BaseRecyclerAdapter;
import com.wi.share.xiang.yuan.entity.SpaceDto;

/**
 * The spaces of the building picker.
 */
public class BottomBuildingAdapter extends BaseRecyclerAdapter<SpaceDto, QHomeAdapter.HomeHolder> {

    public BottomBuildingAdapter(Context context) {
        super(context);
    }

    @Override
    public QHomeAdapter.HomeHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new QHomeAdapter.HomeHolder(LayoutInflater.from(context).inflate(R.layout.item_text, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(QHomeAdapter.HomeHolder holder, int position) {
        // The base adapter's bind step runs before the name is set.
        super.onBindViewHolder(holder, position);
        holder.tvName.setText(getItem(position).getName());
    }
}
