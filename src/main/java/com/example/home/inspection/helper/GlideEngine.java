/*
 * Shares one stateless instance, created when the class loads, that the photo picker calls to draw
 * each picture path into its view.
 */
package com.example.home.inspection.helper;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * Loads the album's pictures with Glide.
 */
public class GlideEngine implements ImageEngine {
    private static final GlideEngine INSTANCE = new GlideEngine();

    public static GlideEngine getInstance() {
        return INSTANCE;
    }

    @Override
    public void loadPhoto(Context context, String path, ImageView imageView) {
        // Glide ties the request to the given context's lifecycle and loads the path into the view
        // asynchronously.
        Glide.with(context).load(path).into(imageView);
    }
}
