/*
 * Pages through a list of image paths taken from the intent. An inline PagerAdapter makes one
 * ImageView per page, shows a placeholder and lets Glide load the path into it. The pager is then
 * moved to the requested index.
 */
package com.example.jxky.myapplication.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;

import java.util.ArrayList;

/**
 * Full-screen pages of the picked photos (extra imgList, local paths), opened at extra index.
 */
public class BrowseImageActivity extends MyBaseAcitivity {
    private ArrayList<String> imgList;
    private int index;

    @Override
    public void initParms(Bundle parms) {
        imgList = getIntent().getStringArrayListExtra("imgList");
        // If the index extra is missing, the first image opens.
        index = getIntent().getIntExtra("index", 0);
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_browse_image;
    }

    @Override
    public void doBusiness(Context mContext) {
        ViewPager vp = $(R.id.vp_browse_image);
        vp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The page count follows imgList, so that extra must be present in the intent.
                return imgList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(BrowseImageActivity.this);
                // The placeholder shows until Glide delivers the image.
                iv.setImageResource(R.drawable.bucket_no_picture);
                // Glide is bound to the application context here, not the activity.
                Glide.with(getApplicationContext()).load(imgList.get(position)).into(iv);
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Set after the adapter, because before that the pager has no pages to select.
        vp.setCurrentItem(index);
    }
}
