/*
 * Shows marquee rows of prize winners, each with an image, a user name, a line with time and
 * prize, and a hint. Rows reuse recycled views: the ViewHolder is bound once with ButterKnife when
 * a row is inflated and stored as the view's tag, so later calls only refill its fields.
 */
package com.example.jxky.myapplication.Adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.jxky.myapplication.R;
import com.example.mylibrary.HttpClient.Bean.MarqueeBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MarqueeAdapter extends MyBaseAdapter<MarqueeBean.DataBean> {
    public MarqueeAdapter(Context context, List<MarqueeBean.DataBean> list) {
        super(context, list);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // convertView is null only when no recycled row is available; otherwise its tag is the
        // ViewHolder stored here earlier.
        if (convertView==null){
            convertView = getInflater().inflate(R.layout.marquee_item, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        }else {
            vh = (ViewHolder) convertView.getTag();
        }
        MarqueeBean.DataBean bean = getItem(position);
        Picasso.with(getContext()).load(bean.getImg_url()).resize(100,100).into(vh.iv_marquee);
        vh.tv_user.setText(bean.getUser_name());
        // Builds the time followed by "获得" and the product title in red (#E22018), parsed as HTML
        // so the font tag takes effect.
        vh.tv_prize.setText(Html.fromHtml(bean.getTime()+"获得 <font color='#E22018'>"+bean.getProduct_title()+"</font>"));
        // The type is shown wrapped as "(注:type)".
        vh.tv_hint.setText("(注:"+bean.getType()+")");
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_marquee1)
        ImageView iv_marquee;
        @BindView(R.id.tv_marquee_user1)
        TextView tv_user;
        @BindView(R.id.tv_marquee_prize1)
        TextView tv_prize;
        @BindView(R.id.tv_marquee_hint1)
        TextView tv_hint;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
