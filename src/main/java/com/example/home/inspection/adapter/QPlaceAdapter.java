/*
 * Lists HouseStandardItemDto entries as rows whose background shows whether each entry is checked.
 * A tap makes the tapped entry the only checked one in the adapter's data. The tap is then passed
 * to the inherited item-click listener, and the whole list is rebound so each row's background
 * matches its flag again.
 */
package com.example.home.inspection.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.home.inspection.R;
import com.wi.share.common.ui.adapter.BaseRecyclerAdapter;
import com.wi.share.xiang.yuan.entity.HouseStandardItemDto;

import java.util.List;

public class QPlaceAdapter extends BaseRecyclerAdapter<HouseStandardItemDto, QPlaceAdapter.PlaceHolder> {

    public QPlaceAdapter(Context context) {
        super(context);
    }

    @Override
    public PlaceHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_q_place, viewGroup, false);
        return new PlaceHolder(root);
    }


    @Override
    public void onBindViewHolder(final PlaceHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        HouseStandardItemDto item = getItem(position);
        // The name goes through the R.string.strings format resource as its argument.
        holder.tvName.setText(context.getString(R.string.strings, item.getName()));
        // Each branch assigns a background so that a recycled row never keeps the look of the item
        // it showed before.
        if (item.isChecked()) {
            holder.root.setBackgroundResource(0);
            holder.root.setBackgroundResource(R.drawable.shape_stroke1_color_4285f4_sebf2ff);
        } else {
            holder.root.setBackgroundResource(0);
            holder.root.setBackgroundResource(R.drawable.shape_sf7f8fa_c4);
        }

        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<HouseStandardItemDto> data = getData();
                for(HouseStandardItemDto dto: data){
                    dto.setChecked(false);
                }
                // The listener was attached in bind, so this is the entry bound at that time. All
                // other entries were unchecked just above.
                item.setChecked(true);
                if (onItemClickListener != null) {
                    // The holder's current layout position is used, not the position argument of
                    // onBindViewHolder.
                    int position = holder.getLayoutPosition();
                    onItemClickListener.onItemClick(view, position);
                }
                // Every row is rebound, because the entry that lost its flag may be at any
                // position.
                notifyDataSetChanged();
            }
        });
    }


    public static class PlaceHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public LinearLayout root;

        public PlaceHolder(View item) {
            super(item);
            tvName = item.findViewById(R.id.tvName);
            root = item.findViewById(R.id.root);
        }
    }

}
