/*
 * Lets the user pick points packages that fit their car, keeps a running points total, and adds
 * the chosen items to the shopping cart. Each onResume runs the chain getCar, then getData for the
 * first car, then initData, which builds a P2Adpater whose click callback keeps point and cookieID
 * current. The submit button and total label live in the host activity, not in this fragment, so
 * the host must be a PingAnActivity that has those views. All requests are tagged with the
 * fragment and cancelled in onDestroy.
 */
package com.example.jxky.myapplication.TabFragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.jxky.myapplication.Adapter.P2Adpater;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.SPUtils;
import com.example.jxky.myapplication.ui.MainActivity;
import com.example.jxky.myapplication.ui.PingAnActivity;
import com.example.mylibrary.HttpClient.Bean.CarManagerBean;
import com.example.mylibrary.HttpClient.Bean.JFtcBean;
import com.example.mylibrary.HttpClient.Bean.status;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class Pa2ragment extends Fragment {
    private TextView tv_pa_hj;
    /**
     * Sum of the points of the items now checked; it goes up or down on each click and is reset to
     * zero by initData.
     */
    private int point=0;
    /**
     * Replaced by each package reply; putShopCar walks it to find the checked items.
     */
    private List<JFtcBean.DataBean> dataBeanList = new ArrayList<>();
    @BindView(R.id.lv_jftc)
    ListView lv;
    /**
     * Holds only the cookId from the latest adapter click, and is added to the end of the child id
     * list sent to the cart.
     */
    private String cookieID;
    private PingAnActivity activity;
    private String carId=null;
    private RadioButton rb_dh;
    private RadioButton rb_tc;
    public Pa2ragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_pa2ragment, container, false);
        ButterKnife.bind(this,view);
        initUi();
        return view;
    }

    private void initUi() {

        // The cast means this fragment works only inside a PingAnActivity; any other host throws
        // ClassCastException here.
        activity= (PingAnActivity) getActivity();
        rb_dh= activity.findViewById(R.id.rb_dh);
        rb_tc= activity.findViewById(R.id.rb_tc);
        // The submit bar is looked up in the activity and made visible, since it sits outside this
        // fragment's own layout.
        View view=activity.findViewById(R.id.ll_pa_submit);
        view.setVisibility(View.VISIBLE);
        TextView tv_pa_submit= view.findViewById(R.id.tv_pa_submit);
        tv_pa_hj= view.findViewById(R.id.tv_pa_hj);
        tv_pa_hj.setText(point+"");
        tv_pa_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A total of zero is treated as nothing chosen, so the user gets a toast and no
                // request is sent.
                if(point==0){
                    ToastUtils.showShortToast(MyApp.context,"您还没有选择套餐");
                }else{
                    putShopCar();
                }
            }
        });
    }
    private void putShopCar() {
        StringBuilder numbers = new StringBuilder();
        StringBuilder childIds = new StringBuilder();
        List<JFtcBean.DataBean.DataChildBean> childBeanlist = null;
        // Builds two comma-ended lists in the same order. For example, checked items with numbers
        // 1 and 2 and ids 10 and 12 give num "1,2," and childid "10,12," followed by cookieID.
        for (int i = 0; i < dataBeanList.size(); i++) {
            childBeanlist = dataBeanList.get(i).getData_child();
            for(int j=0;j<childBeanlist.size();j++){
                JFtcBean.DataBean.DataChildBean bean=childBeanlist.get(j);
                if(bean.isClecked()){
                    numbers.append(bean.getNumber()+",");
                    childIds.append(bean.getId()+",");
                }
            }
        }
            OkHttpUtils
                    .post()
                    .tag(this)
                    .url(url.baseUrl + "orders/action_orders_shoppingcars.php?m=add")
                    .addParams("userid", SPUtils.getUserID())
                    .addParams("num", numbers.toString())
                    .addParams("type", "1")
                    .addParams("shopid", "1")
                    .addParams("childid",childIds.toString()+cookieID)
                    .build()
                    .execute(new GenericsCallback<status>(new JsonGenericsSerializator()
                    ) {


                        @Override
                        public void onError(Call call, Exception e, int id) {


                        }

                        @Override
                        public void onResponse(status response, int id) {
                            // Only status "1" counts as success; any other status and any error
                            // leave the screen unchanged without a message.
                            if ("1".equals(response.getStatus())) {
                                new AlertDialog.Builder(Pa2ragment.this.getActivity()).setTitle("温馨提示")
                                        .setMessage("商品已放入购物车")
                                        .setNegativeButton("继续逛逛", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                            }
                                        }).setPositiveButton("前往查看", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        Intent intent = new Intent(MyApp.context, MainActivity.class);
                                        // The host is finished after MainActivity starts, so going
                                        // back from there does not return to this screen.
                                        intent.putExtra("from", -100);
                                        startActivity(intent);
                                        getActivity().finish();
                                    }
                                }).create().show();
                            }
                        }

                    });

    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume rebuilds the list through initData, which clears any selection
        // made before the pause.
        getCar();
    }

    private void getCar() {
        Log.i("我的车型",url.baseUrl+"car/car_parts.php?m=car_list&userid="+ SPUtils.getUserID());
        OkHttpUtils
                .get()
                .url(url.baseUrl + "car/car_parts.php?m=car_list")
                .tag(this)
                .addParams("userid", SPUtils.getUserID())
                .build()
                .execute(new GenericsCallback<CarManagerBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(CarManagerBean response, int id) {
                       // Statuses "0" and "1113" call the host's sharke instead of loading
                       // packages.
                       if("0".equals(response.getStatus())||"1113".equals(response.getStatus())){
                           activity.sharke();
                       }else {
                           // Only the first car in the reply is used.
                           CarManagerBean.DataBean bean=response.getData().get(0);
                           // Joins four of the car's fields with commas on both ends. For example,
                           // the values A, B, C and D give ",A,B,C,D,", which is then sent as the
                           // car parameter.
                           carId=","+bean.getCar_pp()+","+bean.getCar_cx()+","+bean.getCar_pl()+","+bean.getCar_nf()+",";
                           getData(carId);
                       }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(this);
    }

    private void getData(String carId) {
        Log.i("套餐数据",url.baseUrl + "goods/action_goods.php?m=getgoodstype_jifen_taocan&car="+carId);
        OkHttpUtils
                .get()
                .tag(this)
                .url(url.baseUrl + "goods/action_goods.php?m=getgoodstype_jifen_taocan")
                .addParams("car",carId)
                .build()
                .execute(new GenericsCallback<JFtcBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(JFtcBean response, int id) {

                        List<JFtcBean.DataBean.DataChildBean> childList1 = new ArrayList<>();
                        List<JFtcBean.DataBean.DataChildBean> childList2 = new ArrayList<>();
                        List<JFtcBean.DataBean.DataChildBean> childList3 = new ArrayList<>();
                        List<JFtcBean.DataBean.DataChildBean> jygList = new ArrayList<>();
                        List<List<JFtcBean.DataBean.DataChildBean>> beanlist = new ArrayList<>();
                        // The list is stored before the status check, so putShopCar sees the
                        // latest reply even when its status is not 1.
                        dataBeanList=response.getData();
                        // Expects at least three groups. Each group's last child is moved into
                        // jygList only when the group has one more child than its usual count.
                        if(response.getStatus()==1){
                            List<JFtcBean.DataBean.DataChildBean> dataChildList1 = dataBeanList.get(0).getData_child();
                            // Group 0 normally has 3 children. With 4, the fourth goes to jygList;
                            // with any other count, nothing from this group is shown.
                            if (dataChildList1.size()==3){
                                for(int i=0;i<3;i++){
                                    JFtcBean.DataBean.DataChildBean bean=dataChildList1.get(i);
                                    childList1.add(bean);
                                }
                            }else if(dataChildList1.size()==4){
                                for(int i=0;i<3;i++){
                                    JFtcBean.DataBean.DataChildBean bean=dataChildList1.get(i);
                                    childList1.add(bean);
                                }
                                jygList.add(dataChildList1.get(3));
                            }
                            List<JFtcBean.DataBean.DataChildBean> dataChildList2 = dataBeanList.get(1).getData_child();
                            // Group 1 normally has 2 children. With 3, the third goes to jygList;
                            // with any other count, nothing from this group is shown.
                            if (dataChildList2.size()==2){
                                for(int i=0;i<2;i++){
                                    JFtcBean.DataBean.DataChildBean bean=dataChildList2.get(i);
                                    childList2.add(bean);
                                }
                            }else if(dataChildList2.size()==3){
                                for(int i=0;i<2;i++){
                                    JFtcBean.DataBean.DataChildBean bean=dataChildList2.get(i);
                                    childList2.add(bean);
                                }
                                jygList.add(dataChildList2.get(2));
                            }

                            List<JFtcBean.DataBean.DataChildBean> dataChildList3 = dataBeanList.get(2).getData_child();
                            // Group 2 follows the same rule as group 0, so jygList ends up with
                            // zero to three items in group order.
                            if (dataChildList3.size()==3){
                                for(int i=0;i<3;i++){
                                    JFtcBean.DataBean.DataChildBean bean=dataChildList3.get(i);
                                    childList3.add(bean);
                                }
                            }else if(dataChildList3.size()==4){
                                for(int i=0;i<3;i++){
                                    JFtcBean.DataBean.DataChildBean bean=dataChildList3.get(i);
                                    childList3.add(bean);
                                }
                                jygList.add(dataChildList3.get(3));
                            }

                            beanlist.add(childList1);
                            beanlist.add(childList2);
                            beanlist.add(childList3);
                            initData(beanlist,jygList);
                        }

                    }
                });
    }

    private void initData(List<List<JFtcBean.DataBean.DataChildBean>> beanlist, List<JFtcBean.DataBean.DataChildBean> jygList) {
        // A reload shows nothing checked, so the total and the cook id start again.
        point=0;
        cookieID=null;
        tv_pa_hj.setText(point+"");
        // A new adapter is built on every load, so older click callbacks no longer affect the
        // total.
        P2Adpater adapter = new P2Adpater(MyApp.getInstance(), beanlist,jygList);
        lv.setAdapter(adapter);
        adapter.setOnClick(new P2Adpater.OnClickInterface() {
            @Override
            public void onClick(boolean isCheck, JFtcBean.DataBean.DataChildBean childBean,String cookId) {
                if(isCheck){
                    // Checking adds the item's points and unchecking subtracts them. For example,
                    // checking 300 and then 500 shows 800, and unchecking the 300 brings it back
                    // to 500.
                    point+=childBean.getPoint();
                }else{
                    point-=childBean.getPoint();
                }
                tv_pa_hj.setText(point+"");
                // Each click overwrites cookieID, even when it unchecks an item, so only the
                // latest click's cookId is kept.
                cookieID=cookId;
            }
        });
    }

}
