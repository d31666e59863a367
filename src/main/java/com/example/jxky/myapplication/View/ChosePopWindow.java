/*
 * Shows a full-width popup with two option labels and a cancel entry. Picking an option dismisses
 * the popup and then passes that option's text to the ChoseResult set through setChoseResult;
 * cancel only dismisses. Releasing a touch above the ll_chose_parent view also dismisses it.
 */
package com.example.jxky.myapplication.View;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.jxky.myapplication.R;

public class ChosePopWindow extends PopupWindow implements View.OnClickListener{
    private String string1;
    private String string2;
    /**
     * Must be set before either option is tapped, as onClick calls it without a check.
     */
    ChoseResult cr;

    public ChosePopWindow(Context context,String s1,String s2){
        super(context);
        this.string1=s1;
        this.string2=s2;
        initPop(context);
    }
    private void initPop(Context context){
        final View popView= LayoutInflater.from(context).inflate(R.layout.chose_pop_layout,null);
        TextView tv_chose1= popView.findViewById(R.id.tv_chose_pop1);
        TextView tv_chose2= popView.findViewById(R.id.tv_chose_pop2);
        TextView tv_cancle=popView.findViewById(R.id.tv_chose_cancle);

        setContentView(popView);

        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        this.setFocusable(true);

        // An empty drawable gives the popup a background with no visible colour.
        this.setBackgroundDrawable(new BitmapDrawable());

        setAnimationStyle(R.style.mypopwindow_anim_style);

        this.setOutsideTouchable(true);
        popView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Y is in popView's coordinates, so any release above the top of ll_chose_parent
                // is treated as a tap outside the options.
                int height = popView.findViewById(R.id.ll_chose_parent).getTop();
                int y=(int) event.getY();
                if(event.getAction()==MotionEvent.ACTION_UP){
                    if(y<height){
                        dismiss();
                    }
                }
                return true;
            }
        });
        // The labels are the constructor strings, which are also the values reported back.
        tv_chose1.setText(string1);
        tv_chose2.setText(string2);
        tv_chose1.setOnClickListener(this);
        tv_chose2.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; the two option cases differ only in which constructor string they
        // report.
        switch (v.getId()){
            case R.id.tv_chose_pop1:
                dismiss();
                cr.getResult(string1);
                break;
            case R.id.tv_chose_pop2:
                dismiss();
                cr.getResult(string2);
                break;
            case R.id.tv_chose_cancle:
                dismiss();
                break;
        }
    }
    public interface ChoseResult{
        void getResult(String str);
    }
    public void setChoseResult(ChoseResult cr){
        this.cr=cr;
    }


}
