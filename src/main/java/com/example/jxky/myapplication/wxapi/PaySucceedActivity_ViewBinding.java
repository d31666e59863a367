/*
 * Binds PaySucceedActivity's annotated fields and click methods to views in its layout. The
 * constructor looks up each required view by id, stores it in the activity's fields, and attaches
 * debouncing click listeners for the date view, the shop view and the submit button. unbind clears
 * those fields and listeners, and can run only once.
 */
package com.example.jxky.myapplication.wxapi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class PaySucceedActivity_ViewBinding implements Unbinder {
  private PaySucceedActivity target;

  private View view2131624270;

  private View view2131624269;

  private View view2131624271;

  @UiThread
  public PaySucceedActivity_ViewBinding(PaySucceedActivity target) {
    // Searches from the window's decor view, so this must run after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySucceedActivity_ViewBinding(final PaySucceedActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    // One view serves both a field and a click method, so it is looked up once, then cast and kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.tv_chose_date, "field 'tv_date' and method 'chosDate'");
    target.tv_date = Utils.castView(view, R.id.tv_chose_date, "field 'tv_date'", TextView.class);
    view2131624270 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive together, so a double tap opens
    // the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chosDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chose_shop, "field 'tv_chose_shop' and method 'ch_shop'");
    target.tv_chose_shop = Utils.castView(view, R.id.tv_chose_shop, "field 'tv_chose_shop'", TextView.class);
    view2131624269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ch_shop();
      }
    });
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_back, "field 'tv_back'", TextView.class);
    // The submit button has no field, only a click method, so it is kept just so unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.btn_submit_pay, "method 'submit'");
    view2131624271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySucceedActivity target = this.target;
    // target is cleared before the work, so a second unbind call fails here instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_date = null;
    target.tv_chose_shop = null;
    target.tv_back = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listeners.
    view2131624270.setOnClickListener(null);
    view2131624270 = null;
    view2131624269.setOnClickListener(null);
    view2131624269 = null;
    view2131624271.setOnClickListener(null);
    view2131624271 = null;
  }
}
