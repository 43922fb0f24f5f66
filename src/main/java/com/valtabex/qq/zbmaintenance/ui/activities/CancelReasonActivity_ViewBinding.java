// Generated code from Butter Knife. Do not modify!
package com.valtabex.qq.zbmaintenance.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.valtabex.qq.zbmaintenance.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the title, the cancel heading and the reason list of CancelReasonActivity, and forwards
 * clicks on the back and commit views to onViewClicked.
 */
public class CancelReasonActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It becomes null after unbind, and a second unbind throws.
   */
  private CancelReasonActivity target;

  /**
   * Holds the back view only so its listener can be removed in unbind; the next field does the
   * same for the commit view.
   */
  private View view2131231057;

  private View view2131231095;

  @UiThread
  public CancelReasonActivity_ViewBinding(CancelReasonActivity target) {
    // The activity's decor view is the root under which each id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelReasonActivity_ViewBinding(final CancelReasonActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a wrong type throws IllegalStateException while binding, not when the
    // field is first used.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCancelTitle = Utils.findRequiredViewAsType(source, R.id.tv_cancel_title, "field 'tvCancelTitle'", TextView.class);
    // The reason list must be a support-library RecyclerView, or the type check throws.
    target.recycleCancelReason = Utils.findRequiredViewAsType(source, R.id.recycle_cancel_reason, "field 'recycleCancelReason'", RecyclerView.class);
    // Back and commit take clicks only, so the activity gets no fields for them.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131231057 = view;
    // Debouncing ignores a second click that arrives before the first one has been processed, so
    // one tap on commit calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    view2131231095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelReasonActivity target = this.target;
    // Throws if the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCancelTitle = null;
    target.recycleCancelReason = null;

    // Each removed listener held the activity, so clearing them drops that reference from the
    // views.
    view2131231057.setOnClickListener(null);
    view2131231057 = null;
    view2131231095.setOnClickListener(null);
    view2131231095 = null;
  }
}
