/*
 * Connects a TjrActivity to its layout. It looks up the title text and the input field into the
 * activity's fields, and it routes clicks on the back view and the confirm view to back() and
 * tjr(). The one-argument constructor searches from the window's decor view. unbind() later undoes
 * every assignment, detaches both listeners, and may run only once.
 */
package com.example.jxky.myapplication.Setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.jxky.myapplication.R;

public class TjrActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which relies on that to reject a second call.
   */
  private TjrActivity target;

  /**
   * Kept so that unbind() can detach the click listener from the back view.
   */
  private View view2131624402;

  private View view2131624381;

  @UiThread
  public TjrActivity_ViewBinding(TjrActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TjrActivity_ViewBinding(final TjrActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_title, "field 'tv_title'", TextView.class);
    target.et_tjr = Utils.findRequiredViewAsType(source, R.id.et_tjr, "field 'et_tjr'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_actionbar_back, "method 'back'");
    view2131624402 = view;
    // DebouncingOnClickListener drops a further click that arrives before the first has been
    // handled, so a double tap cannot call back() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure_tjr, "method 'tjr'");
    view2131624381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tjr();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TjrActivity target = this.target;
    // The reference is read and cleared first, so a repeated unbind() fails here instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.et_tjr = null;

    view2131624402.setOnClickListener(null);
    view2131624402 = null;
    view2131624381.setOnClickListener(null);
    view2131624381 = null;
  }
}
