/*
 * Connects GouWuFragment to its layout. The constructor looks up each required view by id, stores
 * it in the fragment's fields, and attaches a debounced click on the edit label that calls
 * changeStatus. unbind clears those fields and the click listener. A second call to unbind throws,
 * because target has already been set to null.
 */
package com.example.jxky.myapplication.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class GouWuFragment_ViewBinding implements Unbinder {
  private GouWuFragment target;

  private View editView;

  @UiThread
  public GouWuFragment_ViewBinding(final GouWuFragment target, View source) {
    this.target = target;

    target.tv_empty_gwc = Utils.findRequiredViewAsType(source, R.id.tv_empty_gwc, "field 'tv_empty_gwc'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tv_gwc_edit, "field 'tv_edti' and method 'changeStatus'");
    target.tv_edti = Utils.castView(view, R.id.tv_gwc_edit, "field 'tv_edti'", TextView.class);
    // The edit label is kept here so that unbind can remove its click listener.
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeStatus();
      }
    });
    target.recy_gwc = Utils.findRequiredViewAsType(source, R.id.recy_gwc, "field 'recy_gwc'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GouWuFragment target = this.target;
    // A null target means unbind has already run, so repeated calls fail instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_empty_gwc = null;
    target.tv_edti = null;
    target.recy_gwc = null;

    editView.setOnClickListener(null);
    editView = null;
  }
}
