/*
 * Lists Canclebean items as plain CheckBoxes built in code, one per row, and keeps each row's
 * checked state in its bean, so the selection lives in the shared list rather than in the views.
 */
package com.example.jxky.myapplication.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.R;
import com.example.mylibrary.HttpClient.Bean.Canclebean;

import java.util.List;

public class DeleteOrderAdapter extends MyBaseAdapter<Canclebean> {
    /**
     * Refers to the same list object given to the base adapter.
     */
    List<Canclebean> beanList;
    public DeleteOrderAdapter(Context context, List<Canclebean> canclebeen) {
        super(context, canclebeen);
        beanList=canclebeen;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        CheckBox cb = new CheckBox(MyApp.getInstance());
        cb.setTextColor(Color.BLACK);
        cb.setPadding(20,20,0,20);
        //选择框图片
        cb.setButtonDrawable(
        MyApp.getInstance().getResources().getDrawable(R.drawable.check_box_style));
        // The checked state is read from the bean on every build and written back on each click,
        // so a row rebuilt while scrolling shows the last choice.
        final Canclebean bean = getItem(position);
        cb.setText(bean.getTitle());
        cb.setChecked(bean.isCheck());
        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.setCheck(((CheckBox)v).isChecked());
            }
        });

        return cb;
    }
}
