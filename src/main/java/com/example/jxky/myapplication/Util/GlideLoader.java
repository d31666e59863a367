package com.example.jxky.myapplication.Util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jaiky.imagespickers.ImageLoader;

/**
 * Loads the image picker's pictures (local paths) with Glide.
 */
public class GlideLoader implements ImageLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        // centerCrop fills the view and cuts off whatever does not fit its aspect ratio.
        Glide.with(context).load(path).centerCrop().into(imageView);
    }
}
