/*
 * Stand-in for the uama image-editor library (not served by any registry): plain editor screens.
 */
package com.uama.library.imageeditor;

import android.content.Intent;

import java.util.ArrayList;

import me.iwf.photopicker.PhotoPagerActivity;

/**
 * Pages through image_path_list from index, with delete; returns the list left under
 * image_path_list when a photo was deleted.
 */
public class EditImagePagerActivity extends PhotoPagerActivity {

    @Override
    protected ArrayList<String> photos() {
        return getIntent().getStringArrayListExtra("image_path_list");
    }

    @Override
    protected int index() {
        return getIntent().getIntExtra("index", 0);
    }

    @Override
    protected boolean showDelete() {
        return true;
    }

    @Override
    protected void putResult() {
        if (changed) {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("image_path_list", photos));
        }
    }
}
