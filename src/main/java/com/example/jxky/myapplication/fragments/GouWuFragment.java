/*
 * Shows the shopping cart as one row per shop, each with a nested list of items, a total, quantity
 * controls, delete buttons and a checkout button. The cart is fetched from the server every time
 * the fragment resumes, and the server's list replaces beanList. The edit toggle flips isEditing
 * and isShow and rebinds the rows so each item switches between its normal layout and its edit
 * layout. Leaving edit mode posts the quantities of every item in beanList. All requests are
 * tagged with the fragment and are cancelled in onDestroy.
 */
package com.example.jxky.myapplication.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.baserecyclerview.CommonAdapter;
import com.example.baserecyclerview.base.ViewHolder;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.SPUtils;
import com.example.jxky.myapplication.ui.DingDanActivity;
import com.example.jxky.myapplication.ui.PtOrderActivity;
import com.example.mylibrary.HttpClient.Bean.ShopCarBean;
import com.example.mylibrary.HttpClient.Bean.status;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

public class GouWuFragment extends Fragment {
    /**
     * These views are assigned by GouWuFragment_ViewBinding, so they are package-private and are
     * set only after ButterKnife.bind runs.
     */
    @BindView(R.id.recy_gwc)
    RecyclerView recy_gwc;
    @BindView(R.id.tv_gwc_edit)
    TextView tv_edti;
    @BindView(R.id.tv_empty_gwc)
    TextView   tv_empty_gwc;

    private boolean isEditing=false;      //状态
    /**
     * Always the inverse of isEditing; read while binding rows to choose which layout shows.
     */
    private boolean isShow=true;
    /**
     * Given to the adapter in initUi. It is replaced by the server's list after a load that is not
     * empty, and saveData reads it to build the upload.
     */
    private List<ShopCarBean.DataBean>  beanList=new ArrayList<>();
    private CommonAdapter<ShopCarBean.DataBean> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view=inflater.inflate(R.layout.fragment_gou_wu, container,false);
        // Binding has to come before initUi, because initUi uses recy_gwc right away.
        ButterKnife.bind(this,view);
        initUi();
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including each return from the order screens that GoOrder
        // opens.
        lazyLoadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every request started with tag(this), whether from loading, deleting or saving.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    private void lazyLoadData() {





        // Logs the same URL that the request below builds from its parameters.
        Log.i("我的购物车",url.baseUrl + "orders/action_orders.php?m=car_lists&userid=" + SPUtils.getUserID() + "&shop_id=-1");
        OkHttpUtils
                .get()
                .tag(this)
                .url(url.baseUrl + "orders/action_orders.php?m=car_lists")
                .addParams("userid", SPUtils.getUserID())
                .addParams("shop_id","-1")
                .build()
                .execute(new GenericsCallback<ShopCarBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        // On failure only the empty message is shown; the list's visibility and
                        // data stay as they were.
                        tv_empty_gwc.setVisibility(View.VISIBLE);




                    }

                    @Override
                    public void onResponse(ShopCarBean response, int id) {

                        // Status "0" is treated as an empty cart; the old list stays in the
                        // adapter, only hidden, and beanList is emptied so saveData sends none.
                        if("0".equals(response.getStatus()))
                        {
                            beanList.clear();

                            tv_empty_gwc.setVisibility(View.VISIBLE);
                            recy_gwc.setVisibility(View.GONE);

                        }else {
                            tv_empty_gwc.setVisibility(View.GONE);
                            recy_gwc.setVisibility(View.VISIBLE);
                            // From here on, beanList points at the server's list, so quantity
                            // edits made in the rows change the same objects that saveData later
                            // uploads.
                            beanList= response.getData();
                            adapter.add(beanList,true);//刷新数据

                        }




                    }



                });

    }

    private void  initUi()
    {
       recy_gwc.setLayoutManager(new LinearLayoutManager(MyApp.getInstance()));
        // The outer adapter binds one shop per row. Each bind builds a new inner adapter and
        // computes that shop's total.
        adapter=new CommonAdapter<ShopCarBean.DataBean>(MyApp.getInstance(), R.layout.gwc_item, beanList) {
            @Override
            protected void convert(final ViewHolder holder, final ShopCarBean.DataBean dataBean, final int index) {

                holder.setText(R.id.tv_shopcar_business_name,dataBean.getShops_name());
                holder.setText(R.id.tv_count2,"共 "+dataBean.getCoun()+"件");
                // Nested scrolling is turned off, so scrolling is handled by the outer list rather
                // than the inner one.
                final RecyclerView InnerRecy=holder.getView(R.id.recy_gwc_inner);
                InnerRecy.setNestedScrollingEnabled(false);
                List<ShopCarBean.DataBean.DataChildBean>  InnList= dataBean.getData_child();
                InnerRecy.setLayoutManager(new LinearLayoutManager(MyApp.getInstance()));
                CommonAdapter<ShopCarBean.DataBean.DataChildBean>  InnerAdapter=
                        new CommonAdapter<ShopCarBean.DataBean.DataChildBean>(MyApp.getInstance(), R.layout.item_shopping_cart_layout, InnList) {
                            @Override
                            protected void convert(final ViewHolder holder, final ShopCarBean.DataBean.DataChildBean dataChildBean, final int position) {

                                Picasso.with(MyApp.getInstance()).load(dataChildBean.getImg_url()).error(R.drawable.bucket_no_picture).into((ImageView) holder.getView(R.id.iv_show_pic));
                                holder.setText(R.id.tv_commodity_name,dataChildBean.getTitle());
                                // Items of type "1" show their points, and the rest show their
                                // price.
                                if("1".equals(dataChildBean.getType()))
                                {
                                    holder.setText(R.id.tv_commodity_price,dataChildBean.getPoint()+"积分");
                                }else {
                                    holder.setText(R.id.tv_commodity_price,"￥"+dataChildBean.getSeal_price());
                                }
                                holder.setText(R.id.tv_commodity_num,"x"+dataChildBean.getNumber());
                                // The "x" text appears in the normal layout and the plain number
                                // in the edit layout; both come from the same number field.
                                holder.setText(R.id.tv_bigshopcar_show_num,""+dataChildBean.getNumber());

                                RelativeLayout layout1=holder.getView(R.id.rl_gwc_finsh);
                                RelativeLayout layout2=holder.getView(R.id.rl_gwc_edti);

                                     // isShow true shows the finished layout, and false shows the
                                     // edit layout; changeStatus sets it before rebinding
                                     // everything.
                                     if(isShow)
                                     {
                                         layout1.setVisibility(View.VISIBLE);
                                         layout2.setVisibility(View.GONE);

                                     }else {

                                         layout1.setVisibility(View.GONE);
                                         layout2.setVisibility(View.VISIBLE);
                                     }

                                    final TextView  tv_show=holder.getView(R.id.tv_bigshopcar_show_num);

                                    holder.getView(R.id.ib_sub).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The number stays at 1 or more; 2 becomes 1, and 1 is
                                            // left alone. Only the local item changes here; the
                                            // server receives the new number when saveData runs.
                                            int num=dataChildBean.getNumber();
                                            if(num!=1)
                                            {
                                                num--;
                                                dataChildBean.setNumber(num);
                                                tv_show.setText(""+num);
                                                // index is the outer shop position, so the whole
                                                // shop row is rebound and its total is recomputed
                                                // with the new number.
                                                adapter.notifyItemChanged(index);//刷新数据
                                            }

                                        }
                                    });
                                holder.getView(R.id.ib_add).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        int num=dataChildBean.getNumber();
                                        // Increases without an upper limit and, like the minus
                                        // button, changes only local data.
                                        num++;
                                        dataChildBean.setNumber(num);
                                        tv_show.setText(""+num);
                                        adapter.notifyItemChanged(index);//刷新数据
                                    }
                                });
                                holder.getView(R.id.iv_shopcar_delete).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Deletes the item on the server by its aid; the list is
                                        // refreshed by the reload that Delete triggers.
                                        Delete(dataChildBean);
                                    }
                                });




                            }
                        };
                InnerRecy.setAdapter(InnerAdapter);



                holder.getView(R.id.tv_bigshopcar_tellment).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checks out only this shop's items.
                        GoOrder(dataBean);
                    }
                });


              //计算价格
            double num=0;
               String types=dataBean.getTypes();
               List<ShopCarBean.DataBean.DataChildBean> bean=dataBean.getData_child();

                // Types "0" sums money, shown with two decimals, others sum points. Example: two
                // items at 12.5 with number 2 and one at 5 with number 1 give 30.00.
                if("0".equals(types))
                {
                for(int i=0;i<bean.size();i++)
                {
                    ShopCarBean.DataBean.DataChildBean bena=dataBean.getData_child().get(i);
                    num+=bena.getSeal_price()*bena.getNumber();
                }

                holder.setText(R.id.tv_bigshopcar_pice,"￥："+"合计"+String.format(Locale.CHINA, "%.2f", num));

                }else {
                    for(int i=0;i<dataBean.getData_child().size();i++)
                    {
                        ShopCarBean.DataBean.DataChildBean bena=dataBean.getData_child().get(i);
                        num+=bena.getPoint()*bena.getNumber();
                    }
                    // Points are concatenated as a double, so a total of 30 points shows as 30.0
                    // rather than 30.
                    holder.setText(R.id.tv_bigshopcar_pice,num+"积分");

                }


            }



         };

        recy_gwc.setAdapter(adapter);

    }

    /**
     * Builds four comma-joined lists in matching item order, each with a trailing comma. For
     * example, two items in shop 5 with aids 11 and 12 give shopid "5,5," and car_id "11,12,". A
     * shop with types "0" opens PtOrderActivity; any other value opens DingDanActivity. iscar is
     * always sent as "0".
     */
    private void GoOrder(ShopCarBean.DataBean dataBean) {
        String type=dataBean.getTypes();
        List<ShopCarBean.DataBean.DataChildBean> childlist=dataBean.getData_child();
        //  合并字符串
        StringBuilder sb1 = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();
        StringBuilder sb3 = new StringBuilder();
        StringBuilder sb4 = new StringBuilder();

        for(int i=0;i<childlist.size();i++)
        {

            ShopCarBean.DataBean.DataChildBean bean=childlist.get(i);

            sb1.append(bean.getShop_id()).append(",");
            sb2.append(bean.getAid()).append(",");
            sb3.append(bean.getNumber()).append(",");
            sb4.append(bean.getPro_id()).append(",");
        }


        Intent  intent=new Intent();

        intent.putExtra("shopid", sb1.toString());
        intent.putExtra("car_id", sb2.toString());
        intent.putExtra("num", sb3.toString());
        intent.putExtra("pro_id", sb4.toString());
        intent.putExtra("iscar", String.valueOf(0));

        if("0".equals(type))
        {
            intent.setClass(MyApp.context, PtOrderActivity.class);
        }else {
            intent.setClass(MyApp.context,DingDanActivity.class);

        }
        startActivity(intent);


    }


    /**
     * On success the whole cart is reloaded, whatever status the server returns. On error nothing
     * happens and the item stays on screen.
     */
    private void Delete(ShopCarBean.DataBean.DataChildBean dataChildBean) {

        OkHttpUtils
                .get()
                .tag(this)
                .url(url.baseUrl +"orders/action_orders_shoppingcars.php?m=del")
                .addParams("id",dataChildBean.getAid())
                .build()
                .execute(new GenericsCallback<status>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(status s, int id) {

                       lazyLoadData();//刷新数据

                    }
                });
    }
/**
 * Each press flips the mode. Entering edit mode shows the edit layouts, and leaving it shows the
 * normal layouts again and uploads the quantities. The label flips between the two texts each
 * time.
 */
@OnClick({R.id.tv_gwc_edit})
    public void changeStatus()
    {
        isEditing=!isEditing;
        if(isEditing)
        {
            tv_edti.setText("完成");
            isShow=false;
            adapter.notifyDataSetChanged();
        }else {
            tv_edti.setText("编辑");
            isShow=true;
            adapter.notifyDataSetChanged();


            //保存数据
            saveData();
        }
    }

    /**
     * Flattens the items of every shop, shop by shop and then item by item, into three parallel
     * lists, each with a trailing comma. Position k in each list refers to the same item. For
     * example, items with aids 11 and 12 and numbers 2 and 1 give car_id "11,12," and number
     * "2,1,". If beanList is empty, all three are posted as empty strings.
     */
    private void saveData() {

        StringBuilder sb1 = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();
        StringBuilder sb3 = new StringBuilder();


            for(int i=0;i<beanList.size();i++)
            {
                List<ShopCarBean.DataBean.DataChildBean> datalist=beanList.get(i).getData_child();
                    for(int j=0;j<datalist.size();j++)
                    {

                        ShopCarBean.DataBean.DataChildBean childbean=datalist.get(j);
                        sb1.append(childbean.getAid()).append(",");
                        sb2.append(childbean.getNumber()).append(",");
                        sb3.append(childbean.getPro_id()).append(",");
                    }
            }



        OkHttpUtils
                .post()
                .url(url.baseUrl +"orders/action_orders_shoppingcars.php?m=number_upload")
                .tag(this)
                .addParams("car_id", String.valueOf(sb1))
                .addParams("number",String.valueOf(sb2))
                .addParams("goods_id", String.valueOf(sb3))
                .addParams("shop_id", String.valueOf(-1))
                .build()
                .execute(new GenericsCallback<status>(new JsonGenericsSerializator()) {

                    // Neither the error nor the response is acted on, so a failed upload leaves
                    // the screen showing the local numbers.
                    @Override
                    public void onError(Call call, Exception e, int id) {


                    }

                    @Override
                    public void onResponse(status s, int id) {

                    }
                });











    }




}
