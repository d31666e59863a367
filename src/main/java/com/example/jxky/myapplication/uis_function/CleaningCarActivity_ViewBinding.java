/*
 * Connects CleaningCarActivity's fields to the views with matching ids, using the activity
 * window's decor view as the root by default. The back view's taps go to target.back() through a
 * debouncing listener. unbind clears every bound field and removes that listener, and a second
 * call throws.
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

public class CleaningCarActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a repeated unbind is detected.
   */
  private CleaningCarActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View backView;

  @UiThread
  public CleaningCarActivity_ViewBinding(CleaningCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CleaningCarActivity_ViewBinding(final CleaningCarActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout. The
    // same view is used for both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.tv_actionbar_back, "field 'tv_back' and method 'back'");
    target.tv_back = Utils.castView(view, R.id.tv_actionbar_back, "field 'tv_back'", TextView.class);
    backView = view;
    // DebouncingOnClickListener drops further taps that arrive before it re-enables, so a quick
    // double tap calls back() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    target.actionbar = Utils.findRequiredView(source, R.id.clean_actionbar, "field 'actionbar'");
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recy_clean, "field 'recyclerview'", RecyclerView.class);
    target.tv_clean_title = Utils.findRequiredViewAsType(source, R.id.tv_cleang_title, "field 'tv_clean_title'", TextView.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg_cleaning, "field 'rg'", RadioGroup.class);
    target.rb_bzxc = Utils.findRequiredViewAsType(source, R.id.rb_bzxc, "field 'rb_bzxc'", RadioButton.class);
    target.rb_qcjx = Utils.findRequiredViewAsType(source, R.id.rb_qcjx, "field 'rb_qcjx'", RadioButton.class);
    target.rb_nsqx = Utils.findRequiredViewAsType(source, R.id.rb_nsqx, "field 'rb_nsqx'", RadioButton.class);
    target.rb_qcdl = Utils.findRequiredViewAsType(source, R.id.rb_qcdl, "field 'rb_qcdl'", RadioButton.class);
    target.rb_cldj = Utils.findRequiredViewAsType(source, R.id.rb_cldj, "field 'rb_cldj'", RadioButton.class);
    target.tv_hitn = Utils.findRequiredViewAsType(source, R.id.tv_cleancar_hint, "field 'tv_hitn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CleaningCarActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_back = null;
    target.tv_title = null;
    target.actionbar = null;
    target.recyclerview = null;
    target.tv_clean_title = null;
    target.rg = null;
    target.rb_bzxc = null;
    target.rb_qcjx = null;
    target.rb_nsqx = null;
    target.rb_qcdl = null;
    target.rb_cldj = null;
    target.tv_hitn = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
