/*
 * Connects SpecialSaleActivity's four view fields to views found by id under a root view, and
 * routes clicks on the back view to target.back() through a debouncing listener. unbind undoes
 * this once: it nulls the fields and removes the listener. A second call to unbind throws
 * IllegalStateException.
 */
package com.example.jxky.myapplication.uis_function;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class SpecialSaleActivity_ViewBinding implements Unbinder {
  private SpecialSaleActivity target;

  /**
   * Kept only so that unbind can remove the back view's click listener.
   */
  private View view2131624402;

  @UiThread
  public SpecialSaleActivity_ViewBinding(SpecialSaleActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialSaleActivity_ViewBinding(final SpecialSaleActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails, naming the quoted field, if the id is missing or the view has
    // the wrong type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recy_mrtm, "field 'recyclerview'", RecyclerView.class);
    target.rg_mrtm = Utils.findRequiredViewAsType(source, R.id.rg_mrtm, "field 'rg_mrtm'", RadioGroup.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb_mrtm_lqxt, "field 'rb1'", RadioButton.class);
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
    SpecialSaleActivity target = this.target;
    // target doubles as the bound flag. It is cleared right after this check, so a repeated call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.recyclerview = null;
    target.rg_mrtm = null;
    target.rb1 = null;

    view2131624402.setOnClickListener(null);
    view2131624402 = null;
  }
}
