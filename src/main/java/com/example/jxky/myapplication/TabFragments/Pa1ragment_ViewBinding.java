/*
 * Connects the fragment's list field to a view inside its inflated layout and later releases it.
 * The constructor runs on the UI thread after inflation, and unbind runs once.
 */
package com.example.jxky.myapplication.TabFragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

/**
 * Binds recyclerview for Pa1ragment; unbind() undoes this.
 */
public class Pa1ragment_ViewBinding implements Unbinder {
  private Pa1ragment target;

  @UiThread
  public Pa1ragment_ViewBinding(Pa1ragment target, View source) {
    this.target = target;

    // Throws if source holds no view with this id or if that view is not a RecyclerView. The
    // quoted text names the field in the error.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recy_pa1, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Pa1ragment target = this.target;
    // A second unbind throws instead of passing quietly, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
