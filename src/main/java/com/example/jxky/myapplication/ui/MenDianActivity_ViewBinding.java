/*
 * Connects MenDianActivity's views and click handlers to a root view. The constructor looks up
 * each view by id and stores it in the activity's field. For four views it also attaches a click
 * listener that calls the matching activity method: showPicker, popSortWindow, popSerWindow or
 * back. Those four views are also kept in this object's own fields so unbind can detach their
 * listeners later.
 */
package com.example.jxky.myapplication.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.baserecyclerview.SpringView.SpringView;
import com.example.jxky.myapplication.R;

public class MenDianActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind and null afterwards, which is how a second unbind is detected.
   */
  private MenDianActivity target;

  private View tvCityNameView;

  private View tvSortView;

  private View tvServiceView;

  private View backView;

  @UiThread
  public MenDianActivity_ViewBinding(MenDianActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MenDianActivity_ViewBinding(final MenDianActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing or has the
    // wrong view type, so a layout mismatch fails at bind time rather than as a later null.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_md, "field 'recyclerView'", RecyclerView.class);
    target.spv = Utils.findRequiredViewAsType(source, R.id.spv_md, "field 'spv'", SpringView.class);
    // The view is fetched once untyped so it can both be cast into the TextView field and kept as
    // the listener holder.
    view = Utils.findRequiredView(source, R.id.tv_cityname, "field 'tv_cityName' and method 'showPicker'");
    target.tv_cityName = Utils.castView(view, R.id.tv_cityname, "field 'tv_cityName'", TextView.class);
    tvCityNameView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so rapid taps open the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tv_sort' and method 'popSortWindow'");
    target.tv_sort = Utils.castView(view, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    tvSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.popSortWindow();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tv_service' and method 'popSerWindow'");
    target.tv_service = Utils.castView(view, R.id.tv_service, "field 'tv_service'", TextView.class);
    tvServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.popSerWindow();
      }
    });
    target.tv_empty_md = Utils.findRequiredViewAsType(source, R.id.tv_mepty_order_md, "field 'tv_empty_md'", TextView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.ll_md_parent, "field 'parent'", RelativeLayout.class);
    // The back view has no activity field and is held only in backView so its listener can be
    // removed.
    view = Utils.findRequiredView(source, R.id.tv_actionbar_back, "method 'back'");
    backView = view;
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
    MenDianActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerView = null;
    target.spv = null;
    target.tv_cityName = null;
    target.tv_sort = null;
    target.tv_service = null;
    target.tv_empty_md = null;
    target.parent = null;

    // Clearing the listeners drops the views' references to the activity held by the anonymous
    // listener classes.
    tvCityNameView.setOnClickListener(null);
    tvCityNameView = null;
    tvSortView.setOnClickListener(null);
    tvSortView = null;
    tvServiceView.setOnClickListener(null);
    tvServiceView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
