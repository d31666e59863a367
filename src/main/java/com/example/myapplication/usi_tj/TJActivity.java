/*
 * Shows a QR code that encodes a referral link built from the "userid" intent extra, with the
 * app's start icon passed in as the code's logo. On API 21 and above, the screen also draws under
 * a transparent status bar.
 */
package com.example.myapplication.usi_tj;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.myapplication.R;
import com.xys.libzxing.zxing.encoding.EncodingUtils;

public class TJActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tj);
        // Lets the layout extend behind a transparent status bar; the light-status-bar flag only
        // has an effect from API 23 onward.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            Window window = getWindow();
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        TextView tv_bcak = findViewById(R.id.tv_tj_back);
        tv_bcak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initUi();
    }

    private void initUi() {
        String userid = getIntent().getStringExtra("userid");
        ImageView iv_QR = findViewById(R.id.iv_QR);
        // Java string concatenation turns a missing extra (null) into the text "null" inside the
        // link.
        String url = "http://www.carmall-cn.example/?tjr=" + userid;
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.start_icon);
        // Produces a 300 by 300 pixel bitmap.
        Bitmap bitmap = EncodingUtils.createQRCode(url, 300, 300, icon);
        iv_QR.setImageBitmap(bitmap);
    }
}
