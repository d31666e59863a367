package com.example.jxky.myapplication.Setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;
import com.handmark.pulltorefresh.library.CustomView.CountDownTextView;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View viewYzm;

  private View viewRegister;

  private View viewBack;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'et_phone'", EditText.class);
    target.et_yzm = Utils.findRequiredViewAsType(source, R.id.et_register_yzm, "field 'et_yzm'", EditText.class);
    target.et_pasd = Utils.findRequiredViewAsType(source, R.id.et_register_password, "field 'et_pasd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register_yzm, "field 'tv_get_yzm' and method 'getYzm'");
    target.tv_get_yzm = Utils.castView(view, R.id.tv_register_yzm, "field 'tv_get_yzm'", CountDownTextView.class);
    viewYzm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getYzm();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'register'");
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_actionbar_back, "method 'back'");
    viewBack = view;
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
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.et_phone = null;
    target.et_yzm = null;
    target.et_pasd = null;
    target.tv_get_yzm = null;

    viewYzm.setOnClickListener(null);
    viewYzm = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
