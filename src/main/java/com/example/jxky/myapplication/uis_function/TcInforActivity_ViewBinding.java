/*
 * Connects TcInforActivity's title and content text views and its back button to views found under
 * a root view, and undoes this in unbind. The back view is kept only so unbind can detach its
 * listener; unbind must follow construction exactly once.
 */
package com.example.jxky.myapplication.uis_function;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class TcInforActivity_ViewBinding implements Unbinder {
  private TcInforActivity target;

  private View backView;

  @UiThread
  public TcInforActivity_ViewBinding(TcInforActivity target) {
    // Searches from the window's decor view, so the layout must be set first or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TcInforActivity_ViewBinding(final TcInforActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    target.tv_tc_infor_content = Utils.findRequiredViewAsType(source, R.id.tv_tc_infor_content, "field 'tv_tc_infor_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_actionbar_back, "method 'back'");
    backView = view;
    // The debouncing listener drops a quick repeat click, so back() runs once per double tap.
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
    TcInforActivity target = this.target;
    // Nulling target first makes a second unbind throw IllegalStateException here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_tc_infor_content = null;

    // Removing the listener drops its hold on the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
