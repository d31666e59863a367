/*
 * Shows the goods' detail pictures as a vertical list of images. initUi creates an empty list and
 * its adapter once per view. Each onResume requests the detail children for the goods id from the
 * host intent, flattens every child's mobile content URLs into one list and hands it to that
 * adapter.
 */
package com.example.jxky.myapplication.usi_xq;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.baserecyclerview.CommonAdapter;
import com.example.baserecyclerview.base.ViewHolder;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.R;
import com.example.mylibrary.HttpClient.Bean.VerciaImaBean;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class InforFragment extends Fragment {
    @BindView(R.id.recy_xq)
    RecyclerView recyclerView;
    /**
     * Backing list given to the adapter; data from the server arrives through adapter.add, not by
     * assigning this field.
     */
    private List<String> pathlist;
    private CommonAdapter<String> adapter;

    public InforFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_infor, container, false);
        ButterKnife.bind(this,view);
        initUi();
        return view;
    }

    private void initUi() {
        pathlist=new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(MyApp.getInstance()));
         adapter=new CommonAdapter<String>(getContext(),R.layout.iv_item,pathlist) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                ImageView iv=holder.getView(R.id.iv_item);
                // An empty URL shows the no-picture drawable instead of starting a load.
                if(s.isEmpty()){
                    iv.setImageResource(R.drawable.bucket_no_picture);
                }else{
                    Picasso.with(MyApp.getInstance()).load(s).into(iv);
                }

            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * Runs on every resume, so returning to this tab repeats the request; errors are ignored and
     * the list keeps its rows.
     */
    @Override
    public void onResume() {
        super.onResume();
        // getActivity returns null here only if the fragment is detached, which a resumed fragment
        // is not.
        String id=getActivity().getIntent().getStringExtra("godsId");
        Log.i("去你妹的","https://api.mall.example/qapi/ios/ios_detaills.php?m=lists"+"&id="+id);
        OkHttpUtils.get()
                .url("https://api.mall.example/qapi/ios/ios_detaills.php?m=lists")
                .addParams("id",id)
                .build()
                .execute(new GenericsCallback<VerciaImaBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(VerciaImaBean response, int id) {
                      final List<VerciaImaBean.DataBean.ChildrenBean> dtatList=response.getData().getChildren();
                        // With no children the adapter is left as it was.
                        if(dtatList.size()!=0){
                            List<String> pathList=new ArrayList<>();
                            // Order is kept child by child, then each child's URLs in turn:
                            // children with 2 and 3 URLs give 5 rows.
                            for (int i = 0; i <dtatList.size() ; i++) {
                                List<String> path= dtatList.get(i).getContents_mobi();
                                for (int j=0; j<path.size(); j++) {
                                    String imgUrl=path.get(j);
                                    pathList.add(imgUrl);
                                }
                            }
                            // The whole flattened batch goes to the adapter in one call, with true
                            // as the second argument.
                            adapter.add(pathList,true);
                        }
                    }
                });
    }
}
