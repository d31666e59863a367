/*
 * Connects Order_Xq_Activity's list and title views to a root view. A debouncing listener routes
 * clicks on the action-bar back view to the activity's back method. The back view is kept in
 * backView so that unbind can detach its listener and clear the activity's fields.
 */
package com.example.jxky.myapplication.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class Order_Xq_Activity_ViewBinding implements Unbinder {
  private Order_Xq_Activity target;

  private View backView;

  @UiThread
  public Order_Xq_Activity_ViewBinding(Order_Xq_Activity target) {
    // Searches the window's decor view, so the ids resolve anywhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Order_Xq_Activity_ViewBinding(final Order_Xq_Activity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field, if the id is absent or the view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_order_xq, "field 'recyclerView'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_actionbar_back, "method 'back'");
    backView = view;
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
    Order_Xq_Activity target = this.target;
    // A second unbind throws here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_title = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
