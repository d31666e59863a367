/*
 * Wires RedPacketOrderActivity to its views: it looks up the title, back button, list and service
 * text, and routes clicks on the back and submit views to back() and redpacket_submit(). unbind
 * reverses this and can run only once.
 */
package com.example.jxky.myapplication.RedPackerActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class RedPacketOrderActivity_ViewBinding implements Unbinder {
  private RedPacketOrderActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131624402;

  private View view2131624313;

  @UiThread
  public RedPacketOrderActivity_ViewBinding(RedPacketOrderActivity target) {
    // Binds against the window's decor view, so all lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPacketOrderActivity_ViewBinding(final RedPacketOrderActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    // findRequiredView fails with the given description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_actionbar_back, "field 'tv_back' and method 'back'");
    target.tv_back = Utils.castView(view, R.id.tv_actionbar_back, "field 'tv_back'", TextView.class);
    view2131624402 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap on back or submit
    // calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_redpacket_order, "field 'recyclerView'", RecyclerView.class);
    target.tv_service = Utils.findRequiredViewAsType(source, R.id.tv_redpacket_service, "field 'tv_service'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_redpacket_submit, "method 'redpacket_submit'");
    view2131624313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.redpacket_submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketOrderActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_back = null;
    target.recyclerView = null;
    target.tv_service = null;

    // Removing the listeners drops their references to the activity.
    view2131624402.setOnClickListener(null);
    view2131624402 = null;
    view2131624313.setOnClickListener(null);
    view2131624313 = null;
  }
}
