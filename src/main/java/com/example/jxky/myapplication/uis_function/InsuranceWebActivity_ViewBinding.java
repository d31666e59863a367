/*
 * Binds InsuranceWebActivity's relativeLayout and pb fields to views under the source view, by
 * default the window's decor view. unbind sets both fields back to null. No click handlers are
 * wired, and a second unbind throws because target is already null.
 */
package com.example.jxky.myapplication.uis_function;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;
import com.handmark.pulltorefresh.library.NumberProgress.NumberProgressBar;

public class InsuranceWebActivity_ViewBinding implements Unbinder {
  private InsuranceWebActivity target;

  @UiThread
  public InsuranceWebActivity_ViewBinding(InsuranceWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsuranceWebActivity_ViewBinding(InsuranceWebActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the layout or the view has a different type.
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_insurean_web_parent, "field 'relativeLayout'", RelativeLayout.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.prb_insurance_web, "field 'pb'", NumberProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsuranceWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeLayout = null;
    target.pb = null;
  }
}
