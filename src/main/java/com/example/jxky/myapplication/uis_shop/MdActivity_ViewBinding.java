/*
 * Binds MdActivity's views into its fields and wires five clickable views to its methods, then
 * undoes both in unbind. The one-argument constructor passes the activity window's decor view as
 * the root. The two-argument constructor looks up each id under source, and Utils throws if a
 * required view is missing or has the wrong type. The clickable views are also kept in private
 * fields so that unbind can remove their listeners after the activity's fields are nulled. unbind
 * works once; a second call throws IllegalStateException.
 */
package com.example.jxky.myapplication.uis_shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class MdActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and unbind treats null as meaning the bindings are already cleared.
   */
  private MdActivity target;

  /**
   * This and the four fields below hold the clickable views for unbind; three of them (flyout,
   * settle, background) have no matching field on the activity.
   */
  private View viewTvSmallGwcEdit;

  private View viewTvActionbarBack;

  private View viewFlyoutMd1;

  private View viewTvSmallGwcSettle;

  private View viewSmallGwcBg;

  @UiThread
  public MdActivity_ViewBinding(MdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MdActivity_ViewBinding(final MdActivity target, View source) {
    this.target = target;

    // Reused for each clickable view so that one lookup can be both stored and given a listener.
    View view;
    target.recyview = Utils.findRequiredViewAsType(source, R.id.recy_md, "field 'recyview'", RecyclerView.class);
    target.rl_parent = Utils.findRequiredViewAsType(source, R.id.rl_md_parent, "field 'rl_parent'", RelativeLayout.class);
    target.iv_car = Utils.findRequiredViewAsType(source, R.id.iv_small_gwc_icon, "field 'iv_car'", ImageView.class);
    target.red_bg = Utils.findRequiredViewAsType(source, R.id.red_bg, "field 'red_bg'", BadgeView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_small_gwc_total, "field 'tv_total'", TextView.class);
    target.recy_gwc = Utils.findRequiredViewAsType(source, R.id.recy_small_gwc, "field 'recy_gwc'", RecyclerView.class);
    target.tv_md_name = Utils.findRequiredViewAsType(source, R.id.tv_small_gwc_shopName, "field 'tv_md_name'", TextView.class);
    target.gone = Utils.findRequiredView(source, R.id.view_gone, "field 'gone'");
    // The description names both the field and the handler, so a lookup failure mentions both;
    // castView then checks the type for the field.
    view = Utils.findRequiredView(source, R.id.tv_small_gwc_edit, "field 'tv_edit' and method 'changeStatus'");
    target.tv_edit = Utils.castView(view, R.id.tv_small_gwc_edit, "field 'tv_edit'", TextView.class);
    viewTvSmallGwcEdit = view;
    // A debouncing listener filters rapid repeated clicks, so a double tap does not call
    // changeStatus twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeStatus();
      }
    });
    target.toobar = Utils.findRequiredView(source, R.id.md_toobar, "field 'toobar'");
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_actionbar_back, "field 'tv_back' and method 'back'");
    target.tv_back = Utils.castView(view, R.id.tv_actionbar_back, "field 'tv_back'", TextView.class);
    viewTvActionbarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // This view is bound only to call popu on click; the activity gets no reference to it.
    view = Utils.findRequiredView(source, R.id.flyout_md1, "method 'popu'");
    viewFlyoutMd1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.popu();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_small_gwc_settle, "method 'Settle'");
    viewTvSmallGwcSettle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Settle();
      }
    });
    view = Utils.findRequiredView(source, R.id.small_gwc_bg, "method 'dissBG'");
    viewSmallGwcBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dissBG();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MdActivity target = this.target;
    // Guards against unbinding twice, which would otherwise hit the already-nulled view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so even a partly failed unbind makes a later call throw
    // instead of repeating it.
    this.target = null;

    target.recyview = null;
    target.rl_parent = null;
    target.iv_car = null;
    target.red_bg = null;
    target.tv_total = null;
    target.recy_gwc = null;
    target.tv_md_name = null;
    target.gone = null;
    target.tv_edit = null;
    target.toobar = null;
    target.tv_title = null;
    target.tv_back = null;

    // Each anonymous listener captures the activity, so removing the listeners stops the views
    // from keeping it reachable.
    viewTvSmallGwcEdit.setOnClickListener(null);
    viewTvSmallGwcEdit = null;
    viewTvActionbarBack.setOnClickListener(null);
    viewTvActionbarBack = null;
    viewFlyoutMd1.setOnClickListener(null);
    viewFlyoutMd1 = null;
    viewTvSmallGwcSettle.setOnClickListener(null);
    viewTvSmallGwcSettle = null;
    viewSmallGwcBg.setOnClickListener(null);
    viewSmallGwcBg = null;
  }
}
