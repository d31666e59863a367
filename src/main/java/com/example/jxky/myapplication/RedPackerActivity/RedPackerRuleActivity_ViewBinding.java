/*
 * Binds tv_back, tv_title and actionbar for RedPackerRuleActivity and makes tv_back call back()
 * through a debounced listener. The back view is found once and serves as both the field and the
 * click source. It is also stored so unbind can detach its listener. unbind clears all three
 * fields and throws IllegalStateException if it has already run.
 */
package com.example.jxky.myapplication.RedPackerActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class RedPackerRuleActivity_ViewBinding implements Unbinder {
  private RedPackerRuleActivity target;

  private View view2131624402;

  @UiThread
  public RedPackerRuleActivity_ViewBinding(RedPackerRuleActivity target) {
    // The window's decor view is the search root when no view is passed in.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPackerRuleActivity_ViewBinding(final RedPackerRuleActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_actionbar_back, "field 'tv_back' and method 'back'");
    target.tv_back = Utils.castView(view, R.id.tv_actionbar_back, "field 'tv_back'", TextView.class);
    view2131624402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    // actionbar is kept as a plain View, so no cast or type check is made for it.
    target.actionbar = Utils.findRequiredView(source, R.id.redpacket_ruler_actionbar, "field 'actionbar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPackerRuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_back = null;
    target.tv_title = null;
    target.actionbar = null;

    view2131624402.setOnClickListener(null);
    view2131624402 = null;
  }
}
