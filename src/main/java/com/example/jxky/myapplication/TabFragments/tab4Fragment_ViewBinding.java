/*
 * Supplies tab4Fragment with its order list (recy_dpj) and empty-order label from the inflated
 * layout, and unbind releases them. Both steps run on the UI thread.
 */
package com.example.jxky.myapplication.TabFragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class tab4Fragment_ViewBinding implements Unbinder {
  private tab4Fragment target;

  @UiThread
  public tab4Fragment_ViewBinding(tab4Fragment target, View source) {
    this.target = target;

    // The lookup throws when recy_dpj is missing or has another view type, naming the field in the
    // error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_dpj, "field 'recyclerView'", RecyclerView.class);
    target.tv_empty_order = Utils.findRequiredViewAsType(source, R.id.tv_empty_order, "field 'tv_empty_order'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    tab4Fragment target = this.target;
    // target is nulled on the first unbind, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_empty_order = null;
  }
}
