/*
 * Shows a bottom popup with a NumberPicker whose entries are the given labels. The wheel position
 * is the label's index, from 0 to labels.length - 1. One click handler serves both buttons: the
 * popup always closes, and only the confirm button reports the index to the listener, if one is
 * set.
 */
package com.example.jxky.myapplication.View;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.example.jxky.myapplication.R;

/**
 * Bottom wheel over the given labels; "确定" reports the index of the label on the wheel and closes
 * the popup, "取消" only closes it.
 */
public class Md_PopWindow extends PopupWindow implements View.OnClickListener {
    private NumberPicker wheel;
    private OnWheelListener listener;

    public Md_PopWindow(Context context, String[] labels) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.md_pop_window, null);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setAnimationStyle(R.style.mypopwindow_anim_style);
        setOutsideTouchable(true);
        wheel = view.findViewById(R.id.np_md_pop);
        wheel.setDisplayedValues(labels);
        wheel.setMinValue(0);
        // labels needs at least one entry, because the maximum becomes length - 1. For
        // {"A","B","C"} the range is 0 to 2, so choosing "C" reports 2.
        wheel.setMaxValue(labels.length - 1);
        // Without wrapping, the wheel stops at the first and last label instead of cycling from
        // the end back to the start.
        wheel.setWrapSelectorWheel(false);
        // Blocking focus on the picker's children keeps its inner text field from taking focus and
        // raising the keyboard.
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        view.findViewById(R.id.tv_md_pop_ok).setOnClickListener(this);
        view.findViewById(R.id.tv_md_pop_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Closing happens first for both buttons. The cancel button does nothing more.
        dismiss();
        if (v.getId() == R.id.tv_md_pop_ok && listener != null) {
            // The value read here is the index into labels, not the label text.
            listener.onWheelPosition(wheel.getValue());
        }
    }

    public void setListener(OnWheelListener listener) {
        this.listener = listener;
    }

    public interface OnWheelListener {
        void onWheelPosition(int position);
    }
}
