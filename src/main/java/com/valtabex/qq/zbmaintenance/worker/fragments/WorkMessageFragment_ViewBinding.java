// Generated code from Butter Knife. Do not modify!
package com.valtabex.qq.zbmaintenance.worker.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valtabex.qq.zbmaintenance.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import java.lang.IllegalStateException;
import java.lang.Override;

public class WorkMessageFragment_ViewBinding implements Unbinder {
  private WorkMessageFragment target;

  /**
   * The login button, kept so unbind can remove its listener.
   */
  private View view2131231128;

  @UiThread
  public WorkMessageFragment_ViewBinding(final WorkMessageFragment target, View source) {
    this.target = target;

    View view;
    target.llPlaceholder = Utils.findRequiredViewAsType(source, R.id.ll_placeholder, "field 'llPlaceholder'", LinearLayout.class);
    // R.id.btn_login is both a field and a click target. The view is found once, cast to Button
    // for btnLogin, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view2131231128 = view;
    // Debounced: a second tap before the main looper runs again is dropped, so onViewClicked runs
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recycleMessage = Utils.findRequiredViewAsType(source, R.id.recycle_message, "field 'recycleMessage'", SwipeMenuRecyclerView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkMessageFragment target = this.target;
    // Throws if the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All four fields are nulled, then the listener is removed, so no tap reaches onViewClicked
    // after unbind returns.
    target.llPlaceholder = null;
    target.btnLogin = null;
    target.recycleMessage = null;
    target.smartLayout = null;

    view2131231128.setOnClickListener(null);
    view2131231128 = null;
  }
}
