/*
 * Callback that receives the tapped view, its position and the SpaceDto at that position.
 */
package com.example.home.inspection.fragment;

import android.view.View;

import com.wi.share.xiang.yuan.entity.SpaceDto;

public interface OnBottomBuildingItemClickListener {
    void onItemClick(View itemView, int position, SpaceDto dto);
}
