/*
 * Keeps rows in a private list that setData replaces with a copy of the caller's list, a null list
 * giving no rows, and then redraws every row. Row taps reach the listener only when subclasses
 * call this onBindViewHolder from their own.
 */
package com.wi.share.common.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over its own copy of a list; a tap on a row goes to the item click listener.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context context;
    protected List<T> data = new ArrayList<>();
    protected OnRecyclerItemClickListener onItemClickListener;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<T> list) {
        data = list == null ? new ArrayList<>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    /** A copy of the rows. */
    public List<T> getData() {
        return new ArrayList<>(data);
    }

    public T getItem(int position) {
        // Throws for a position outside 0 to getItemCount() - 1.
        return data.get(position);
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at tap time, so a row that moved after binding reports
                    // where it is now.
                    onItemClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            }
        });
    }
}
