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
 * Binds the title text, two text fields that also take clicks, and two views that only take clicks
 * in AccountAndHealthActivity. Every click goes to the activity's single onViewClicked, which gets
 * the clicked view as its argument.
 */
public class AccountAndHealthActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and a second unbind detects that null.
   */
  private AccountAndHealthActivity target;

  /**
   * Kept only so unbind can remove this view's listener; the same holds for the other view fields.
   */
  private View view2131231059;

  private View view2131231061;

  private View view2131231060;

  private View view2131231057;

  @UiThread
  public AccountAndHealthActivity_ViewBinding(AccountAndHealthActivity target) {
    // Uses the window's decor view as the search root, so views are looked up over the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountAndHealthActivity_ViewBinding(final AccountAndHealthActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting the description text, when the layout
    // has no view with this id. A layout change therefore fails at bind time rather than at first
    // use.
    view = Utils.findRequiredView(source, R.id.tv_change_phone, "field 'tvChangePhone' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView.
    target.tvChangePhone = Utils.castView(view, R.id.tv_change_phone, "field 'tvChangePhone'", TextView.class);
    view2131231059 = view;
    // The debouncing listener drops any click on a debounced view until the main thread runs the
    // re-enable it posted, so a double tap fires onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_pass, "field 'tvSetPass' and method 'onViewClicked'");
    target.tvSetPass = Utils.castView(view, R.id.tv_set_pass, "field 'tvSetPass'", TextView.class);
    view2131231061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // This view gets a listener but no field in the activity.
    view = Utils.findRequiredView(source, R.id.tv_modify_pass, "method 'onViewClicked'");
    view2131231060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131231057 = view;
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
    AccountAndHealthActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChangePhone = null;
    target.tvSetPass = null;
    target.tvTitle = null;

    // Each anonymous listener holds the activity, so removing the listeners drops those references
    // along with the view fields.
    view2131231059.setOnClickListener(null);
    view2131231059 = null;
    view2131231061.setOnClickListener(null);
    view2131231061 = null;
    view2131231060.setOnClickListener(null);
    view2131231060 = null;
    view2131231057.setOnClickListener(null);
    view2131231057 = null;
  }
}
