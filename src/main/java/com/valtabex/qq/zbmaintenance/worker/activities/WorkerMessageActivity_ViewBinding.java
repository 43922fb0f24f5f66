// Generated code from Butter Knife. Do not modify!
package com.valtabex.qq.zbmaintenance.worker.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valtabex.qq.zbmaintenance.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import java.lang.IllegalStateException;
import java.lang.Override;

public class WorkerMessageActivity_ViewBinding implements Unbinder {
  private WorkerMessageActivity target;

  /**
   * Held only so unbind can detach the back button's listener.
   */
  private View view2131231057;

  @UiThread
  public WorkerMessageActivity_ViewBinding(WorkerMessageActivity target) {
    // Uses the decor view as the lookup root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkerMessageActivity_ViewBinding(final WorkerMessageActivity target, View source) {
    this.target = target;

    View view;
    // Four fields are filled from the layout, and any id that is absent or of another view type
    // throws IllegalStateException here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.recycleMessage = Utils.findRequiredViewAsType(source, R.id.recycle_message, "field 'recycleMessage'", SwipeMenuRecyclerView.class);
    target.llPlaceholder = Utils.findRequiredViewAsType(source, R.id.ll_placeholder, "field 'llPlaceholder'", LinearLayout.class);
    // R.id.back gets a click handler only; no field on the activity refers to it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131231057 = view;
    // Taps that arrive before the main looper runs again are ignored, so onViewClicked runs once
    // per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkerMessageActivity target = this.target;
    // Guards against a second unbind, which throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity keeps no views after unbinding, and any code that
    // reads them afterwards gets null.
    target.tvTitle = null;
    target.smartLayout = null;
    target.recycleMessage = null;
    target.llPlaceholder = null;

    // Detaching the listener ends its hold on the activity.
    view2131231057.setOnClickListener(null);
    view2131231057 = null;
  }
}
