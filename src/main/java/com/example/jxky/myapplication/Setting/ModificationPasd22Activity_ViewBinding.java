/*
 * Wires a ModificationPasd22Activity to its layout. It fills the title, warning, countdown, code,
 * password and eye-icon fields, and routes clicks on the countdown view, eye icon, confirm button
 * and back button to getYzm, Pass1, Sure_mdif and back. Two views serve as both a field and a
 * click target, so each is looked up once with findRequiredView and then cast. The four stored
 * views are kept so that unbind() can clear their listeners.
 */
package com.example.jxky.myapplication.Setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;
import com.handmark.pulltorefresh.library.CustomView.CountDownTextView;

public class ModificationPasd22Activity_ViewBinding implements Unbinder {
  private ModificationPasd22Activity target;

  private View view2131624228;

  private View view2131624230;

  private View view2131624231;

  private View view2131624402;

  @UiThread
  public ModificationPasd22Activity_ViewBinding(ModificationPasd22Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModificationPasd22Activity_ViewBinding(final ModificationPasd22Activity target,
      View source) {
    this.target = target;

    View view;
    target.tv_tite = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_tite'", TextView.class);
    target.tv_mdfi2_wraing = Utils.findRequiredViewAsType(source, R.id.tv_mdfi2_pasd_wraing, "field 'tv_mdfi2_wraing'", TextView.class);
    // The description names both uses, so an error about a missing view reports the field and the
    // method together.
    view = Utils.findRequiredView(source, R.id.tv_mdfi2_yzm, "field 'tv_get_yzm' and method 'getYzm'");
    // castView checks that the found view is a CountDownTextView before it is stored in the field.
    target.tv_get_yzm = Utils.castView(view, R.id.tv_mdfi2_yzm, "field 'tv_get_yzm'", CountDownTextView.class);
    view2131624228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getYzm();
      }
    });
    target.et_yzm = Utils.findRequiredViewAsType(source, R.id.et_mdfi2_yzm, "field 'et_yzm'", EditText.class);
    target.et_pasd = Utils.findRequiredViewAsType(source, R.id.et_mdfi2__password, "field 'et_pasd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_pass1, "field 'iv_pas1' and method 'Pass1'");
    target.iv_pas1 = Utils.castView(view, R.id.iv_pass1, "field 'iv_pas1'", ImageView.class);
    view2131624230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Pass1();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure_mdfi2, "method 'Sure_mdif'");
    view2131624231 = view;
    // Each click goes through a debouncing listener, which drops a click arriving before the main
    // thread has finished the previous one, so a double tap cannot send two reset requests through
    // Sure_mdif.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Sure_mdif();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_actionbar_back, "method 'back'");
    view2131624402 = view;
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
    ModificationPasd22Activity target = this.target;
    // Throws on a second call; fields and listeners are released only on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tite = null;
    target.tv_mdfi2_wraing = null;
    target.tv_get_yzm = null;
    target.et_yzm = null;
    target.et_pasd = null;
    target.iv_pas1 = null;

    // Removing the listeners stops these views from calling back into the finished activity.
    view2131624228.setOnClickListener(null);
    view2131624228 = null;
    view2131624230.setOnClickListener(null);
    view2131624230 = null;
    view2131624231.setOnClickListener(null);
    view2131624231 = null;
    view2131624402.setOnClickListener(null);
    view2131624402 = null;
  }
}
