/*
 * Binds ScreenFragment's title TextView and routes clicks on btn_sys to Sys() through a debouncing
 * listener. unbind nulls the title field, removes the listener from the stored button view, and
 * rejects a second call with an IllegalStateException.
 */
package com.example.jxky.myapplication.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class ScreenFragment_ViewBinding implements Unbinder {
  private ScreenFragment target;

  private View sysView;

  @UiThread
  public ScreenFragment_ViewBinding(final ScreenFragment target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_actionbar, "field 'tv_title'", TextView.class);
    // The button has no field of its own, so the view is kept here only to detach its listener in
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_sys, "method 'Sys'");
    sysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Sys();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScreenFragment target = this.target;
    // Once target is null the bindings are gone, and this check makes a repeated unbind fail
    // loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;

    sysView.setOnClickListener(null);
    sysView = null;
  }
}
