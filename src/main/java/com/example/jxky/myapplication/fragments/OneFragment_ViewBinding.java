/*
 * Binds OneFragment's layout by assigning the recycler, fab image, DragView, city text and toolbar
 * LinearLayout fields. It sends clicks on the fab, the city text and the search view to fab(),
 * city() and seach(). Each click view is kept so unbind can clear its listener. unbind also nulls
 * every bound field and throws if called a second time.
 */
package com.example.jxky.myapplication.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.View.DragView;

public class OneFragment_ViewBinding implements Unbinder {
  private OneFragment target;

  private View fabView;
  private View cityView;
  private View seachView;

  @UiThread
  public OneFragment_ViewBinding(final OneFragment target, View source) {
    this.target = target;

    View view;
    // Fields without a click method are looked up and cast in one call, which throws if the ID is
    // missing or the type differs.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_one, "field 'recyclerView'", RecyclerView.class);
    // fab is both a field and a click target, so the view is found once, then cast and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.fab, "field 'iv_fab' and method 'fab'");
    target.iv_fab = Utils.castView(view, R.id.fab, "field 'iv_fab'", ImageView.class);
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fab();
      }
    });
    target.iv_dragview = Utils.findRequiredViewAsType(source, R.id.iv_dragview, "field 'iv_dragview'", DragView.class);
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'city'");
    target.tv_city = Utils.castView(view, R.id.tv_city, "field 'tv_city'", TextView.class);
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.city();
      }
    });
    target.mToobar = Utils.findRequiredViewAsType(source, R.id.toobar_one_fragment, "field 'mToobar'", LinearLayout.class);
    // tv_seach has only a click method, so no fragment field is set for it.
    view = Utils.findRequiredView(source, R.id.tv_seach, "method 'seach'");
    seachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seach();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OneFragment target = this.target;
    // target doubles as the bound marker, since it is null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.iv_fab = null;
    target.iv_dragview = null;
    target.tv_city = null;
    target.mToobar = null;

    // Listeners are detached so these views stop calling into the fragment after unbinding.
    fabView.setOnClickListener(null);
    fabView = null;
    cityView.setOnClickListener(null);
    cityView = null;
    seachView.setOnClickListener(null);
    seachView = null;
  }
}
