/*
 * A modal dialog inflated from city_dialog, with a title, a message and two buttons. Callers set
 * each text through the setters and register one listener that is shared by both buttons.
 */
package com.handmark.pulltorefresh.library.CustomView;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.R;

public class MyDialog extends Dialog {
    private TextView tv_msg,tv_title,tv_toggle,tv_no_toggle;
    private View view;

    public MyDialog(Context context) {
        super(context);
        initDialog();

    }

    private void initDialog() {
        view = getLayoutInflater().inflate(R.layout.city_dialog, null);
         tv_msg = view.findViewById(R.id.tv_myDialog_msg);
         tv_title = view.findViewById(R.id.tv_myDialog_title);
         tv_toggle = view.findViewById(R.id.tv_toggle);
         tv_no_toggle = view.findViewById(R.id.tv_no_toggle);
        // Touches outside the dialog don't dismiss it; the back key still can, because cancelable
        // is left at its default.
        setCanceledOnTouchOutside(false);
        setContentView(view);
    }

    public void setMsg(String msg) {
       tv_msg.setText(msg);
    }

    /**
     * Overloads Dialog.setTitle(CharSequence): String arguments resolve to this method, which
     * fills the layout's own title view instead of the window title.
     */
    public void setTitle(String title) {
        tv_title.setText(title);
    }

    public void setNoToggle(String no_toggle) {

        tv_no_toggle.setText(no_toggle);
    }

    public void setToggle(String toggle) {
       tv_toggle.setText(toggle);
    }

    /**
     * Both buttons get the same listener, which can tell them apart by v.getId(). Nothing here
     * dismisses the dialog, so the listener has to call dismiss itself.
     */
    public void setToggleListener(View.OnClickListener listener){
        tv_toggle.setOnClickListener(listener);
        tv_no_toggle.setOnClickListener(listener);
    }


}
