/*
 * Connects Yhq2Activity's title and list fields to views found under a root view, and wires the
 * back view's clicks to back(). The one-argument constructor uses the activity window's decor view
 * as that root. unbind clears the fields and the listener, and can run only once.
 */
package com.example.jxky.myapplication.yhq;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class Yhq2Activity_ViewBinding implements Unbinder {
  private Yhq2Activity target;

  /**
   * Holds the back view so unbind can remove its listener later.
   */
  private View view2131624402;

  @UiThread
  public Yhq2Activity_ViewBinding(Yhq2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Yhq2Activity_ViewBinding(final Yhq2Activity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has a different type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recy_yhp, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_actionbar_back, "method 'back'");
    view2131624402 = view;
    // The debouncing listener ignores clicks that follow too closely after one already handled.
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
    Yhq2Activity target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.recyclerview = null;

    view2131624402.setOnClickListener(null);
    view2131624402 = null;
  }
}
