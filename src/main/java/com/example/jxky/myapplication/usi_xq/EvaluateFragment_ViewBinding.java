/*
 * Binds the fragment's refresh container, list and empty-text view from the inflated layout into
 * its fields, and clears them again in unbind. Utils throws if any id is missing or has the wrong
 * type. unbind works once; a second call throws IllegalStateException.
 */
package com.example.jxky.myapplication.usi_xq;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.baserecyclerview.SpringView.SpringView;
import com.example.jxky.myapplication.R;

public class EvaluateFragment_ViewBinding implements Unbinder {
  private EvaluateFragment target;

  @UiThread
  public EvaluateFragment_ViewBinding(EvaluateFragment target, View source) {
    this.target = target;

    target.spv = Utils.findRequiredViewAsType(source, R.id.spv_ev, "field 'spv'", SpringView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recy_ev, "field 'recyclerview'", RecyclerView.class);
    target.tv_ev = Utils.findRequiredViewAsType(source, R.id.tv_empty_ev, "field 'tv_ev'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind hits the check above and throws.
    this.target = null;

    target.spv = null;
    target.recyclerview = null;
    target.tv_ev = null;
  }
}
