/*
 * Binds CarMangerActivity's title, list and add-button fields from a view tree. It also routes
 * clicks on the add button to addCar() and on the back view to back(). unbind nulls the fields,
 * detaches both listeners, and can succeed only once.
 */
package com.example.jxky.myapplication.Car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class CarMangerActivity_ViewBinding implements Unbinder {
  private CarMangerActivity target;

  private View btnAddView;
  private View tvBackView;

  @UiThread
  public CarMangerActivity_ViewBinding(CarMangerActivity target) {
    // With no root given, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarMangerActivity_ViewBinding(final CarMangerActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_manager, "field 'recyclerView'", RecyclerView.class);
    // The add button is both a field and a click target. The view is kept in btnAddView so unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_car_manager_add, "field 'btn_add' and method 'addCar'");
    target.btn_add = Utils.castView(view, R.id.btn_car_manager_add, "field 'btn_add'", Button.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCar();
      }
    });
    // The back view is bound for its click only, because CarMangerActivity declares no field for
    // it.
    view = Utils.findRequiredView(source, R.id.tv_actionbar_back, "method 'back'");
    tvBackView = view;
    // The debouncing listener keeps rapid repeat taps from running back() more than once.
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
    CarMangerActivity target = this.target;
    // A second unbind throws here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.recyclerView = null;
    target.btn_add = null;

    // Detaching the listeners stops the kept views from calling into the activity after unbinding.
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
