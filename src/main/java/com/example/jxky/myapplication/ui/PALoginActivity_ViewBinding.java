/*
 * Connects the login screen's views and click handlers. The constructor looks up each view in the
 * source view, stores it in the activity's fields, and attaches debouncing listeners that call
 * getYzm, login, ForgetPaw and Regist. The four clickable views are kept in fields so that unbind
 * can detach their listeners. unbind also nulls the activity's view fields and the target, so it
 * works once per binding.
 */
package com.example.jxky.myapplication.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;
import com.handmark.pulltorefresh.library.CustomView.CountDownTextView;

public class PALoginActivity_ViewBinding implements Unbinder {
  private PALoginActivity target;

  private View view2131624262;

  private View view2131624265;

  private View view2131624266;

  private View view2131624267;

  @UiThread
  public PALoginActivity_ViewBinding(PALoginActivity target) {
    // This form uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PALoginActivity_ViewBinding(final PALoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from the layout or the view is of another
    // type.
    target.editText_no = Utils.findRequiredViewAsType(source, R.id.et_phNo, "field 'editText_no'", EditText.class);
    target.et_yzm = Utils.findRequiredViewAsType(source, R.id.et_yanzheng, "field 'et_yzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login_yzm, "field 'tv_login_yzm' and method 'getYzm'");
    target.tv_login_yzm = Utils.castView(view, R.id.tv_login_yzm, "field 'tv_login_yzm'", CountDownTextView.class);
    view2131624262 = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap sends a single
    // code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getYzm();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'login'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    view2131624265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_back, "field 'tv_back'", TextView.class);
    target.rb_pasw = Utils.findRequiredViewAsType(source, R.id.rb_password, "field 'rb_pasw'", RadioButton.class);
    target.rb_yzm = Utils.findRequiredViewAsType(source, R.id.rb_yzm, "field 'rb_yzm'", RadioButton.class);
    target.rg_login = Utils.findRequiredViewAsType(source, R.id.rg_login, "field 'rg_login'", RadioGroup.class);
    target.actionbar = Utils.findRequiredView(source, R.id.login_actionbar, "field 'actionbar'");
    // The forgot-password and register views get only a click handler, because the activity has no
    // field for them.
    view = Utils.findRequiredView(source, R.id.tv_forget_pas, "method 'ForgetPaw'");
    view2131624266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ForgetPaw();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_regist, "method 'Regist'");
    view2131624267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Regist();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PALoginActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText_no = null;
    target.et_yzm = null;
    target.tv_login_yzm = null;
    target.btn_login = null;
    target.tv_back = null;
    target.rb_pasw = null;
    target.rb_yzm = null;
    target.rg_login = null;
    target.actionbar = null;

    // Removing the listeners drops their references to the activity, which the anonymous listeners
    // captured as target.
    view2131624262.setOnClickListener(null);
    view2131624262 = null;
    view2131624265.setOnClickListener(null);
    view2131624265 = null;
    view2131624266.setOnClickListener(null);
    view2131624266 = null;
    view2131624267.setOnClickListener(null);
    view2131624267 = null;
  }
}
