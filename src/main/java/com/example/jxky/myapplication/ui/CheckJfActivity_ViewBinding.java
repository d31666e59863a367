/*
 * Connects `CheckJfActivity`'s annotated fields and click methods to its layout. The constructor
 * finds each view by id under `source`, casts it into the target's field, and gives the back,
 * province and submit views debounced listeners that call `back`, `jc` and `check`. The views that
 * have listeners are also kept here so that `unbind` can detach them. `unbind` then clears every
 * field, and a second call throws.
 */
package com.example.jxky.myapplication.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class CheckJfActivity_ViewBinding implements Unbinder {
  private CheckJfActivity target;

  /**
   * Kept only so `unbind` can remove the click listener; the same view is also stored in
   * `tv_back`.
   */
  private View view2131624402;

  private View view2131624106;

  private View view2131624111;

  @UiThread
  public CheckJfActivity_ViewBinding(CheckJfActivity target) {
    // Searches from the window's decor view, so the layout must already be set on the activity
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckJfActivity_ViewBinding(final CheckJfActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing, and the description string names the field and method in that
    // error.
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
    target.tv_md = Utils.findRequiredViewAsType(source, R.id.tv_check_md, "field 'tv_md'", TextView.class);
    target.et_cj = Utils.findRequiredViewAsType(source, R.id.et_check_cj_number, "field 'et_cj'", EditText.class);
    target.et_cp = Utils.findRequiredViewAsType(source, R.id.et_check_cp_number, "field 'et_cp'", EditText.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_check_mobile, "field 'et_mobile'", EditText.class);
    target.et_libao = Utils.findRequiredViewAsType(source, R.id.et_check_cooker, "field 'et_libao'", EditText.class);
    target.et_jf_number = Utils.findRequiredViewAsType(source, R.id.et_check_jf_number, "field 'et_jf_number'", EditText.class);
    target.actionbar = Utils.findRequiredView(source, R.id.check_jf_actionbar, "field 'actionbar'");
    view = Utils.findRequiredView(source, R.id.btn_abbreviation, "field 'btn_abbreviation' and method 'jc'");
    target.btn_abbreviation = Utils.castView(view, R.id.btn_abbreviation, "field 'btn_abbreviation'", Button.class);
    view2131624106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jc();
      }
    });
    target.parent = Utils.findRequiredViewAsType(source, R.id.ll_jf_check_parent, "field 'parent'", LinearLayout.class);
    // The submit button has a click handler but no field, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.btn_check, "method 'check'");
    view2131624111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.check();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckJfActivity target = this.target;
    // Once `target` is cleared, a repeated `unbind` fails here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_back = null;
    target.tv_title = null;
    target.tv_md = null;
    target.et_cj = null;
    target.et_cp = null;
    target.et_mobile = null;
    target.et_libao = null;
    target.et_jf_number = null;
    target.actionbar = null;
    target.btn_abbreviation = null;
    target.parent = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // anonymous classes.
    view2131624402.setOnClickListener(null);
    view2131624402 = null;
    view2131624106.setOnClickListener(null);
    view2131624106 = null;
    view2131624111.setOnClickListener(null);
    view2131624111 = null;
  }
}
