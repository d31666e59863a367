/*
 * Shows the limited-time sale goods with a countdown to a fixed end time, and opens goods detail
 * with the discount data when a row is tapped. doBusiness sets the title and divider and starts
 * the countdown once through initTiem. onResume fetches the sale list on every resume and passes
 * it to initUi, which builds a new layout manager and adapter each time. The click handler reads
 * the list captured from that response rather than a field.
 */
package com.example.jxky.myapplication.uis_function;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.baserecyclerview.CommonAdapter;
import com.example.baserecyclerview.MultiItemTypeAdapter;
import com.example.baserecyclerview.base.ViewHolder;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.DateUtil;
import com.example.jxky.myapplication.usi_xq.GodsXqActivity;
import com.example.mylibrary.HttpClient.Bean.TimelimitBena;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.handmark.pulltorefresh.library.CustomView.RushBuyCountDownTimerView;
import com.squareup.picasso.Picasso;

import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * 首页限时抢购的界面
 */

public class RushBuyActivity extends MyBaseAcitivity  {

    @BindView(R.id.recy_timelimt)
    RecyclerView recyclerView;
    @BindView(R.id.rushbuy_time)
    RushBuyCountDownTimerView rushTime;
    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_rush_buy;
    }

    @Override
    public void doBusiness(Context mContext) {
        tv_title.setText("限时特惠");
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        initTiem();
    }

    private void initTiem() {
        String currentTimeStr = DateUtil.cuttentStr();
        // compareDate's result picks the branch: 1 starts a countdown from the remaining time, -1
        // starts it at zero, and any other value leaves the timer unset and stopped.
        int result = DateUtil.compareDate(currentTimeStr, "2018-03-31 23:59:59");

        if (result == 1) {

            DateUtil.str2Date(currentTimeStr, "yyyy-MM-dd HH:mm:ss");
            Date dtae2 = DateUtil.str2Date("2018-03-31 23:59:59", "yyyy-MM-dd HH:mm:ss");
            // Remaining time is the end instant minus the current millis; formatDuring splits it
            // into days, hours, minutes and seconds, which are read back by index 0 to 3 in that
            // order.
            long difTime = DateUtil.dateToLong(dtae2) - DateUtil.millis();
            List<Long> timeList = DateUtil.formatDuring(difTime);
            long days = timeList.get(0);
            long hours = timeList.get(1);
            long minutes = timeList.get(2);
            long seconds = timeList.get(3);

            // Each part is narrowed from long to int, because that is what the timer view takes.
            rushTime.setTime((int) days, (int) hours, (int) minutes, (int) seconds);
            rushTime.start();

        } else if (result == -1) {
            rushTime.setTime(0, 0, 0, 0);
            rushTime.start();
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is fetched from a fixed absolute URL, not from url.baseUrl; errors are ignored
        // and leave the previous list on screen.
        OkHttpUtils.get()
                .url("https://shop.example/qapi/ios/ios_sc.php?m=dpms")
                .tag(this)
                .build()
                .execute(new GenericsCallback<TimelimitBena>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(TimelimitBena response, int id) {
                        List<TimelimitBena.ContentBean> beanList = response.getContent();
                        initUi(beanList);

                    }
                });
    }

    private void initUi(final List<TimelimitBena.ContentBean> beanList) {

        // Each call replaces the layout manager and adapter with new ones, so rows from two
        // responses never mix.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        CommonAdapter<TimelimitBena.ContentBean> adapter = new CommonAdapter<TimelimitBena.ContentBean>(this, R.layout.time_limit_item, beanList) {
            @Override
            protected void convert(ViewHolder holder, TimelimitBena.ContentBean contentBean, int position) {
                holder.setText(R.id.tv_timelimit_goods_name, contentBean.getTitle());
                holder.setText(R.id.tv_timelimit_goods_pice, "￥" + contentBean.getPrice());
                Picasso.with(MyApp.context).load(contentBean.getImg_url())
                        .placeholder(R.drawable.bucket_no_picture)
                        .into(((ImageView) holder.getView(R.id.iv_timelimit)));
                holder.setText(R.id.tv_timelimit_goods_sales, "销量：" + contentBean.getSales());
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // beanList is the final parameter of initUi, so position indexes the list this
                // adapter was built with; there are no headers, so position 0 is the first item.
                TimelimitBena.ContentBean bena = beanList.get(position);
                Intent intent = new Intent(MyApp.context, GodsXqActivity.class);
                intent.putExtra("godsId", bena.getId());
                intent.putExtra("type", "0");
                // Besides the goods id and type "0" that a plain goods tap also sends, the detail
                // screen gets discounts=1 and the item's aid as discount_id.
                intent.putExtra("discounts", 1);
                intent.putExtra("discount_id", bena.getAid());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    @OnClick(R.id.tv_actionbar_back)
    public void back() {
        onBackPressed();
    }

}
