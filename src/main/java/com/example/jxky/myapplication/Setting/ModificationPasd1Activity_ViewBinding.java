/*
 * Connects a ModificationPasd1Activity to its layout. It looks up the title and phone-entry views
 * and stores them in the activity's fields. It also routes clicks on the back and confirm views to
 * back() and Modifi_paswd(). The two stored views are kept so that unbind() can detach their
 * listeners later, and unbind() may run only once.
 */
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

public class ModificationPasd1Activity_ViewBinding implements Unbinder {
  private ModificationPasd1Activity target;

  private View view2131624402;

  private View view2131624224;

  @UiThread
  public ModificationPasd1Activity_ViewBinding(ModificationPasd1Activity target) {
    // Uses the window's decor view as the root, so each lookup searches the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModificationPasd1Activity_ViewBinding(final ModificationPasd1Activity target,
      View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    target.et_modifi = Utils.findRequiredViewAsType(source, R.id.et_mdfi_phone, "field 'et_modifi'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_actionbar_back, "method 'back'");
    view2131624402 = view;
    // The debouncing listener drops a click that arrives before the main thread has finished with
    // the previous one, so a double tap calls back() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure_mdfi_pawsd, "method 'Modifi_paswd'");
    view2131624224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Modifi_paswd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModificationPasd1Activity target = this.target;
    // On a second call the target is already cleared, so this throws instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.et_modifi = null;

    view2131624402.setOnClickListener(null);
    view2131624402 = null;
    view2131624224.setOnClickListener(null);
    view2131624224 = null;
  }
}
