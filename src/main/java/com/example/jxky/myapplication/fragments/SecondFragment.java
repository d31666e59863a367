/*
 * Shows a list of shops fetched from one server endpoint, and lets the user narrow it by region,
 * by service or by one of four sort orders. onCreateView binds the views, shows a loading dialog,
 * sends the first region query and builds the list adapter. Every successful answer is written
 * into beanList and the adapter, and an empty answer to a new query swaps the list for an
 * empty-state label. Region queries are paged ten shops at a time and extended by the SpringView
 * load-more footer, while service and sort answers set whole so load-more stops at once. All
 * requests carry this fragment as their tag, so onDestroy can cancel them together.
 */
package com.example.jxky.myapplication.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.example.baserecyclerview.CommonAdapter;
import com.example.baserecyclerview.MultiItemTypeAdapter;
import com.example.baserecyclerview.SpringView.DefaultFooter;
import com.example.baserecyclerview.SpringView.SpringView;
import com.example.baserecyclerview.base.ViewHolder;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.CityPickerConfig;
import com.example.jxky.myapplication.Util.DistanceUtil;
import com.example.jxky.myapplication.Util.SPUtils;
import com.example.jxky.myapplication.View.Md_PopWindow;
import com.example.jxky.myapplication.uis_shop.MdActivity;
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

public class SecondFragment extends Fragment {
    /**
     * Page number sent with the address queries. Each fresh list starts it at 0, and it goes up by
     * one only after a page comes back with at least one shop.
     */
    private int mCurrentPageIndex;
    @BindView(R.id.tv_cityname)
    TextView tv_cityName;
    @BindView(R.id.tv_actionbar_back)
    TextView tv_back;
    @BindView(R.id.second_fragment_actionabr)
    View actionbar;
    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    @BindView(R.id.recy_md2)
    RecyclerView recyclerView;
    /**
     * The adapter is built once, over the list that initRecy first puts in beanList; later answers
     * reach it through adapter.add.
     */
    private CommonAdapter<ShopBusiness.DataBean> adapter;
    /**
     * Item clicks index into this list by adapter position, so after each answer it is reassigned
     * or extended to match what the adapter shows.
     */
    private List<ShopBusiness.DataBean> beanList;
    @BindView(R.id.tv_service)
    TextView tv_service;
    @BindView(R.id.tv_sort)
    TextView tv_sort;
    @BindView(R.id.tv_empty_md)
    TextView tv_empty_md;
    @BindView(R.id.spv_shopbussiness)
    SpringView spv;
    /**
     * One loading dialog, made in initUi, is shown before each full query and dismissed in both
     * callbacks of that query; load-more uses the footer's finish call instead.
     */
    private Dialog dialog;
    /**
     * Read once when the fragment object is made; the city picker replaces it, and it is the text
     * of the city label.
     */
    private String cityName = SPUtils.getCurrentCity();
    /**
     * The region the list was last asked for: cityName, or "city,district" for a district.
     */
    private String region;
    /** The list shown is a sort or service answer, which is sent without a page: the whole list. */
    private boolean whole;

    public SecondFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_second, container, false);
        // Must run before initUi and initRecy, which use the bound views.
        ButterKnife.bind(this, view);
        initUi();
        // Only sends the request; its callback later uses adapter, which initRecy sets right after
        // this call returns.
        getData(cityName);
        initRecy();
        return view;
    }

    private void initUi() {
        // The back arrow is hidden but stays in the layout, and it is still used as the anchor
        // view for every Snackbar.
        tv_back.setVisibility(View.INVISIBLE);
        tv_cityName.setText(cityName);
        tv_title.setText("门店");

        // Shown now and dismissed by the first query's callback, whether it succeeds or fails.
        dialog = WeiboDialogUtils.createLoadingDialog(getContext(), "正在加载");
        dialog.show();


        spv.setFooter(new DefaultFooter(MyApp.getInstance()));
        // Pull-to-refresh has no action here; only the load-more side of the SpringView is
        // handled.
        spv.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadmore() {
                onDealLoadmore();
            }
        });
    }

    /**
     * 销毁里面所有与该Tag关联的请求
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(this);
    }

    private void initRecy() {
        beanList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(MyApp.getInstance()));
        DividerItemDecoration div = new DividerItemDecoration(MyApp.getInstance(),
                DividerItemDecoration.VERTICAL);
        div.setDrawable(MyApp.getInstance().getResources().getDrawable(R.drawable.divider_item));
        recyclerView.addItemDecoration(div);
        // Three ARGB colours with full alpha, from which each tag picks its background.
        final int colArry[] = new int[]{0xffffa101, 0xff6dc6ff, 0xff9ac401};
        adapter = new CommonAdapter<ShopBusiness.DataBean>(MyApp.getInstance(), R.layout.md_item, beanList) {
            @Override
            protected void convert(ViewHolder holder, ShopBusiness.DataBean dataBean, int position) {
                //门店图
                ImageView iv = holder.getView(R.id.iv_md);
                String path = dataBean.getImg();
                // An empty image path gets the built-in placeholder instead of a Picasso load.
                if (path.isEmpty()) {
                    iv.setImageResource(R.drawable.bucket_no_picture);
                } else {
                    // onlyScaleDown keeps images smaller than 280x240 at their own size rather
                    // than enlarging them.
                    Picasso.with(MyApp.getInstance()).load(dataBean.getImg()).resize(280, 240).onlyScaleDown().into(iv);
                }
                //门店名
                holder.setText(R.id.tv_md_name, dataBean.getShop_name());
                //门店类型
                TextView tv_type = holder.getView(R.id.tv_md_type);
                tv_type.setText(dataBean.getShop_type());
                // Only these four shop types get a background colour; any other type sets none, so
                // the view keeps whatever background it already had.
                if ("一般合作店".equals(dataBean.getShop_type())) {
                    tv_type.setBackgroundColor(Color.parseColor("#90c30f"));
                } else if ("社区中心店".equals(dataBean.getShop_type())) {
                    tv_type.setBackgroundColor(Color.parseColor("#ffa322"));
                } else if ("城市中心店".equals(dataBean.getShop_type())) {
                    tv_type.setBackgroundColor(Color.parseColor("#fa3314"));
                } else if ("线下服务店".equals(dataBean.getShop_type())) {
                    tv_type.setBackgroundColor(Color.parseColor("#5eb9f3"));
                }
                //门店地址
                holder.setText(R.id.tv_md_address, dataBean.getShop_address());
                //门店订单数
                TextView tv_order_number = holder.getView(R.id.tv_md_order_number);
                // Renders the order count in red after the label, for example a sales count of 12
                // shows "订单数 12" with the 12 in red.
                tv_order_number.setText(Html.fromHtml("订单数" + " <font color='#E22018'>" + dataBean.getSales_count() + "</font>"));
                //门店评分
                holder.setText(R.id.tv_md_pf, dataBean.getShop_pf() + "分");
                ImageView iv_pf = holder.getView(R.id.iv_md_pf);
                // The score string must parse as a number, or Double.parseDouble throws
                // NumberFormatException.
                double pf = Double.parseDouble(dataBean.getShop_pf());
                // Each whole-number band picks one icon: 3.5 falls in [3,4) and shows pf4, and
                // exactly 5 shows pf6. Scores below 1, above 5, or between 4 and 5 only at exactly
                // 5, set no icon here.
                if (pf >= 1 && pf < 2) {
                    iv_pf.setImageResource(R.drawable.stor_list_icon_pf2);
                } else if (pf >= 2 && pf < 3) {
                    iv_pf.setImageResource(R.drawable.stor_list_icon_pf3);
                } else if (pf >= 3 && pf < 4) {
                    iv_pf.setImageResource(R.drawable.stor_list_icon_pf4);
                } else if (pf >= 4 && pf < 5) {
                    iv_pf.setImageResource(R.drawable.stor_list_icon_pf5);
                } else if (pf == 5) {
                    iv_pf.setImageResource(R.drawable.stor_list_icon_pf6);
                }

                //门店标签，每个标签随机取一种背景色
                TagFlowLayout tg = holder.getView(R.id.tag_md);
                String tag = dataBean.getTag();
                // An empty tag string sets no adapter, so the flow layout keeps whatever tags it
                // already held.
                if (!tag.isEmpty()) {
                    // Tags are comma-separated, so "a,b" becomes two tag views.
                    final String[] tagStr = tag.split(",");
                    tg.setAdapter(new TagAdapter<String>(tagStr) {
                        @Override
                        public View getView(FlowLayout parent, int position, String o) {
                            TextView tv = new TextView(getContext());
                            Random random = new Random();
                            // A new colour is drawn each time the view is built, so the same tag
                            // can change colour when the row is bound again.
                            int randoum = random.nextInt(colArry.length);
                            tv.setText(o);
                            tv.setTextSize(12);
                            tv.setPadding(3, 0, 3, 0);
                            tv.setTextColor(Color.WHITE);
                            tv.setBackgroundColor(colArry[randoum]);
                            return tv;
                        }
                    });


                }
                // Without a known location the distance text is cleared rather than left from an
                // earlier row.
                if (MyApp.myLoctation != null) {
                    LatLng ll = MyApp.myLoctation;
                    double distance = DistanceUtil.getDistance(new LatLng(dataBean.getCoordinate_Latitude(), dataBean.getCoordinate_Longitude()), ll);
                    NumberFormat nf = NumberFormat.getNumberInstance();
                    nf.setMaximumFractionDigits(2);
                    // The distance from DistanceUtil is divided by 1000 and shown with at most two
                    // fraction digits in the default locale, so 1234.567 becomes "1.23Km".
                    String result = nf.format(distance / 1000);
                    holder.setText(R.id.tv_md_distance, result + "Km");

                } else {
                    holder.setText(R.id.tv_md_distance, "");
                }

                String count = dataBean.getProducts();
                // A null product count leaves the badge text as it was.
                if (count != null) {
                    holder.setText(R.id.tv_bgview, count + "");
                }

            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Reads from beanList, not the adapter, which is why beanList must hold the same
                // order as the shown rows.
                ShopBusiness.DataBean bean = beanList.get(position);
                Intent intent = new Intent(MyApp.context, MdActivity.class);
                // MdActivity receives the shop's ID and name as the "id" and "name" extras.
                intent.putExtra("id", bean.getID());
                intent.putExtra("name", bean.getShop_name());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }
    /**
     * Fetches the next page of the current region and appends it, or stops at once when the list
     * came from a service or sort query.
     */
    private void onDealLoadmore() {
        // A sort or service answer has no next page to add to it.
        if (whole) {
            Snackbar.make(tv_back, "已经全部为您加载完毕", Snackbar.LENGTH_SHORT).show();
            spv.onFinishFreshAndLoad();
            return;
        }
        // Logs the same URL the request below builds with addParams; it has no effect on the
        // request.
        Log.i("加载更多门店",url.baseUrl + "mindex/action_index.php?m=quick&address=" + region+"&page="+mCurrentPageIndex+"&pagesize=10"+"&user_id="+SPUtils.getUserID());
        // Asks for the next page of up to 10 shops for the region of the first page.
        OkHttpUtils.get().url(url.baseUrl + "mindex/action_index.php?m=quick")
                .tag(this)
                .addParams("address", region)
                .addParams("page", ""+mCurrentPageIndex)
                .addParams("pagesize", "10")
                .addParams("user_id", SPUtils.getUserID())
                .build()
                .execute(new GenericsCallback<ShopBusiness>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The page index is not advanced on failure, so the next load-more asks
                        // for the same page again.
                        spv.onFinishFreshAndLoad();
                        Snackbar.make(tv_back, "网络异常,请重试", Snackbar.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(ShopBusiness response, int id) {

                        List<ShopBusiness.DataBean> lists = response.getData();
                        // An empty page means the region has no more shops: the list is left as it
                        // is and the user is told all is loaded.
                        if (lists.size() > 0) {
                            beanList.addAll(lists);
                            adapter.add(beanList, true);
                            // Advanced only after a page with shops arrives: after page 0 it is 1,
                            // so load-more asks for page 1, then 2, and so on.
                            mCurrentPageIndex++;
                            spv.onFinishFreshAndLoad();
                        } else {
                            Snackbar.make(tv_back, "已经全部为您加载完毕", Snackbar.LENGTH_SHORT).show();
                            spv.onFinishFreshAndLoad();
                        }
                    }
                });

    }


    private void getPf() {
        // Sorts by score. This query, like the three that follow, sends no address or page, so
        // load-more afterwards adds no address page to it.
        OkHttpUtils.get().url(url.baseUrl + "mindex/action_index.php?m=quick")
                .tag(this)
                .addParams("pf", "desc")
                .build()
                .execute(new GenericsCallback<ShopBusiness>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dialog.dismiss();
                        Snackbar.make(tv_back, "网络异常,请重试", Snackbar.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(ShopBusiness response, int id) {
                        dialog.dismiss();
                        // Set only on success, so after a failed sort the previous list and its
                        // load-more mode stay in effect.
                        whole = true;
                        // The answer replaces the whole list, and an empty answer hides the
                        // SpringView and shows the empty label.
                        beanList = response.getData();
                        if (beanList.size() == 0) {
                            tv_empty_md.setVisibility(View.VISIBLE);
                            spv.setVisibility(View.GONE);
                        } else {
                            tv_empty_md.setVisibility(View.GONE);
                            spv.setVisibility(View.VISIBLE);
                            adapter.add(beanList, true);
                        }


                    }
                });
    }

    /**
     * Third sort entry; it works like getPf but sends tj=desc.
     */
    private void getTj() {
        OkHttpUtils.get().url(url.baseUrl + "mindex/action_index.php?m=quick")
                .tag(this)
                .addParams("tj", "desc")
                .build()
                .execute(new GenericsCallback<ShopBusiness>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dialog.dismiss();
                        Snackbar.make(tv_back, "网络异常,请重试", Snackbar.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(ShopBusiness response, int id) {
                        dialog.dismiss();
                        whole = true;
                        beanList = response.getData();
                        if (beanList.size() == 0) {
                            tv_empty_md.setVisibility(View.VISIBLE);
                            spv.setVisibility(View.GONE);
                        } else {
                            tv_empty_md.setVisibility(View.GONE);
                            spv.setVisibility(View.VISIBLE);
                            adapter.add(beanList, true);
                        }


                    }
                });
    }

    /**
     * Second sort entry; asks for shops near the current location with nearby=10000 and sends no
     * region.
     */
    private void getJl() {
        OkHttpUtils.get().url(url.baseUrl + "mindex/action_index.php?m=quick")
                .tag(this)
                .addParams("current", MyApp.myLoctation == null ? "" : MyApp.myLoctation.latitude + "," + MyApp.myLoctation.longitude)
                .addParams("nearby", "10000")
                .build()
                .execute(new GenericsCallback<ShopBusiness>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dialog.dismiss();
                        Snackbar.make(tv_back, "网络异常,请重试", Snackbar.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(ShopBusiness response, int id) {
                        dialog.dismiss();
                        whole = true;
                        beanList = response.getData();
                        if (beanList.size() == 0) {
                            tv_empty_md.setVisibility(View.VISIBLE);
                            spv.setVisibility(View.GONE);
                        } else {
                            tv_empty_md.setVisibility(View.GONE);
                            spv.setVisibility(View.VISIBLE);
                            adapter.add(beanList, true);
                        }


                    }
                });
    }

    /**
     * First sort entry; it works like getPf but sends Comprehensive=desc.
     */
    private void getZh() {
        OkHttpUtils.get().url(url.baseUrl + "mindex/action_index.php?m=quick")
                .tag(this)
                .addParams("Comprehensive", "desc")
                .build()
                .execute(new GenericsCallback<ShopBusiness>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dialog.dismiss();
                        Snackbar.make(tv_back, "网络异常,请重试", Snackbar.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(ShopBusiness response, int id) {
                        dialog.dismiss();
                        whole = true;
                        beanList = response.getData();
                        if (beanList.size() == 0) {
                            tv_empty_md.setVisibility(View.VISIBLE);
                            spv.setVisibility(View.GONE);
                        } else {
                            tv_empty_md.setVisibility(View.GONE);
                            spv.setVisibility(View.VISIBLE);
                            adapter.add(beanList, true);
                        }


                    }
                });
    }

    /**
     * Starts a fresh paged list for one region; it is used at start-up and by the city picker, and
     * only this query and load-more send a page.
     */
    private void getData(String region) {
        // Resetting these first makes later load-more calls page through this region from page 0,
        // even if a sort or service list was showing.
        mCurrentPageIndex = 0;
        whole = false;
        this.region = region;
        Log.i("门店",url.baseUrl + "mindex/action_index.php?m=quick&address=" + region+"&page="+mCurrentPageIndex+"&pagesize=10"+"&user_id="+SPUtils.getUserID());
        OkHttpUtils.get().url(url.baseUrl + "mindex/action_index.php?m=quick")
                .tag(this)
                .addParams("address", region)
                .addParams("page", String.valueOf(mCurrentPageIndex))
                .addParams("pagesize", "10")
                .addParams("user_id", SPUtils.getUserID())
                .build()
                .execute(new GenericsCallback<ShopBusiness>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dialog.dismiss();
                        Snackbar.make(tv_back, "网络异常,请重试", Snackbar.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(ShopBusiness response, int id) {
                        dialog.dismiss();
                        // The first page replaces the list outright rather than adding to what an
                        // earlier region or sort showed.
                        beanList = response.getData();
                        if (beanList.size() == 0) {
                            tv_empty_md.setVisibility(View.VISIBLE);
                            spv.setVisibility(View.GONE);
                        } else {
                            tv_empty_md.setVisibility(View.GONE);
                            spv.setVisibility(View.VISIBLE);
                            adapter.add(beanList, true);
                            // Only a non-empty first page moves the index to 1; an empty one keeps
                            // it at 0.
                            mCurrentPageIndex++;
                        }

                    }
                });
    }

    /**
     * Asks for every shop in the current region that offers one service, sent as its index in the
     * service popup, with no page.
     */
    private void getService(int idx) {
        Log.i("服务是", url.baseUrl + "mindex/action_index.php?m=quick&address=" + region+"&skill="+idx);
        OkHttpUtils.get().url(url.baseUrl + "mindex/action_index.php?m=quick")
                .tag(this)
                .addParams("address", region)
                .addParams("skill", String.valueOf(idx))
                .build()
                .execute(new GenericsCallback<ShopBusiness>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dialog.dismiss();
                        Snackbar.make(tv_back, "网络异常,请重试", Snackbar.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(ShopBusiness response, int id) {
                        dialog.dismiss();
                        whole = true;
                        beanList = response.getData();
                        if (beanList.size() == 0) {
                            tv_empty_md.setVisibility(View.VISIBLE);
                            spv.setVisibility(View.GONE);
                        } else {
                            tv_empty_md.setVisibility(View.GONE);
                            spv.setVisibility(View.VISIBLE);
                            adapter.add(beanList, true);

                        }
                    }
                });
    }

    /**
     * Opens the city wheel and, on a pick, saves the chosen place, relabels the header and reloads
     * the list for that region.
     */
    @OnClick(R.id.tv_cityname)
    public void popCityPicker() {
        CityConfig config = CityPickerConfig.getCityPickerConfig(getContext());
        CityPickerView.getInstance().setConfig(config);
        CityPickerView.getInstance().setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                SharedPreferences.Editor edti = MyApp.sp.edit();
                dialog.show();
                // When the picker's "不限" entry is chosen for the city, the whole province becomes
                // the region.
                if ("不限".equals(city.getName())){
                    cityName = province.getName();
                    getData(cityName);
                }else if (!"不限".equals(city.getName())&&"不限".equals(district.getName())){
                    cityName = city.getName();
                    getData(cityName);
                } else {
                    cityName = district.getName();
                    edti.putString("city", district.getName());
                    getData(city.getName()+","+cityName);
                }
                tv_cityName.setText(cityName);
                // Saved under "city" in every branch; in the district case this writes the same
                // district name as the put just above.
                edti.putString("city", cityName);
                // commit writes the preferences at once, on this thread, before the listener
                // returns.
                edti.commit();
            }

            @Override
            public void onCancel() {
                ToastUtils.showLongToast(getContext(), "已取消");
            }
        });

        CityPickerView.getInstance().showCityPicker(getContext());
    }

    @OnClick(R.id.tv_service)
    public void popSerWindow() {
        // The order of these labels sets the skill index sent: "更换轮胎" is at position 2, so it
        // sends skill=2.
        final String[] data = {"车辆救援", "汽车养护", "更换轮胎", "清洗美容", "划痕补漆", "更换电池", "放心车险", "代客审车"};
        Md_PopWindow mp = new Md_PopWindow(MyApp.context, data);
        // The popup is anchored to a view in the hosting activity, found by the ll_md2_parent id,
        // and shown at the bottom centre.
        mp.showAtLocation((View) getActivity().findViewById(R.id.ll_md2_parent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        mp.setListener(new Md_PopWindow.OnWheelListener() {
            @Override
            public void onWheelPosition(int position) {
                Log.i("位置是", position + "");
                tv_service.setText(data[position]);
                dialog.show();
                // The position goes straight to the server as the skill value, using the region
                // last given to getData.
                getService(position);
            }
        });
    }

    @OnClick(R.id.tv_sort)
    public void popSortWindow() {
        // Positions 0 to 3 map in order to getZh, getJl, getTj and getPf in the switch below.
        final String[] data = new String[]{"综合排序", "距离排序", "推荐排序", "评分排序"};
        Md_PopWindow mp = new Md_PopWindow(MyApp.context, data);
        mp.showAtLocation((View) getActivity().findViewById(R.id.ll_md2_parent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        mp.setListener(new Md_PopWindow.OnWheelListener() {
            @Override
            public void onWheelPosition(int position) {
                tv_sort.setText(data[position]);
                dialog.show();
                // Every position from 0 to 3 has a query, so each pick is answered by a request
                // that dismisses the dialog just shown.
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


}
