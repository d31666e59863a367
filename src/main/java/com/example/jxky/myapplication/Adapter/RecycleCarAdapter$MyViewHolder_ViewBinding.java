/*
 * Finds the holder's car name, image and letter views in source and assigns them to the target's
 * fields; unbind clears those fields again. The views are looked up as optional, so a field stays
 * null when source lacks its id, as can happen for a header view.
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

public class RecycleCarAdapter$MyViewHolder_ViewBinding implements Unbinder { private RecycleCarAdapter.MyViewHolder target;

  @UiThread public RecycleCarAdapter$MyViewHolder_ViewBinding(RecycleCarAdapter.MyViewHolder target,
      View source) { this.target = target;

    target.TvCarname = Utils.findOptionalViewAsType(source, R.id.tv_car_name, "field 'TvCarname'", TextView.class);
    target.iv_car = Utils.findOptionalViewAsType(source, R.id.iv_car, "field 'iv_car'", ImageView.class);
    target.tv_letter = Utils.findOptionalViewAsType(source, R.id.tv_letter, "field 'tv_letter'", TextView.class);
  }

  @Override @CallSuper public void unbind() {
    RecycleCarAdapter.MyViewHolder target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TvCarname = null;
    target.iv_car = null;
    target.tv_letter = null;
  }
}
