/*
 * Connects ComInfor2Activity's recycler view, title and empty text to its fields and routes clicks
 * on the back view to back(); unbind reverses both.
 */
package com.example.jxky.myapplication.Car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

/**
 * Wires ComInfor2Activity's list, title and empty text and its back click; unbind may run only once.
 */
public class ComInfor2Activity_ViewBinding implements Unbinder {
  private ComInfor2Activity target;

  private View tvBackView;

  @UiThread
  public ComInfor2Activity_ViewBinding(ComInfor2Activity target) {
    // Uses the window's decor view as source, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComInfor2Activity_ViewBinding(final ComInfor2Activity target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recy_cominfor2, "field 'recyclerview'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    target.tv_emtpy = Utils.findRequiredViewAsType(source, R.id.tv_empty_comifor2, "field 'tv_emtpy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_actionbar_back, "method 'back'");
    tvBackView = view;
    // DebouncingOnClickListener drops clicks that follow another too closely, so a double tap
    // calls back() once.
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
    ComInfor2Activity target = this.target;
    // target is nulled first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.tv_title = null;
    target.tv_emtpy = null;

    // The listener is removed so the back view no longer holds a path to the unbound activity.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
