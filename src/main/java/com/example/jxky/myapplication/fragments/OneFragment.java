/*
 * Builds the home screen as one RecyclerView: a two-column product grid that sits below two
 * inflated header views. Loading starts in onCreateView through LazyData, whose product response
 * calls initGrild; initGrild wraps the grid adapter with both headers and then calls initHeaer.
 * The home-image response from initHeaer drives initBaner, which also starts the countdown and the
 * car request, and initImager. Clicks on header images and category rows all go to onClick, and
 * the city picker (request 50) and car manager (request 103) report back through onActivityResult.
 * Every request is tagged with the fragment so onDestroy can cancel them together.
 */
package com.example.jxky.myapplication.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.baserecyclerview.CommonAdapter;
import com.example.baserecyclerview.HeaderAndFooterWrapper;
import com.example.baserecyclerview.MultiItemTypeAdapter;
import com.example.baserecyclerview.base.ViewHolder;
import com.example.jxky.myapplication.Adapter.LoopAdapter;
import com.example.jxky.myapplication.Car.CarMangerActivity;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.RedPackerActivity.RedPackEnterActivity;
import com.example.jxky.myapplication.Util.Anmiation;
import com.example.jxky.myapplication.Util.DateUtil;
import com.example.jxky.myapplication.Util.SPUtils;
import com.example.jxky.myapplication.View.DragView;
import com.example.jxky.myapplication.View.RollViewPager.PageTransform.ZoomInTransform;
import com.example.jxky.myapplication.View.RollViewPager.RollPagerView;
import com.example.jxky.myapplication.View.RollViewPager.hintview.ColorPointHintView;
import com.example.jxky.myapplication.map.BotomSheetMapActivity;
import com.example.jxky.myapplication.ui.CommonActivity;
import com.example.jxky.myapplication.ui.PALoginActivity;
import com.example.jxky.myapplication.ui.PingAnActivity;
import com.example.jxky.myapplication.ui.SechActivity;
import com.example.jxky.myapplication.uis_function.CleaningCarActivity;
import com.example.jxky.myapplication.uis_function.HotTopActivity;
import com.example.jxky.myapplication.uis_function.InsuranceActivity;
import com.example.jxky.myapplication.uis_function.RecommendActivity;
import com.example.jxky.myapplication.uis_function.RepairActivity;
import com.example.jxky.myapplication.uis_function.RushBuyActivity;
import com.example.jxky.myapplication.uis_function.SpecialSaleActivity;
import com.example.jxky.myapplication.uis_function.TcActivity;
import com.example.jxky.myapplication.usi_xq.GodsXqActivity;
import com.example.mylibrary.HttpClient.Bean.CarManagerBean;
import com.example.mylibrary.HttpClient.Bean.FirstPagerImag;
import com.example.mylibrary.HttpClient.Bean.LikeBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.handmark.pulltorefresh.library.CustomView.RushBuyCountDownTimerView;
import com.lljjcoder.style.citylist.CityListSelectActivity;
import com.lljjcoder.style.citylist.bean.CityInfoBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * Implements View.OnClickListener so the twelve header images and category rows registered in
 * initBaner and initImager can share one id-based onClick.
 */
public class OneFragment extends Fragment implements View.OnClickListener{

    /**
     * Vertical scroll in pixels, summed from the dy deltas passed to onScrolled; it drives the
     * toolbar tint and the back-to-top visibility, and fab() zeroes it after jumping to the top.
     */
    private int mDistanceY;
    @BindView(R.id.fab)
    ImageView iv_fab;

    //显示汽车的控件
    private TextView tv_car_name;
    /**
     * These car widgets are assigned only in initCar, which runs after both the product and
     * home-image responses arrive, so they are null until then; the car-list response and the
     * request-103 result both write into them.
     */
    private TextView tv_add_car;
    private TextView tv_car_pl;
    private ImageView iv_add_car;

    /**
     * Editor taken once when the fragment is constructed, from the app-wide preferences;
     * onActivityResult reuses it to store the chosen city under the "city" key.
     */
    SharedPreferences.Editor edit = MyApp.sp.edit();

   @BindView(R.id.tv_city)
    TextView tv_city;

   /**
    * Floating red-packet view; LazyData gives it an animated background and a click handler that
    * opens the red-packet entry screen.
    */
   @BindView(R.id.iv_dragview)DragView iv_dragview;

    /**
     * Its show and hide animations for the back-to-top button run on scroll state changes and in
     * fab().
     */
    private Anmiation anmiation = new Anmiation();

    @BindView(R.id.recy_one)
    RecyclerView recyclerView;

    /**
     * Its bottom edge sets the scroll distance over which its background fades from transparent to
     * opaque.
     */
    @BindView(R.id.toobar_one_fragment)LinearLayout mToobar;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_one, container, false);
        // Binding has to come before LazyData, which reads tv_city and iv_dragview; the later
        // callbacks use recyclerView, mToobar and iv_fab as well.
        ButterKnife.bind(this,view);
        //设置初始的定位
        LazyData();
        return view;
    }

    /**
     * Shows the stored city, starts the product request whose success builds the whole list, and
     * starts the floating button animation; the list and both headers exist only if the product
     * request succeeds.
     */
    private void LazyData() {
        //设置默认定位的数据
        tv_city.setText(SPUtils.getCurrentCity());
        //recy 加载的数据，
        OkHttpUtils.get()
                .url(url.baseUrl
                        +"mindex/action_index.php?m=category&sales=desc&tyre=3&resetcate=1,4,206,3&minsales=1&pagesize=3")
                .tag(this)
                .build().execute(new GenericsCallback<LikeBean>(
                new JsonGenericsSerializator()) {
            // Failure is ignored: no grid, no headers and no retry, because everything else is
            // built from onResponse.
            @Override
            public void onError(Call call, Exception e, int id) {

            }
            @Override
            public void onResponse(LikeBean response, int id) {
               List<LikeBean.DataBean> beanList = response.getData();
               // The same list backs the adapter and is captured by the item click listener to map
               // grid positions back to products.
               initGrild(beanList);
            }
        });

        //红包悬浮按钮动画
        AnimationDrawable anim = (AnimationDrawable)getResources().getDrawable(R.drawable.drageview);
        iv_dragview.setBackground(anim);
        anim.start();
        iv_dragview.setOnClickDrawView(new DragView.onClickDrawView() {
            @Override
            public void ClickView() {
                startActivity(new Intent(MyApp.context,RedPackEnterActivity.class));
                // Swaps the default transition for the scale-in/scale-out pair; it has to follow
                // startActivity to affect that launch.
                getActivity().overridePendingTransition(R.anim.enter_scale,R.anim.exit_scale);
            }
        });
    }

    private void initGrild(final List<LikeBean.DataBean> beanList) {

        // Two columns for the products; the headers added below share this RecyclerView.
        recyclerView.setLayoutManager(new GridLayoutManager(MyApp.context,2));
        CommonAdapter<LikeBean.DataBean> adapter
                = new CommonAdapter<LikeBean.DataBean>(
                MyApp.context, R.layout.gridview_item,beanList) {
            @Override
            protected void convert(ViewHolder holder, LikeBean.DataBean dataBean, int position) {

                //照片
                Picasso.with(MyApp.context).load(dataBean.getImg_url()).into(
                        (ImageView) holder.getView(R.id.iv_history_goods)
                );
                //商品name
                holder.setText(R.id.tv_history_goods_name,dataBean.getGoods_name());
                //价格
                holder.setText(R.id.tv_history_goods_pice,"￥"+dataBean.getSeal_price());
                //销量
                holder.setText(R.id.tv_history_goods_sales,"销量"+dataBean.getSales());

            }
        };
        // Inflated without a parent, so each header gets no layout params from the RecyclerView;
        // in the wrapper they take positions 0 and 1, ahead of every product.
        View header1 = LayoutInflater.from(MyApp.context).inflate(R.layout.first_fragment_inclue1,null);
        View header2 = LayoutInflater.from(MyApp.context).inflate(R.layout.first_fragment_inclue2,null);
        // The wrapper, not the inner adapter, is set on the RecyclerView, so positions seen by the
        // list count both headers first.
        HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper(adapter);
        headerAndFooterWrapper.addHeaderView(header1);
        headerAndFooterWrapper.addHeaderView(header2);
        recyclerView.setAdapter(headerAndFooterWrapper);

       // The headers are filled only after they are attached, and their content comes from a
       // second request.
       initHeaer(header1,header2);

        //监听item滚动事件
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // 在RecyclerView滚动状态改变是调用

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // newState是当前RecyclerView滚动状态
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    // 停止滚动,显示
                    anmiation.showFABAnimation(iv_fab);
                }else if(newState == RecyclerView.SCROLL_STATE_DRAGGING){
                    // 拖动中,隐藏
                    anmiation.hideFABAnimation(iv_fab);
                    iv_fab.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 累加y值
                mDistanceY += dy;
                // The toolbar's bottom in parent coordinates becomes the fade distance.
                int toolbarHeight = mToobar.getBottom();
                if (mDistanceY <= toolbarHeight) {
                    // Example: with the bottom at 150 and 75 px scrolled, scale is 0.5 and alpha
                    // 127.5, cast to 127 for a half-opaque dark red; at 150 px alpha reaches 255,
                    // and past that the solid colorBlue resource is used.
                    float scale = (float) mDistanceY / toolbarHeight;
                    float alpha = scale * 255;
                    // 设置toolbar随着滑动 透明度渐变
                    mToobar.setBackgroundColor(Color.argb((int) alpha, 128, 0, 0));
                } else {
                    // 滑动距离大于toolbar高度时 直接设置背景色
                    mToobar.setBackgroundResource(R.color.colorBlue);
                }
                // Under 300 px of accumulated scroll the button is forced invisible whatever the
                // scroll state handler did, so it only stays visible further down the list.
                if (mDistanceY < 300) {
                    // 滑动距离小于300 隐藏 回顶按钮
                    iv_fab.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Set on the inner adapter, yet the position is counted in the wrapped list: tapping the
        // first product reports 2, which maps to beanList.get(0).
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // 减去两个头部
                LikeBean.DataBean dataBean = beanList.get(position - 2);
                // Opens the product detail with the tapped item's id and type "0", the same type
                // the banner images in onClick send.
                Intent intent = new Intent(getActivity(), GodsXqActivity.class);
                intent.putExtra("godsId",dataBean.getId());
                intent.putExtra("type","0");
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Second request for the home images; one ContentBean feeds both headers, and on failure both
     * stay as inflated.
     */
    private void initHeaer(final View header1, final View header2) {
        /**
         * 1，设置轮播图
         * 2，设置图片
         */
        OkHttpUtils.get()
                .url("http://api.carshop.example/qapi/ios/ios_sypic.php?m=list")
                .tag(this)
                .build()
                .execute(new GenericsCallback<FirstPagerImag>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                    @Override
                    public void onResponse(FirstPagerImag response, int id) {
                        FirstPagerImag.ContentBean contentBean = response.getContent();

                        // header1 goes first; initBaner also starts the countdown and the car-list
                        // request, so those wait for this response too.
                        initBaner(MyApp.context,contentBean,header1);
                        initImager(MyApp.context,contentBean,header2);

                    }
                });
    }

    /**
     * Reads fixed indexes: the rhxt, lqxt and diy lists need at least two entries and scxt, jxjx,
     * rhtp and pzhh at least one, or get() throws inside the callback.
     */
    private void initImager(Context context, FirstPagerImag.ContentBean bean, View header2) {
        //爆炸图的id
        ImageView iv_rhleft = header2.findViewById(R.id.iv_rh_left);
        ImageView iv_rhright = header2.findViewById(R.id.iv_rh_right);
        ImageView iv_lqleft = header2.findViewById(R.id.iv_lq_left);
        ImageView iv_lqright = header2.findViewById(R.id.iv_lq_right);
        ImageView iv_diyleft = header2.findViewById(R.id.iv_diy_left);
        ImageView iv_diyright = header2.findViewById(R.id.iv_diy_right);
        ImageView iv_scright = header2.findViewById(R.id.iv_sc_right);
        ImageView iv_broad1 = header2.findViewById(R.id.iv_broad);
        ImageView iv_broad2 = header2.findViewById(R.id.iv_broad2);
        ImageView iv_broad3 = header2.findViewById(R.id.iv_broad3);
        // Iv_category_id
        LinearLayout ll_categ1 = header2.findViewById(R.id.ll_category1);
        LinearLayout ll_categ2 = header2.findViewById(R.id.ll_category2);
        LinearLayout ll_categ3 = header2.findViewById(R.id.ll_category3);
        LinearLayout ll_categ4 = header2.findViewById(R.id.ll_category4);
        List<FirstPagerImag.ContentBean.RhxtBean> rhxtBeanList = bean.getRhxt();



        // The paired images show a placeholder until their load finishes; the three broad images
        // below have none.
        Picasso.with(context)
                .load(rhxtBeanList.get(0).getImg_url())
                .placeholder(R.drawable.bucket_no_picture)
                .into(iv_rhleft);
        Picasso.with(context)
                .load(rhxtBeanList.get(1).getImg_url())
                .placeholder(R.drawable.bucket_no_picture)
                .into(iv_rhright);
        List<FirstPagerImag.ContentBean.LqxtBean> lqxtBeanList = bean.getLqxt();
        Picasso.with(context)
                .load(lqxtBeanList.get(0).getImg_url())
                .placeholder(R.drawable.bucket_no_picture)
                .into(iv_lqleft);
        Picasso.with(context)
                .load(lqxtBeanList.get(1).getImg_url())
                .placeholder(R.drawable.bucket_no_picture)
                .into(iv_lqright);
        List<FirstPagerImag.ContentBean.DiyBean> diyBeanList = bean.getDiy();
        Picasso.with(context)
                .load(diyBeanList.get(0).getImg_url())
                .placeholder(R.drawable.bucket_no_picture)
                .into(iv_diyleft);
        Picasso.with(context)
                .load(diyBeanList.get(1).getImg_url())
                .placeholder(R.drawable.bucket_no_picture)
                .into(iv_diyright);
        List<FirstPagerImag.ContentBean.ScxtBean> scxtBeanList = bean.getScxt();
        Picasso.with(context)
                .load(scxtBeanList.get(0).getImg_url())
                .placeholder(R.drawable.bucket_no_picture)
                .into(iv_scright);
        List<FirstPagerImag.ContentBean.JxjxBean> jxjxBeanList = bean.getJxjx();
        Picasso.with(context)
                .load(jxjxBeanList.get(0).getImg_url())
                .into(iv_broad1);
        List<FirstPagerImag.ContentBean.RhtpBean> rhtpBeanList = bean.getRhtp();
        Picasso.with(context)
                .load(rhtpBeanList.get(0).getImg_url())
                .into(iv_broad2);
        List<FirstPagerImag.ContentBean.PzhhBean> pzhhBeanList = bean.getPzhh();
        Picasso.with(context)
                .load(pzhhBeanList.get(0).getImg_url())
                .into(iv_broad3);

      // All seven views go to the shared onClick, which picks the target activity by view id.
      ll_categ1.setOnClickListener(this);
      ll_categ2.setOnClickListener(this);
      ll_categ3.setOnClickListener(this);
      ll_categ4.setOnClickListener(this);
      iv_broad1.setOnClickListener(this);
      iv_broad2.setOnClickListener(this);
      iv_broad3.setOnClickListener(this);



    }

    /**
     * Fills the first header: banner carousel, five shortcut images, the category track, the
     * countdown clock and the car block.
     */
    private void initBaner(final Context context, FirstPagerImag.ContentBean contentBean, View header1) {

        //轮播图
        RollPagerView vp = header1.findViewById(R.id.rollvp);
        //九省图片
        ImageView iv_jf = header1.findViewById(R.id.iv_jf);
        //当天秒毅
        ImageView iv_rushbuy = header1.findViewById(R.id.iv_rushbuy);
        //顺界调剂
        ImageView iv_recomend = header1.findViewById(R.id.iv_recommend);
        //热销排名
        ImageView iv_hot = header1.findViewById(R.id.iv_hottop);
        //每日特卖
        ImageView iv_seplec = header1.findViewById(R.id.iv_speclsale);

        //轨道图片
        RecyclerView recy_track = header1.findViewById(R.id.recy_track);
        //时钟
        RushBuyCountDownTimerView smallBuy = header1.findViewById(R.id.small_time);

        // Banner URLs are kept in response order, so a carousel page index is also the position
        // the click switch below receives.
        List<String> list1 = new ArrayList<>();

        for (int i=0;i<contentBean.getBtlb().size();i++){
        list1.add(contentBean.getBtlb().get(i).getImg_url());
        }

        // Zoom transition, a new page every 3000 ms with a 1500 ms animation, and point indicators
        // with red for the current page and white for the rest.
        vp.setTransformer(new ZoomInTransform());
        vp.setAdapter(new LoopAdapter(vp, list1));
        vp.setPlayDelay(3000);
        vp.setAnimationDurtion(1500);
        vp.setHintView(new ColorPointHintView(MyApp.context,Color.RED,Color.WHITE));

        //九省图片
        Picasso.with(context)
                .load(contentBean.getJflb().get(0).getImg_url())
                .into(iv_jf);
        //当天秒毅
        Picasso.with(context)
                .load(contentBean.getMysy().get(0).getImg_url())
                .into( iv_rushbuy);
        //世界调剂
        Picasso.with(context)
                .load(contentBean.getSjtj().get(0).getImg_url())
                .into( iv_recomend);
        //热销排名
        Picasso.with(context)
                .load(contentBean.getRxph().get(0).getImg_url())
                .into( iv_hot);
        Picasso.with(context)
                .load(contentBean.getMrtm().get(0).getImg_url())
                .into( iv_seplec);

        // Carousel pages 0 to 3 each open a fixed screen; the switch has no case for higher
        // positions.
        vp.setOnItemClickListener(new com.example.jxky.myapplication.View.RollViewPager.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                switch (position){
                    case 0 :
                        intent.setClass(MyApp.context,RushBuyActivity.class);
                        break;
                    case 1 :
                        intent.setClass(MyApp.context,PingAnActivity.class);
                        break;
                    case 2 :
                        intent.setClass(MyApp.context,RedPackEnterActivity.class);
                        break;
                    case 3 :
                        intent.setClass(MyApp.context,InsuranceActivity.class);
                        break;
                }
                startActivity(intent);
            }
        });

        // The countdown and car block live in header1, so they are set up only after the carousel
        // and shortcuts.
        initTime(smallBuy);
        initCar(header1);


        // These five views go to the shared onClick alongside the seven from initImager.
        iv_jf.setOnClickListener(this);
        iv_rushbuy.setOnClickListener(this);
        iv_recomend.setOnClickListener(this);
        iv_hot.setOnClickListener(this);
        iv_seplec.setOnClickListener(this);
        //轨道图标
        recy_track.setLayoutManager(new GridLayoutManager(context,4));
        List<FirstPagerImag.ContentBean.BtbBean> btnList = contentBean.getBtb();

        // Built on the application context because it is created inside a network callback.
        CommonAdapter<FirstPagerImag.ContentBean.BtbBean> adapter = new CommonAdapter<FirstPagerImag.ContentBean.BtbBean>(
                MyApp.getInstance(),R.layout.iv_item,btnList
        ) {
            @Override
            protected void convert(ViewHolder holder, FirstPagerImag.ContentBean.BtbBean btbBean, int position) {

                //照片
                Picasso.with(MyApp.getInstance())
                        .load(btbBean.getImg_url())
                        .resize(110,110)
                        .into((ImageView) holder.getView(R.id.iv_item)
                );

                TextView tv_track=holder.getView(R.id.tv_track);
                // The text label is forced visible in every track tile and filled with the entry's
                // content string.
                tv_track.setVisibility(View.VISIBLE);
                tv_track.setText(btbBean.getContent());

            }
        };
        recy_track.setAdapter(adapter);

        // Positions 0 to 4 all open TcActivity with "from" set to 1 through 5 and their own "aid"
        // list, and 1 to 4 also send an "id"; 5 opens car cleaning, 6 the bottom-sheet map and 7
        // repair.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent();
                switch (position) {
                    case 0 :
                        intent.setClass(MyApp.context,TcActivity.class);
                        intent.putExtra("from","1");
                        intent.putExtra("aid","26,27,28");
                        break;
                    case 1:
                        intent.setClass(MyApp.context,TcActivity.class);
                        intent.putExtra("from","2");
                        intent.putExtra("id","102");
                        intent.putExtra("aid","30,31,28");
                        break;
                    case 2:
                        intent.setClass(MyApp.context,TcActivity.class);
                        intent.putExtra("from","3");
                        intent.putExtra("id","103");
                        intent.putExtra("aid","32,33,28");
                        break;
                    case 3:
                        intent.putExtra("from","4");
                        intent.setClass(MyApp.context,TcActivity.class);
                        intent.putExtra("id","104");
                        intent.putExtra("aid","34,35,28");
                        break;
                    case 4:
                        intent.putExtra("from","5");
                        intent.setClass(MyApp.context,TcActivity.class);
                        intent.putExtra("id","105");
                        intent.putExtra("aid","42,43,28");
                        break;
                    case 5:
                        intent.setClass(MyApp.context, CleaningCarActivity.class);
                        break;

                    case 6:
                        intent.setClass(MyApp.context, BotomSheetMapActivity.class);
                        break;


                    case 7:
                        intent.setClass(MyApp.context, RepairActivity.class);
                        break;

                }
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Binds the car widgets, sets up the add/change button, and asks the server for the user's car
     * list.
     */
    private void initCar(View header1) {
        tv_car_name = header1.findViewById(R.id.tv_add_car_name);
        tv_add_car = header1.findViewById(R.id.tv_add_car);
        //汽车品牌（牌号）
        tv_car_pl = header1.findViewById(R.id.tv_add_car_pl);
        //汽车图片
        iv_add_car=header1.findViewById(R.id.iv_add_car);
        tv_add_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // A null user id counts as logged out and leads to the login screen; otherwise the car
            // manager opens for result with code 103, which onActivityResult handles.
            String userID =  SPUtils.getUserID();
            if (userID==null){
                startActivity(new Intent(MyApp.context, PALoginActivity.class));
                }else {
                Intent intent = new Intent(MyApp.context, CarMangerActivity.class);
                intent.putExtra("from", "main");
                    startActivityForResult(intent,103);
                 }
            }
        });


        //加载网络车的情况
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
                        // Status "0" or "1113" is treated as having no car and shows the prompt
                        // texts and default icon; any other status reads the first entry of data.
                        if ("0".equals(response.getStatus()) || "1113".equals(response.getStatus())) {
                             //没有车辆
                            tv_add_car.setText("选择车型 >>");
                            tv_car_name.setText("添加爱车更便捷");
                            tv_car_pl.setText("可根据车型自动匹配商品");
                            iv_add_car.setImageResource(R.drawable.home_nav_tj);


                        } else {
                            //获取成功,显示第一辆车
                            CarManagerBean.DataBean bean = response.getData().get(0);

                            tv_add_car.setText("点击更换 >>");
                            tv_car_name.setText(bean.getQ() + "");
                            Picasso.with(MyApp.context).load(bean.getS()).into(iv_add_car);
                            // Three of the car's fields joined with dashes; the request-103 result
                            // path joins only two of them.
                            String pl = bean.getW() + "-" + bean.getE() + "-" + bean.getR();
                            tv_car_pl.setText(pl);

                        }

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this fragment: the product, home-image and car-list
        // calls.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    /**
     * Sets the small clock to count down to a fixed deadline string. compareDate decides whether a
     * countdown is computed, and any other result starts the clock at zero.
     */
    private void initTime(RushBuyCountDownTimerView smb) {
        //设置时间,当前时间
        String currentTimeStr = DateUtil.cuttentStr();

        //1,设置时间
        int result = DateUtil.compareDate(currentTimeStr, "2018-03-31 23:59:59");
        //2设置时间
        if (result == 1){
            Date dtae2 = DateUtil.str2Date("2018-03-31 23:59:59", "yyyy-MM-dd HH:mm:ss");
            // Milliseconds left, from the deadline's epoch value minus the current time.
            long difTime = DateUtil.dateToLong(dtae2) - DateUtil.millis();
            // The four entries are read as days, hours, minutes and seconds; for example
            // 90,061,000 ms left would be 1, 1, 1 and 1.
            List<Long> timeList = DateUtil.formatDuring(difTime);

            long days = timeList.get(0);
            long hours = timeList.get(1);
            long minutes = timeList.get(2);
            long seconds = timeList.get(3);

            // Each part is cast to int for the timer view, which then starts counting down.
            smb.setTime((int) days, (int) hours, (int) minutes, (int) seconds);
            smb.start();
        }else {
            // Past the deadline the clock is still set and started, but at all zeros.
            smb.setTime(0,0,0,0);
            smb.start();
        }

    }

    /**
     * Back to top: jumps to position 0, resets the scroll sum so the toolbar fade starts again
     * from transparent on the next scroll, and hides the button.
     */
    @OnClick(R.id.fab)
    public void fab() {
        recyclerView.scrollToPosition(0);
        mDistanceY = 0;
        anmiation.hideFABAnimation(iv_fab);
    }


    /**
     * Request code 50 is matched in onActivityResult to read the picked city.
     */
    @OnClick(R.id.ll_city_id)
    public void city() {
        //选择城市
        startActivityForResult(new Intent(MyApp.context,CityListSelectActivity.class),50);
    }


    /**
     * Opens the search screen with no extras.
     */
    @OnClick(R.id.tv_seach_id)
    public void seach() {
        //搜索
        startActivity(new Intent(MyApp.context, SechActivity.class));

    }

    /**
     * One handler for all twelve registered header views: it fills the Intent by view id, then
     * starts it once after the switch.
     */
    @Override
    public void onClick(View v) {
        //1.点击事件监听
        Intent intent = new Intent();
                 switch (v.getId()){
                     case R.id.iv_jf:
                         intent.setClass(MyApp.context,PingAnActivity.class);
                         break;
                     case R.id.iv_rushbuy: //当天秒毅
                         intent.setClass(MyApp.context,RushBuyActivity.class);
                         break;
                     case R.id.iv_recommend: //顺界调剂
                         intent.setClass(MyApp.context,RecommendActivity.class);
                         break;
                     case R.id.iv_hottop:   //热销排名
                         intent.setClass(MyApp.context,HotTopActivity.class);
                         break;
                     case R.id.iv_speclsale:
                         intent.setClass(MyApp.context,SpecialSaleActivity.class);
                         break;
                     // The broad images carry fixed product ids with type "0", the same extras the
                     // grid's item click sends.
                     case R.id.iv_broad: //爆炸图
                         intent.setClass(MyApp.context,GodsXqActivity.class);
                         intent.putExtra("godsId","1242");
                         intent.putExtra("type","0");
                         break;
                     // The category rows open the common list screen with a category extra.
                     case R.id.ll_category1: //门灯排排
                         intent.setClass(MyApp.context,CommonActivity.class);
                         intent.putExtra("category","1");
                         break;
                     case R.id.ll_category2:
                         intent.setClass(MyApp.context,CommonActivity.class);
                         intent.putExtra("category","206");
                         break;
                     case R.id.ll_category3:
                         intent.setClass(MyApp.context,CommonActivity.class);
                         intent.putExtra("category","4");
                         break;
                     case R.id.ll_category4:
                         intent.setClass(MyApp.context,CommonActivity.class);
                         intent.putExtra("category","4");
                         break;
                     case R.id.iv_broad2:
                         intent.setClass(MyApp.context,GodsXqActivity.class);
                         intent.putExtra("godsId","1238");
                         intent.putExtra("type","0");
                         break;
                     case R.id.iv_broad3:
                         intent.setClass(MyApp.context,CommonActivity.class);
                         intent.putExtra("category","3");
                         break;
                 }
                 startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a RESULT_OK reply to request 50 is read; the city comes from the "cityinfo"
        // parcelable, is shown, and is stored under "city".
        if (requestCode==50&&resultCode==Activity.RESULT_OK){ //选择城市
            if(null != data){
                CityInfoBean cityInfoBean = data.getExtras().getParcelable("cityinfo");

                if(cityInfoBean != null){
                    String city = cityInfoBean.getName();
                    tv_city.setText(city);
                    edit.putString("city",city);
                    // commit writes the preference synchronously and returns whether it succeeded.
                    edit.commit();
                }
            }
        }else if (resultCode==Activity.RESULT_OK&&requestCode==103){ //选择车

             // Reply to request 103 from the car button: the chosen car arrives as the
             // serializable "bean" extra and updates the name, labels and image, but not the
             // button text.
             CarManagerBean.DataBean dataBean = (CarManagerBean.DataBean) data.getSerializableExtra("bean");
            //数据的回传
            tv_car_name.setText(dataBean.getQ());
            tv_car_pl.setText(dataBean.getW()+"-"+dataBean.getR());
            Picasso.with(MyApp.context).load(dataBean.getS()).into(iv_add_car);



        }
    }
}
