/*
 * Shows a service code, read from the intent extra "Service_code", as both a QR code and a barcode
 * under a custom action bar. doBusiness relies on initParms having stored the code and on the
 * annotated views already being bound. The QR image has a round copy of the app's start icon in
 * its centre.
 */
package com.example.jxky.myapplication.TabFragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.View.RollViewPager.ImageUtil;
import com.xys.libzxing.zxing.encoding.EncodingUtils;

public class QRActivity extends MyBaseAcitivity {
    private String Service_code;
    @BindView(R.id.iv_bar_code)
    ImageView iv_bar_cade;
    @BindView(R.id.iv_qr_code)
    ImageView iv_qr_code;
    @BindView(R.id.tv_actionbar_back)
    TextView tv_back;
    @BindView(R.id.tv_actionbar_title)
    TextView tv_title;
    @BindView(R.id.qr_actionbar)
    View actionbar;

    @Override
    public void initParms(Bundle parms) {
        Service_code = getIntent().getStringExtra("Service_code");
    }

    @Override
    public View bindView() {
        // Returns null, so the screen's content comes from the resource given by bindLayout.
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_qr;
    }

    @Override
    public void doBusiness(Context mContext) {
        actionbar.setBackgroundColor(getResources().getColor(R.color.colorOracle));
        tv_title.setText("服 务 码");
        tv_back.setTextColor(Color.WHITE);
        tv_title.setTextColor(Color.WHITE);

        MakeQR();
        MakeBar();
    }

    private void MakeBar() {
        // Draws the code as a 600 by 80 barcode; Service_code is passed through exactly as the
        // intent supplied it.
        iv_bar_cade.setImageBitmap(EncodingUtils.createBarcode(Service_code,600,80,true));
    }

    private void MakeQR() {
        ImageUtil round_Util=new ImageUtil();
        // The launcher image is decoded, cut to a circle by ImageUtil, and handed to createQRCode
        // to draw in the middle of the 400 by 400 code.
        Bitmap icon= BitmapFactory.decodeResource(getResources(), R.mipmap.start_icon);
        Bitmap roundIcon=round_Util.toRoundBitmap(icon);
        Bitmap bitmap = EncodingUtils.createQRCode(Service_code, 400, 400, roundIcon);
        iv_qr_code.setImageBitmap(bitmap);
    }
    @OnClick(R.id.tv_actionbar_back)
    public void back(){
        // Pressing the action bar's back text acts the same as the system back key.
        onBackPressed();
    }
}
