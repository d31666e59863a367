/*
 * Butter Knife binding for PingAnActivity: it fills the activity's six @BindView fields and routes
 * clicks on the add label and the back button to add() and paback(). The one-argument constructor
 * searches the window's decor view. The two-argument one accepts any root view. unbind reverses
 * everything: it nulls the fields, detaches both click listeners, and may run only once.
 */
package com.example.jxky.myapplication.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class PingAnActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private PingAnActivity target;

  /**
   * Keeps the add label so unbind can detach its click listener.
   */
  private View view2131624275;

  /**
   * Keeps the back button so unbind can detach its click listener.
   */
  private View view2131624402;

  @UiThread
  public PingAnActivity_ViewBinding(PingAnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PingAnActivity_ViewBinding(final PingAnActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has a
    // different type, so a layout change fails fast here.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg_pa, "field 'rg'", RadioGroup.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb_dh, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb_tc, "field 'rb2'", RadioButton.class);
    target.tv_car_name = Utils.findRequiredViewAsType(source, R.id.tv_tc_car_name, "field 'tv_car_name'", TextView.class);
    // One lookup serves both the tv_add field and the add() click handler, and the description
    // names both for the error message.
    view = Utils.findRequiredView(source, R.id.tv_tc_car_add, "field 'tv_add' and method 'add'");
    target.tv_add = Utils.castView(view, R.id.tv_tc_car_add, "field 'tv_add'", TextView.class);
    view2131624275 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
    // The back button is not kept in a field of the activity; it is looked up only to attach
    // paback().
    view = Utils.findRequiredView(source, R.id.tv_actionbar_back, "method 'paback'");
    view2131624402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.paback();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PingAnActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rg = null;
    target.rb1 = null;
    target.rb2 = null;
    target.tv_car_name = null;
    target.tv_add = null;

    // Detaching listeners keeps the views from holding the activity through the anonymous click
    // classes.
    view2131624275.setOnClickListener(null);
    view2131624275 = null;
    view2131624402.setOnClickListener(null);
    view2131624402 = null;
  }
}
