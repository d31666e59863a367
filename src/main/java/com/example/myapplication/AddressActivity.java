/*
 * Shows a user's saved addresses and lets them add, edit, delete and mark one of them. When the
 * activity is started from Jforder, Ptorder or Redpacket, tapping a row instead returns that
 * address to the caller. initParms reads the user id and the caller kind from the intent, and
 * doBusiness builds the adapter over beanList. onResume calls Refresh, which reloads the list from
 * the server each time the screen comes back, including after EditAddressActivity finishes. Each
 * row's checkbox posts the marked address to the server and tracks it in checkedPosition, and
 * deletion goes through a confirmation dialog and then a reload.
 */
package com.example.myapplication;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.example.baserecyclerview.CommonAdapter;
import com.example.baserecyclerview.MultiItemTypeAdapter;
import com.example.baserecyclerview.base.ViewHolder;
import com.example.mylibrary.HttpClient.Bean.Address;
import com.example.mylibrary.HttpClient.Bean.status;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AddressActivity extends BaseAcitivity {

    private TextView tv_footer_add;
    private TextView tv_back;
    private RecyclerView recyclerView;
    /**
     * Read once from the launching intent; it is sent as the userid parameter with every request
     * and forwarded to EditAddressActivity.
     */
    private String userid;
    /**
     * Holds the rows last loaded by Refresh; the selection click reads beanList.get(position), so
     * it has to match what the adapter shows.
     */
    private List<Address.DataBean> beanList;
    /**
     * Set only when the from extra is Jforder, Ptorder or Redpacket; otherwise it stays null and
     * no item click listener is installed.
     */
    private String order;
    /**
     * Anonymous CommonAdapter built in doBusiness; Refresh and the stat callback both call into
     * it.
     */
    private CommonAdapter<Address.DataBean> adapter;
    // view id (= list position) of the currently checked address
    private int  checkedPosition =0;

    @Override
    public void widgetClick(View v) {
        // Add opens EditAddressActivity with from "0", which it treats as a new address with blank
        // fields; the back view acts like the system back.
        switch (v.getId()){
            case R.id.tv_footer_add_address:{
                Intent intent = new Intent(getApplicationContext(), EditAddressActivity.class);
                intent.putExtra("from","0");
                intent.putExtra("userid",userid);
                startActivity(intent);
            }
            break;
            case R.id.tv_actionbar_back: {
                onBackPressed();

            }
            break;
        }
    }

    @Override
    public void initParms(Bundle parms) {
        Intent intent = getIntent();
        userid = intent.getStringExtra("userid");
        if("Jforder".equals(intent.getStringExtra("from"))){
            order = "Jforder";
        } else if("Ptorder".equals(intent.getStringExtra("from"))){
            order = "Ptorder";
        } else if ("Redpacket".equals(intent.getStringExtra("from"))){
        order = "Redpacket";
        }
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_address;
    }

    @Override
    public void initView(View view) {
        TextView tv_title = $(R.id.tv_actionbar_title);
        tv_back = $(R.id.tv_actionbar_back);
        recyclerView = $(R.id.recy_address);
        tv_footer_add = $(R.id.tv_footer_add_address);
        tv_title.setText("\u5730\u5740\u7ba1\u7406");
    }

    @Override
    public void setListener() {
        tv_footer_add.setOnClickListener(this);
        tv_back.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        // The adapter starts on this empty list; rows appear only once Refresh's response hands
        // the server data to adapter.add.
        beanList = new ArrayList<>();
        final DividerItemDecoration div = new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL);
        div.setDrawable(getResources().getDrawable(R.drawable.divider_item));
        recyclerView.addItemDecoration(div);
        // convert runs for every bound row, so all listeners are reattached each time and capture
        // that row's dataBean and position.
        adapter = new CommonAdapter<Address.DataBean>(this, R.layout.address_item, beanList) {
            @Override
            protected void convert(ViewHolder holder, final Address.DataBean dataBean, final int position) {
                holder.setText(R.id.tv_consignee_name,dataBean.getUser_name());
                holder.setText(R.id.tv_consignee_mobile,dataBean.getMobile());
                holder.setText(R.id.tv_consignee_address,dataBean.getAddress());
                final CheckBox cb = holder.getView(R.id.ck_address);
                TextView tv_modify = holder.getView(R.id.tv_modify);
                TextView tv_delete = holder.getView(R.id.tv_delete);
                tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletion uses the server ID of the bound bean, and the dialog asks for
                        // confirmation before any request goes out.
                        String id = dataBean.getID();
                        showMyDialog(id,position);
                    }
                });
                tv_modify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // from "1" plus the serialized bean makes EditAddressActivity prefill the
                        // form and send this bean's ID, so saving updates the row rather than
                        // adding one.
                        Intent intent = new Intent(getApplicationContext(), EditAddressActivity.class);
                        intent.putExtra("from","1");
                        intent.putExtra("userid",userid);
                        intent.putExtra("bean",dataBean);
                        startActivity(intent);
                    }
                });
                // The checkbox view id is overwritten with the adapter position, so checkedPosition
                // and findViewById(checkedPosition) treat a position as a view id. Only checkboxes
                // currently bound on screen can be found that way.
                cb.setId(position);
                // The old listener is removed before setChecked below; otherwise restoring the
                // state during binding would fire it and post a stat request for a row the user
                // never touched.
                cb.setOnCheckedChangeListener(null);
                // Rebinding restores the checked state from checkedPosition. Without this, recycled holders
                // would keep the previous row's check.
                if (position==checkedPosition){
                    cb.setChecked(true);
                    // The checked box can't be clicked, so a tap cannot uncheck it; the mark moves
                    // only when another box is checked.
                    cb.setClickable(false);
                } else {
                    cb.setChecked(false);
                    cb.setClickable(true);
                }
                // Example: with checkedPosition 0, checking row 2 makes row 2 unclickable,
                // unchecks and frees the box with id 0 if it is on screen, stores 2, then posts
                // stat with row 2's ID.
                cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked){
                            buttonView.setClickable(false);
                            // Before recording the new one, the previously checked box is cleared
                            // and made clickable again. It may be null when its row is scrolled
                            // off or recycled; rebinding then uses checkedPosition instead.
                            if (checkedPosition!=-1) {
                                CheckBox previousCheckBox = findViewById(checkedPosition);
                                if (previousCheckBox != null) {
                                    previousCheckBox.setChecked(false);
                                    previousCheckBox.setClickable(true);
                                }
                            }
                                checkedPosition = buttonView.getId();
                            // The request sends userid and the row's ID; onError is empty, so on
                            // failure the mark stays moved locally and nothing is shown.
                            OkHttpUtils
                                    .post()
                                    .url(url.baseUrl+"orders/address.php?m=stat")
                                    .addParams("userid",userid)
                                    .addParams("id",dataBean.getID())
                                    .build()
                                    .execute(new GenericsCallback<status>(new JsonGenericsSerializator()) {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {

                                        }

                                        @Override
                                        public void onResponse(status response, int id) {
                                            // A full rebind after the server accepts the choice
                                            // redraws every row from checkedPosition.
                                            adapter.notifyDataSetChanged();
                                        }
                                    });
                        }
                    }
                });

            }
        };
        recyclerView.setAdapter(adapter);
        // Only these three callers get an item click listener; tapping a row then returns its bean
        // as the AddressBean extra with RESULT_OK and closes this screen.
        if ("Jforder".equals(order) || "Ptorder".equals(order)|| "Redpacket".equals(order)){
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    Address.DataBean bean = beanList.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("AddressBean",bean);
                    setResult(RESULT_OK,intent);
                    finish();
                }

                // Returning false leaves long presses unhandled.
                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }
    }

    /**
     * The negative button has no listener and only closes the dialog; the positive one posts dell
     * with the row's ID.
     */
    private void showMyDialog(final String id, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(AddressActivity.this);
        builder.setTitle("\u6e29\u99a8\u63d0\u793a");
        builder.setMessage("\u786e\u5b9a\u8981\u5220\u9664\u8be5\u5730\u5740\u5417\uff1f");
        builder.setNegativeButton("\u53d6\u6d88",null);
        builder.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                OkHttpUtils
                        .post()
                        .url(url.baseUrl+"orders/address.php?m=dell")
                        .addParams("userid",userid)
                        .addParams("id",id)
                        .build()
                        .execute(new GenericsCallback<status>(new JsonGenericsSerializator()) {
                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }

                            @Override
                            public void onResponse(status response, int id) {
                                // On status "1" the whole list is reloaded from the server instead
                                // of removing the row at position, so beanList and the adapter are
                                // replaced together; any other status shows a Snackbar anchored to
                                // the back view.
                                if ("1".equals(response.getStatus())){
                                        Refresh();
                            } else {
                                    Snackbar.make(tv_back,"\u7f51\u7edc\u5f02\u5e38,\u8bf7\u91cd\u8bd5",Snackbar.LENGTH_SHORT).show();
                                }
                            }
                        });

            }
        });
        builder.create().show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up adds and edits made in EditAddressActivity.
        Refresh();

    }

    /**
     * GETs address_list for userid; the callback uses the adapter built in doBusiness, so this
     * must not run before it.
     */
    private void Refresh() {
        OkHttpUtils
                .get()
                .url(url.baseUrl+"orders/address.php?m=address_list")
                .addParams("userid",userid)
                .build()
                .execute(new GenericsCallback<Address>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(Address response, int id) {
                        // beanList is reassigned to the same list the adapter receives, keeping
                        // the item click lookup on the displayed data.
                        beanList = response.getData();
                        adapter.add(beanList,true);
                    }
                });
    }
}
