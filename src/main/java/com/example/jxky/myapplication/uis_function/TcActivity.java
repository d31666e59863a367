/*
 * Shows a service package page with three sections that can be shown or hidden: introduction
 * articles in an expandable list, a list of single goods, and option groups whose inner expandable
 * lists let the user pick items. Each resume resets the displayed total and fetches the data
 * again. When from is "1", the user's car list is fetched first and its first car is folded into a
 * car string for the tc_jy request; otherwise the tc_mx request is sent with the id extra.
 * Expanding or collapsing an inner group adds or subtracts its price from the number kept as text
 * in tv_total. GoOrder reads the checked flags back from datasBeanList to build the order extras.
 */
package com.example.jxky.myapplication.uis_function;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.baserecyclerview.CommonAdapter;
import com.example.baserecyclerview.MultiItemTypeAdapter;
import com.example.baserecyclerview.base.ViewHolder;
import com.example.jxky.myapplication.Adapter.ExAdapter_TcData;
import com.example.jxky.myapplication.Adapter.ExAdapter_TcIntroduce;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.ComparableList;
import com.example.jxky.myapplication.Util.SPUtils;
import com.example.jxky.myapplication.ui.PALoginActivity;
import com.example.jxky.myapplication.ui.PtOrderActivity;
import com.example.jxky.myapplication.usi_xq.GodsXqActivity;
import com.example.mylibrary.HttpClient.Bean.CarManagerBean;
import com.example.mylibrary.HttpClient.Bean.TBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.handmark.pulltorefresh.library.ListView.MyExpalndListView;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class TcActivity extends MyBaseAcitivity {

    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    @BindView(R.id.explv_introduce)
    ExpandableListView explv_introduce;
    @BindView(R.id.recy_tc_datas)
    RecyclerView recy_datas;
    @BindView(R.id.recy_goods)
    RecyclerView recy_goods;
    @BindView(R.id.tv_tc_total)
    TextView tv_total;

    /**
     * Selects both the title and which request onResume sends; "1" selects the car-based path.
     */
    private String from;
    private String id;
    private String aid;
    private ExAdapter_TcIntroduce introduceAdapter;
    private CommonAdapter<TBean.DataBean.GoodsBean> goodsAdapter;
    private CommonAdapter<TBean.DataBean.SbBean> datasAdapter;
    /**
     * Car string for the tc_jy request and for the car_match order extra. Only getCarData assigns
     * it, so on the other path it stays null.
     */
    private String carId;
    /**
     * Each response replaces all three lists. The click handlers and GoOrder read these fields, so
     * after every response the fields point at the lists last given to the adapters.
     */
    List<TBean.DataBean.ArticleBean> artList=new ArrayList<>();
    List<TBean.DataBean.GoodsBean> goodsBeanList=new ArrayList<>();
    List<TBean.DataBean.SbBean> datasBeanList=new ArrayList<>();
    /**
     * Only GoOrder assigns this, setting it to 0.0. onResume writes it into tv_total, so the
     * running total starts from this value on each resume.
     */
    private double totalPrice;

    @Override
    public void initParms(Bundle parms) {
        from = getIntent().getStringExtra("from");
        // id is read only off the car path, because only Refresh2 sends it.
        if ("1".equals(from)){
            aid = getIntent().getStringExtra("aid");
        }else {
            id = getIntent().getStringExtra("id");
            aid = getIntent().getStringExtra("aid");
        }


    }



    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_tc;
    }

    @Override
    public void doBusiness(Context mContext) {
        // Any other value of from leaves the title unchanged.
        if ("1".equals(from)) {
            tv_title.setText("机油养护");

        } else if ("2".equals(from)){
            tv_title.setText("油路保养");
        }else if ("3".equals(from)){
            tv_title.setText("冷却系统");
        }else if ("4".equals(from)){
            tv_title.setText("刹车养护");
        }else if ("5".equals(from)){
            tv_title.setText("空调养护");
        }
        initExplv();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The total is reset before the data is fetched again, because the new lists replace the
        // beans whose checked flags made up the old total. ""+0.0 gives "0.0", which the expand
        // and collapse listeners can parse.
        tv_total.setText(""+totalPrice);
        if ("1".equals(from)){
            getCarData();
        }else {
            Refresh2();
        }
    }

    private void getCarData() {
        OkHttpUtils.get()
                   .url(url.baseUrl+"car/car_parts.php?m=car_list")
                   .tag(this)
                   .addParams("userid",SPUtils.getUserID())
                   .build()
                   .execute(new GenericsCallback<CarManagerBean>(new JsonGenericsSerializator()) {
                       @Override
                       public void onError(Call call, Exception e, int id) {

                       }

                       @Override
                       public void onResponse(CarManagerBean response, int id) {
                           // Status "0" or "1113" means no car is used, so carId becomes null. Any
                           // other status takes the first entry of the data list.
                           if ("0".equals(response.getStatus())||"1113".equals(response.getStatus())){
                               carId = null;
                           }else {
                               CarManagerBean.DataBean bean = response.getData().get(0);
                               // The four fields are joined with leading, separating and trailing
                               // commas. For example, car_pp "a", car_cx "b", car_pl "c" and
                               // car_nf "d" give ",a,b,c,d,".
                               carId = ","+bean.getCar_pp()+","+bean.getCar_cx()+","+bean.getCar_pl()+","+bean.getCar_nf()+",";
                           }
                           // Called on both branches, so the package loads with or without a car.
                           // On a request error, Refresh1 is never reached and nothing loads.
                           Refresh1(carId);
                       }
                   });

    }

    /**
     * Builds all three adapters over the initial empty lists. The response handlers later call add
     * on them, so they must exist before any response arrives.
     */
    private void initExplv() {
        introduceAdapter = new ExAdapter_TcIntroduce(MyApp.context, artList);
        explv_introduce.setAdapter(introduceAdapter);
        // Passing null removes the default group indicator arrow.
        explv_introduce.setGroupIndicator(null);
        explv_introduce.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Intent intent=new Intent(MyApp.context,TcInforActivity.class);
                TBean.DataBean.ArticleBean.DataChildBean dataChildBean = artList.get(groupPosition).getData_child().get(childPosition);
                // The child bean is passed as an extra, so its type must be Serializable or
                // Parcelable.
                intent.putExtra("bean", dataChildBean);
                startActivity(intent);
                return false;
            }
        });

        recy_goods.setNestedScrollingEnabled(false);
        recy_goods.setLayoutManager(new LinearLayoutManager(MyApp.context));
        recy_goods.addItemDecoration(new DividerItemDecoration(MyApp.context,DividerItemDecoration.VERTICAL));
        goodsAdapter = new CommonAdapter<TBean.DataBean.GoodsBean>(MyApp.context,R.layout.tc_child_item,goodsBeanList) {

            @Override
            protected void convert(ViewHolder holder, TBean.DataBean.GoodsBean goodsBean, int position) {
                Picasso.with(MyApp.context)
                       .load(goodsBean.getImg_url())
                       .into((ImageView) holder.getView(R.id.iv_tc));
                holder.setText(R.id.tv_tc_child_title,"\t\t\t\t\t"+goodsBean.getGoods_name());
                TextView tv_pice = holder.getView(R.id.tv_tc_child_pice);
                // The price is wrapped in a big tag, so the number renders larger than the
                // currency sign.
                tv_pice.setText(Html.fromHtml("￥<big>"+goodsBean.getSeal_price()+"</big>"));
                holder.setText(R.id.tv_tc_child_sales,"销量:"+goodsBean.getSales());


                // The shared row layout has a quantity view and a detail link; this list hides the
                // first and shows the second.
                holder.getView(R.id.tv_tc_show_num).setVisibility(View.GONE);
                holder.getView(R.id.tv_tc_go_xq).setVisibility(View.VISIBLE);
            }

        };
        recy_goods.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent=new Intent(MyApp.context, GodsXqActivity.class);
                // Only godsId and type are passed; unlike the special-sale list, no discount
                // extras are sent.
                intent.putExtra("godsId", goodsBeanList.get(position).getId());
                intent.putExtra("type","0");
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        recy_datas.setLayoutManager(new LinearLayoutManager(MyApp.context));
        recy_datas.setNestedScrollingEnabled(false);
        datasAdapter = new CommonAdapter<TBean.DataBean.SbBean>(MyApp.context,R.layout.tc_datas_item,datasBeanList) {

            @Override
            protected void convert(ViewHolder holder, TBean.DataBean.SbBean sbBean, int index) {
                holder.setText(R.id.tv_item_title,sbBean.getCall_index());
                MyExpalndListView listView = holder.getView(R.id.explv_item);
                // Declared final so that the expand and collapse listeners below keep this row's
                // list.
                final List<TBean.DataBean.SbBean.DatasChildBean> childBeanList = sbBean.getDatas_child();
                // A new inner adapter and listeners are created each time the row is bound, so
                // recycled rows never keep another row's groups. Groups already chosen are
                // expanded again before the listeners are set, so their price is not added twice.
                ExAdapter_TcData InnerAdapter = new ExAdapter_TcData(MyApp.context,childBeanList);
                listView.setAdapter(InnerAdapter);
                listView.setOnGroupExpandListener(null);
                for (int i = 0; i < childBeanList.size(); i++) {
                    if (childBeanList.get(i).isChecked()) {
                        listView.expandGroup(i);
                    }
                }
                // Expanding a group selects it and adds its price to the total
                listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                    @Override
                    public void onGroupExpand(int groupPosition) {

                        TBean.DataBean.SbBean.DatasChildBean bean = childBeanList.get(groupPosition);
                        // The bean's checked flag is what later rebinds and GoOrder read; the
                        // expanded state of the view is not stored anywhere else.
                        bean.setChecked(true);
                        double pice = bean.getPrice();
                        // The running total exists only as tv_total's text: it is parsed, changed
                        // and written back. Starting from "0.0", expanding a group priced 25.5
                        // shows "25.5", and collapsing it again shows "0.0".
                        double result = Double.parseDouble(tv_total.getText().toString());
                        double temp = pice+result;
                        tv_total.setText(""+temp);
                    }
                });
                // Collapsing a group deselects it and subtracts its price from the total
                listView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
                    @Override
                    public void onGroupCollapse(int groupPosition) {

                        TBean.DataBean.SbBean.DatasChildBean bean = childBeanList.get(groupPosition);
                        bean.setChecked(false);
                        double pice = bean.getPrice();
                        double result = Double.parseDouble(tv_total.getText().toString());
                        double temp = result-pice;
                        tv_total.setText(""+temp);
                    }
                });

            }
        };
        recy_datas.setAdapter(datasAdapter);
    }

    private void Refresh2() {
        // Sends the id extra read in initParms; this path runs only when from is not "1".
        OkHttpUtils.get()
                   .url(url.baseUrl+"mindex/action_index.php?m=tc_mx")
                   .tag(this)
                   .addParams("id", id)
                   .build()
                   .execute(new GenericsCallback<TBean>(new JsonGenericsSerializator()) {
                       @Override
                       public void onError(Call call, Exception e, int id) {

                       }

                       @Override
                       public void onResponse(TBean response, int id) {
                           artList = response.getData().getArticle();
                           introduceAdapter.add(artList,true);
                           goodsBeanList = response.getData().getGoods();
                           goodsAdapter.add(goodsBeanList,true);
                           datasBeanList = response.getData().getSb();
                           datasAdapter.add(datasBeanList,true);
                       }
                   });
    }

    private void Refresh1(String carid) {
        Log.i("套餐1路径是", url.baseUrl+"mindex/action_index.php?m=tc_jy&car=" + carid);
        // carid is null when the car list status was "0" or "1113".
        OkHttpUtils.get()
                   .url(url.baseUrl+"mindex/action_index.php?m=tc_jy")
                   .tag(this)
                   .addParams("car", carid)
                   .build()
                   .execute(new GenericsCallback<TBean>(new JsonGenericsSerializator()) {
                       @Override
                       public void onError(Call call, Exception e, int id) {

                       }

                       @Override
                       public void onResponse(TBean response, int id) {
                           artList = response.getData().getArticle();
                           datasBeanList = response.getData().getSb();
                           goodsBeanList = response.getData().getGoods();

                           introduceAdapter.add(artList,true);
                           goodsAdapter.add(goodsBeanList,true);
                           datasAdapter.add(datasBeanList,true);
                       }
                   });
    }

    @OnClick(R.id.tv_actionbar_back)
    public void back(){
        onBackPressed();
    }

    @OnClick(R.id.tv_tc_tj)
    public void Introduce(){
        // Only GONE counts as hidden here, so an INVISIBLE list becomes GONE on the first tap.
        int visibility = explv_introduce.getVisibility();
        if (visibility == View.GONE){
            explv_introduce.setVisibility(View.VISIBLE);
        }else {
            explv_introduce.setVisibility(View.GONE);
        }
    }
    @OnClick(R.id.tv_tc_dp)
    public void singe(){
        // This toggle tests VISIBLE instead, so an INVISIBLE goods list becomes VISIBLE on the
        // first tap.
        int visibility = recy_goods.getVisibility();
        if (visibility == View.VISIBLE){
            recy_goods.setVisibility(View.GONE);
        }else {
            recy_goods.setVisibility(View.VISIBLE);
        }
    }
    @OnClick(R.id.tv_tc_zh)
    public void datas(){
        int visibility = recy_datas.getVisibility();
        if (visibility == View.GONE){
            recy_datas.setVisibility(View.VISIBLE);
        }else {
            recy_datas.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_go_order)
    public void GoOrder(){
        // Without a stored user id, the login screen opens and no order is built.
        if (SPUtils.getUserID() == null){
            startActivity(PALoginActivity.class);
        }else {
            List<Boolean> listA = new ArrayList<>();
            List<Boolean> listB = new ArrayList<>();
            // listA holds one false per child across all groups, and listB holds the matching
            // checked flags in the same order. For example, groups with 2 and 1 children give
            // three entries in each list.
            for (int i = 0; i < datasBeanList.size(); i++) {
                List<TBean.DataBean.SbBean.DatasChildBean> datasChildBeen = datasBeanList.get(i).getDatas_child();
                for (int j = 0; j <datasChildBeen.size() ; j++) {
                    TBean.DataBean.SbBean.DatasChildBean bean = datasChildBeen.get(j);
                    listA.add(false);
                    listB.add(bean.isChecked());
                }
            }

            // Nothing selected when every checked state equals false
            if (ComparableList.compare(listA, listB)){
                ToastUtils.showShortToast(MyApp.context, "您还没有选择套餐");
            }else {
                StringBuilder goodsIds = new StringBuilder();
                StringBuilder numbers = new StringBuilder();
                StringBuilder childIds = new StringBuilder();
                // childIds collects the ids of checked children. goodsIds and numbers collect the
                // goods id and quantity of each checked child's items, at matching positions. Each
                // entry ends with a comma, for example "7,9,".
                for (int i = 0; i < datasBeanList.size(); i++) {
                    List<TBean.DataBean.SbBean.DatasChildBean> datasChildBean = datasBeanList.get(i).getDatas_child();
                    for (int j = 0; j < datasChildBean.size(); j++) {
                        TBean.DataBean.SbBean.DatasChildBean bean = datasChildBean.get(j);
                        boolean checked = bean.isChecked();
                        if (checked){
                            childIds.append(bean.getId()+",");

                            // A checked child can hold any number of items, so pro_id and num can
                            // have more entries than match_id. For example, suppose children 3 and
                            // 5 are checked, child 3 holds goods 7 with quantity 1 and goods 9
                            // with quantity 2, and child 5 holds goods 4 with quantity 1. That
                            // gives match_id "3,5,", pro_id "7,9,4," and num "1,2,1,".
                            for (int k = 0; k < bean.getChild_data().size(); k++) {
                                TBean.DataBean.SbBean.DatasChildBean.ChildDataBeanX xBean = bean.getChild_data().get(k);
                                goodsIds.append(xBean.getGoods_id()+",");
                                numbers.append(xBean.getNumber()+",");
                            }
                        }
                    }

                }

                Intent intent=new Intent(MyApp.context, PtOrderActivity.class);
                intent.putExtra("from", "tc");
                intent.putExtra("is_match","1");
                intent.putExtra("match_id",childIds.toString());
                intent.putExtra("shopid","12");
                intent.putExtra("car_id","-1");
                intent.putExtra("num",numbers.toString());
                intent.putExtra("pro_id", goodsIds.toString());
                intent.putExtra("iscar", "1");
                // carId is null unless the car path set it.
                intent.putExtra("car_match",carId);
                startActivity(intent);
                // Reset only after an order screen starts, so the next onResume shows "0.0" while
                // the lists are fetched again.
                totalPrice=0.0;
            }

        }
    }
}
