package com.example.jxky.myapplication.View;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.jxky.myapplication.R;

/**
 * Popup to change an order's service shop and date: tapping the shop asks the caller to pick
 * another one (the popup closes, the caller opens a new one with the picked shop), tapping the
 * date asks for a date, "确定" asks the caller to upload the choice.
 */
public class ChoseShopPop extends PopupWindow {
    /**
     * Must be set with setUploadInfor before any of the three taps, or they throw
     * NullPointerException.
     */
    private UploadInfor uploadInfor;

    public ChoseShopPop(Context context, String shopName, String date) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.chose_shop_pop, null);
        TextView tv_shop = view.findViewById(R.id.tv_pop_shop);
        final TextView tv_date = view.findViewById(R.id.tv_pop_date);
        tv_shop.setText(shopName);
        tv_date.setText(date);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // Semi-transparent black. A background is needed for outside taps to dismiss the popup on
        // older platforms.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        setAnimationStyle(R.style.mypopwindow_anim_style);
        setOutsideTouchable(true);

        tv_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first, so the popup the caller opens with the new shop does not stack
                // on this one.
                dismiss();
                uploadInfor.choseShop();
            }
        });
        tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tv_date is passed so the caller can write the picked date into it; the popup
                // stays open.
                uploadInfor.choseDate(tv_date);
            }
        });
        view.findViewById(R.id.tv_pop_upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does not dismiss; closing after the upload is left to the caller.
                uploadInfor.upload();
            }
        });
        view.findViewById(R.id.tv_pop_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setUploadInfor(UploadInfor uploadInfor) {
        this.uploadInfor = uploadInfor;
    }

    public interface UploadInfor {
        void choseShop();

        void upload();

        void choseDate(TextView tv);
    }
}
