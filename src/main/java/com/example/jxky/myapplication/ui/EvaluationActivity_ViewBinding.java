/*
 * Connects EvaluationActivity's fields and click handlers to its views. The constructor finds each
 * view under source, stores it into the activity and sets click listeners on the submit text and
 * the back button; unbind clears the fields and listeners again. Each lookup throws if its id is
 * missing, naming the field or method in the message.
 */
package com.example.jxky.myapplication.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class EvaluationActivity_ViewBinding implements Unbinder {
  private EvaluationActivity target;

  private View rightView;
  private View backView;

  @UiThread
  public EvaluationActivity_ViewBinding(EvaluationActivity target) {
    // The window's decor view is used as the root, so the search covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluationActivity_ViewBinding(final EvaluationActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    // One view serves both the tv_right field and the uploadingOss click, so it is found once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.tv_actionbar_right, "field 'tv_right' and method 'uploadingOss'");
    target.tv_right = Utils.castView(view, R.id.tv_actionbar_right, "field 'tv_right'", TextView.class);
    rightView = view;
    // The debouncing listener ignores further clicks until the main thread resets it, so a quick
    // double tap starts one upload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadingOss();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.reyc_evaluation, "field 'recyclerView'", RecyclerView.class);
    target.js_ratbar1 = Utils.findRequiredViewAsType(source, R.id.js_ratbar1, "field 'js_ratbar1'", RatingBar.class);
    target.js_ratbar2 = Utils.findRequiredViewAsType(source, R.id.js_ratbar2, "field 'js_ratbar2'", RatingBar.class);
    target.js_ratbar3 = Utils.findRequiredViewAsType(source, R.id.js_ratbar3, "field 'js_ratbar3'", RatingBar.class);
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
    EvaluationActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_right = null;
    target.recyclerView = null;
    target.js_ratbar1 = null;
    target.js_ratbar2 = null;
    target.js_ratbar3 = null;

    // The click listeners are removed so these views no longer reach the activity through this
    // binding.
    rightView.setOnClickListener(null);
    rightView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
