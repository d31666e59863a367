/*
 * Implements ButterKnife's Unbinder for QRActivity. The constructor finds each annotated view
 * under a root view, casts it, stores it in the activity's fields, and connects the back text to
 * QRActivity.back. unbind clears those fields and the listener, and can be called only once.
 */
package com.example.jxky.myapplication.TabFragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class QRActivity_ViewBinding implements Unbinder {
  private QRActivity target;

  private View view2131624402;

  @UiThread
  public QRActivity_ViewBinding(QRActivity target) {
    // With no root given, the window's decor view is used, so every id is searched across the
    // whole activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRActivity_ViewBinding(final QRActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found, and its message names the field and the
    // method that need that view.
    view = Utils.findRequiredView(source, R.id.tv_actionbar_back, "field 'tv_back' and method 'back'");
    target.tv_back = Utils.castView(view, R.id.tv_actionbar_back, "field 'tv_back'", TextView.class);
    // The view is kept so unbind can remove its click listener later.
    view2131624402 = view;
    // DebouncingOnClickListener ignores a second click that comes in quick succession, so back
    // runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    target.iv_bar_cade = Utils.findRequiredViewAsType(source, R.id.iv_bar_code, "field 'iv_bar_cade'", ImageView.class);
    target.iv_qr_code = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'iv_qr_code'", ImageView.class);
    target.actionbar = Utils.findRequiredView(source, R.id.qr_actionbar, "field 'actionbar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    QRActivity target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_back = null;
    target.tv_title = null;
    target.iv_bar_cade = null;
    target.iv_qr_code = null;
    target.actionbar = null;

    // Removing the listener stops the view from keeping a reference to the unbound activity.
    view2131624402.setOnClickListener(null);
    view2131624402 = null;
  }
}
