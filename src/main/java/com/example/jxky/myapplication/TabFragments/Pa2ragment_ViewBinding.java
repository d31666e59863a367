/*
 * Looks up the fragment's ListView in the inflated layout on the UI thread and stores it in the
 * field, and unbind clears it again.
 */
package com.example.jxky.myapplication.TabFragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

/**
 * Binds lv for Pa2ragment; unbind() undoes this.
 */
public class Pa2ragment_ViewBinding implements Unbinder {
  private Pa2ragment target;

  @UiThread
  public Pa2ragment_ViewBinding(Pa2ragment target, View source) {
    this.target = target;

    // Fails with an exception when lv_jftc is absent from source or is not a ListView.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv_jftc, "field 'lv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Pa2ragment target = this.target;
    // Guards against double release: once target is null, any further unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
  }
}
