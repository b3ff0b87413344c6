/*
 * Shows QuestionItemDto chips in item_text rows whose background reflects isChecked. A tap flips
 * the item's checked flag in place, redraws that row, and then passes the position to the base
 * adapter's onItemClickListener if one is set.
 */
package com.example.home.inspection.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.home.inspection.R;
import com.wi.share.common.ui.adapter.BaseRecyclerAdapter;
import com.wi.share.xiang.yuan.entity.QuestionItemDto;

/**
 * Question chips; a tap checks or unchecks the question.
 */
public class QQuestionsAdapter extends BaseRecyclerAdapter<QuestionItemDto, QHomeAdapter.HomeHolder> {

    public QQuestionsAdapter(Context context) {
        super(context);
    }

    @Override
    public QHomeAdapter.HomeHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new QHomeAdapter.HomeHolder(LayoutInflater.from(context).inflate(R.layout.item_text, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(QHomeAdapter.HomeHolder holder, int position) {
        QuestionItemDto item = getItem(position);
        holder.tvName.setText(item.getName());
        // The checked state lives on the item itself, so a reused holder always gets the
        // background of the item it now shows.
        holder.root.setBackgroundResource(item.isChecked() ? R.drawable.shape_stroke1_color_4285f4_sebf2ff : R.drawable.shape_sf7f8fa_c4);
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item captured at bind time is changed directly, so the listener called below
                // already sees the new state.
                item.setChecked(!item.isChecked());
                notifyItemChanged(holder.getLayoutPosition());
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, holder.getLayoutPosition());
                }
            }
        });
    }
}
