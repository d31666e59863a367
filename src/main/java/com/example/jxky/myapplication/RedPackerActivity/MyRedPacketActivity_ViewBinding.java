/*
 * Binds MyRedPacketActivity's views and click handlers from a root view and releases them again on
 * unbind. The constructor looks up each required view by id and assigns it to the activity's
 * field. It also attaches debouncing click listeners that call back, left and right, keeping those
 * three views in fields so unbind can detach them. unbind clears every field and throws if it is
 * called twice.
 */
package com.example.jxky.myapplication.RedPackerActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class MyRedPacketActivity_ViewBinding implements Unbinder {
  private MyRedPacketActivity target;

  private View view2131624402;

  private View view2131624239;

  private View view2131624241;

  @UiThread
  public MyRedPacketActivity_ViewBinding(MyRedPacketActivity target) {
    // This one-argument form binds against the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRedPacketActivity_ViewBinding(final MyRedPacketActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field or
    // method in that error.
    target.actionbar = Utils.findRequiredView(source, R.id.my_redpacke_actionbar, "field 'actionbar'");
    view = Utils.findRequiredView(source, R.id.tv_actionbar_back, "field 'tv_back' and method 'back'");
    target.tv_back = Utils.castView(view, R.id.tv_actionbar_back, "field 'tv_back'", TextView.class);
    view2131624402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    target.tv_pager = Utils.findRequiredViewAsType(source, R.id.tv_pager_number, "field 'tv_pager'", TextView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp_redpacket, "field 'vp'", ViewPager.class);
    target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_myredpacket_parent, "field 'll_parent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_my_redpacker_left, "method 'left'");
    view2131624239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.left();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_my_redpacket_right, "method 'right'");
    view2131624241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.right();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRedPacketActivity target = this.target;
    // target doubles as the bound flag: nulling it first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.tv_back = null;
    target.tv_title = null;
    target.tv_pager = null;
    target.vp = null;
    target.ll_parent = null;

    // Removing the listeners leaves the views holding no reference to the activity after
    // unbinding.
    view2131624402.setOnClickListener(null);
    view2131624402 = null;
    view2131624239.setOnClickListener(null);
    view2131624239 = null;
    view2131624241.setOnClickListener(null);
    view2131624241 = null;
  }
}
