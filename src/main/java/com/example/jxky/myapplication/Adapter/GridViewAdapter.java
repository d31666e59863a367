/*
 * Drives a photo grid of at most six cells: one cell per URL in the list, plus a trailing add cell
 * while there is room. Photo cells load their URL with Glide and show a delete button, and the add
 * cell shows an upload icon. Delete taps and image taps both go to the OnClickInterface callback,
 * which does the actual removal from the list and handles the selected URL.
 */
package com.example.jxky.myapplication.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.jxky.myapplication.R;

import java.util.ArrayList;

/*Gridview的adapter*/

public class GridViewAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<String> mList;
    OnClickInterface clickInterface;
    public GridViewAdapter(Context context, ArrayList<String> list) {
        mContext = context;
        mList = list;
    }
    @Override
    public int getCount() {
        int i=1;
        if (mList == null) {
            i=1;
        } else {
            i=mList.size() + 1;//item多于一个，因为存在最后一条图片，为加号添加图片
        }
       //判断mList.size()+1是否大于6，作用在与删除后刷新ui
        return (i>6)?mList.size():i;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        view = LayoutInflater.from(mContext).inflate(R.layout.iv_item, parent, false);
        final ImageView iv = view.findViewById(R.id.iv_item);
        final ImageView iv_dele = view.findViewById(R.id.iv_delet_photo);
          //当Item的内容大于数据时显示“加号”图案，设置监听事件，选择照片上传
         if (position < mList.size() ) {
            iv_dele.setVisibility(View.VISIBLE);
            String picUrl = mList.get(position);
             //使用Glide加载图片
             Glide.with(mContext).load(picUrl).centerCrop().override(180,160).into(iv);
             // The URL is stored on the view so the tap handler can pass it on; the add cell's tag
             // is null, so select receives a null URL for it.
             iv.setTag(picUrl);//ItemView单击事件时取得上传图片的URL
          }else{
              //设置添加图片的图标
              iv.setImageResource(R.mipmap.order_icon_upload_xhdpi);
              iv_dele.setVisibility(View.INVISIBLE);
              iv.setTag(null);
          }
           //设置删除按钮点击事件
          iv_dele.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  // The adapter removes nothing itself; the callback must drop the item from the
                  // shared list before the refresh that follows, otherwise the grid redraws
                  // unchanged.
                  clickInterface.remove(position);
                notifyDataSetChanged();
              }
          });

        //设置图片的点击事件，可以看自定义的大图
         iv.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // 这个URL,ViewPager图片资源,imgList图片资源当前Item的position
                   clickInterface.select((String)iv.getTag(),mList,position);//回调条目点击事件，实现上传图片自定义大图效果
             }
         });
        return view;
    }

    public void setClickInterface(OnClickInterface clickInterface) {
        this.clickInterface = clickInterface;
    }
    /*对外暴露一个click接口*/
    public interface OnClickInterface{
        void select(String url,ArrayList<String>list,int position);
        void remove(int poition);
    }


}
