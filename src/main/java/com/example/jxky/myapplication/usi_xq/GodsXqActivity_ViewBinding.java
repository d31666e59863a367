/*
 * Connects GodsXqActivity's @BindView fields and its back() handler to views found under a root
 * view, and detaches them in unbind. The one-argument constructor uses the window's decor view as
 * the root. findRequiredViewAsType fails with the quoted field name if an id is missing or its
 * view has the wrong type.
 */
package com.example.jxky.myapplication.usi_xq;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class GodsXqActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private GodsXqActivity target;

  private View backView;

  @UiThread
  public GodsXqActivity_ViewBinding(GodsXqActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GodsXqActivity_ViewBinding(final GodsXqActivity target, View source) {
    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.xq_tab, "field 'tablayout'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.xq_vp, "field 'vp'", ViewPager.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    target.rg_footer = Utils.findRequiredViewAsType(source, R.id.rg_xq_footer, "field 'rg_footer'", RadioGroup.class);
    target.rb_sc = Utils.findRequiredViewAsType(source, R.id.rb_xq_sc, "field 'rb_sc'", RadioButton.class);
    target.rb_dh = Utils.findRequiredViewAsType(source, R.id.rb_xq_dh, "field 'rb_dh'", RadioButton.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_actionbar_back, "method 'back'");
    backView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls back() only once.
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
    GodsXqActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.vp = null;
    target.tv_title = null;
    target.rg_footer = null;
    target.rb_sc = null;
    target.rb_dh = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
