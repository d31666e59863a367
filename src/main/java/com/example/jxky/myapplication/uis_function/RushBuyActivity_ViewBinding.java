/*
 * Connects RushBuyActivity's annotated fields and back handler to the views of its layout, and
 * undoes that on unbind. The constructor looks up each required view by id, stores it in the
 * activity's field, and wires the back view to call back() through a debouncing listener. unbind
 * clears those fields and the listener, and it may run only once.
 */
package com.example.jxky.myapplication.uis_function;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;
import com.handmark.pulltorefresh.library.CustomView.RushBuyCountDownTimerView;

public class RushBuyActivity_ViewBinding implements Unbinder {
  private RushBuyActivity target;

  /**
   * Keeps the back view so that unbind can remove its click listener.
   */
  private View view2131624402;

  @UiThread
  public RushBuyActivity_ViewBinding(RushBuyActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RushBuyActivity_ViewBinding(final RushBuyActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    target.rushTime = Utils.findRequiredViewAsType(source, R.id.rushbuy_time, "field 'rushTime'", RushBuyCountDownTimerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_timelimt, "field 'recyclerView'", RecyclerView.class);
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
    RushBuyActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rushTime = null;
    target.recyclerView = null;

    view2131624402.setOnClickListener(null);
    view2131624402 = null;
  }
}
