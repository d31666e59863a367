/*
 * Wires UpdatePaswActivity to its layout. Five views are assigned to fields, and the three eye
 * icons are both assigned to fields and given click handlers. The submit button and the back view
 * get click handlers only. Each lookup uses findRequiredView, which throws when the id is absent,
 * so a layout missing any of these ids fails at bind time rather than leaving a null field.
 * unbind() clears every field and listener set here and may run only once.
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

public class UpdatePaswActivity_ViewBinding implements Unbinder {
  private UpdatePaswActivity target;

  private View view2131624230;

  private View view2131624322;

  private View view2131624387;

  private View view2131624388;

  private View view2131624402;

  @UiThread
  public UpdatePaswActivity_ViewBinding(UpdatePaswActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePaswActivity_ViewBinding(final UpdatePaswActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    target.et_old_pasw = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'et_old_pasw'", EditText.class);
    target.et_new_pasw = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'et_new_pasw'", EditText.class);
    target.et_affirm_pasw = Utils.findRequiredViewAsType(source, R.id.et_affirm_password, "field 'et_affirm_pasw'", EditText.class);
    target.tv_bind = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone, "field 'tv_bind'", TextView.class);
    // One lookup serves both the field and the click handler. castView then checks that the view
    // is an ImageView and reports the field name if it is not.
    view = Utils.findRequiredView(source, R.id.iv_pass1, "field 'iv_pass1' and method 'Pass1'");
    target.iv_pass1 = Utils.castView(view, R.id.iv_pass1, "field 'iv_pass1'", ImageView.class);
    view2131624230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Pass1();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pass2, "field 'iv_pass2' and method 'Pass2'");
    target.iv_pass2 = Utils.castView(view, R.id.iv_pass2, "field 'iv_pass2'", ImageView.class);
    view2131624322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Pass2();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pass3, "field 'iv_pass3' and method 'Pass3'");
    target.iv_pass3 = Utils.castView(view, R.id.iv_pass3, "field 'iv_pass3'", ImageView.class);
    view2131624387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Pass3();
      }
    });
    // The submit button gets a listener only. Its click reaches UpderPawd(), which validates the
    // inputs before any request is sent.
    view = Utils.findRequiredView(source, R.id.btn_update_pasd, "method 'UpderPawd'");
    view2131624388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.UpderPawd();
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
    UpdatePaswActivity target = this.target;
    // A null target means unbind() has already run, so a repeat call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.et_old_pasw = null;
    target.et_new_pasw = null;
    target.et_affirm_pasw = null;
    target.tv_bind = null;
    target.iv_pass1 = null;
    target.iv_pass2 = null;
    target.iv_pass3 = null;

    // Detaching the listeners releases the anonymous classes that capture the activity, so the
    // views no longer hold a reference to it.
    view2131624230.setOnClickListener(null);
    view2131624230 = null;
    view2131624322.setOnClickListener(null);
    view2131624322 = null;
    view2131624387.setOnClickListener(null);
    view2131624387 = null;
    view2131624388.setOnClickListener(null);
    view2131624388 = null;
    view2131624402.setOnClickListener(null);
    view2131624402 = null;
  }
}
