/*
 * Connects HotTopActivity's title, first radio button, list and radio group to the views with
 * matching ids. Taps on the back view go to target.back() through a debouncing listener. unbind
 * clears those fields and the listener, and a second call throws.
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

public class HotTopActivity_ViewBinding implements Unbinder {
  private HotTopActivity target;

  /**
   * The back view is bound only to a method, not to a field, so this reference is the only way
   * unbind can reach it.
   */
  private View backView;

  @UiThread
  public HotTopActivity_ViewBinding(HotTopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotTopActivity_ViewBinding(final HotTopActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb_hottop1, "field 'rb1'", RadioButton.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.hot_top_recyview, "field 'recyclerView'", RecyclerView.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg_hottop, "field 'rg'", RadioGroup.class);
    // The description names only the method, since the view is not stored on the activity.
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
    HotTopActivity target = this.target;
    // Once target is nulled, any later unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rb1 = null;
    target.recyclerView = null;
    target.rg = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
