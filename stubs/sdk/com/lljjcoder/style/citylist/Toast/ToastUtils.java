// Stands in for the city picker library's ToastUtils: shows messages as Android toasts.
package com.lljjcoder.style.citylist.Toast;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    private static Toast momentToast;

    public static void showShortToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /** Shows the message on the activity's UI thread in place of the last one shown this way. */
    public static void showMomentToast(Activity activity, final Context context, final String msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (momentToast != null) {
                    momentToast.cancel();
                }
                momentToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
                momentToast.show();
            }
        });
    }
}
