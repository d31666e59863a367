/*
 * Lists service shops for a chosen region and returns the tapped shop's id and name to the calling
 * screen as its result. onResume asks the server for the first page of ten shops for the stored
 * city, and the footer's load-more fetches the following pages for that same address and skill.
 * The city picker, service wheel and sort wheel each replace the list with a new request; service
 * and sort answers come without paging and set a flag that stops further load-more. All requests
 * share the region, skill, page index and loading dialog fields, and every response handler either
 * dismisses the dialog or finishes the footer.
 */
package com.example.jxky.myapplication.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.example.baserecyclerview.CommonAdapter;
import com.example.baserecyclerview.MultiItemTypeAdapter;
import com.example.baserecyclerview.SpringView.DefaultFooter;
import com.example.baserecyclerview.SpringView.SpringView;
import com.example.baserecyclerview.base.ViewHolder;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.CityPickerConfig;
import com.example.jxky.myapplication.Util.DistanceUtil;
import com.example.jxky.myapplication.Util.SPUtils;
import com.example.jxky.myapplication.View.Md_PopWindow;
import com.example.mylibrary.HttpClient.Bean.ShopBusiness;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.handmark.pulltorefresh.library.TagFlowLayout.FlowLayout;
import com.handmark.pulltorefresh.library.TagFlowLayout.TagAdapter;
import com.handmark.pulltorefresh.library.TagFlowLayout.TagFlowLayout;
import com.handmark.pulltorefresh.library.animUtils.WeiboDialogUtils;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.squareup.picasso.Picasso;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.Call;

/**
 * Shop picker screen: the request methods below fill the list, and a row tap ends the activity
 * with RESULT_OK.
 */
public class MenDianActivity extends MyBaseAcitivity {
    @BindView(R.id.tv_cityname)
    TextView tv_cityName;//城市名
    @BindView(R.id.tv_actionbar_title)
    TextView title;
    @BindView(R.id.recy_md)
    RecyclerView recyclerView;
    @BindView(R.id.tv_mepty_order_md)
    TextView tv_empty_md;
    @BindView(R.id.ll_md_parent)
    RelativeLayout parent;
    @BindView(R.id.spv_md)
    SpringView spv;
    /**
     * Service-type label; tapping it opens the service wheel, and it then shows the chosen
     * service.
     */
    @BindView(R.id.tv_service)
    TextView tv_service;
    /**
     * Sort label; tapping it opens the sort wheel, and it then shows the chosen sort.
     */
    @BindView(R.id.tv_sort)
    TextView tv_sort;
    /**
     * Rows shown by the adapter. getData and the sort or service answers replace it with the
     * response list, loadMoreData appends to it, and row taps index into whichever list it holds
     * at that moment.
     */
    private List<ShopBusiness.DataBean> beanlist;
    private CommonAdapter<ShopBusiness.DataBean> adapter;
    private String cityName;
    /** The address the first page was asked for: a name, or "city,district" for a district. */
    private String region;
    /**
     * Loading dialog shown before each full reload and dismissed by that request's success or
     * error handler.
     */
    private Dialog dialog;
    /**
     * Next page to request, counted from 0. getData resets it and sends page 0, and each non-empty
     * paged answer adds one, so the first load-more after a fresh listing asks for page 1.
     */
    private int mCurrentPageIndex;
    /**
     * Skill filter sent with paged and service requests. It starts from the launch intent and is
     * replaced by the index of a chosen service.
     */
    private String skill;
    /** The list shown is a sort or service answer, which is sent without a page: the whole list. */
    private boolean whole;

    @Override
    public void initParms(Bundle parms) {
        // The caller's "from" extra picks the skill filter sent with every paged request until a
        // service type is chosen; any other or missing value sends an empty skill.
        if("Insurance".equals(getIntent().getStringExtra("from"))){
            skill="17";
        }else if("Ptorder".equals(getIntent().getStringExtra("from"))) {
            skill="9";
        }else{
            skill="";
        }
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_men_dian;
    }

    @Override
    public void doBusiness(Context mContext) {
        // The stored current city drives both the label and the first request made in onResume.
        cityName = SPUtils.getCurrentCity();
        tv_cityName.setText(cityName);
        title.setText("门店");
        tv_service.setText("服务类型");
        tv_sort.setText("综合排序");
        // Shown here and dismissed when the first-page request started by onResume answers or
        // fails.
        dialog = WeiboDialogUtils.createLoadingDialog(this, "正在加载");
        dialog.show();
        initUi();
        // Only the footer's load-more fetches data; the refresh callback is empty.
        spv.setFooter(new DefaultFooter(this));
        spv.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadmore() {
                loadMoreData();
            }
        });
    }

    /**
     * Loads the next page for the first page's address and skill; the page index only advances when the
     * server returns at least one item.
     */
    private void loadMoreData() {
        // A sort or service answer has no next page to add to it.
        if (whole) {
            Snackbar.make(title, "已经全部为您加载完毕", Snackbar.LENGTH_SHORT).show();
            spv.onFinishFreshAndLoad();
            return;
        }
        Log.i("筛选结果是", url.baseUrl + "mindex/action_index.php?m=quick&address=" + region + "&skill=" + skill + "&user_id=" + SPUtils.getUserID());
        // Same query as getData, but it reuses the stored region and sends the current page index
        // instead of 0.
        OkHttpUtils
                .get()
                .url(url.baseUrl + "mindex/action_index.php?m=quick")
                .tag(this)
                .addParams("address", region)
                .addParams("page", "" + mCurrentPageIndex)
                .addParams("pagesize", "10")
                .addParams("skill", skill)
                .addParams("user_id", SPUtils.getUserID())
                .build()
                .execute(new GenericsCallback<ShopBusiness>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failure leaves the page index unchanged, so pulling again retries the
                        // same page.
                        spv.onFinishFreshAndLoad();
                        Snackbar.make(title, "网络异常,请重试", Snackbar.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(ShopBusiness response, int id) {
                        List<ShopBusiness.DataBean> lists = response.getData();
                        // An empty page signals the end: the index stays where it is, so another
                        // load-more asks for the same page again.
                        if (lists.size() > 0) {
                            // New rows are appended to the list held in beanlist, which after
                            // getData is the first response's own list, and the whole list is then
                            // handed to the adapter.
                            beanlist.addAll(lists);
                            adapter.add(beanlist, true);
                            ++mCurrentPageIndex;
                            spv.onFinishFreshAndLoad();
                        } else {
                            Snackbar.make(title, "已经全部为您加载完毕", Snackbar.LENGTH_SHORT).show();
                            spv.onFinishFreshAndLoad();
                        }
                    }
                });
    }

    private void initUi() {
        //设置保留两位小数
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(2);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        beanlist = new ArrayList<>();
        // Three ARGB colours that tag chips pick from at random.
        final int[] colArry = new int[]{0xffffa101, 0xff6dc6ff, 0xff9ac401};
        adapter = new CommonAdapter<ShopBusiness.DataBean>(this, R.layout.md_item, beanlist) {
            @Override
            protected void convert(ViewHolder holder, ShopBusiness.DataBean dataBean, int position) {
                ImageView iv = holder.getView(R.id.iv_md);
                String path = dataBean.getImg();
                // An empty image path shows the placeholder drawable. Any other path is loaded by
                // Picasso and resized to 280x240 only when the image is larger than that.
                if (path.isEmpty()) {
                    iv.setImageResource(R.drawable.bucket_no_picture);
                } else {
                    Picasso.with(MyApp.getInstance())
                            .load(dataBean.getImg())
                            .resize(280, 240)
                            .onlyScaleDown()
                            .into(iv);
                }
                holder.setText(R.id.tv_md_name, dataBean.getShop_name());
                TextView tv_type = holder.getView(R.id.tv_md_type);
                tv_type.setText(dataBean.getShop_type());
                // Each of the four known shop types gets a fixed badge colour. Any other type sets
                // no colour, so the badge keeps whatever background the view already had.
                if ("一般合作店".equals(dataBean.getShop_type())) {
                    tv_type.setBackgroundColor(Color.parseColor("#90c30f"));
                } else if ("社区中心店".equals(dataBean.getShop_type())) {
                    tv_type.setBackgroundColor(Color.parseColor("#ffa322"));
                } else if ("城市中心店".equals(dataBean.getShop_type())) {
                    tv_type.setBackgroundColor(Color.parseColor("#fa3314"));
                } else if ("线下服务店".equals(dataBean.getShop_type())) {
                    tv_type.setBackgroundColor(Color.parseColor("#5eb9f3"));
                }
                holder.setText(R.id.tv_md_address, dataBean.getShop_address());
                TextView tv_order_number = holder.getView(R.id.tv_md_order_number);
                // The order count is rendered as HTML so that only the number appears in red.
                tv_order_number.setText(Html.fromHtml("订单数 <font color='#E22018'>" + dataBean.getSales_count() + "</font>"));
                holder.setText(R.id.tv_md_pf, dataBean.getShop_pf() + "分");
                ImageView iv_pf = holder.getView(R.id.iv_md_pf);
                // The score string must parse as a double, or parseDouble throws. It picks a
                // drawable by whole-number band: for example "3.5" falls in [3,4) and shows
                // stor_list_icon_pf4, and exactly 5.0 shows pf6. A score below 1 or above 5 sets
                // no drawable.
                double pf = Double.parseDouble(dataBean.getShop_pf());
                if (pf >= 1 && pf < 2) {
                    iv_pf.setImageResource(R.drawable.stor_list_icon_pf2);
                } else if (pf >= 2 && pf < 3) {
                    iv_pf.setImageResource(R.drawable.stor_list_icon_pf3);
                } else if (pf >= 3 && pf < 4) {
                    iv_pf.setImageResource(R.drawable.stor_list_icon_pf4);
                } else if (pf >= 4 && pf < 5) {
                    iv_pf.setImageResource(R.drawable.stor_list_icon_pf5);
                } else if (pf == 5.0) {
                    iv_pf.setImageResource(R.drawable.stor_list_icon_pf6);
                }
                TagFlowLayout tg = holder.getView(R.id.tag_md);
                final String tag = dataBean.getTag();
                // Tags arrive as one comma-separated string; an empty string clears the tags a
                // recycled row still shows.
                if (!tag.isEmpty()) {
                    // For example, "a,b" splits into two chips. Each chip takes a random colour
                    // from colArry every time the tag adapter builds its view.
                    String[] tagStr = tag.split(",");
                    tg.setAdapter(new TagAdapter<String>(tagStr) {
                        @Override
                        public View getView(FlowLayout parent, int position, String o) {
                            TextView tv = new TextView(MyApp.context);
                            Random random = new Random();
                            int randoum = random.nextInt(colArry.length);
                            tv.setText(o);
                            tv.setTextSize(12);
                            tv.setPadding(3, 0, 3, 0);
                            tv.setTextColor(Color.WHITE);
                            tv.setBackgroundColor(colArry[randoum]);
                            return tv;
                        }
                    });
                } else {
                    tg.removeAllViews();
                }
                // Distance is shown only when MyApp.myLoctation holds a location. Otherwise the
                // field is cleared, so a recycled row does not keep another shop's distance.
                if (MyApp.myLoctation != null) {
                    LatLng p1 = MyApp.myLoctation;
                    LatLng p2 = new LatLng(dataBean.getCoordinate_Latitude(), dataBean.getCoordinate_Longitude());
                    double distance = DistanceUtil.getDistance(p2, p1);
                    NumberFormat nf = NumberFormat.getNumberInstance();
                    nf.setMaximumFractionDigits(2);
                    // getDistance's result is divided by 1000, formatted in the default locale
                    // with at most two decimals and suffixed with Km; for example, 12345.6 becomes
                    // "12.35Km".
                    String result = nf.format(distance / 1000);
                    holder.setText(R.id.tv_md_distance, result + "Km");
                } else {
                    holder.setText(R.id.tv_md_distance, "");
                }
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Position indexes beanlist, which holds the list last handed to the adapter by
                // any request method.
                ShopBusiness.DataBean bean = beanlist.get(position);
                String name = bean.getShop_name();
                String id = bean.getID();
                Intent intent = new Intent();
                intent.putExtra("mdID", id);
                intent.putExtra("name", name);
                // The caller receives the shop id under "mdID" and its name under "name", and
                // finish closes the list right after.
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Starts a fresh paged listing for address s. It resets paging, clears the whole-list flag and
     * keeps s as region, which loadMoreData and every sort or service request reuse. It sends page
     * 0 with page size 10, together with the current skill and user id.
     */
    private void getData(String s) {
        mCurrentPageIndex = 0;
        whole = false;
        region = s;
        Log.i("筛选结果是", url.baseUrl + "mindex/action_index.php?m=quick&address=" + s + "&skill=" + skill + "&user_id=" + SPUtils.getUserID());
        OkHttpUtils
                .get()
                .url(url.baseUrl + "mindex/action_index.php?m=quick")
                .tag(this)
                .addParams("address", s)
                .addParams("page", "" + mCurrentPageIndex)
                .addParams("pagesize", "10")
                .addParams("skill", skill)
                .addParams("user_id", SPUtils.getUserID())
                .build()
                .execute(new GenericsCallback<ShopBusiness>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure, the adapter's rows and the visibility of the empty text stay
                        // as they were.
                        dialog.dismiss();
                        Snackbar.make(title, "网络异常,请重试", Snackbar.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(ShopBusiness response, int id) {
                        // The response list replaces beanlist, so later appends and row taps work
                        // on it.
                        beanlist = response.getData();
                        dialog.dismiss();
                        // With no shops, the empty text is shown and the SpringView, footer
                        // included, is hidden. A non-empty answer restores both and moves the page
                        // index to 1.
                        if (beanlist.size() == 0) {
                            tv_empty_md.setVisibility(View.VISIBLE);
                            spv.setVisibility(View.GONE);
                        } else {
                            tv_empty_md.setVisibility(View.GONE);
                            spv.setVisibility(View.VISIBLE);
                            adapter.add(beanlist, true);
                            ++mCurrentPageIndex;
                        }
                    }
                });
    }

    @OnClick(R.id.tv_service)
    public void popSerWindow() {
        // The chosen position itself becomes the skill that getService sends, so "更换轮胎" at index 2
        // sends skill "2". Reordering this array changes which skill each label sends.
        final String[] data = {"车辆救援", "汽车养护", "更换轮胎", "清洗美容", "划痕补漆", "更换电池", "放心车险", "代客审车"};
        final Md_PopWindow mp = new Md_PopWindow(MyApp.context, data);
        mp.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        mp.setListener(new Md_PopWindow.OnWheelListener() {
            @Override
            public void onWheelPosition(int position) {
                Log.i("位置是", "" + position);
                tv_service.setText(data[position]);
                // The loading dialog is shown before the request; the response or a failure
                // dismisses it.
                dialog.show();
                getService(position);

            }
        });
    }

    @OnClick(R.id.tv_sort)
    public void popSortWindow() {
        // Positions 0 to 3 match the switch below, and each choice replaces the list with one
        // unpaged answer.
        final String[] data = {"综合排序", "距离排序", "推荐排序", "评分排序"};
        final Md_PopWindow mp = new Md_PopWindow(MyApp.context, data);
        mp.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        mp.setListener(new Md_PopWindow.OnWheelListener() {
            @Override
            public void onWheelPosition(int position) {
                tv_sort.setText(data[position]);
                // The dialog is shown first and is dismissed by whichever sort request answers or
                // fails.
                dialog.show();
                switch (position) {
                    case 0:
                        getZh();
                        break;
                    case 1:
                        getJl();
                        break;
                    case 2:
                        getTj();
                        break;
                    case 3:
                        getPf();
                        break;
                }
            }
        });
    }

    /**
     * Reloads the first page every time the screen returns to the front. This also resets paging
     * and the whole-list flag after a sort or service choice, while a chosen service's skill stays
     * in force. When the stored city is still the 选择城市 label, 云南省 is requested instead.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if ("选择城市".equals(cityName)) {
            getData("云南省");
        } else {
            getData(cityName);
        }
    }

    @OnClick(R.id.ll_city)
    public void showPicker() {
        // The picker's config and listener are set again each time the picker is opened.
        CityConfig config = CityPickerConfig.getCityPickerConfig(this);
        //设置调用
        CityPickerView.getInstance().setConfig(config);
        CityPickerView.getInstance().setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                SharedPreferences.Editor edti = MyApp.sp.edit();
                dialog.show();
                // 不限 at city level requests the whole province by name, and 不限 at district level
                // requests the city. Otherwise the address sent is "city,district": city B with
                // district C sends "B,C", while the label and the stored city show only "C".
                if ("不限".equals(city.getName())) {
                    cityName = province.getName();
                    getData(cityName);
                } else if (!"不限".equals(city.getName())) {
                    if ("不限".equals(district.getName())) {
                        cityName = city.getName();
                        getData(cityName);
                    } else {
                        cityName = district.getName();
                        String sendCity = city.getName() + "," + cityName;
                        getData(sendCity);
                    }
                }
                tv_cityName.setText(cityName);
                // The label shown is saved under "city" in MyApp.sp, and commit writes it
                // synchronously before returning.
                edti.putString("city", cityName);
                edti.commit();
            }

            @Override
            public void onCancel() {
                ToastUtils.showShortToast(MyApp.context, "已取消");
            }
        });
        CityPickerView.getInstance().showCityPicker(this);
    }

    /**
     * Filters by service type in the current city and keeps it as the skill of later requests; no
     * page, page size or user id is sent, and the page index is left unchanged.
     */
    private void getService(int idx) {
        // The wheel position replaces the launch skill, so later paged reloads from getData and
        // loadMoreData also filter by it.
        skill = String.valueOf(idx);
        OkHttpUtils.get().url(url.baseUrl + "mindex/action_index.php?m=quick")
                .tag(this)
                .addParams("address", region)
                .addParams("skill", skill)
                .build()
                .execute(new GenericsCallback<ShopBusiness>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dialog.dismiss();
                        Snackbar.make(title, "网络异常,请重试", Snackbar.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(ShopBusiness response, int id) {
                        dialog.dismiss();
                        // Set even when the answer is empty; only getData clears it again.
                        whole = true;
                        beanlist = response.getData();
                        if (beanlist.size() == 0) {
                            tv_empty_md.setVisibility(View.VISIBLE);
                            spv.setVisibility(View.GONE);
                        } else {
                            tv_empty_md.setVisibility(View.GONE);
                            spv.setVisibility(View.VISIBLE);
                            adapter.add(beanlist, true);
                        }
                    }
                });
    }

    /**
     * Sends only the address and pf=desc, with no skill, page or user id. The answer replaces the
     * list and marks it whole, so load-more stops.
     */
    private void getPf() {
        OkHttpUtils.get().url(url.baseUrl + "mindex/action_index.php?m=quick")
                .tag(this)
                .addParams("address", region)
                .addParams("pf", "desc")
                .build()
                .execute(new GenericsCallback<ShopBusiness>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dialog.dismiss();
                        Snackbar.make(title, "网络异常,请重试", Snackbar.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(ShopBusiness response, int id) {
                        dialog.dismiss();
                        whole = true;
                        beanlist = response.getData();
                        if (beanlist.size() == 0) {
                            tv_empty_md.setVisibility(View.VISIBLE);
                            spv.setVisibility(View.GONE);
                        } else {
                            tv_empty_md.setVisibility(View.GONE);
                            spv.setVisibility(View.VISIBLE);
                            adapter.add(beanlist, true);
                        }
                    }
                });
    }

    /**
     * Same request shape as getPf, with tj=desc as the sort key.
     */
    private void getTj() {
        OkHttpUtils.get().url(url.baseUrl + "mindex/action_index.php?m=quick")
                .tag(this)
                .addParams("address", region)
                .addParams("tj", "desc")
                .build()
                .execute(new GenericsCallback<ShopBusiness>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dialog.dismiss();
                        Snackbar.make(title, "网络异常,请重试", Snackbar.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(ShopBusiness response, int id) {
                        dialog.dismiss();
                        whole = true;
                        beanlist = response.getData();
                        if (beanlist.size() == 0) {
                            tv_empty_md.setVisibility(View.VISIBLE);
                            spv.setVisibility(View.GONE);
                        } else {
                            tv_empty_md.setVisibility(View.GONE);
                            spv.setVisibility(View.VISIBLE);
                            adapter.add(beanlist, true);
                        }
                    }
                });
    }

    /**
     * Sends the device position as "latitude,longitude" in current, or an empty value when there
     * is no location, plus nearby=10000. As with the other sorts, the answer replaces the list and
     * marks it whole.
     */
    private void getJl() {
        OkHttpUtils.get().url(url.baseUrl + "mindex/action_index.php?m=quick")
                .tag(this)
                .addParams("address", region)
                .addParams("current", MyApp.myLoctation == null ? "" : MyApp.myLoctation.latitude + "," + MyApp.myLoctation.longitude)
                .addParams("nearby", "10000")
                .build()
                .execute(new GenericsCallback<ShopBusiness>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dialog.dismiss();
                        Snackbar.make(title, "网络异常,请重试", Snackbar.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(ShopBusiness response, int id) {
                        dialog.dismiss();
                        whole = true;
                        beanlist = response.getData();
                        if (beanlist.size() == 0) {
                            tv_empty_md.setVisibility(View.VISIBLE);
                            spv.setVisibility(View.GONE);
                        } else {
                            tv_empty_md.setVisibility(View.GONE);
                            spv.setVisibility(View.VISIBLE);
                            adapter.add(beanlist, true);
                        }
                    }
                });
    }

    /**
     * Same request shape as getPf with Comprehensive=desc; this is the sort named by 综合排序, the
     * sort label's initial text.
     */
    private void getZh() {
        OkHttpUtils.get()
                .url(url.baseUrl + "mindex/action_index.php?m=quick")
                .tag(this)
                .addParams("address", region)
                .addParams("Comprehensive", "desc")
                .build()
                .execute(new GenericsCallback<ShopBusiness>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dialog.dismiss();
                        Snackbar.make(title, "网络异常,请重试", Snackbar.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(ShopBusiness response, int id) {
                        dialog.dismiss();
                        whole = true;
                        beanlist = response.getData();
                        if (beanlist.size() == 0) {
                            tv_empty_md.setVisibility(View.VISIBLE);
                            spv.setVisibility(View.GONE);
                        } else {
                            tv_empty_md.setVisibility(View.GONE);
                            spv.setVisibility(View.VISIBLE);
                            adapter.add(beanlist, true);
                        }
                    }
                });
    }

    /**
     * Takes the same path as the system back key; no result is set here.
     */
    @OnClick(R.id.iv_actionbar_left)
    public void back() {
        onBackPressed();
    }
}
