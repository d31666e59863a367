/*
 * Fills MainActivity's radio group and its two buttons from a source view at construction. Each
 * lookup fails if the id is missing or the view has another type.
 */
package com.example.jxky.myapplication.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

/**
 * Binds rg_main, rb_home, rb_gwc for MainActivity; unbind() undoes this.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Defaults the source to the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.rg_main = Utils.findRequiredViewAsType(source, R.id.rg_main, "field 'rg_main'", RadioGroup.class);
    target.rb_home = Utils.findRequiredViewAsType(source, R.id.rb_main_home, "field 'rb_home'", RadioButton.class);
    target.rb_gwc = Utils.findRequiredViewAsType(source, R.id.rb_main_gwc, "field 'rb_gwc'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Drops the target first, so a second call hits the guard and throws; the fields are nulled
    // afterwards.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines, MainActivity holds no references to the bound views.
    target.rg_main = null;
    target.rb_home = null;
    target.rb_gwc = null;
  }
}
