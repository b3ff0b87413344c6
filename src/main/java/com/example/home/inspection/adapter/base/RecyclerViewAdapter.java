/*
 * Subclasses supply convert, which fills an AdapterViewHolder for the item at a position. The base
 * inflates every row from layoutResId and keeps the items in its own list. replaceAll swaps the
 * whole list and refreshes every row.
 */
package com.example.home.inspection.adapter.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of items, each shown in a row inflated from one layout and filled by convert.
 */
public abstract class RecyclerViewAdapter<T> extends RecyclerView.Adapter<AdapterViewHolder> {
    private final int layoutResId;
    private final List<T> data = new ArrayList<>();

    public RecyclerViewAdapter(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    public abstract void convert(T item, AdapterViewHolder holder, int position);

    /**
     * The items are copied into the adapter's own list, so later changes to the passed list do not
     * show until the next replaceAll.
     */
    public void replaceAll(List<T> items) {
        data.clear();
        data.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public AdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent for layout params but does not attach the row.
        return new AdapterViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(AdapterViewHolder holder, int position) {
        convert(data.get(position), holder, position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
