/*
 * Shows HouseStandardQuestionDto rows and paints each row's background from the item's checked
 * flag. Tapping a row clears the flag on every item in the adapter's data and sets it on the
 * tapped item. It then reports the tap through the inherited item-click listener. Last, it redraws
 * the whole list so every background follows the new flags.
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
import com.wi.share.xiang.yuan.entity.HouseStandardQuestionDto;

import java.util.List;

public class QHomeAdapter extends BaseRecyclerAdapter<HouseStandardQuestionDto, QHomeAdapter.HomeHolder> {

    public QHomeAdapter(Context context) {
        super(context);
    }

    @Override
    public HomeHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_q_home, viewGroup, false);
        return new HomeHolder(root);
    }


    @Override
    public void onBindViewHolder(final HomeHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        HouseStandardQuestionDto item = getItem(position);
        // The name is passed as a format argument to the R.string.strings resource rather than set
        // as the text directly.
        holder.tvName.setText(context.getString(R.string.strings, item.getName()));
        // Both branches set a background because holders are recycled: a row last bound as checked
        // must be repainted when it is reused for an unchecked item.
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
                List<HouseStandardQuestionDto> data = getData();
                for(HouseStandardQuestionDto dto: data){
                    dto.setChecked(false);
                }
                item.setChecked(true);
                if (onItemClickListener != null) {
                    // The position is read from the holder when the click happens, not taken from
                    // bind time, so it matches where the row sits at that moment.
                    int position = holder.getLayoutPosition();
                    onItemClickListener.onItemClick(view, position);
                }
                // A full refresh is needed because the row that was checked before, anywhere in
                // the list, must also lose its highlight.
                notifyDataSetChanged();
            }
        });
    }


    public static class HomeHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public LinearLayout root;

        public HomeHolder(View item) {
            super(item);
            tvName = item.findViewById(R.id.tvName);
            root = item.findViewById(R.id.root);
        }
    }

}
