/*
 * Connects InsuranceActivity's annotated fields and click handlers to views found under a source
 * view. The constructor looks up each id and casts the view to the field's type. It then sets
 * debounced click listeners that call showPow, insurance, goInsurance and back. unbind reverses
 * this by nulling the activity's view fields and removing the four listeners. It can run only
 * once, because a second call finds target null and throws.
 */
package com.example.jxky.myapplication.uis_function;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class InsuranceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value marks the binding as already released.
   */
  private InsuranceActivity target;

  /**
   * This and the next three view fields are kept only so unbind can detach their click listeners.
   */
  private View abbreviationView;

  private View insuranceMdView;

  private View goInsuranceView;

  private View backView;

  @UiThread
  public InsuranceActivity_ViewBinding(InsuranceActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsuranceActivity_ViewBinding(final InsuranceActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    target.et_owner_name = Utils.findRequiredViewAsType(source, R.id.et_owner_name, "field 'et_owner_name'", EditText.class);
    target.et_id_number = Utils.findRequiredViewAsType(source, R.id.et_ID_number, "field 'et_id_number'", EditText.class);
    target.et_cp_number = Utils.findRequiredViewAsType(source, R.id.et_cp_number, "field 'et_cp_number'", EditText.class);
    // This view is both the field tv_abbrviation and a click source, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_chose_abbreviation, "field 'tv_abbrviation' and method 'showPow'");
    target.tv_abbrviation = Utils.castView(view, R.id.tv_chose_abbreviation, "field 'tv_abbrviation'", TextView.class);
    abbreviationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPow();
      }
    });
    target.parent = Utils.findRequiredViewAsType(source, R.id.ll_insurance_parent, "field 'parent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_insurance_md, "field 'tv_insurance_md' and method 'insurance'");
    target.tv_insurance_md = Utils.castView(view, R.id.tv_insurance_md, "field 'tv_insurance_md'", TextView.class);
    insuranceMdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.insurance();
      }
    });
    // The submit button has no field, only a handler.
    view = Utils.findRequiredView(source, R.id.btn_insurance, "method 'goInsurance'");
    goInsuranceView = view;
    // The debouncing listener collapses rapid repeat taps, so one double tap does not start two
    // submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goInsurance();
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
    InsuranceActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.et_owner_name = null;
    target.et_id_number = null;
    target.et_cp_number = null;
    target.tv_abbrviation = null;
    target.parent = null;
    target.tv_insurance_md = null;

    // Removing the listeners stops the views from holding references back to the activity.
    abbreviationView.setOnClickListener(null);
    abbreviationView = null;
    insuranceMdView.setOnClickListener(null);
    insuranceMdView = null;
    goInsuranceView.setOnClickListener(null);
    goInsuranceView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
