package com.example.jxky.myapplication.Car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

/**
 * Wires ComInforActivity's views, its three pick rows, save and back; unbind may run only once.
 */
public class ComInforActivity_ViewBinding implements Unbinder {
  private ComInforActivity target;

  private View tvPlView;
  private View tvNfView;
  private View tvNkView;
  private View btnSaveView;
  private View tvBackView;

  @UiThread
  public ComInforActivity_ViewBinding(ComInforActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComInforActivity_ViewBinding(final ComInforActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_com_infor_name, "field 'tv_name'", TextView.class);
    DebouncingOnClickListener choose = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choose(p0);
      }
    };
    view = Utils.findRequiredView(source, R.id.tv_com_infor_pl, "field 'tv_pl' and method 'choose'");
    target.tv_pl = Utils.castView(view, R.id.tv_com_infor_pl, "field 'tv_pl'", TextView.class);
    tvPlView = view;
    view.setOnClickListener(choose);
    view = Utils.findRequiredView(source, R.id.tv_com_infor_nf, "field 'tv_nf' and method 'choose'");
    target.tv_nf = Utils.castView(view, R.id.tv_com_infor_nf, "field 'tv_nf'", TextView.class);
    tvNfView = view;
    view.setOnClickListener(choose);
    view = Utils.findRequiredView(source, R.id.tv_com_infor_nk, "field 'tv_nk' and method 'choose'");
    target.tv_nk = Utils.castView(view, R.id.tv_com_infor_nk, "field 'tv_nk'", TextView.class);
    tvNkView = view;
    view.setOnClickListener(choose);
    view = Utils.findRequiredView(source, R.id.btn_com_infor_save, "method 'save'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_actionbar_back, "method 'back'");
    tvBackView = view;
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
    ComInforActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_name = null;
    target.tv_pl = null;
    target.tv_nf = null;
    target.tv_nk = null;

    tvPlView.setOnClickListener(null);
    tvPlView = null;
    tvNfView.setOnClickListener(null);
    tvNfView = null;
    tvNkView.setOnClickListener(null);
    tvNkView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
