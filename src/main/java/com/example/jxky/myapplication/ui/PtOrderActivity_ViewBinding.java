/*
 * Butter Knife binding for PtOrderActivity: it fills the four @BindView fields and routes clicks
 * on the submit and back views to submit() and back(). The one-argument constructor searches the
 * window's decor view. unbind nulls those fields and detaches both click listeners, and may run
 * only once. The header and footer fields of the activity are not touched here, because the
 * activity sets them itself.
 */
package com.example.jxky.myapplication.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class PtOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private PtOrderActivity target;

  /**
   * Keeps the submit view so unbind can detach its listener.
   */
  private View view2131624288;

  /**
   * Keeps the back button so unbind can detach its listener.
   */
  private View view2131624402;

  @UiThread
  public PtOrderActivity_ViewBinding(PtOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PtOrderActivity_ViewBinding(final PtOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has a different type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    target.tv_price_hj = Utils.findRequiredViewAsType(source, R.id.tv_pt_hj, "field 'tv_price_hj'", TextView.class);
    target.pt_submit = Utils.findRequiredViewAsType(source, R.id.ll_pt_submit, "field 'pt_submit'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_pt_order, "field 'recyclerView'", RecyclerView.class);
    // tv_pt_submit is not a field of the activity; it is looked up only to attach submit().
    view = Utils.findRequiredView(source, R.id.tv_pt_submit, "method 'submit'");
    view2131624288 = view;
    // Debouncing drops repeated taps, so one quick double tap on submit starts the payment screen
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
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
    PtOrderActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_price_hj = null;
    target.pt_submit = null;
    target.recyclerView = null;

    // Removing the listeners ends the views' references to the activity held by the anonymous
    // click classes.
    view2131624288.setOnClickListener(null);
    view2131624288 = null;
    view2131624402.setOnClickListener(null);
    view2131624402 = null;
  }
}
