/*
 * Wires MeFragment to its inflated layout. The constructor finds each required view by ID, casts
 * it into the fragment's bound field, and attaches click listeners that call the fragment's
 * @OnClick methods. The views that carry listeners are kept in fields so unbind can detach them.
 * unbind nulls the fragment's fields and these references, and works only once: a second call
 * throws.
 */
package com.example.jxky.myapplication.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private MeFragment target;

  private View statusView;
  private View goYhqView;
  private View redpacketNumberView;
  private View shezhiView;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this ID. The description names both the field
    // and the method so the error points at the annotation that needs the view.
    view = Utils.findRequiredView(source, R.id.tv_login_staues, "field 'tv_staues' and method 'status'");
    // castView throws if the view found is not a TextView.
    target.tv_staues = Utils.castView(view, R.id.tv_login_staues, "field 'tv_staues'", TextView.class);
    statusView = view;
    // Debouncing listeners share one enabled flag, so a burst of taps on any of these views runs
    // only the first handler until the reset posted by that click runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.status();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yhq_num, "field 'tv_yhq_num' and method 'goYhq'");
    target.tv_yhq_num = Utils.castView(view, R.id.tv_yhq_num, "field 'tv_yhq_num'", TextView.class);
    goYhqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goYhq();
      }
    });
    target.iv_arrt = Utils.findRequiredViewAsType(source, R.id.iv_arrt, "field 'iv_arrt'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_my_redpacket_number, "field 'tv_redpacket_number' and method 'redpacket_number'");
    target.tv_redpacket_number = Utils.castView(view, R.id.tv_my_redpacket_number, "field 'tv_redpacket_number'", TextView.class);
    redpacketNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.redpacket_number();
      }
    });
    target.rg_up = Utils.findRequiredViewAsType(source, R.id.me_tool_rg_up, "field 'rg_up'", RadioGroup.class);
    target.rg_down = Utils.findRequiredViewAsType(source, R.id.me_tool_rg_down, "field 'rg_down'", RadioGroup.class);
    target.rg_status = Utils.findRequiredViewAsType(source, R.id.rg_order_status, "field 'rg_status'", RadioGroup.class);
    // The settings icon has no bound field, only a click method, so only its listener reference is
    // kept.
    view = Utils.findRequiredView(source, R.id.iv_shezhi, "method 'shezhi'");
    shezhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shezhi();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_staues = null;
    target.tv_yhq_num = null;
    target.iv_arrt = null;
    target.tv_redpacket_number = null;
    target.rg_up = null;
    target.rg_down = null;
    target.rg_status = null;

    // Removing the listeners stops these views from calling back into a fragment that is no longer
    // bound.
    statusView.setOnClickListener(null);
    statusView = null;
    goYhqView.setOnClickListener(null);
    goYhqView = null;
    redpacketNumberView.setOnClickListener(null);
    redpacketNumberView = null;
    shezhiView.setOnClickListener(null);
    shezhiView = null;
  }
}
