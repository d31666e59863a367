package com.example.jxky.myapplication.RedPackerActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.example.jxky.myapplication.R;

public class RedPacketMapActivity_ViewBinding implements Unbinder {
  private RedPacketMapActivity target;

  private View viewBack;

  private View viewRule;

  @UiThread
  public RedPacketMapActivity_ViewBinding(RedPacketMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPacketMapActivity_ViewBinding(final RedPacketMapActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.red_packet_mapView, "field 'mapView'", MapView.class);
    target.lv_shop = Utils.findRequiredViewAsType(source, R.id.lv_red_packet_shop, "field 'lv_shop'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_actionbar_back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_red_packet_rule, "method 'rule'");
    viewRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rule();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.mapView = null;
    target.lv_shop = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRule.setOnClickListener(null);
    viewRule = null;
  }
}
