/*
 * Binds MyOrderActivity's order pager, its tab strip and its title by id from a source view. The
 * back button is wired to back() through a debouncing listener. unbind() clears all of these once
 * and throws if called again.
 */
package com.example.jxky.myapplication.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  /**
   * view2131624402 holds the back button so that unbind() can remove its listener.
   */
  private View view2131624402;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    // Searches the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    View view;
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp_my_order, "field 'vp'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_my_order, "field 'tabLayout'", TabLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    // Looked up as a plain View, because only its click is bound.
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
    MyOrderActivity target = this.target;
    // this.target is nulled straight after this check, so the check catches a second unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.tabLayout = null;
    target.tv_title = null;

    view2131624402.setOnClickListener(null);
    view2131624402 = null;
  }
}
