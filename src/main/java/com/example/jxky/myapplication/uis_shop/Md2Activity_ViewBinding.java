/*
 * Connects Md2Activity's view fields and click handlers to the views of its layout, and undoes
 * that in unbind. The constructor finds each view by id in the source view, casts it to the
 * field's type and assigns it. For five views it also installs a debouncing listener that calls
 * the matching activity method, and it keeps those views so unbind can remove the listeners.
 * unbind clears the activity's fields and may run only once.
 */
package com.example.jxky.myapplication.uis_shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;
import com.handmark.pulltorefresh.library.BageView.BadgeView;

public class Md2Activity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the bindings as already released.
   */
  private Md2Activity target;

  /**
   * Each of these fields holds one clicked view so its listener can be detached in unbind.
   */
  private View view2131624839;

  private View view2131624837;

  private View view2131624402;

  private View view2131624214;

  private View view2131624205;

  @UiThread
  public Md2Activity_ViewBinding(Md2Activity target) {
    // Without an explicit root, views are searched in the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Md2Activity_ViewBinding(final Md2Activity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the view is absent or of
    // another type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_md2, "field 'tabLayout'", TabLayout.class);
    target.recyview = Utils.findRequiredViewAsType(source, R.id.recy_md2, "field 'recyview'", RecyclerView.class);
    target.iv_small_gwc = Utils.findRequiredViewAsType(source, R.id.iv_small_gwc_icon, "field 'iv_small_gwc'", ImageView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.rl_md2_parent, "field 'parent'", RelativeLayout.class);
    target.recy_gwc = Utils.findRequiredViewAsType(source, R.id.recy_small_gwc, "field 'recy_gwc'", RecyclerView.class);
    target.tv_md_name = Utils.findRequiredViewAsType(source, R.id.tv_small_gwc_shopName, "field 'tv_md_name'", TextView.class);
    target.small_gwc_layout = Utils.findRequiredView(source, R.id.inclue_small_gwc, "field 'small_gwc_layout'");
    // The edit button is both a field and a click target, so it is looked up once and then cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.tv_small_gwc_edit, "field 'tv_edit' and method 'changeStatus'");
    target.tv_edit = Utils.castView(view, R.id.tv_small_gwc_edit, "field 'tv_edit'", TextView.class);
    view2131624839 = view;
    // DebouncingOnClickListener drops clicks that follow one another too quickly, so a double tap
    // on the edit button toggles edit mode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeStatus();
      }
    });
    target.red_bg = Utils.findRequiredViewAsType(source, R.id.red_bg, "field 'red_bg'", BadgeView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_small_gwc_total, "field 'tv_total'", TextView.class);
    view = Utils.findRequiredView(source, R.id.small_gwc_bg, "method 'dissBG'");
    view2131624837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dissBG();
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
    view = Utils.findRequiredView(source, R.id.rl_small_gwc, "method 'popu'");
    view2131624214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.popu();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_small_gwc_settle, "method 'Settle'");
    view2131624205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Settle();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Md2Activity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tabLayout = null;
    target.recyview = null;
    target.iv_small_gwc = null;
    target.parent = null;
    target.recy_gwc = null;
    target.tv_md_name = null;
    target.small_gwc_layout = null;
    target.tv_edit = null;
    target.red_bg = null;
    target.tv_total = null;

    // Removing the listeners stops the kept views from referring to the activity through them.
    view2131624839.setOnClickListener(null);
    view2131624839 = null;
    view2131624837.setOnClickListener(null);
    view2131624837 = null;
    view2131624402.setOnClickListener(null);
    view2131624402 = null;
    view2131624214.setOnClickListener(null);
    view2131624214 = null;
    view2131624205.setOnClickListener(null);
    view2131624205 = null;
  }
}
