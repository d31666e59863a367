/*
 * Entry screen of the red-packet campaign, with a self-scrolling list of recent award records and
 * a button that leads to the packet map. Each onResume refetches the records and hands them to the
 * adapter. Auto-scrolling runs through two runnables on mHandler that repost themselves. The
 * scroll listener starts the forward one at the top of the list and the backward one when the last
 * row is visible. Each start first removes both runnables, so only one runs at a time. onDestroy
 * clears mHandler to end the loop.
 */
package com.example.jxky.myapplication.RedPackerActivity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.jxky.myapplication.Adapter.MarqueeAdapter;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.SPUtils;
import com.example.jxky.myapplication.ui.PALoginActivity;
import com.example.mylibrary.HttpClient.Bean.MarqueeBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class RedPackEnterActivity extends MyBaseAcitivity {
    @BindView(R.id.lv_marquee)
    ListView lv_marquee;
    /**
     * Starts empty so the adapter has a list before the first response arrives; onResume later
     * points it at the response list.
     */
    List<MarqueeBean.DataBean> beanList = new ArrayList<>();
    private MarqueeAdapter adapter;
    // 顶部和底部滚动
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mHandler.removeCallbacks(run_scroll_down);
            mHandler.removeCallbacks(run_scroll_up);
        }

    };
    Runnable run_scroll_up = new Runnable() {
        @Override
        public void run() {
            // Moves the list 1 pixel forward over 10 ms and reposts itself every 20 ms, about 50
            // pixels per second, until removed.
            lv_marquee.smoothScrollBy(1, 10);
            mHandler.postDelayed(run_scroll_up, 20);
        }
    };
    Runnable run_scroll_down = new Runnable() {
        @Override
        public void run() {
            // Mirror of run_scroll_up: 1 pixel backward every 20 ms.
            lv_marquee.smoothScrollBy(-1, 10);
            mHandler.postDelayed(run_scroll_down, 20);
        }
    };

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_red_pack_enter;
    }

    @Override
    public void doBusiness(Context mContext) {
        adapter = new MarqueeAdapter(MyApp.context, beanList);
        lv_marquee.setAdapter(adapter);
        lv_marquee.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

                // 计算向上还是向下滑动的顶点
                if (firstVisibleItem == 0) {
                    listScrollUp();
                } else if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    listScrollDown();
                }
            }
        });
    }

    @OnClick(R.id.rl_red_packet_enter)
    public void goRedMap() {
        // A null stored user id means not signed in. In that case login opens and this screen
        // stays; otherwise the map opens and this screen finishes.
        if (SPUtils.getUserID()==null){
            startActivity(PALoginActivity.class);
        }else {
            startActivity(RedPacketMapActivity.class);
            this.finish();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the front, so the list refreshes every time. Errors
        // are ignored and the rows already shown stay.
        OkHttpUtils.get().url(url.baseUrl + "activity/action_activity_setting.php?m=log_list").tag(this)
                .build()
                .execute(new GenericsCallback<MarqueeBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(MarqueeBean response, int id) {
                        // The whole response list is passed with the flag true, and beanList now
                        // refers to that list.
                        beanList = response.getData();
                        adapter.addAll(beanList, true);
                    }
                });
    }

    public void listScrollUp() {
        listScrollOff();
        // A delay of 0 runs the first step on the next pass of the main thread's queue, not inline
        // within onScroll.
        mHandler.postDelayed(run_scroll_up, 0);
    }

    public void listScrollDown() {
        listScrollOff();
        mHandler.postDelayed(run_scroll_down, 0);

    }

    public void listScrollOff() {
        mHandler.removeCallbacks(run_scroll_down);
        mHandler.removeCallbacks(run_scroll_up);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message, which ends both self-reposting
        // runnables.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void finish() {
        super.finish();
        // No enter animation and exit_scale on leaving; this applies to every finish, including
        // the one in goRedMap.
        overridePendingTransition(0, R.anim.exit_scale);//关闭时的退出动画

    }
}
