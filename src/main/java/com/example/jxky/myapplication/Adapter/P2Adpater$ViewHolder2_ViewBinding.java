/*
 * Looks up seven views of a P2Adpater.ViewHolder2 row, an image, five texts and a check box, into
 * the holder's fields, and clears them on unbind.
 */
package com.example.jxky.myapplication.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

/**
 * Binds iv, tv_sales, tv_name, tv_cost, tv_point, cb, tv_xq for P2Adpater.ViewHolder2; unbind() undoes this.
 */
public class P2Adpater$ViewHolder2_ViewBinding implements Unbinder {
  private P2Adpater.ViewHolder2 target;

  @UiThread
  public P2Adpater$ViewHolder2_ViewBinding(P2Adpater.ViewHolder2 target, View source) {
    this.target = target;

    // Every lookup is required: an absent id or a view of another class makes the constructor
    // fail, with the quoted field name in the message; cb must be a CheckBox at ch_pa_tc.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv_pa_tc, "field 'iv'", ImageView.class);
    target.tv_sales = Utils.findRequiredViewAsType(source, R.id.tv_pa_tc_sales, "field 'tv_sales'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_pa_tc_name, "field 'tv_name'", TextView.class);
    target.tv_cost = Utils.findRequiredViewAsType(source, R.id.tv_pa_cost, "field 'tv_cost'", TextView.class);
    target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_pa_point, "field 'tv_point'", TextView.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.ch_pa_tc, "field 'cb'", CheckBox.class);
    target.tv_xq = Utils.findRequiredViewAsType(source, R.id.tv_pa_tc_xq, "field 'tv_xq'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    P2Adpater.ViewHolder2 target = this.target;
    // Calling unbind twice throws, because target is set to null before the fields are cleared,
    // and that null is what the check sees next time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tv_sales = null;
    target.tv_name = null;
    target.tv_cost = null;
    target.tv_point = null;
    target.cb = null;
    target.tv_xq = null;
  }
}
