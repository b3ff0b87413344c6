/*
 * Lists HouseInfoDetailDto records in item_inspection_record rows, each showing its creation time
 * and an action label. RecordHolder finds the two text views once per row so that binding only
 * sets their text.
 */
package com.example.home.inspection.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.home.inspection.R;
import com.wi.share.common.ui.adapter.BaseRecyclerAdapter;
import com.wi.share.xiang.yuan.entity.HouseInfoDetailDto;

/**
 * The inspection records of a house: saved ones offer upload, the server's open the record.
 */
public class HomeInspectionInformationAdapter extends BaseRecyclerAdapter<HouseInfoDetailDto, HomeInspectionInformationAdapter.RecordHolder> {

    public HomeInspectionInformationAdapter(Context context) {
        super(context);
    }

    @Override
    public RecordHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new RecordHolder(LayoutInflater.from(context).inflate(R.layout.item_inspection_record, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecordHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        HouseInfoDetailDto item = getItem(position);
        holder.tvTime.setText(item.getGmtCreate());
        // The label depends only on isUpload: true shows 查看 (view) and false shows 立即上传 (upload
        // now).
        holder.tvState.setText(item.isUpload() ? "查看" : "立即上传");
    }

    public static class RecordHolder extends RecyclerView.ViewHolder {
        TextView tvTime, tvState;

        public RecordHolder(View item) {
            super(item);
            tvTime = item.findViewById(R.id.tvTime);
            tvState = item.findViewById(R.id.tvState);
        }
    }
}
