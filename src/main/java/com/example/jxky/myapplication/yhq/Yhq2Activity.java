/*
 * Shows the user's coupons for one product and lets them pick one to send back to the screen that
 * opened this one. initParms reads the product id, quantity, discount flag, cart flag and car id
 * from the launching Intent. doBusiness sets the title and builds the list, and every onResume
 * queries the user_activity endpoint with those values and the stored user id. A response status
 * of 0 opens a dialog whose buttons or back key leave the screen; any other status fills the list.
 * Tapping a coupon with a nonzero avai finishes with it as the result, while avai 0 only shows a
 * toast.
 */
package com.example.jxky.myapplication.yhq;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.baserecyclerview.CommonAdapter;
import com.example.baserecyclerview.MultiItemTypeAdapter;
import com.example.baserecyclerview.base.ViewHolder;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.SPUtils;
import com.example.mylibrary.HttpClient.Bean.YhqBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.handmark.pulltorefresh.library.CustomView.MyDialog;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class Yhq2Activity extends MyBaseAcitivity  {

    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    @BindView(R.id.recy_yhp)
    RecyclerView recyclerview;
    private CommonAdapter<YhqBean.DataBean>adapter;
    private List<YhqBean.DataBean>beanlist;

    /**
     * Extras from the launching Intent, sent unchanged as query parameters on every refresh.
     */
    private String pro_id,num,iscar,carId;
    /**
     * Read with a default of 0 when the extra is absent, and sent as is_seck.
     */
    private int discounts;

    @Override
    public void initParms(Bundle parms) {
        Intent intent=getIntent();
        pro_id=intent.getStringExtra("pro_id");
        num=intent.getStringExtra("num");
        discounts=intent.getIntExtra("discounts",0);
        iscar=intent.getStringExtra("iscar");
        carId=intent.getStringExtra("car_id");

    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_yhq2;
    }

    @Override
    public void doBusiness(Context mContext) {
        tv_title.setText("我的优惠券");
        initRecy();
    }

    private void initRecy() {
        recyclerview.setLayoutManager(new LinearLayoutManager(MyApp.context));
        DividerItemDecoration div=new DividerItemDecoration(MyApp.context,DividerItemDecoration.VERTICAL);
        // Rows are separated by the custom divider drawable instead of the default one.
        div.setDrawable(getResources().getDrawable(R.drawable.divider_item));

        recyclerview.addItemDecoration(div);
        beanlist=new ArrayList<>();
        // The adapter starts on the empty beanlist; rows appear only once a response arrives.
        adapter=new CommonAdapter<YhqBean.DataBean>(MyApp.context,R.layout.yhq_item,beanlist) {
            @Override
            protected void convert(ViewHolder holder, YhqBean.DataBean dataBean, int position) {
                int avai =dataBean.getAvai();
                RelativeLayout parent= holder.getView(R.id.rl_yhq_parent);
                // Both cases set the background, so a recycled row never keeps a previous bind's.
                if (avai==0){
                    parent.setBackground(getResources().getDrawable(R.drawable.coupon_bg_tused));
                }else {
                    parent.setBackground(getResources().getDrawable(R.drawable.coupon_bg_notused));
                }
                // Price text is the total with a ￥ prefix, so a total of 20 shows "￥20".
                holder.setText(R.id.tv_yhq_pcie,"￥"+dataBean.getTotal());
                holder.setText(R.id.tv_yhq_title,dataBean.getAct_title());
                // The minimum spend is wrapped in a template, so an amount of 100 reads "满100元可用".
                holder.setText(R.id.tv_yhq_title2,"满"+dataBean.getAmount()+"元可用");
                holder.setText(R.id.tv_yhq_title3,dataBean.getStart_time()+" - "+dataBean.getEnd_time());
            }
        };

        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes beanlist, which matches the rows because onResponse passes
                // the same list object to the adapter.
                YhqBean.DataBean bean=beanlist.get(position);

                // An avai of 0 marks the coupon as unusable: it gets a toast ("不能使用") and the
                // screen stays open.
                if (bean.getAvai()==0){
                    ToastUtils.showShortToast(MyApp.context,"不能使用");
                }else {
                    Intent intent=new Intent();
                    // The chosen coupon goes back under the "bean" key with RESULT_OK, and
                    // finish() returns to the caller.
                    intent.putExtra("bean",bean);
                    setResult(RESULT_OK,intent);
                    finish();
                }


            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading in onResume refreshes the list each time the screen comes back to the front,
        // not only on first open.
        Refresh();
    }

    private void Refresh() {
        // Logs the same URL and parameters that the request below sends.
        Log.i("查询商品优惠",url.baseUrl+"user/user_act.php?m=user_activity"+
        "&pro_id="+pro_id+
                "&number="+num+
                "&userid="+ SPUtils.getUserID()
                +"&is_seck="+discounts+
        "&is_car="+iscar+
        "&car_id="+carId);
        OkHttpUtils.get().url(url.baseUrl+"user/user_act.php?m=user_activity")
                .addParams("pro_id",pro_id)
                .addParams("number",num)
                .addParams("userid",SPUtils.getUserID())
                .addParams("is_seck",String.valueOf(discounts))
                .addParams("is_car",iscar)
                .addParams("car_id",carId)
                .build()
                .execute(new GenericsCallback<YhqBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(YhqBean response, int id) {
                        Log.i("优惠信息",response.getStatus()+"");
                        // Status 0 is handled as a refusal: the list is left alone and the server
                        // message is shown in a dialog instead.
                        if (response.getStatus()==0){

                            showMyDialog(response);
                        }else {
                            beanlist=response.getData();
                            // The new list is handed to the adapter with the flag true, the same
                            // call YhqActivity uses to switch which list is shown.
                            adapter.add(beanlist,true);
                        }

                    }
                });
    }

    /**
     * Shows the server's msg under a fixed title; both buttons lead to the same exit.
     */
    private void showMyDialog(YhqBean bean) {
        final MyDialog dialog=new MyDialog(this);
        dialog.setMsg(bean.getMsg());
        dialog.setTitle("温馨提示");
        dialog.setToggle("知道了");
        dialog.setNoToggle("好的");
        dialog.show();
        dialog.setToggleListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both button ids fall through to one branch that dismisses the dialog and leaves
                // the activity; any other id does nothing.
                switch (v.getId()){
                    case R.id.tv_no_toggle:
                    case R.id.tv_toggle:
                        dialog.dismiss();
                        onBackPressed();
                        break;
                }
            }
        });


        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Checking for repeat count 0 means a held back key acts once instead of on every
                // repeat.
                if (keyCode==KeyEvent.KEYCODE_BACK&&event.getRepeatCount()==0){
                    dialog.dismiss();
                    onBackPressed();
                }
                // Returning false leaves the key event to the dialog's default handling as well.
                return false;
            }
        });
    }

    /**
     * The action-bar back view gets its click handler through the binding class.
     */
    @OnClick(R.id.tv_actionbar_back)
    public void back(){
        onBackPressed();
    }
}
