/*
 * Lets the user pick a car brand and then a series. The left list shows every brand, with an
 * alphabet side bar for jumping, and a right-hand drawer shows the series of the chosen brand.
 * Brands come from MyApp.carnameBeanList when it already holds data; otherwise refresh, which runs
 * on every onResume, requests them and fills that cache. Tapping a brand row or one of the fixed
 * header buttons sets carname and calls getCx, which loads that brand's series into the drawer.
 * Tapping a series opens Car2Activity with the brand and series ids and finishes this screen.
 */
package com.example.jxky.myapplication.Car;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.baserecyclerview.CommonAdapter;
import com.example.baserecyclerview.HeaderAndFooterWrapper;
import com.example.baserecyclerview.MultiItemTypeAdapter;
import com.example.baserecyclerview.base.ViewHolder;
import com.example.jxky.myapplication.Adapter.RecycleCarAdapter;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.mylibrary.HttpClient.Bean.Carbean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.handmark.pulltorefresh.library.WaveSideBar.WaveSideBar;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ChooseCarActivity extends MyBaseAcitivity {

    @BindView(R.id.reclview_car)
    RecyclerView recyclerView;

    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;


    @BindView(R.id.recy_car)
    RecyclerView recy_right;

    @BindView(R.id.tv_actionbar_back)
    TextView tv_back;

    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;

    @BindView(R.id.side_bar)
    WaveSideBar sb;

    /**
     * Adapter for the brand list; the side bar and the scroll listener also ask it to map letters
     * to rows and rows to letters.
     */
    private RecycleCarAdapter adapter;
    /**
     * The list handed to the adapter at construction; brand clicks index into it, and onDestroy
     * clears the checked flags on it.
     */
    private List<Carbean.ResultBean> benalist;
    /**
     * Title of the most recently picked brand. The getCx response reads it for the drawer's
     * heading, and the series click passes it on as "carName".
     */
    private String carname;


    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_choose_car;
    }

    @Override
    public void doBusiness(Context mContext) {
        // The listeners installed by iniltiUi dereference adapter, which is only assigned in
        // inilitRecy. They run only when the user acts, after both calls have returned.
        iniltiUi();
        inilitRecy();
    }

    private void iniltiUi() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);//关闭手势滑动
        // A transparent scrim keeps the brand list from being dimmed while the drawer is open.
        drawerLayout.setScrimColor(Color.TRANSPARENT);
        tv_title.setText("请选择品牌");
        sb.setOnWordsChangeListener(new WaveSideBar.onWordsChangeListener() {
            @Override
            public void wordsChange(String words) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // "#" jumps to the top row, which is the header of fixed brands.
                if ("#".equals(words)) {
                    manager.scrollToPosition(0);
                } else {
                    // The header takes row 0, so one is added to the adapter's position for the
                    // letter; if it returned 5 for 'B', the list would scroll to row 6 with its
                    // top flush against the list.
                    int position = adapter.getPositionForSection(words.charAt(0));
                    if (adapter.getHeaderView() != null) {
                        position++;
                    }
                    manager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // When the scroll state changes, the section of the first visible row is cast to a
                // char and highlighted on the side bar; a section of 66 would highlight "B".
                int fisrt = manager.findFirstVisibleItemPosition();
                int idex = adapter.getSectionForPosition(fisrt);
                char c = (char) idex;
                sb.setTouchIndex(String.valueOf(c));
            }
        });

        //设置右边布局的滑动
        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Once the drawer is open it is unlocked so the user can swipe it shut;
                // onDrawerClosed locks it again so that a swipe can't open it.
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }
    private void inilitRecy() {
        // Starts empty; refresh fills the adapter on the first onResume.
        benalist = new ArrayList<>();
        // The side-bar and scroll listeners cast this manager to LinearLayoutManager, so it has to
        // stay one.
        recyclerView.setLayoutManager(new LinearLayoutManager(MyApp.context));
        recyclerView.addItemDecoration(new DividerItemDecoration(ChooseCarActivity.this, DividerItemDecoration.VERTICAL));
        // The series list gets its divider once here, not on every brand pick.
        DividerItemDecoration div=new DividerItemDecoration(MyApp.context, DividerItemDecoration.VERTICAL);
        div.setDrawable(getDrawable(R.drawable.divider2_item));
        recy_right.addItemDecoration(div);
        adapter = new RecycleCarAdapter(MyApp.context, benalist);
        recyclerView.setAdapter(adapter);

        // Inflated against recyclerView for its layout params but not attached; the adapter places
        // it as the first row.
        View headerView = LayoutInflater.from(ChooseCarActivity.this).inflate(R.layout.car_header, recyclerView, false);
        adapter.addHeaderView(headerView);
        initHeader(headerView);

        //设置点击true
        adapter.setOnItemClickListener(new RecycleCarAdapter.OnItemClickListetnr() {
            @Override
            public void OnItemClick(View itemView, int position) {
                // Keeps a single selection: only the clicked brand is marked checked and every
                // other brand is cleared before the list redraws.
                for (int i = 0; i < benalist.size(); i++) {
                    if (i == position) {
                        benalist.get(i).setChecked(true);
                    } else {
                        benalist.get(i).setChecked(false);
                    }
                }
                adapter.notifyDataSetChanged();
                drawerLayout.openDrawer(Gravity.END);

                // The brand's first letter and id become the getCx query, and its title goes into
                // carname for the drawer heading.
                final String mz = benalist.get(position).getLettter_first();
                final String cxId = benalist.get(position).getId();
                carname = benalist.get(position).getTitle();

                getCx(String.valueOf(mz), cxId);

            }
        });

    }

    /**
     * 获得车系
     *
     * @param mz  首字母
     * @param cxId id
     */
    private void getCx(final String mz, final String cxId) {
        // GET of one brand's series: mz carries the first letter and jmz the brand id; the request
        // is tagged with this activity.
        OkHttpUtils
                .get()
                .url(url.baseUrl + "car/car_parts.php?m=menulists")
                .tag(this)
                .addParams("mz",String.valueOf(mz))
                .addParams("jmz",cxId)
                .build()
                .execute(new GenericsCallback<Carbean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("车系返回错误", e.toString());
                    }

                    @Override
                    public void onResponse(final Carbean response, int id) {
                        Log.i("车系返回", response.getResult().size() + "");
                        // Each response builds a new layout manager and adapter, so the drawer
                        // list is replaced rather than appended to.
                        recy_right.setLayoutManager(new LinearLayoutManager(MyApp.context));
                        CommonAdapter<Carbean.ResultBean> cxAdapter = new CommonAdapter<Carbean.ResultBean>(MyApp.context, R.layout.tag_tv_itme, response.getResult()) {
                            @Override
                            protected void convert(ViewHolder holder, Carbean.ResultBean resultBean, int position) {
                                TextView tv_tag = holder.getView(R.id.tv_tag_item);
                                tv_tag.setPadding(15, 15, 0, 15);
                                tv_tag.setText(resultBean.getTitle());
                            }
                        };
                        //加一个标题上去
                        TextView tv_1=new TextView(MyApp.context);
                        tv_1.setText(carname);
                        tv_1.setTextColor(getResources().getColor(R.color.colorBlack));
                        tv_1.setPadding(50,20,0,20);
                        // The wrapper puts the heading above the series rows as position 0.
                        HeaderAndFooterWrapper  headerAndFooterWrapper=new HeaderAndFooterWrapper(cxAdapter);
                        headerAndFooterWrapper.addHeaderView(tv_1);
                        recy_right.setAdapter(headerAndFooterWrapper);
                        cxAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                                // The reported position counts the heading row, so one is
                                // subtracted to index the response list; tapping the first series
                                // gives 1, which maps to index 0.
                                Carbean.ResultBean resultBean = response.getResult().get(position-1);
                                Intent intent = new Intent(ChooseCarActivity.this, Car2Activity.class);
                                //页面传值车系id
                               intent.putExtra("carName",carname);
                                intent.putExtra("mz",String.valueOf(mz));
                                intent.putExtra("cxId",cxId);
                                intent.putExtra("plId", resultBean.getId());
                                startActivity(intent);
                                // Finishing here means leaving Car2Activity does not come back to
                                // this picker.
                                finish();

                            }

                            @Override
                            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                                return false;
                            }
                        });
                    }
                });
    }

    /**
     * 获得全部的汽车品牌
     */
    private void refresh() {

        // A non-empty cache is shown without any request; the cache lives on MyApp, so it outlasts
        // this activity.
        if(MyApp.carnameBeanList!=null&&MyApp.carnameBeanList.size()>0){
            adapter.add(MyApp.carnameBeanList,true);
        }else{
            Log.i("全部车是",url.baseUrl + "car/car_parts.php?m=menulist&mz=all");
            OkHttpUtils
                    .get()
                    .url(url.baseUrl + "car/car_parts.php?m=menulist&mz=all")
                    .tag(this)
                    .build()
                    .execute(new GenericsCallback<Carbean>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }

                        @Override
                        public void onResponse(final Carbean response, int id) {
                            // The response list becomes both benalist and the shared cache, so
                            // later resumes, in this or any other instance, skip the request.
                            benalist = response.getResult();
                            adapter.add(response.getResult(), true);
                            MyApp.carnameBeanList=response.getResult();
                        }
                    });
        }

    }

    @OnClick(R.id.tv_actionbar_back)
    public void back() {
        onBackPressed();
    }

    private void initHeader(View headerView) {
        // Two rows of fixed shortcut brands. Each choice opens the drawer and loads that brand's
        // series directly, without touching the brand list's checked flags.
        RadioGroup rg_header1 = headerView.findViewById(R.id.rg_car_header1);
        RadioGroup rg_header2 = headerView.findViewById(R.id.rg_car_header2);
        rg_header1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // The listener keeps mz and cxId between calls; if checkedId matches no case, the
            // previous values, or null on the first call, are sent to getCx.
            private String mz;
            private String cxId;

            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                RadioButton rb = group.findViewById(checkedId);
                // The drawer opens at once, and getCx fills it when the response arrives.
                drawerLayout.openDrawer(Gravity.END);
                switch (checkedId) {
                    // Each case supplies the brand's first letter, a fixed brand id and the
                    // display name used in the drawer heading and passed on to Car2Activity.
                    case R.id.rb_bm:
                        mz = "B";
                        cxId = "115172";
                        carname = "宝马";
                        break;
                    case R.id.rb_dz:
                        mz = "D";
                        cxId = "133629";
                        carname = "大众";
                        break;
                    case R.id.rb_bieke:
                        mz = "B";
                        cxId = "125718";
                        carname = "别克";
                        break;
                    case R.id.rb_fute:
                        mz = "F";
                        cxId = "145154";
                        carname = "福特";
                        break;
                    case R.id.rb_bt:
                        mz = "B";
                        cxId = "121831";
                        carname = "本田";
                        break;
                }
                // getCx is called after the switch, so the request always uses the values this
                // call set, or kept ones when no case matched.
                getCx(mz, cxId);
                // Unchecks the tapped button once the request has been sent, so the header does
                // not keep showing a selection.
                rb.setChecked(false);
            }
        });
        rg_header2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            private String mz;
            private String cxId;

            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                RadioButton rb = group.findViewById(checkedId);
                // The second header row behaves like the first one, with its own letter, id and
                // name for each button.
                drawerLayout.openDrawer(Gravity.END);
                switch (checkedId) {
                    case R.id.rb_xtl:
                        mz = "B";
                        cxId = "124377";
                        carname = "标志";
                        break;
                    case R.id.rb_ad:
                        mz = "A";
                        cxId = "112315";
                        carname = "奥迪";
                        break;
                    case R.id.rb_xd:
                        mz = "X";
                        cxId = "189609";
                        carname = "现代";
                        break;
                    case R.id.rb_bc:
                        mz = "B";
                        cxId = "119229";
                        carname = "奔弛";
                        break;
                    case R.id.rb_xfl:
                        mz = "X";
                        cxId = "191893";
                        carname = "雪弗兰";
                        break;

                }
                getCx(mz, cxId);
                rb.setChecked(false);
            }

        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume reloads the brand list whenever the screen comes back into
        // view, using the cache when it has data.
        refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the checked flag on each brand in benalist. When the list was fetched here,
        // benalist is the same list as MyApp.carnameBeanList, so the shared cache loses the
        // highlight too.
        for(int i=0;i<benalist.size();i++){
            benalist.get(i).setChecked(false);
        }
        adapter.notifyDataSetChanged();
    }
}
