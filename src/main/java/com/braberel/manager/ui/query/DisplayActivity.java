/*
 * Shows the "imgs" extra in a ViewPager2, one page per image, loaded by Glide, and opens at the
 * "position" extra. The page-change callback keeps the title as a 1-based count, so the third of
 * five images reads "3/5".
 */
package com.braberel.manager.ui.query;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.model.bean.ImageBean;
import com.bumptech.glide.Glide;
import com.example.home.inspection.adapter.base.AdapterViewHolder;
import com.example.home.inspection.adapter.base.RecyclerViewAdapter;

import java.util.List;

/**
 * Shows the images it is given ("imgs", ImageBeans named by their URLs) one at a time, starting at
 * "position"; the title tells which one.
 */
public class DisplayActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<ImageBean> imgs = (List<ImageBean>) getIntent().getSerializableExtra("imgs");
        ViewPager2 pager = new ViewPager2(this);
        setContentView(pager);
        RecyclerViewAdapter<ImageBean> adapter = new RecyclerViewAdapter<ImageBean>(R.layout.item_display) {
            @Override
            public void convert(ImageBean item, AdapterViewHolder holder, int position) {
                // Glide loads item.getName() as the image source, so each bean's name must hold
                // the image's URL or path.
                Glide.with(mContext).load(item.getName()).into((ImageView) holder.getView(R.id.iv_display));
            }
        };
        adapter.replaceAll(imgs);
        pager.setAdapter(adapter);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // The position is 0-based, which is why 1 is added; imgs is captured as final for
                // this callback.
                setTitle((position + 1) + "/" + imgs.size());
            }
        });
        // Passing false jumps to the page without a scroll animation, and without the extra the
        // first page is shown.
        pager.setCurrentItem(getIntent().getIntExtra("position", 0), false);
    }
}
