/*
 * Shows a full-width popup listing the given strings in an eight-column grid over a translucent
 * dark background. Tapping an entry hands that string to the listener set by setListener and
 * dismisses the popup; releasing a touch above the rl_abbreviation_top view also dismisses it. The
 * constructor's list is read both when rows are drawn and when a tap is resolved, so it backs the
 * grid by position.
 */
package com.example.jxky.myapplication.View;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.baserecyclerview.CommonAdapter;
import com.example.baserecyclerview.MultiItemTypeAdapter;
import com.example.baserecyclerview.base.ViewHolder;
import com.example.jxky.myapplication.R;

import java.util.List;

public class AbbreviationPopWindow extends PopupWindow implements View.OnTouchListener{
    private  View view;
    private List<String>strlist;
    /**
     * Must be set before the user taps an entry, since onItemClick calls it without a check.
     */
    onClickListener listener;

    public AbbreviationPopWindow(Context context, List<String>strlist){
        super(context);
        this.strlist=strlist;
        initPop(context);
    }
    private void initPop(Context mContext){
        view= LayoutInflater.from(mContext).inflate(R.layout.abbreviation_item,null);
        setContentView(view);

        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        this.setFocusable(true);
        // An alpha of 0xb0 makes the black about 69% opaque.
        ColorDrawable dw = new ColorDrawable(0xb0000000);

        this.setBackgroundDrawable(dw);

        setAnimationStyle(R.style.mypopwindow_anim_style);

        this.setOutsideTouchable(true);
        view.setOnTouchListener(this);
        initRecy(mContext);
    }

    private void initRecy(Context mContext) {
        RecyclerView recy= view.findViewById(R.id.recy_abbreviation);
        recy.setLayoutManager(new GridLayoutManager(mContext,8));
        CommonAdapter<String>adapter=new CommonAdapter<String>(mContext,R.layout.tag_tv_itme,strlist) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                TextView tv= holder.getView(R.id.tv_tag_item);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Margins and padding are raw pixels, not dp.
                params.setMargins(5,10,5,5);
                tv.setLayoutParams(params);
                tv.setPadding(20,20,20,20);
                tv.setBackgroundColor(Color.WHITE);
                tv.setText(s);
            }

        };
        recy.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                String s=strlist.get(position);
                listener.Click(s);
                // Dismisses after the callback, so the listener runs while the popup is still
                // showing.
                dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The top of rl_abbreviation_top, in the root's coordinates, marks where the panel starts;
        // a release above it counts as a tap on the dimmed area. Returning true consumes every
        // touch that reaches the root.
        int height = view.findViewById(R.id.rl_abbreviation_top).getTop();
        int y=(int) event.getY();
        if(event.getAction()==MotionEvent.ACTION_UP){
            if(y<height){
                dismiss();
            }
        }
        return true;
    }
    public interface onClickListener{
        void Click(String item);
    }
    public void setListener(onClickListener listener){
        this.listener=listener;
    }

}
