/*
 * Binds Car2Activity's annotated view fields by finding them in a view tree, and routes clicks on
 * tv_actionbar_back to back(). unbind reverses both steps and can succeed only once.
 */
package com.example.jxky.myapplication.Car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class Car2Activity_ViewBinding implements Unbinder {
  private Car2Activity target;

  private View tvBackView;

  @UiThread
  public Car2Activity_ViewBinding(Car2Activity target) {
    // With no root given, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Car2Activity_ViewBinding(final Car2Activity target, View source) {
    this.target = target;

    View view;
    // One view serves as both the tv_back field and the back() click target. It is kept in
    // tvBackView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_actionbar_back, "field 'tv_back' and method 'back'");
    target.tv_back = Utils.castView(view, R.id.tv_actionbar_back, "field 'tv_back'", TextView.class);
    tvBackView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so back() is not run twice for
    // one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Each required lookup throws IllegalStateException if the id is missing from the layout.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp_car2, "field 'vp'", ViewPager.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_car2_name, "field 'tv_name'", TextView.class);
    target.actionbar = Utils.findRequiredView(source, R.id.car2_actionbar, "field 'actionbar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    Car2Activity target = this.target;
    // A second unbind fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_back = null;
    target.tv_title = null;
    target.vp = null;
    target.tv_name = null;
    target.actionbar = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
