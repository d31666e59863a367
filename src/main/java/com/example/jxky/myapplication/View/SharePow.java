/*
 * Shows a full-width popup 280 pixels tall holding a four-column grid of share icons, with the
 * container built in code rather than from a layout file. Each cell gets an icon from the list and
 * a caption chosen by its position, and tapping a cell passes that position to the ShareInterface
 * set through setShareType. The popup stays open after a tap; closing it is left to the caller or
 * an outside touch.
 */
package com.example.jxky.myapplication.View;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.baserecyclerview.CommonAdapter;
import com.example.baserecyclerview.MultiItemTypeAdapter;
import com.example.baserecyclerview.base.ViewHolder;
import com.example.jxky.myapplication.R;

import java.util.ArrayList;
import java.util.List;

public class SharePow extends PopupWindow{
    ShareInterface shareInterface;
    public SharePow(Context context){
        super(context);
        initUi(context);
    }

    private void initUi(Context context) {
        //初始化recyclerView
        RecyclerView recy=new RecyclerView(context);
        recy.setBackgroundColor(Color.WHITE);
        setContentView(recy);
        // Height is raw pixels, not dp, so the visible size varies with screen density.
        this.setHeight(280);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        this.setFocusable(true);

        setAnimationStyle(R.style.mypopwindow_anim_style);

        this.setOutsideTouchable(true);
        //准备数据
        List<Integer>imgList=new ArrayList<>();
        // The order of these icons must match the captions in convert and the codes sent to
        // shareType: 0 微信好友, 1 朋友圈, 2 QQ好友, 3 QQ空间.
        imgList.add(R.mipmap.share_wx_hy);
        imgList.add(R.mipmap.share_pyq);
        imgList.add(R.mipmap.share_qq);
        imgList.add(R.mipmap.share_qq_zone);
        // The 60 px top padding leaves space above the icons inside the fixed height.
        recy.setPadding(0,60,0,0);
        recy.setLayoutManager(new GridLayoutManager(context,4));
        CommonAdapter<Integer>adapter=new CommonAdapter<Integer>(context,R.layout.iv_item,imgList) {
            @Override
            protected void convert(ViewHolder holder, Integer integer, int position) {
                ImageView iv= holder.getView(R.id.iv_item);
                iv.setImageResource(integer);

                TextView tv_title= holder.getView(R.id.tv_track);
                tv_title.setVisibility(View.VISIBLE);
                if(position==0){
                    tv_title.setText("微信好友");
                }
                else if(position==1){
                    tv_title.setText("朋友圈");
                }
                else if(position==2){
                    tv_title.setText("QQ好友");
                }
                else if(position==3){
                    tv_title.setText("QQ空间");
                }
            }
        };
        recy.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position doubles as the share type; the callback must be set before any tap,
                // since it is called without a check.
                shareInterface.shareType(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }
    public interface ShareInterface{
        void shareType(int type);
    }
    public void setShareType(ShareInterface shareType){
        this.shareInterface=shareType;
    }
}
