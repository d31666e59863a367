/*
 * Shows a list of payment-method rows, each a label with an icon and a CheckBox, and makes the
 * CheckBoxes behave as a single choice. Each CheckBox gets its row position as its view id, so the
 * checked-change listener can find the previously checked box inside the parent list and uncheck
 * it. The temPosition field remembers which position is checked across rebuilt rows. Taps on a
 * CheckBox are passed to the ClickPosition callback, which must be set before the user taps.
 */
package com.example.jxky.myapplication.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.R;

import java.util.List;

public class CashAdapter extends MyBaseAdapter<String> {
    ClickPosition clickPosition;
    /**
     * Position of the checked row, or -1 when none is checked; starting at 0 makes the first row
     * checked when the list is first drawn.
     */
    private int temPosition=0;

    public CashAdapter(Context context, List<String> lists) {
        super(context, lists);

    }

    @Override
    public View getItemView(final int position, View convertView, final ViewGroup parent) {
        View view = getInflater().from(parent.getContext()).inflate(R.layout.payment_item, parent, false);
        final TextView tv_blank = view.findViewById(R.id.tv_blank);
        final CheckBox cb_payment = view.findViewById(R.id.cb_payment);
        String s = getItem(position);
        tv_blank.setText(s);//默认选中支付宝
        //给支付方式加载图片
        Drawable d1 = MyApp.getInstance().getResources().getDrawable(R.mipmap.pyt_icon_zfb);
        Drawable d2 = MyApp.getInstance().getResources().getDrawable(R.mipmap.pyt_icon_wx);
        // Row 0 gets the first icon and every other row the second, so the list order has to match
        // the icons.
        if (position==0){
            tv_blank.setCompoundDrawablesWithIntrinsicBounds(d1,null,null,null);
        }else {
            tv_blank.setCompoundDrawablesWithIntrinsicBounds(d2,null,null,null);
        }
        // The position doubles as the view id so that another row's listener can find this box
        // with parent.findViewById.
        cb_payment.setId(position);
        //给CheckBox单独添加一个点击事件
        cb_payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //让activity执行点击事件
                clickPosition.onClick(position);
            }
        });
        //给选择框添加事件，实现选择框的单选功能
        cb_payment.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //当checkBox处于选择状态时为true。否则为false.
                if (isChecked){
                   //点击过的就不让点了
                    buttonView.setClickable(false);
                    // Example: with row 0 checked and row 1 tapped, the box with id 0 is found,
                    // unchecked and made clickable again, then temPosition becomes 1.
                    if (temPosition!=-1){
                        //如果position有值，说明有条目处于选中状态
                        CheckBox previousCheckBox = parent.findViewById(temPosition);
                        if (previousCheckBox!=null){
                            previousCheckBox.setChecked(false);//变成没选中的状态
                            //让它可以进行点击
                            previousCheckBox.setClickable(true);
                        }
                    }

                    //更新position
                    temPosition = buttonView.getId();
                }else {
                    //否则的话就说明没有条目是选中状态
                    temPosition=-1;
                }

            }
        });
        // The listener is already attached, so checking the remembered row here also runs it,
        // which makes the box unclickable and records its id; unchecking a fresh box is no change
        // of state, so no listener fires.
        if (position == temPosition) {
            cb_payment.setChecked(true);
        } else {
            cb_payment.setChecked(false);
        }
        return view;
    }

    //对外暴露一个方法，执行结口回调
    public void setClickPosition(ClickPosition clickPosition) {
        this.clickPosition = clickPosition;
    }

    //需要执行结口回调
    public interface ClickPosition {
        void onClick(int position);//在某个位置
    }
}
