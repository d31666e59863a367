/*
 * Links DingDanActivity's annotated fields and click methods to the views in its layout, and
 * removes those links again on unbind. The constructor finds each required view by id in the
 * source view and assigns it to the target. The submit and back views get click listeners that
 * call Jfsubmit and back. unbind nulls the target fields and detaches both listeners.
 */
package com.example.jxky.myapplication.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class DingDanActivity_ViewBinding implements Unbinder {
    private DingDanActivity target;

    /**
     * Holds the two clickable views so unbind can remove their listeners.
     */
    private View view2131624153;
    private View view2131624402;

    @UiThread
    public DingDanActivity_ViewBinding(DingDanActivity target) {
        // With no source given, lookups search the whole window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DingDanActivity_ViewBinding(final DingDanActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not of the given type,
        // and the string names the field in that error.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
        target.tv_jf_hj = Utils.findRequiredViewAsType(source, R.id.tv_jf_hj, "field 'tv_jf_hj'", TextView.class);
        target.ll_settlemt = Utils.findRequiredView(source, R.id.ll_dd_submit, "field 'll_settlemt'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_jf_order, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_pingan_submit, "method 'Jfsubmit'");
        view2131624153 = view;
        // The debouncing listener ignores rapid repeat taps, so one burst of clicks submits only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Jfsubmit();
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
    }

    @Override
    @CallSuper
    public void unbind() {
        DingDanActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tv_jf_hj = null;
        target.ll_settlemt = null;
        target.recyclerView = null;

        view2131624153.setOnClickListener(null);
        view2131624153 = null;
        view2131624402.setOnClickListener(null);
        view2131624402 = null;
    }
}
