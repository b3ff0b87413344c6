/*
 * A view holder whose getView looks up a child of the row by id, searching again on every call.
 */
package com.example.home.inspection.adapter.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class AdapterViewHolder extends RecyclerView.ViewHolder {

    public AdapterViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int id) {
        return itemView.findViewById(id);
    }
}
