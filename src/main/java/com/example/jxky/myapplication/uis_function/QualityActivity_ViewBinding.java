/*
 * Binds QualityActivity's title and its two result panels to views under the source view. It also
 * sets a debounced click listener on the back button that calls back(). unbind nulls those fields,
 * removes the listener, and throws if it runs a second time.
 */
package com.example.jxky.myapplication.uis_function;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class QualityActivity_ViewBinding implements Unbinder {
  private QualityActivity target;

  /**
   * Kept only so unbind can remove the back button's listener.
   */
  private View backView;

  @UiThread
  public QualityActivity_ViewBinding(QualityActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QualityActivity_ViewBinding(final QualityActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    target.rl_flase = Utils.findRequiredViewAsType(source, R.id.rl_flae, "field 'rl_flase'", RelativeLayout.class);
    target.rl_true = Utils.findRequiredViewAsType(source, R.id.rl_true, "field 'rl_true'", RelativeLayout.class);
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
    QualityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rl_flase = null;
    target.rl_true = null;

    // Removing the listener drops the button's reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
