// Generated code from Butter Knife. Do not modify!
package com.valtabex.qq.zbmaintenance.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.valtabex.qq.zbmaintenance.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds SystemSetActivity's title and sends clicks on back, account safety, change identity and
 * logout to its one onViewClicked; unbind clears the title field and the four listeners it set.
 */
public class SystemSetActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null here means the bindings are already gone.
   */
  private SystemSetActivity target;

  /**
   * The four view fields keep the clickable views after construction so unbind can reach them;
   * this one is back.
   */
  private View view2131231057;

  private View view2131231290;

  private View view2131231291;

  private View view2131231292;

  /**
   * Works from the decor view, so the layout must be in place before the binding is made.
   */
  @UiThread
  public SystemSetActivity_ViewBinding(SystemSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemSetActivity_ViewBinding(final SystemSetActivity target, View source) {
    this.target = target;

    View view;
    // Only the title is stored in the activity; the four clickable views are held just by this
    // binding.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131231057 = view;
    // Every listener passes the clicked view through, so one switch on its id handles all four.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account_safe, "method 'onViewClicked'");
    view2131231290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_id, "method 'onViewClicked'");
    view2131231291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The logout view gets the same forwarding; the confirmation dialog comes from the activity,
    // not from here.
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onViewClicked'");
    view2131231292 = view;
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
    SystemSetActivity target = this.target;
    // A second call throws here instead of failing on fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    // Listeners are removed in the order they were set, and each view field is nulled right after
    // its listener.
    view2131231057.setOnClickListener(null);
    view2131231057 = null;
    view2131231290.setOnClickListener(null);
    view2131231290 = null;
    view2131231291.setOnClickListener(null);
    view2131231291 = null;
    view2131231292.setOnClickListener(null);
    view2131231292 = null;
  }
}
