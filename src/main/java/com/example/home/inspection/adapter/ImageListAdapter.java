/*
 * Shows picked photos followed by one add cell. getItemCount counts one extra cell while the photo
 * count is below maxCount, and onBindViewHolder treats the position equal to data.size() as that
 * cell. addData appends photos. A cell's delete mark removes its photo and notifies the optional
 * listener. setRecyclerView must be called before any cell is created, since rows are inflated
 * against that view.
 */
package com.example.home.inspection.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.home.inspection.R;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.wi.share.common.ui.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;

/**
 * Photos, each with a delete mark, then an add cell while there are fewer than maxCount.
 */
public class ImageListAdapter extends BaseRecyclerAdapter<Photo, ImageListAdapter.ImageHolder> {
    private final int maxCount;
    private RecyclerView recyclerView;
    private OnDelChangeListener onDelChangeListener;

    public ImageListAdapter(Context context, int maxCount) {
        super(context);
        this.maxCount = maxCount;
    }

    /** The list the cells are laid out in. */
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setOnDelChangeListener(OnDelChangeListener onDelChangeListener) {
        this.onDelChangeListener = onDelChangeListener;
    }

    /**
     * Appends without checking maxCount.
     */
    public void addData(ArrayList<Photo> photos) {
        data.addAll(photos);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // For example, with maxCount 9, 3 photos give 4 cells and 9 photos give 9 cells with no
        // add cell. More than maxCount photos are all shown, with no add cell.
        return data.size() < maxCount ? data.size() + 1 : data.size();
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Rows take their layout params from the stored list rather than from viewGroup.
        return new ImageHolder(LayoutInflater.from(context).inflate(R.layout.item_image, recyclerView, false));
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Only the last position can be the add cell, and only while that cell exists.
        boolean add = position == data.size();
        holder.tvAdd.setVisibility(add ? View.VISIBLE : View.GONE);
        holder.tvDelete.setVisibility(add ? View.GONE : View.VISIBLE);
        if (add) {
            // Clearing stops any pending load and empties an image view that was reused from a
            // photo cell.
            Glide.with(context).clear(holder.ivImage);
            return;
        }
        Glide.with(context).load(getItem(position).path).into(holder.ivImage);
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the holder's current position, because earlier removals shift the rows
                // after bind.
                data.remove(holder.getLayoutPosition());
                notifyDataSetChanged();
                if (onDelChangeListener != null) {
                    onDelChangeListener.onDelChangeClick();
                }
            }
        });
    }

    public static class ImageHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        TextView tvDelete, tvAdd;

        public ImageHolder(View item) {
            super(item);
            ivImage = item.findViewById(R.id.ivImage);
            tvDelete = item.findViewById(R.id.tvDelete);
            tvAdd = item.findViewById(R.id.tvAdd);
        }
    }

    public interface OnDelChangeListener {
        void onDelChangeClick();
    }
}
