/*
 * Shows the evaluations for goods whose id arrives in the host activity's intent extra "godsId".
 * onCreateView binds the views and reads that id. Every onResume sends an HTTP GET with the id as
 * spid, and the callback either shows the empty text or passes the list to initUi. initUi sets up
 * the list container once and then installs a new adapter on each call. Each row shows the name,
 * date, remark, avatar, a score image and a grid of images. Pull-to-refresh only closes its header
 * after two seconds and does not fetch again.
 */
package com.example.jxky.myapplication.usi_xq;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.baserecyclerview.CommonAdapter;
import com.example.baserecyclerview.SpringView.DefaultHeader;
import com.example.baserecyclerview.SpringView.SpringView;
import com.example.baserecyclerview.base.ViewHolder;
import com.example.jxky.myapplication.Adapter.GrildInnerBaseAdapter;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.R;
import com.example.mylibrary.HttpClient.Bean.EvalutBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class EvaluateFragment extends Fragment {
    @BindView(R.id.spv_ev)
    SpringView spv;
    @BindView(R.id.recy_ev)
    RecyclerView recyclerview;
    @BindView(R.id.tv_empty_ev)
    TextView tv_ev;
    /**
     * Read from the activity intent and sent as the spid query parameter; it stays null if the
     * extra is absent.
     */
    private String id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_evaluate, container, false);
        // Fills the three @BindView fields from view, and the response callback in onResume relies
        // on them being set.
        ButterKnife.bind(this, view);
        id = getActivity().getIntent().getStringExtra("godsId");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The request runs on every resume, so coming back to the fragment fetches again and
        // replaces the adapter when data arrives.
        OkHttpUtils.get()
                .url("https://api.shop.example/qapi/ios/ios_test.php?m=relist")
                .addParams("spid", id)
                .build()
                .execute(new GenericsCallback<EvalutBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure only a toast is shown, so the views keep whatever the
                        // previous successful response put there.
                        ToastUtils.showShortToast(MyApp.getInstance(), "网络异常,请重试");
                    }

                    @Override
                    public void onResponse(EvalutBean response, int id) {
                        List<EvalutBean.DataBean.EvaluteBean> beanlist;
                        beanlist = response.getData().getEvalute();
                        // An empty list shows the empty text and hides the refresh container, and
                        // a list shows them the other way round; getData() and getEvalute() are
                        // assumed non-null here.
                        if (beanlist.size() == 0) {
                            tv_ev.setVisibility(View.VISIBLE);
                            spv.setVisibility(View.GONE);
                        } else {
                            tv_ev.setVisibility(View.GONE);
                            spv.setVisibility(View.VISIBLE);
                            initUi(beanlist);
                        }

                    }
                });
    }

    /**
     * Receives a non-empty list from onResume's callback, and each call replaces the adapter and
     * the refresh listener.
     */
    private void initUi(List<EvalutBean.DataBean.EvaluteBean> beanList) {
        // Set up once per view: a later resume with data finds the layout manager there and only
        // gives the list a new adapter.
        if (recyclerview.getLayoutManager() == null) {
            recyclerview.setLayoutManager(new LinearLayoutManager(MyApp.getInstance()));
            DividerItemDecoration divider = new DividerItemDecoration(MyApp.getInstance(), DividerItemDecoration.VERTICAL);
            divider.setDrawable(ContextCompat.getDrawable(MyApp.getInstance(), R.drawable.divider_item));
            // The header is set inside the once-only block, so it appears only after the first
            // non-empty response.
            spv.setHeader(new DefaultHeader(MyApp.getInstance()));
            recyclerview.addItemDecoration(divider);
        }
        // The adapter keeps beanList, and convert fills one row for the item at position.
        CommonAdapter<EvalutBean.DataBean.EvaluteBean> adapter = new CommonAdapter<EvalutBean.DataBean.EvaluteBean>(MyApp.getInstance(), R.layout.custmenr_item, beanList) {
            @Override
            protected void convert(ViewHolder holder, EvalutBean.DataBean.EvaluteBean evaluteBean, int position) {
                holder.setText(R.id.tv_custmenr_name, evaluteBean.getUser_name());
                holder.setText(R.id.tv_custment_date, evaluteBean.getAdd_time());
                String content = evaluteBean.getRemark();
                TextView tv_content = holder.getView(R.id.tv_custmenr_content);
                // A null or empty remark shows a fixed placeholder text instead of a blank row.
                if (content == null || content.isEmpty()) {
                    tv_content.setText("暂未发表任何评论!");
                } else {
                    holder.setText(R.id.tv_custmenr_content, evaluteBean.getRemark());
                }
                String imgurl = evaluteBean.getHead_img();
                ImageView iv = holder.getView(R.id.iv_custmenr_art);
                // A missing avatar URL shows the local circle image; otherwise Picasso loads the
                // URL and falls back to the no-picture drawable on error.
                if (imgurl == null || imgurl.isEmpty()) {
                    iv.setImageResource(R.drawable.cir_img);
                } else {
                    Picasso.with(MyApp.getInstance()).load(evaluteBean.getHead_img()).error(R.drawable.bucket_no_picture).into(iv);
                }
                int pf = evaluteBean.getGradsum();
                ImageView iv_pf = holder.getView(R.id.iv_godx_xq_pf);
                // Scores 0 and 1 share one image, and 2 through 5 map one step up, so a score of 3
                // shows stor_list_icon_pf4. Any other value leaves the image unchanged, and a
                // reused row keeps its previous score image.
                if (pf == 0 || pf == 1) {
                    iv_pf.setImageResource(R.drawable.stor_list_icon_pf2);
                } else if (pf == 2) {
                    iv_pf.setImageResource(R.drawable.stor_list_icon_pf3);
                } else if (pf == 3) {
                    iv_pf.setImageResource(R.drawable.stor_list_icon_pf4);
                } else if (pf == 4) {
                    iv_pf.setImageResource(R.drawable.stor_list_icon_pf5);
                } else if (pf == 5) {
                    iv_pf.setImageResource(R.drawable.stor_list_icon_pf6);
                }
                // The list is rebuilt from every item each time a row binds, so entry i holds item
                // i's image URLs and the row's position indexes its own entry.
                List<List<String>> pathList = new ArrayList<>();
                for (int i = 0; i < beanList.size(); i++) {
                    List<String> imgList = beanList.get(i).getImg_urls();
                    pathList.add(imgList);
                }
                GridView gv = holder.getView(R.id.recy_inner_cusument);
                GrildInnerBaseAdapter gba = new GrildInnerBaseAdapter(getContext(), position, pathList);
                gv.setAdapter(gba);

            }
        };
        recyclerview.setAdapter(adapter);
        // Replaces any listener set by an earlier initUi call.
        spv.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // The Handler is created on the main thread and closes the refresh header after
                // 2000 ms; no new data is loaded.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        spv.onFinishFreshAndLoad();
                    }
                }, 2000);


            }

            @Override
            public void onLoadmore() {

            }
        });


    }
}
