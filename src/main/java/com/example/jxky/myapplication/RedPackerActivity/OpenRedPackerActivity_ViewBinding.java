/*
 * Wires OpenRedPackerActivity's fields and click handlers to views found under a root view. The
 * constructor looks up each required view, assigns it to the activity, and attaches debounced
 * click listeners that call open, goOrder, share and close. The four clickable views are also kept
 * in fields so unbind can detach their listeners. unbind clears every assigned field and listener
 * and may run only once; a second call throws IllegalStateException.
 */
package com.example.jxky.myapplication.RedPackerActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class OpenRedPackerActivity_ViewBinding implements Unbinder {
  private OpenRedPackerActivity target;

  private View view2131624255;

  private View view2131624254;

  private View view2131624253;

  private View view2131624244;

  @UiThread
  public OpenRedPackerActivity_ViewBinding(OpenRedPackerActivity target) {
    // When only the activity is given, its window's decor view is the search root, so views
    // anywhere in the content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenRedPackerActivity_ViewBinding(final OpenRedPackerActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw if the id is missing or has the wrong type. The string
    // argument names the field or method in that error.
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_opent_redpacket_bg, "field 'iv_bg'", ImageView.class);
    // iv_open is both a field and the open trigger, so it is looked up once, cast for the field,
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.iv_open_redpacket, "field 'iv_open' and method 'open'");
    target.iv_open = Utils.castView(view, R.id.iv_open_redpacket, "field 'iv_open'", ImageView.class);
    view2131624244 = view;
    // DebouncingOnClickListener drops further clicks that arrive before the first one has been
    // handled, so a quick double tap calls open only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.open();
      }
    });
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_redpacket_content, "field 'rl_content'", RelativeLayout.class);
    target.iv_content = Utils.findRequiredViewAsType(source, R.id.iv_redpacket_content, "field 'iv_content'", ImageView.class);
    target.tv_redpacket_name = Utils.findRequiredViewAsType(source, R.id.tv_redpacket_name, "field 'tv_redpacket_name'", TextView.class);
    target.tv_redpacket_pice = Utils.findRequiredViewAsType(source, R.id.tv_redpacket_pice, "field 'tv_redpacket_pice'", TextView.class);
    target.tv_indate = Utils.findRequiredViewAsType(source, R.id.tv_redpacket_indate, "field 'tv_indate'", TextView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.open_redpacket_parent, "field 'parent'", RelativeLayout.class);
    // This view is needed only for its click, so no activity field receives it; it is kept only so
    // unbind can reach it.
    view = Utils.findRequiredView(source, R.id.iv_start_use_redpacketr, "method 'goOrder'");
    view2131624253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_start_share_redpacket, "method 'share'");
    view2131624254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_redpacket, "method 'close'");
    view2131624255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenRedPackerActivity target = this.target;
    // target doubles as the bound flag: it is null after the first unbind, which makes a repeat
    // call fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_bg = null;
    target.iv_open = null;
    target.rl_content = null;
    target.iv_content = null;
    target.tv_redpacket_name = null;
    target.tv_redpacket_pice = null;
    target.tv_indate = null;
    target.parent = null;

    // Each listener is removed before its reference is dropped, so the views stop calling back
    // into the unbound activity.
    view2131624244.setOnClickListener(null);
    view2131624244 = null;
    view2131624253.setOnClickListener(null);
    view2131624253 = null;
    view2131624254.setOnClickListener(null);
    view2131624254 = null;
    view2131624255.setOnClickListener(null);
    view2131624255 = null;
  }
}
