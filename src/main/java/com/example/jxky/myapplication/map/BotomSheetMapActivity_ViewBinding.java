/*
 * Binds BotomSheetMapActivity's annotated view fields from its window and connects the action bar
 * back label to back(). The one-argument constructor uses the activity's decor view as the root,
 * so every lookup searches the whole window. unbind nulls all eight fields and detaches the back
 * listener, and it throws if called twice.
 */
package com.example.jxky.myapplication.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.example.jxky.myapplication.R;

public class BotomSheetMapActivity_ViewBinding implements Unbinder {
  private BotomSheetMapActivity target;

  /**
   * Held so unbind can detach the click listener, because the activity has no field for this view.
   */
  private View tvActionbarBackView;

  @UiThread
  public BotomSheetMapActivity_ViewBinding(BotomSheetMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BotomSheetMapActivity_ViewBinding(final BotomSheetMapActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.botm_sheet_mapView, "field 'mapView'", MapView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_botom_sheet, "field 'recyclerView'", RecyclerView.class);
    target.rl_sheet = Utils.findRequiredViewAsType(source, R.id.design_bottom_sheet, "field 'rl_sheet'", RelativeLayout.class);
    target.actionbar = Utils.findRequiredView(source, R.id.bottom_sheet_actionbar, "field 'actionbar'");
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_demo_coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.tv_bottom_sheet = Utils.findRequiredViewAsType(source, R.id.bottom_tv_sheet, "field 'tv_bottom_sheet'", TextView.class);
    target.tv_empty_sos = Utils.findRequiredViewAsType(source, R.id.tv_empty_sos, "field 'tv_empty_sos'", TextView.class);
    // The back view is looked up only to attach the listener. Its id must still exist in the
    // layout even though no field receives the view.
    View view = Utils.findRequiredView(source, R.id.tv_actionbar_back, "method 'back'");
    tvActionbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BotomSheetMapActivity target = this.target;
    // this.target is nulled right after this check, so any later unbind call fails with this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.mapView = null;
    target.recyclerView = null;
    target.rl_sheet = null;
    target.actionbar = null;
    target.coordinatorLayout = null;
    target.tv_bottom_sheet = null;
    target.tv_empty_sos = null;

    // Detaching the listener keeps a view that outlives this binding from calling back() on a
    // finished activity.
    tvActionbarBackView.setOnClickListener(null);
    tvActionbarBackView = null;
  }
}
