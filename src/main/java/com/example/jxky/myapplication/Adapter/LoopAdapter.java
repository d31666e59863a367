/*
 * Supplies the pages of a RollPagerView, one ImageView per image URL in the list, loaded with
 * Picasso. getRealCount reports the number of images to the LoopPagerAdapter base.
 */
package com.example.jxky.myapplication.Adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.View.RollViewPager.RollPagerView;
import com.example.jxky.myapplication.View.RollViewPager.adapter.LoopPagerAdapter;
import com.squareup.picasso.Picasso;

import java.util.List;

public class LoopAdapter extends LoopPagerAdapter {
   private List<String>list;
   public LoopAdapter(RollPagerView viewPager, List<String>stringList) {
        super(viewPager);
        list=stringList;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        ImageView view = new ImageView(container.getContext());
        // FIT_XY stretches the image to fill the page without keeping its aspect ratio.
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        // The placeholder shows until the download finishes.
        Picasso.with(MyApp.getInstance()).load(list.get(position)).placeholder(R.drawable.bucket_no_picture).into(view);
        return view;
    }

    @Override
    public int getRealCount() {
        return list.size();
    }
}
