// Stands in for the zxing scanner library's CaptureActivity. There is no camera here: it "scans" the code
// handed to it beforehand (CaptureActivity.setNextCode, as a test or the start does), and ends with RESULT_OK
// and the code as the extra "result", as the library does. With no code handed it says so and ends cancelled.
package com.xys.libzxing.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class CaptureActivity extends Activity {
    private static String nextCode;

    /** The code the next scan reads. */
    public static void setNextCode(String code) {
        nextCode = code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (nextCode != null) {
            Intent data = new Intent();
            data.putExtra("result", nextCode);
            nextCode = null;
            setResult(RESULT_OK, data);
            finish();
        } else {
            TextView text = new TextView(this);
            text.setText("未扫描到二维码");
            setContentView(text);
            setResult(RESULT_CANCELED);
        }
    }
}
