/*
 * Builds, in code, an untitled dialog that holds a spinner above a message, and leaves showing and
 * dismissing it to the caller.
 */
package com.handmark.pulltorefresh.library.animUtils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class WeiboDialogUtils {

    /**
     * A loading dialog: a spinner above the message. The caller shows and dismisses it.
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 20 dp converted to pixels.
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        TextView tv = new TextView(context);
        tv.setText(msg);
        layout.addView(tv);

        Dialog dialog = new Dialog(context);
        // Has to come before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touches outside the dialog do not close it; this setting by itself leaves the back key
        // as it is.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(layout);
        return dialog;
    }
}
