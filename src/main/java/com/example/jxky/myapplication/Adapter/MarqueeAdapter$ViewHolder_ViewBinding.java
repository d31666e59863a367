/*
 * Wires the four views of a MarqueeAdapter.ViewHolder from a row view by id, and unbind clears
 * them again. Each lookup is required, so a row layout that lacks one of these ids fails at bind
 * time instead of leaving a null field.
 */
package com.example.jxky.myapplication.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class MarqueeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MarqueeAdapter.ViewHolder target;

  @UiThread
  public MarqueeAdapter$ViewHolder_ViewBinding(MarqueeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iv_marquee = Utils.findRequiredViewAsType(source, R.id.iv_marquee1, "field 'iv_marquee'", ImageView.class);
    target.tv_user = Utils.findRequiredViewAsType(source, R.id.tv_marquee_user1, "field 'tv_user'", TextView.class);
    target.tv_prize = Utils.findRequiredViewAsType(source, R.id.tv_marquee_prize1, "field 'tv_prize'", TextView.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_marquee_hint1, "field 'tv_hint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarqueeAdapter.ViewHolder target = this.target;
    // A second unbind on the same binding throws, since the target is dropped after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_marquee = null;
    target.tv_user = null;
    target.tv_prize = null;
    target.tv_hint = null;
  }
}
