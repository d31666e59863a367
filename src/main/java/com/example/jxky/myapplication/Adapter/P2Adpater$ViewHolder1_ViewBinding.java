/*
 * Looks up six views of a P2Adpater.ViewHolder1 row by id and stores them in the holder's fields,
 * and clears those fields again on unbind.
 */
package com.example.jxky.myapplication.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

/**
 * Binds listView, tv_jftc_title, iv_juouge, tv_jyouge_tite, tv_jyouge_seales, ll_jyg for P2Adpater.ViewHolder1; unbind() undoes this.
 */
public class P2Adpater$ViewHolder1_ViewBinding implements Unbinder {
  private P2Adpater.ViewHolder1 target;

  @UiThread
  public P2Adpater$ViewHolder1_ViewBinding(P2Adpater.ViewHolder1 target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from source or the view is not of the given
    // class; the quoted text names the field in that error. Field and id names differ, e.g.
    // listView comes from lv_jftc_inner and ll_jyg is the RelativeLayout rl_jyg.
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_jftc_inner, "field 'listView'", ListView.class);
    target.tv_jftc_title = Utils.findRequiredViewAsType(source, R.id.tv_jftc_title, "field 'tv_jftc_title'", TextView.class);
    target.iv_juouge = Utils.findRequiredViewAsType(source, R.id.iv_jyg, "field 'iv_juouge'", ImageView.class);
    target.tv_jyouge_tite = Utils.findRequiredViewAsType(source, R.id.tv_jyouge_title, "field 'tv_jyouge_tite'", TextView.class);
    target.tv_jyouge_seales = Utils.findRequiredViewAsType(source, R.id.tv_jyouge_seales, "field 'tv_jyouge_seales'", TextView.class);
    target.ll_jyg = Utils.findRequiredViewAsType(source, R.id.rl_jyg, "field 'll_jyg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    P2Adpater.ViewHolder1 target = this.target;
    // A second unbind throws, since target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.tv_jftc_title = null;
    target.iv_juouge = null;
    target.tv_jyouge_tite = null;
    target.tv_jyouge_seales = null;
    target.ll_jyg = null;
  }
}
