/*
 * Looks up each field by id and casts it, failing when the view is missing or of another type.
 * Both buttons get debouncing listeners that call into the activity. The buttons are kept so that
 * unbind() can detach their listeners.
 */
package com.example.jxky.myapplication.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

/**
 * Binds the title, the search words, the hit list, the empty text and the search and back clicks for
 * SechActivity; unbind() undoes this.
 */
public class SechActivity_ViewBinding implements Unbinder {
  private SechActivity target;

  /**
   * The search button, kept for unbind().
   */
  private View sechView;

  private View backView;

  @UiThread
  public SechActivity_ViewBinding(SechActivity target) {
    // Uses the activity's decor view as the source.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SechActivity_ViewBinding(final SechActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    target.et_sech = Utils.findRequiredViewAsType(source, R.id.et_sech, "field 'et_sech'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_sech, "field 'recyclerView'", RecyclerView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty_sech, "field 'tv_empty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sech, "method 'sech'");
    sechView = view;
    // Rapid repeat taps are dropped, so a quick double tap sends one search request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sech();
      }
    });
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
    SechActivity target = this.target;
    // A second unbind() throws, because the target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the field references so the activity holds no bound views.
    target.tv_title = null;
    target.et_sech = null;
    target.recyclerView = null;
    target.tv_empty = null;

    // Removes each listener before dropping its button field.
    sechView.setOnClickListener(null);
    sechView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
