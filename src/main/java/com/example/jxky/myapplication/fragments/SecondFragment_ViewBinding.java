/*
 * Binds SecondFragment's views from a given root view into its fields, and routes taps on the
 * city, service and sort labels to the fragment's popCityPicker, popSerWindow and popSortWindow
 * methods. The constructor does every lookup at once. unbind reverses this by nulling each bound
 * field and detaching the three click listeners. The three clickable views are also kept in this
 * object's own fields, because unbind still needs them after the fragment's references have been
 * cleared.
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

import com.example.baserecyclerview.SpringView.SpringView;
import com.example.jxky.myapplication.R;

public class SecondFragment_ViewBinding implements Unbinder {
  private SecondFragment target;

  /**
   * Kept only so unbind can remove the click listener; the same view is also stored in
   * target.tv_cityName.
   */
  private View tvCityNameView;

  private View tvServiceView;

  private View tvSortView;

  @UiThread
  public SecondFragment_ViewBinding(final SecondFragment target, View source) {
    this.target = target;

    target.tv_empty_md = Utils.findRequiredViewAsType(source, R.id.tv_empty_md, "field 'tv_empty_md'", TextView.class);
    target.spv = Utils.findRequiredViewAsType(source, R.id.spv_shopbussiness, "field 'spv'", SpringView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_md2, "field 'recyclerView'", RecyclerView.class);
    // Each lookup is required, so a layout missing one of these ids fails here instead of leaving
    // a null field. The description string names the field and the method for that error.
    View view = Utils.findRequiredView(source, R.id.tv_cityname, "field 'tv_cityName' and method 'popCityPicker'");
    target.tv_cityName = Utils.castView(view, R.id.tv_cityname, "field 'tv_cityName'", TextView.class);
    tvCityNameView = view;
    // A DebouncingOnClickListener drops a tap that follows another in quick succession, so a
    // double tap opens the city picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.popCityPicker();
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
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tv_sort' and method 'popSortWindow'");
    target.tv_sort = Utils.castView(view, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    tvSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.popSortWindow();
      }
    });
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_back, "field 'tv_back'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    target.actionbar = Utils.findRequiredView(source, R.id.second_fragment_actionabr, "field 'actionbar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondFragment target = this.target;
    // Clearing this.target right after this check makes a second unbind call throw instead of
    // touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_empty_md = null;
    target.spv = null;
    target.recyclerView = null;
    target.tv_cityName = null;
    target.tv_service = null;
    target.tv_sort = null;
    target.tv_back = null;
    target.tv_title = null;
    target.actionbar = null;

    // Listeners are removed before the view references are dropped, because the views may outlive
    // this binding and would otherwise still call into the fragment.
    tvCityNameView.setOnClickListener(null);
    tvCityNameView = null;
    tvServiceView.setOnClickListener(null);
    tvServiceView = null;
    tvSortView.setOnClickListener(null);
    tvSortView = null;
  }
}
