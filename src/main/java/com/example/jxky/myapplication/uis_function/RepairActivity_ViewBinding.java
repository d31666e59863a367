/*
 * Connects RepairActivity's RecyclerView and title TextView to views found by id, and wires the
 * action-bar back view to target.back(). Each required lookup throws if its id is missing under
 * source. unbind() reverses every assignment and may be called only once.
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

/**
 * Binds RepairActivity's shop list, its title and the back button.
 */
public class RepairActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null marks the bindings as cleared.
   */
  private RepairActivity target;

  /**
   * Held so unbind() can remove the click listener set on it.
   */
  private View backView;

  @UiThread
  public RepairActivity_ViewBinding(RepairActivity target) {
    // Uses the decor view as the search root, so this must run after the activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairActivity_ViewBinding(final RepairActivity target, View source) {
    this.target = target;

    View view;
    // A wrong view type or absent id throws here, naming 'recyclerView' in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_repair, "field 'recyclerView'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_actionbar_back, "method 'back'");
    backView = view;
    // Debounced listener, so repeated fast taps do not stack up back() calls.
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
    RepairActivity target = this.target;
    // A second unbind() fails fast instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_title = null;

    // Clearing the listener stops the back view from keeping the activity reachable after
    // unbinding.
    backView.setOnClickListener(null);
    backView = null;
  }
}
