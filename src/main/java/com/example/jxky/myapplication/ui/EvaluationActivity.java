/*
 * Lets the user score each item of one order, write a remark and attach photos, then sends the
 * review. The order arrives as an intent extra. initRecy builds one row per child item plus a
 * parallel list of local photo paths indexed by row position, while the three top rating bars feed
 * pf1 to pf3 through onRatingChanged. Tapping the right title text fetches temporary storage
 * credentials, uploads every photo one at a time on a background thread and, only if none failed,
 * calls sendReview on the main thread. sendReview posts ids, remarks, scores, image keys and the
 * three top scores, then opens PJActivity. Per-item scores and remarks live in the child beans
 * themselves.
 */
package com.example.jxky.myapplication.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.example.baserecyclerview.CommonAdapter;
import com.example.baserecyclerview.base.ViewHolder;
import com.example.jxky.myapplication.Adapter.GridViewAdapter;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.Util.GlideLoader;
import com.example.jxky.myapplication.Util.SPUtils;
import com.example.myapplication.uis_pj.PJActivity;
import com.example.mylibrary.HttpClient.Bean.OssBean;
import com.example.mylibrary.HttpClient.Bean.orderStatusBean;
import com.example.mylibrary.HttpClient.Bean.status;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.handmark.pulltorefresh.library.animUtils.WeiboDialogUtils;
import com.jaiky.imagespickers.ImageConfig;
import com.jaiky.imagespickers.ImageSelector;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * The activity listens only to the three top rating bars; each row's bar gets its own anonymous
 * listener in convert.
 */
public class EvaluationActivity extends MyBaseAcitivity implements RatingBar.OnRatingBarChangeListener {


    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;

    @BindView(R.id.tv_actionbar_right)
    TextView tv_right;

    @BindView(R.id.reyc_evaluation)
    RecyclerView recyclerView;

    @BindView(R.id.js_ratbar1)
    RatingBar js_ratbar1;
    @BindView(R.id.js_ratbar2)
    RatingBar js_ratbar2;
    @BindView(R.id.js_ratbar3)
    RatingBar js_ratbar3;

    /**
     * Top-level scores sent as pf1, pf2 and pf3. Only onRatingChanged changes them, so a bar never
     * touched is sent as "4.0".
     */
    float pf1 = 4;
    float pf2 = 4;
    float pf3 = 4;
    private CommonAdapter<orderStatusBean.DataBean.ChildDataBean> adapter;
    /**
     * The order read from the intent. initRecy and sendReview both read its child list, so it must
     * be non-null by the time doBusiness runs.
     */
    private orderStatusBean.DataBean bean;
    private Dialog dialog;
    /**
     * One list of local image paths per child item, at the same index as the adapter position. It
     * is filled empty in initRecy, replaced for one row in onActivityResult, shortened by the
     * grid's remove callback and read by the upload thread.
     */
    private List<ArrayList<String>> path;
    /**
     * Row whose grid opened the picker; onActivityResult writes the picked paths into path at this
     * index.
     */
    private int selectPicPosition = 0;//选择原型的位置

    @Override
    public void initParms(Bundle parms) {
        // The extra must have been put under the key "bean" as an orderStatusBean.DataBean, since
        // it is cast straight to that type.
        bean = (orderStatusBean.DataBean) getIntent().getSerializableExtra("bean");
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_evaluation;
    }

    @Override
    public void doBusiness(Context mContext) {
        tv_title.setText("晒图评价");
        tv_right.setText("提交");
        tv_right.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv_right.setTextColor(getResources().getColor(R.color.colorOracle));
        // All three bars share this activity as listener; onRatingChanged tells them apart by view
        // id.
        js_ratbar1.setOnRatingBarChangeListener(this);
        js_ratbar2.setOnRatingBarChangeListener(this);
        js_ratbar3.setOnRatingBarChangeListener(this);
        initRecy();

    }

    private void initRecy() {
        // The adapter shows this same list and sendReview reads it again, so scores and text
        // stored into its beans by the rows are what gets submitted.
        final List<orderStatusBean.DataBean.ChildDataBean> beanlist = bean.getChild_data();
        // Fills one empty list per item before the adapter binds, so path.get(position) never runs
        // past the end. Each item's score starts at 4.0 here, once, not on every bind.
        path = new ArrayList<>(beanlist.size());
        for (int i = 0; i < beanlist.size(); i++) {
            path.add(new ArrayList<String>());
            beanlist.get(i).setPf(4.0f);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new CommonAdapter<orderStatusBean.DataBean.ChildDataBean>(this, R.layout.evaluation_item, beanlist) {
            // Binds one row to the item at position. Rows are reused, so the rating listener, grid
            // adapter and text watcher are all set again on every bind, replacing those of the
            // item shown before.
            @Override
            protected void convert(ViewHolder holder, final orderStatusBean.DataBean.ChildDataBean childDataBean, final int position) {
                Picasso.with(MyApp.context)
                        .load(childDataBean.getImg_url())
                        .resize(200, 180)
                        .into((ImageView) holder.getView(R.id.iv_rating));
                RatingBar ratingBar = holder.getView(R.id.item_ratingbar);
                // The listener is set before setRating below, so the callback that setRating fires
                // writes the item's own score back into the same item, not into the bean this row
                // showed before.
                ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                        childDataBean.setPf(v);
                    }
                });
                // A rebound row shows the item's own score, kept from before the rebind.
                ratingBar.setRating(childDataBean.getPf());
                /*设置九宫图显示*/
                GridView gridView = holder.getView(R.id.gv_photo);
                gridView.setTag(childDataBean.getId());
                // A fresh grid adapter is made on each bind over the row's own list from path, so
                // the grid always reflects the photos of the item now shown.
                final GridViewAdapter gridViewAdapter = new GridViewAdapter(MyApp.context, path.get(position));
                gridView.setAdapter(gridViewAdapter);
                gridViewAdapter.setClickInterface(new GridViewAdapter.OnClickInterface() {
                    @Override
                    public void remove(int position1) {
                        // position is the row's index captured at bind time and position1 the
                        // tapped photo's index within that row's list.
                        path.get(position).remove(position1);
                    }

                    @Override
                    public void select(String url, ArrayList<String> imgList, int position2) {
                        // A null url opens the picker for this row; any other url opens the
                        // full-screen browser on imgList, starting at position2.
                        if (url == null) {
                            selectPic();
                            // Recording the row after opening the picker still comes before the
                            // result, which only arrives later in onActivityResult.
                            selectPicPosition = position;
                        } else {
                            Intent intent = new Intent(MyApp.context, BrowseImageActivity.class);
                            intent.putStringArrayListExtra("imgList", imgList);
                            intent.putExtra("index", position2);
                            startActivity(intent);
                            overridePendingTransition(R.anim.enter_scale, R.anim.exit_scale);
                        }
                    }
                });

                final EditText et = holder.getView(R.id.et_ev_content);
                // The watcher of the row's previous bind (kept in the tag) is removed, so the text
                // goes only into the item bound now, and the row shows that item's text.
                if (et.getTag() != null) {
                    et.removeTextChangedListener((TextWatcher) et.getTag());
                }
                // The text is set after the old watcher is removed and before the new one is
                // added, so filling the box writes into no bean.
                et.setText(childDataBean.getContent());
                TextWatcher watcher = new TextWatcher() {

                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    // Stores the box's whole current text after every edit, so the bean's content
                    // always matches what the row shows.
                    public void afterTextChanged(Editable s) {
                        String content = et.getText().toString();
                        childDataBean.setContent(content);
                    }
                };
                et.addTextChangedListener(watcher);
                // The tag holds this watcher so the next bind of this row can remove it.
                et.setTag(watcher);
            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * Opens the image picker with multi-select up to 6 images and a camera option. Request code
     * 1000 is the one onActivityResult checks for.
     */
    private void selectPic() {
        ImageConfig imageConfig = new ImageConfig.Builder(new GlideLoader())
                .steepToolBarColor(getResources().getColor(R.color.titleBlue))
                .titleBgColor(getResources().getColor(R.color.titleBlue))
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                .titleTextColor(getResources().getColor(R.color.white))
                .mutiSelect()
                .mutiSelectMaxSize(6)
                .filePath("/temp")
                .showCamera()
                .requestCode(1000)
                .build();
        ImageSelector.open(this, imageConfig);


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result of the picker opened by selectPic, with data present, is taken.
        if (requestCode == 1000 && resultCode == RESULT_OK && data != null) {
            // A new pick replaces the row's earlier photos instead of adding to them: a row
            // holding 3 photos that gets a pick of 2 ends with 2.
            path.get(selectPicPosition).clear();
            List<String> pathList = data.getStringArrayListExtra("select_result");
            path.get(selectPicPosition).addAll(pathList);
            // A full refresh rebinds every row, so the affected grid gets a new adapter over its
            // updated list.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs on a tap of the right title text. The loading dialog stays up until a step fails or the
     * review response arrives.
     */
    @OnClick(R.id.tv_actionbar_right)
    public void uploadingOss() {
        dialog = WeiboDialogUtils.createLoadingDialog(this, "正在上传...");
        dialog.show();
        // Fetches temporary STS credentials before any upload. A failed request or upload closes
        // the loading dialog and tells the user; nothing is submitted then.
        OkHttpUtils.get()
                .url("https://api.example/mobile_api/sts-server/sts.php")
                .tag(this)
                .build()
                .execute(new GenericsCallback<OssBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dialog.dismiss();
                        ToastUtils.showShortToast(MyApp.context, "网络异常,请重试");
                    }

                    @Override
                    public void onResponse(OssBean response, int id) {


                        // The credential response supplies a key id, secret and token; they go
                        // into an STS provider for the storage client.
                        String accessKeyId = response.getAccessKeyId();
                        String accessKeySecret = response.getAccessKeySecret();
                        String securityToken = response.getSecurityToken();
                        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
                        /**
                         * 设置Oss参数
                         */
                        ClientConfiguration conf = new ClientConfiguration();
                        conf.setConnectionTimeout(15 * 1000); // 连接超时
                        conf.setSocketTimeout(15 * 1000); // socket超时
                        conf.setMaxConcurrentRequest(5); // 最大并发请求数
                        conf.setMaxErrorRetry(2); // 失败后最大重试次数
                        // A new storage client is built on each submit with the credentials just
                        // fetched.
                        final OSS oss = new OSSClient(EvaluationActivity.this.getApplicationContext(), "https://oss-cn-shanghai.aliyuncs.com ", credentialProvider);
                        /**
                         * OSS批量上传
                         */
                        // The uploads run on their own thread, so the main thread is not blocked while
                        // they are awaited.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // sb collects the object keys in row order. failed is a
                                // one-element array so the upload callbacks can set it, and it is
                                // read only after every wait has returned.
                                final StringBuilder sb = new StringBuilder();
                                final boolean[] failed = {false};
                                for (int i = 0; i < path.size(); i++) {
                                    for (int j = 0; j < path.get(i).size(); j++) {
                                        String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
                                        // Math.random() is in [0, 1), so the value lies from
                                        // 100000 to 999999: for 0.5, (4.5 + 1) * 100000 gives
                                        // 550000. The key is the folder, a 14-digit time stamp,
                                        // this number and the extension.
                                        int random = (int) ((Math.random() * 9 + 1) * 100000);
                                        String imagePath = path.get(i).get(j);
                                        // The extension keeps its dot and is taken from the last
                                        // dot of the path: "/sd/a.b.jpg" gives ".jpg".
                                        String extension = imagePath.substring(imagePath.lastIndexOf("."), imagePath.length());
                                        // Keys within a row are separated by ",", and each row ends with
                                        // "&incise;" (a row with no photos adds it alone, below), so the
                                        // groups line up with item positions.
                                        if (j == path.get(i).size() - 1)
                                            sb.append("evalute_img/").append(time).append(random).append(extension).append("&incise;");
                                        else
                                            sb.append("evalute_img/").append(time).append(random).append(extension).append(",");
                                        // Bucket "yntz2", with the same key string that was
                                        // appended to sb, so the submitted keys name the stored
                                        // objects.
                                        PutObjectRequest put = new PutObjectRequest("yntz2", "evalute_img/" + time + random + extension, path.get(i).get(j));
                                        // 异步上传
                                        OSSAsyncTask<PutObjectResult> task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                            @Override
                                            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                                Log.i("上传成功结果是", String.valueOf(result));
                                            }

                                            @Override
                                            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                                Log.i("上传失败结果是", clientExcepion + "-------" + serviceException);
                                                // Later uploads still run after a failure; the flag
                                                // only stops the review from being sent.
                                                failed[0] = true;
                                            }
                                        });
                                        // Waits, on this upload thread, until the upload finishes, one
                                        // file at a time. A failure is marked, and then the review is not
                                        // sent.
                                        task.waitUntilFinished();
                                    }
                                    // An empty row still adds its separator. Rows with 2, 0 and 1
                                    // photos give "k1,k2&incise;&incise;k3&incise;".
                                    if (path.get(i).size() == 0)
                                        sb.append("&incise;");
                                }
                                /**完成网络请求 */


                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (failed[0]) {
                                            dialog.dismiss();
                                            ToastUtils.showShortToast(MyApp.context, "网络异常,请重试");
                                        } else {
                                            sendReview(sb);
                                        }
                                    }
                                });
                            }
                        }).start();

                    }
                });


    }

    /**
     * @param sb 晒图链接
     */
    private void sendReview(StringBuilder sb) {
        // Builds three lists in child order, each item followed by its separator: ids and scores
        // with ",", remarks with "&incise;". Two items with id 7 and 9 scored 4.0 and 5.0 give
        // "7,9," and "4.0,5.0,".
        List<orderStatusBean.DataBean.ChildDataBean> beanlist = bean.getChild_data();
        StringBuilder ids = new StringBuilder();
        StringBuilder remarks = new StringBuilder();
        StringBuilder scores = new StringBuilder();
        for (int i = 0; i < beanlist.size(); i++) {
            // Inside the loop this local bean is the child item and hides the field; after the
            // loop, bean again means the order.
            orderStatusBean.DataBean.ChildDataBean bean = beanlist.get(i);
            ids.append(bean.getId()).append(",");
            // An item never typed into has null content and sends an empty remark.
            remarks.append(bean.getContent() == null ? "" : bean.getContent()).append("&incise;");
            scores.append(bean.getPf()).append(",");
        }
        // The order id is taken from the first child's aid, so the order needs at least one child
        // item. Scores go in as gradsum and the photo keys from sb as img_url.
        OkHttpUtils.post().url("https://shop.example/qapi/ios/ios_sheill.php?m=qupinjia")
                .tag(this)
                .addParams("user_id", SPUtils.getUserID())
                .addParams("id", String.valueOf(ids))
                .addParams("shop_id", bean.getShop_id())
                .addParams("order_id", bean.getChild_data().get(0).getAid())
                .addParams("limits", "1")
                .addParams("remark", String.valueOf(remarks))
                .addParams("gradsum", String.valueOf(scores))
                .addParams("img_url", String.valueOf(sb))
                .addParams("pf1", String.valueOf(pf1))
                .addParams("pf2", String.valueOf(pf2))
                .addParams("pf3", String.valueOf(pf3))
                .build()
                .execute(new GenericsCallback<status>(new JsonGenericsSerializator()) {


                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dialog.dismiss();
                        ToastUtils.showShortToast(MyApp.context, "网络异常,请重试");
                    }

                    // The response body is not checked: any parsed response closes the dialog,
                    // opens PJActivity with the user id and finishes this screen.
                    @Override
                    public void onResponse(status response, int id) {
                        dialog.dismiss();
                        Intent intent = new Intent(MyApp.context, PJActivity.class);
                        intent.putExtra("userid", SPUtils.getUserID());
                        startActivity(intent);
                        finish();
                    }
                });


    }


    //评价评分监听
    @Override
    public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
        // The row bars have their own listeners, so only the three top bars reach here; any other
        // id changes nothing.
        switch (ratingBar.getId()) {
            case R.id.js_ratbar1:
                pf1 = v;
                break;
            case R.id.js_ratbar2:
                pf2 = v;
                break;
            case R.id.js_ratbar3:
                pf3 = v;
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.tv_actionbar_back)
    public void back() {
        // The back arrow acts the same as the system back key.
        onBackPressed();
    }
}
