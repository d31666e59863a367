/*
 * Wires WXPayEntryActivity's views and click handlers by resource id for ButterKnife, and releases
 * them again. The constructor looks up three views into the activity's fields and attaches
 * listeners that call Pay and back. unbind clears those fields and listeners and may run only
 * once.
 */
package com.example.jxky.myapplication.wxapi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class WXPayEntryActivity_ViewBinding implements Unbinder {
  private WXPayEntryActivity target;

  /**
   * These hold the pay button and back view so unbind can detach their listeners.
   */
  private View view2131624819;
  private View view2131624402;

  @UiThread
  public WXPayEntryActivity_ViewBinding(WXPayEntryActivity target) {
    // The one-argument form searches the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXPayEntryActivity_ViewBinding(final WXPayEntryActivity target, View source) {
    this.target = target;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    target.tv_cash = Utils.findRequiredViewAsType(source, R.id.tv_total_cash, "field 'tv_cash'", TextView.class);
    target.lv_cash = Utils.findRequiredViewAsType(source, R.id.lv_cash, "field 'lv_cash'", ListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'Pay'");
    view2131624819 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so one press does not start two
    // payment requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Pay();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_actionbar_back, "method 'back'");
    view2131624402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WXPayEntryActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_cash = null;
    target.lv_cash = null;

    view2131624819.setOnClickListener(null);
    view2131624819 = null;
    view2131624402.setOnClickListener(null);
    view2131624402 = null;
  }
}
