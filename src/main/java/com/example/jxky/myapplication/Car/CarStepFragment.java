/*
 * Shows one step of a car choice as a list: each time the page loads it asks the server for this
 * step's entries, replacing what the list held, and a tap hands the tapped entry to the subclass.
 * Subclasses supply the request's method name, add parameters from earlier steps and act on the
 * pick.
 */
package com.example.jxky.myapplication.Car;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.baserecyclerview.CommonAdapter;
import com.example.baserecyclerview.MultiItemTypeAdapter;
import com.example.baserecyclerview.base.ViewHolder;
import com.example.jxky.myapplication.MyBaseFragment;
import com.example.jxky.myapplication.R;
import com.example.mylibrary.HttpClient.Bean.Carbean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.builder.GetBuilder;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * One page of Car2Activity: a list of catalogue entries, loaded each time the page shows, with the
 * brand ("cxId", sent as jmz) and series ("plId", sent as pl) the brand screen chose.
 */
public abstract class CarStepFragment extends MyBaseFragment {

    /**
     * beanlist is the adapter's own data list, so row positions index it directly and add()
     * updates it in place.
     */
    private final List<Carbean.ResultBean> beanlist = new ArrayList<>();
    private CommonAdapter<Carbean.ResultBean> adapter;

    /** The m= of the catalogue request. */
    protected abstract String method();

    /** Adds the choices of the earlier pages. */
    protected abstract void addParams(GetBuilder builder);

    protected abstract void onPick(Car2Activity activity, Carbean.ResultBean bean);

    @Override
    protected int setContentView() {
        return R.layout.fragment_car_step;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The padding of 20 pixels on the left, top and bottom is set on every bind, since holders
        // are reused.
        adapter = new CommonAdapter<Carbean.ResultBean>(getActivity(), R.layout.tag_tv_itme, beanlist) {
            @Override
            protected void convert(ViewHolder holder, Carbean.ResultBean resultBean, int position) {
                TextView tv_tag = holder.getView(R.id.tv_tag_item);
                tv_tag.setPadding(20, 20, 0, 20);
                tv_tag.setText(resultBean.getTitle());
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position is the holder's adapter position; with no header wrapper here it
                // equals the index in beanlist. The host must be a Car2Activity or the cast
                // throws.
                onPick((Car2Activity) getActivity(), beanlist.get(position));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        View view = super.onCreateView(inflater, container, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.recy_car_step);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    protected void lazyLoad() {
        GetBuilder builder = OkHttpUtils.get()
                .url(url.baseUrl + "car/car_parts.php?m=" + method())
                .tag(this)
                .addParams("jmz", getActivity().getIntent().getStringExtra("cxId"))
                .addParams("pl", getActivity().getIntent().getStringExtra("plId"));
        // Subclass parameters are added after jmz and pl, before the request is built.
        addParams(builder);
        // On error nothing changes, so the list keeps its last entries.
        builder.build().execute(new GenericsCallback<Carbean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(Carbean response, int id) {
                // true replaces the rows: 10 shown and 4 returned leave 4.
                adapter.add(response.getResult(), true);
            }
        });
    }
}
