/*
 * Connects RecommendActivity's SpringView, RecyclerView, title TextView and back button to views
 * looked up by id, and unbind() releases them again. The constructor finds each required view
 * under source and stores it in the activity's fields. It then attaches a click listener to the
 * back view that calls target.back(). unbind() may run only once, and after it the activity holds
 * none of these views.
 */
package com.example.jxky.myapplication.uis_function;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.example.baserecyclerview.SpringView.SpringView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

/**
 * Binds springView, recyclerView, tv_title and the back click for RecommendActivity; unbind() undoes this.
 */
public class RecommendActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); a null value is how unbind() detects a second
   * call.
   */
  private RecommendActivity target;

  /**
   * Kept only so unbind() can detach the listener the constructor attached.
   */
  private View backView;

  @UiThread
  public RecommendActivity_ViewBinding(RecommendActivity target) {
    // Searches the window's decor view, so the content view must already be set or the required
    // lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendActivity_ViewBinding(final RecommendActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error message.
    target.springView = Utils.findRequiredViewAsType(source, R.id.recommend_sv, "field 'springView'", SpringView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyview_recommend, "field 'recyclerView'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_actionbar_back, "method 'back'");
    backView = view;
    // DebouncingOnClickListener filters rapid repeat taps, so a quick double tap does not call
    // back() twice.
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
    // The target is copied to a local first because this.target is cleared before the fields are
    // nulled through it.
    RecommendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.springView = null;
    target.recyclerView = null;
    target.tv_title = null;

    // Detaching the listener drops the anonymous class's reference to the activity held by the
    // view.
    backView.setOnClickListener(null);
    backView = null;
  }
}
