/*
 * Binds and releases the tv_empty_order field of a tab5Fragment: the constructor looks the view up
 * in the given root as a required TextView, and unbind clears it again.
 */
package com.example.jxky.myapplication.TabFragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class tab5Fragment_ViewBinding implements Unbinder {
  private tab5Fragment target;

  @UiThread
  public tab5Fragment_ViewBinding(tab5Fragment target, View source) {
    this.target = target;

    target.tv_empty_order = Utils.findRequiredViewAsType(source, R.id.tv_empty_order, "field 'tv_empty_order'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    tab5Fragment target = this.target;
    // A second unbind throws, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_empty_order = null;
  }
}
