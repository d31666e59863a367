/*
 * Connects YhqActivity's back, title, tab and list fields to views found under a root view, and
 * routes back-view clicks to back(). With one argument, the activity window's decor view is used
 * as the root. unbind drops every field reference and the listener, and throws if called again.
 */
package com.example.jxky.myapplication.yhq;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class YhqActivity_ViewBinding implements Unbinder {
  private YhqActivity target;

  /**
   * Holds the back view so unbind can detach its listener.
   */
  private View view2131624402;

  @UiThread
  public YhqActivity_ViewBinding(YhqActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YhqActivity_ViewBinding(final YhqActivity target, View source) {
    this.target = target;

    View view;
    // The back view is looked up once and used twice: it is cast for the tv_back field and also
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_actionbar_back, "field 'tv_back' and method 'back'");
    target.tv_back = Utils.castView(view, R.id.tv_actionbar_back, "field 'tv_back'", TextView.class);
    view2131624402 = view;
    // The debouncing listener drops clicks that arrive too soon after one already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tab_yhq, "field 'tablayout'", TabLayout.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy_yhq1, "field 'recy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YhqActivity target = this.target;
    // The null target marks an earlier unbind, so a repeat call fails here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbind.
    target.tv_back = null;
    target.tv_title = null;
    target.tablayout = null;
    target.recy = null;

    view2131624402.setOnClickListener(null);
    view2131624402 = null;
  }
}
