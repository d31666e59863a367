/*
 * Binds lv_marquee for RedPackEnterActivity and routes debounced clicks on the entry area to
 * goRedMap. When only the activity is given, the window's decor view is the root. unbind clears
 * the list field and the listener, and it throws if called a second time.
 */
package com.example.jxky.myapplication.RedPackerActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class RedPackEnterActivity_ViewBinding implements Unbinder {
  private RedPackEnterActivity target;

  private View view2131624301;

  @UiThread
  public RedPackEnterActivity_ViewBinding(RedPackEnterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPackEnterActivity_ViewBinding(final RedPackEnterActivity target, View source) {
    this.target = target;

    View view;
    target.lv_marquee = Utils.findRequiredViewAsType(source, R.id.lv_marquee, "field 'lv_marquee'", ListView.class);
    // Only the click is wanted from this view. It is kept in a field just so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_red_packet_enter, "method 'goRedMap'");
    view2131624301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goRedMap();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPackEnterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_marquee = null;

    view2131624301.setOnClickListener(null);
    view2131624301 = null;
  }
}
