/*
 * Shows all of the user's coupons, sorted under three tabs: unused, used and expired. On each
 * onResume it fetches the user_act endpoint for the stored user id and splits the items by
 * use_type "0", "1" and "2" into list1, list2 and list3. It then shows the list for tabPosition.
 * Picking a tab swaps the adapter to that tab's list. doBusiness builds the tabs before the
 * adapter, and only a later tab selection touches the adapter.
 */
package com.example.jxky.myapplication.yhq;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.baserecyclerview.CommonAdapter;
import com.example.baserecyclerview.base.ViewHolder;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.SPUtils;
import com.example.jxky.myapplication.Util.TabUtils;
import com.example.mylibrary.HttpClient.Bean.YhqBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class YhqActivity extends MyBaseAcitivity {
     @BindView(R.id.tv_actionbar_back)
     TextView tv_back;
     @BindView(R.id.tv_actionbar_title)
     TextView tv_title;
     @BindView(R.id.tab_yhq)
     TabLayout tablayout;
     @BindView(R.id.recy_yhq1)
     RecyclerView recy;
     private CommonAdapter<YhqBean.DataBean> adapter;
     /**
      * The per-tab lists; list1 starts as the adapter's list and is replaced by a new list on each
      * load, while list2 and list3 are cleared and refilled in place.
      */
     private List<YhqBean.DataBean>list1=new ArrayList<>(),list2=new ArrayList<>(),list3=new ArrayList<>();
     // position of the selected tab, whose list a reload shows
     private int tabPosition;


    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_yhq;
    }

    @Override
    public void doBusiness(Context mContext) {
        tv_title.setText("我的优惠券");
        initTab();
        initRecy();
    }

    private void initRecy() {
        recy.setLayoutManager(new LinearLayoutManager(MyApp.context));


        adapter=new CommonAdapter<YhqBean.DataBean>(MyApp.context,R.layout.yhq_item,list1) {
            @Override
            protected void convert(ViewHolder holder, YhqBean.DataBean dataBean, int position) {
                RelativeLayout parent= holder.getView(R.id.rl_yhq_parent);
                ImageView iv_already= holder.getView(R.id.iv_already);

                // use_type "0" shows the unused background without the badge, "1" shows the used
                // background with the badge, and "2" shows the used background without it.
                if ("0".equals(dataBean.getUse_type())){
                    parent.setBackground(getDrawable(R.drawable.coupon_bg_notused));
                    iv_already.setVisibility(View.INVISIBLE);
                }else if ("1".equals(dataBean.getUse_type())){
                    parent.setBackground(getDrawable(R.drawable.coupon_bg_tused));
                    holder.getView(R.id.iv_already).setVisibility(View.VISIBLE);
                }else  if ("2".equals(dataBean.getUse_type())){
                    parent.setBackground(getResources().getDrawable(R.drawable.coupon_bg_tused));
                    iv_already.setVisibility(View.INVISIBLE);
                }

                holder.setText(R.id.tv_yhq_pcie,"￥"+dataBean.getTotal());
                holder.setText(R.id.tv_yhq_title,dataBean.getAct_title());
                // The amount is shown as received, with no template around it.
                holder.setText(R.id.tv_yhq_title2,dataBean.getAmount());
                holder.setText(R.id.tv_yhq_title3,dataBean.getStart_time()+" - "+dataBean.getEnd_time());

            }
        };
        recy.setAdapter(adapter);

    }

    private void initTab() {
        // Posting delays the indicator setup until the tab layout has been processed, rather than
        // running it during this method.
        tablayout.post(new Runnable() {
            @Override
            public void run() {
                TabUtils.setIndicator(tablayout,30,30,0);
            }
        });
        tablayout.addTab(tablayout.newTab().setText("未使用"));
        tablayout.addTab(tablayout.newTab().setText("已使用"));
        tablayout.addTab(tablayout.newTab().setText("已过期"));

        // The listener is added after the three tabs, so the automatic selection of the first tab
        // does not reach it before initRecy creates the adapter.
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            tabPosition=tab.getPosition();
            // The positions follow the order the tabs were added in: 0 unused, 1 used, 2 expired.
            switch (tab.getPosition()){
                case 0:
                    adapter.add(list1,true);
                    break;
                case 1:
                    adapter.add(list2,true);
                    break;
                case 2:
                    adapter.add(list3,true);
                    break;
            }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("我的优惠全",url.baseUrl+"user/user_act.php?m=user_act&userid="+ SPUtils.getUserID());
        // Refetching on every resume keeps the tabs current after returning from other screens.
        OkHttpUtils.get().url(url.baseUrl+"user/user_act.php?m=user_act")
                .addParams("userid",SPUtils.getUserID())
                .build()
                .execute(new GenericsCallback<YhqBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(YhqBean response, int id) {
                        List<YhqBean.DataBean> dataBeanList=response.getData();  //获取所有优惠券的信息
                        // Unused coupons go into a fresh list, and list2 and list3 are emptied
                        // first, so repeated resumes don't pile up duplicates. For example, types
                        // "0","2","1","0" give list1 two items and list2 and list3 one each; any
                        // other use_type is left out.
                        List<YhqBean.DataBean>tempList=new ArrayList<>();
                        list2.clear();
                        list3.clear();

                        if (dataBeanList.size()!=0){
                            for (int i = 0; i <dataBeanList.size() ; i++) {
                                YhqBean.DataBean bean=dataBeanList.get(i);
                                if ("0".equals(bean.getUse_type())){
                                   tempList.add(bean);

                                }else if ("1".equals(bean.getUse_type())){
                                 list2.add(bean);
                                }else if ("2".equals(bean.getUse_type())){
                                    list3.add(bean);
                                }
                            }
                        }
                        // The loaded data shows the list of the tab currently selected.
                        list1=tempList;
                        // Any tabPosition other than 1 or 2, including the initial 0, shows list1.
                        adapter.add(tabPosition==1?list2:tabPosition==2?list3:list1,true);

                    }
                });
    }

    /**
     * The click wiring for this handler comes from the binding class.
     */
    @OnClick(R.id.tv_actionbar_back)
    public void back(){
      onBackPressed();
    }
}
