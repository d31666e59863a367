/*
 * Butter Knife binding for ChooseCarActivity. The constructor looks up each bound view by id under
 * the given root, casts it into the activity's field and routes clicks on the back view to back()
 * through a debouncing listener. unbind undoes all of this.
 */
package com.example.jxky.myapplication.Car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;
import com.handmark.pulltorefresh.library.WaveSideBar.WaveSideBar;

public class ChooseCarActivity_ViewBinding implements Unbinder {
  private ChooseCarActivity target;

  /**
   * Keeps the back view so unbind can remove its click listener after the activity's field has
   * been cleared.
   */
  private View view2131624402;

  @UiThread
  public ChooseCarActivity_ViewBinding(ChooseCarActivity target) {
    // With no explicit root, the lookup runs over the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCarActivity_ViewBinding(final ChooseCarActivity target, View source) {
    this.target = target;

    View view;
    // Any of these ids missing from the layout, or a view of the wrong type, makes the lookup
    // throw instead of leaving a null field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.reclview_car, "field 'recyclerView'", RecyclerView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.recy_right = Utils.findRequiredViewAsType(source, R.id.recy_car, "field 'recy_right'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_actionbar_back, "field 'tv_back' and method 'back'");
    target.tv_back = Utils.castView(view, R.id.tv_actionbar_back, "field 'tv_back'", TextView.class);
    view2131624402 = view;
    // The debouncing listener drops rapid repeat clicks, so back() is not fired twice by a double
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    target.sb = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sb'", WaveSideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCarActivity target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.drawerLayout = null;
    target.recy_right = null;
    target.tv_back = null;
    target.tv_title = null;
    target.sb = null;

    view2131624402.setOnClickListener(null);
    view2131624402 = null;
  }
}
