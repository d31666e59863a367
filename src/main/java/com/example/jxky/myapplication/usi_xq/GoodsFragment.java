/*
 * Shows a goods detail tab as one vertical list: a header with a picture carousel, title, sales
 * count, price and selectable variant tags, and below it one review card with at most two reviews.
 * onCreateView reads the goods id and a type from the host GodsXqActivity's intent and starts the
 * review request. When that request succeeds, the list, its adapter and the header wrapper are
 * built, and only then is the product request sent to fill the header. Both requests run
 * asynchronously through OkHttpUtils, so the header views stay as inflated until the second answer
 * arrives. The activity field is also used by the card's "more" link.
 */
package com.example.jxky.myapplication.usi_xq;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.baserecyclerview.CommonAdapter;
import com.example.baserecyclerview.HeaderAndFooterWrapper;
import com.example.baserecyclerview.base.ViewHolder;
import com.example.jxky.myapplication.Adapter.GrildInnerBaseAdapter;
import com.example.jxky.myapplication.Adapter.LoopAdapter;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.View.RollViewPager.RollPagerView;
import com.example.jxky.myapplication.View.RollViewPager.hintview.ColorPointHintView;
import com.example.mylibrary.HttpClient.Bean.ChildCategory;
import com.example.mylibrary.HttpClient.Bean.EvalutBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.handmark.pulltorefresh.library.TagFlowLayout.FlowLayout;
import com.handmark.pulltorefresh.library.TagFlowLayout.TagAdapter;
import com.handmark.pulltorefresh.library.TagFlowLayout.TagFlowLayout;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class GoodsFragment extends Fragment {
    @BindView(R.id.recy_xq_tab1)
    RecyclerView recyclerView;
    /**
     * Comes from the intent extra "type"; when it equals "1" prices are shown as points, any other
     * value (null included) shows a yuan price.
     */
    private String type;
    /**
     * Set by a cast in onCreateView, which throws ClassCastException if the host is any other
     * activity type.
     */
    private GodsXqActivity activity;
    public GoodsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_goods, container, false);
        ButterKnife.bind(this,view);
         activity= (GodsXqActivity) getActivity();
        type = activity.getIntent().getStringExtra("type");
        // Goods id used as spid for the reviews and as id for the product request.
        String id=activity.getIntent().getStringExtra("godsId");
        // The header is only built after this review request succeeds. If it fails, onError only
        // tells the user, and the list stays without header or reviews.
        getEv(id);
        return view;
    }


    /**
     * Fetches reviews for the goods id and keeps a single page of at most two: five reviews give
     * the first two, one review stays one. That page is wrapped in a one-element outer list, so
     * the outer adapter draws exactly one review card.
     */
    private void getEv(final String Id) {
        OkHttpUtils.get()
                .url("https://api.mall.example/qapi/ios/ios_test.php?m=relist")
                .addParams("spid",Id)
                .build()
                .execute(new GenericsCallback<EvalutBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShortToast(MyApp.getInstance(), "网络异常,请重试");
                    }
                    @Override
                    public void onResponse(EvalutBean response, int id) {
                    // Totals for the card title (review count and good-rate) come from this
                    // summary, not from the list.
                    final EvalutBean.DataBean.EvalutesumBean evalutesumBean = response.getData().getEvalutesum();
                     final List<EvalutBean.DataBean.EvaluteBean> lists=new ArrayList<>();
                     final List<EvalutBean.DataBean.EvaluteBean> totalList=response.getData().getEvalute();
                     final List<List<EvalutBean.DataBean.EvaluteBean>> TempList=new ArrayList<>();
                        // With two or fewer the server list itself becomes the page, so an empty
                        // review list still yields one card with no rows.
                        if(totalList.size()<=2){
                            TempList.add(totalList);
                        }else{
                            for (int i = 0; i <2 ; i++) {
                                EvalutBean.DataBean.EvaluteBean bean = totalList.get(i);
                                lists.add(bean);
                            }
                            TempList.add(lists);
                        }


                        // Id is passed on so the header request uses the same goods id.
                        initEv(TempList,evalutesumBean,Id);
                    }
                });

    }

    /**
     * Builds the outer list: one card per outer element, each with review count, good-rate and a
     * nested review list. The plain adapter is set first and then replaced by a
     * HeaderAndFooterWrapper that carries the header, so the header is the first row and the card
     * follows.
     */
    private void initEv(final List<List<EvalutBean.DataBean.EvaluteBean>> TempList, final EvalutBean.DataBean.EvalutesumBean evalutesumBean, final String Id) {
        // The outer list is vertical, with div drawn between rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(MyApp.getInstance()));
        DividerItemDecoration div=new DividerItemDecoration(MyApp.getInstance(),DividerItemDecoration.VERTICAL);
        div.setDrawable(MyApp.getInstance().getDrawable(R.drawable.divider_item));
        // div2 is made once here and added to each card's inner list on its first bind.
        DividerItemDecoration div2=new DividerItemDecoration(MyApp.getInstance(),DividerItemDecoration.VERTICAL);
        div2.setDrawable(MyApp.getInstance().getDrawable(R.drawable.divider2_item));
        recyclerView.addItemDecoration(div);

        // The nested adapter reads this first group directly; with a single card it is the same
        // list convert receives.
        final List<EvalutBean.DataBean.EvaluteBean> InnerList=TempList.get(0);
        CommonAdapter<List<EvalutBean.DataBean.EvaluteBean>> adapter=new CommonAdapter<List<EvalutBean.DataBean.EvaluteBean>>(MyApp.getInstance(), R.layout.ev_layout, TempList) {
            @Override
            protected void convert(ViewHolder holder, List<EvalutBean.DataBean.EvaluteBean> evaluteBeen, int position) {
                // Both values come from the shared summary, so every card shows the same totals.
                holder.setText(R.id.tv_pj_num,"客户评价（"+evalutesumBean.getTs()+")");
                holder.setText(R.id.tv_hpl,evalutesumBean.getHpl()+"");
                RecyclerView recyInner = holder.getView(R.id.recy_gods);
                // Set up once per card view: a rebind finds its layout manager already there.
                if (recyInner.getLayoutManager() == null) {
                    recyInner.setLayoutManager(new LinearLayoutManager(MyApp.getInstance()));
                    recyInner.addItemDecoration(div2);
                }
                TextView tv_more=holder.getView(R.id.tv_more_ev);
                // A listener is set on every bind; a tap calls the host's ChoseVp with 2.
                tv_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.ChoseVp(2);
                    }
                });
                // A new nested adapter is made and set on every bind of the card, replacing the
                // previous one.
                CommonAdapter<EvalutBean.DataBean.EvaluteBean> adapter1=new CommonAdapter<EvalutBean.DataBean.EvaluteBean>(MyApp.getInstance(),R.layout.custmenr_item,InnerList) {
                    @Override
                    protected void convert(ViewHolder holder, EvalutBean.DataBean.EvaluteBean evaluteBean, int position) {
                        holder.setText(R.id.tv_custmenr_name,evaluteBean.getUser_name());
                        holder.setText(R.id.tv_custment_date,evaluteBean.getAdd_time());
                            String content = evaluteBean.getRemark();
                            TextView tv_content = holder.getView(R.id.tv_custmenr_content);
                         // A null or empty remark shows a placeholder text instead.
                         if(content==null||content.isEmpty()){
                             tv_content.setText("暂未发表任何评论!");
                         }else{
                             holder.setText(R.id.tv_custmenr_content, evaluteBean.getRemark());

                         }
                            String imgurl = evaluteBean.getHead_img();
                            ImageView iv = holder.getView(R.id.iv_custmenr_art);
                         // A missing avatar URL uses the local round placeholder; if a download
                         // fails, Picasso shows the no-picture drawable.
                         if(imgurl==null||imgurl.isEmpty()){
                             iv.setImageResource(R.drawable.cir_img);
                         }else{
                             Picasso.with(MyApp.getInstance()).load(evaluteBean.getHead_img()).error(R.drawable.bucket_no_picture).into(iv);
                         }
                        GridView gv=holder.getView(R.id.recy_inner_cusument);
                        // Gathers the image URL lists of all reviews in the group, in order, and
                        // hands them with the row position to GrildInnerBaseAdapter for this row's
                        // grid.
                        final List<List<String>> pathList=new ArrayList<>();
                        for (int i = 0; i <InnerList.size() ; i++) {
                            List<String> imgList = InnerList.get(i).getImg_urls();
                            pathList.add(imgList);
                        }
                        GrildInnerBaseAdapter gba=new GrildInnerBaseAdapter(MyApp.getInstance(),position,pathList);
                        gv.setAdapter(gba);
                    }
                };

                recyInner.setAdapter(adapter1);
            }
        };
        recyclerView.setAdapter(adapter);
        View header = LayoutInflater.from(MyApp.getInstance()).inflate(R.layout.gods_xq_tab1_header, recyclerView, false);
        HeaderAndFooterWrapper  headerAndFooterWrapper=new HeaderAndFooterWrapper(adapter);
        headerAndFooterWrapper.addHeaderView(header);
        // The wrapper holding the header is the adapter that stays attached to the list.
        recyclerView.setAdapter(headerAndFooterWrapper);
        // Header views are filled later by initHeader's asynchronous answer through the header
        // reference kept here.
        initHeader(header,Id);
    }

    /**
     * Requests the product entries for the goods id; the header uses them as selectable variants,
     * each with its own title, picture and prices. On error nothing happens, so the header keeps
     * its empty views.
     */
    private void initHeader(final View header, String Id) {
        Log.i("头部", url.baseUrl+"goods/action_goods.php?m=getproduct"+"&id="+Id);
        OkHttpUtils.get()
                .url(url.baseUrl+"goods/action_goods.php?m=getproduct")
                .addParams("id",Id)
                .build()
                .execute(new GenericsCallback<ChildCategory>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(ChildCategory response, int id) {
                        List<ChildCategory.DataBean> list = response.getData();
                        initData(list,header);
                    }
                });
    }

    /**
     * Fills the header in order: the first entry's title, the sales count held by the host, then
     * the carousel and the tags.
     */
    private void initData(final List<ChildCategory.DataBean> list, View header) {
        TextView tv_title = header.findViewById(R.id.tvv_gods_title);
        TextView tv_seleas = header.findViewById(R.id.tv_gods_xq_sales);
        ChildCategory.DataBean bean=list.get(0);
        tv_title.setText(bean.getTitle());
        // Read again when the answer arrives, because getActivity returns null once the fragment
        // is detached, which the field set in onCreateView would not show.
        final GodsXqActivity activity= (GodsXqActivity) getActivity();
        // Null when the user left the screen before this answer came: nothing is shown then.
        if (activity == null) {
            return;
        }
        tv_seleas.setText("销量: "+activity.getSales_count());
         initRpv(list,header);
        initTag(list,header);
    }

    /**
     * Shows the first entry's price, then one tag per entry with single selection and the first
     * tag preselected; tapping tag n shows entry n's price.
     */
    private void initTag(final List<ChildCategory.DataBean> list,View header) {
        final TagFlowLayout tag = header.findViewById(R.id.tag_flow);
        final TextView tv_pice = header.findViewById(R.id.tv_gods_xq_pice);

        // Written as "1".equals(type), so a null type takes the yuan branch instead of throwing.
        if("1".equals(type)){
            tv_pice.setText(list.get(0).getPoint()+" 积分");
        }else{
            tv_pice.setText("￥"+list.get(0).getSeal_price());
        }
        tag.setMaxSelectCount(1);
        List<String> strList=new ArrayList<>();
        if(list.size()!=0){
            for (int i = 0; i <list.size() ; i++) {
                String title = list.get(i).getTitle();
                String str1;
                // Only when the title holds both 【 and 】 does the tag text run from the last 【 to
                // the end, e.g. a title ending in 【red 2kg】 gives 【red 2kg】; otherwise the whole
                // title is the tag.
                if(title.lastIndexOf("【")!=-1&&title.lastIndexOf("】")!=-1){
                    str1 = title.substring(title.lastIndexOf("【"), title.length());
                    strList.add(str1);
                }else{
                    strList.add(title);
                }

            }
        }

        TagAdapter<String> tagAdapter = new TagAdapter<String>(strList)
        {
            @Override
            public View getView(FlowLayout parent, int position, String s)
            {
                // Each tag is inflated with tag as parent for its layout params but not attached;
                // the flow layout adds the returned view.
                TextView tv = (TextView) LayoutInflater.from(MyApp.getInstance()).inflate(R.layout.tag_tv_itme,tag,false);
                RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                // A right margin of 15 keeps neighbouring tags apart.
                layoutParams.setMargins(0,0,15,0);
                tv.setLayoutParams(layoutParams);
                tv.setTextColor(getResources().getColorStateList(R.color.rb_home_color_selector2));
                tv.setBackground(getResources().getDrawable(R.drawable.tv_select));
                tv.setText(s);
                return tv;
            }
        };
        tag.setAdapter(tagAdapter);

        // Preselecting index 0 matches the price set above from list.get(0).
        tagAdapter.setSelectedList(0);

        tag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener()
        {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent)
            {
                // Same points-or-yuan choice as above, but for the tapped position.
                tv_pice.setText("1".equals(type)?list.get(position).getPoint()+" 积分":"￥"+list.get(position).getSeal_price());
                return true;
            }
        });
    }

    /**
     * Builds the carousel from each entry's picture URL in list order, with a play delay of 2000,
     * an animation duration of 500, and red and white point hints padded 50 from the bottom.
     */
    private void initRpv(final List<ChildCategory.DataBean> headerList, View header) {
        RollPagerView rpv = header.findViewById(R.id.rpv_gods_xq);
        final List<String> imgList=new ArrayList<>();
        for (int i = 0; i<headerList.size(); i++) {

            String imgurl = headerList.get(i).getPic();
            imgList.add(imgurl);
        }
        LoopAdapter loopAdapter = new LoopAdapter(rpv, imgList);
        rpv.setAdapter(loopAdapter);
        rpv.setPlayDelay(2000);
        rpv.setAnimationDurtion(500);
        rpv.setHintView(new ColorPointHintView(getContext(), Color.RED, Color.WHITE));
        rpv.setHintPadding(0,0,0,50);
    }
}
