/*
 * Connects TcActivity's five view fields and five click handlers to views found under a root view,
 * and undoes this in unbind. The constructor looks up each view by id, casting the five field
 * views to their declared types and giving the five clickable views a listener that calls the
 * matching activity method. The clickable views are kept here only so unbind can detach their
 * listeners. unbind must follow construction exactly once; a second call throws
 * IllegalStateException.
 */
package com.example.jxky.myapplication.uis_function;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class TcActivity_ViewBinding implements Unbinder {
  private TcActivity target;

  /**
   * Held only so unbind can remove this view's listener.
   */
  private View backView;

  private View introduceView;

  private View singeView;

  private View datasView;

  private View submitView;

  @UiThread
  public TcActivity_ViewBinding(TcActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TcActivity_ViewBinding(final TcActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not the given class; the quoted text names the
    // field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    target.recy_goods = Utils.findRequiredViewAsType(source, R.id.recy_goods, "field 'recy_goods'", RecyclerView.class);
    target.explv_introduce = Utils.findRequiredViewAsType(source, R.id.explv_introduce, "field 'explv_introduce'", ExpandableListView.class);
    target.recy_datas = Utils.findRequiredViewAsType(source, R.id.recy_tc_datas, "field 'recy_datas'", RecyclerView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_tc_total, "field 'tv_total'", TextView.class);
    // view is reused as a scratch variable for each clickable view in turn.
    view = Utils.findRequiredView(source, R.id.tv_actionbar_back, "method 'back'");
    backView = view;
    // The debouncing listener drops a quick repeat click, so a fast double tap runs target.back()
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_introduce, "method 'Introduce'");
    introduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Introduce();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_singe_goods, "method 'singe'");
    singeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.singe();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tc_datas, "method 'datas'");
    datasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.datas();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tc_submit, "method 'GoOrder'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.GoOrder();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TcActivity target = this.target;
    // Nulling target before clearing makes a second unbind fail here instead of partway through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its references to the views.
    target.tv_title = null;
    target.recy_goods = null;
    target.explv_introduce = null;
    target.recy_datas = null;
    target.tv_total = null;

    // Removing each listener breaks the link from the view to the listener, which holds the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    introduceView.setOnClickListener(null);
    introduceView = null;
    singeView.setOnClickListener(null);
    singeView = null;
    datasView.setOnClickListener(null);
    datasView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
