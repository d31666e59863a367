/*
 * Assigns InforFragment's RecyclerView from the supplied root view and nulls it again in unbind().
 */
package com.example.jxky.myapplication.usi_xq;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

/**
 * Binds recyclerView for InforFragment; unbind() undoes this.
 */
public class InforFragment_ViewBinding implements Unbinder {
  private InforFragment target;

  /**
   * The source view must contain the expected id with a RecyclerView, or findRequiredViewAsType
   * throws.
   */
  @UiThread
  public InforFragment_ViewBinding(InforFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_xq, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InforFragment target = this.target;
    // Guards against a repeated unbind(), since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
