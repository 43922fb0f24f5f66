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
 * Binds SelectAddressFromMapActivity's two text views and routes clicks on the back, search and
 * current-location views to its single onViewClicked, which tells them apart by the clicked view;
 * unbind undoes all of it.
 */
public class SelectAddressFromMapActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a second unbind is detected.
   */
  private SelectAddressFromMapActivity target;

  /**
   * Kept, like the two fields below, only so unbind can remove the listener it set.
   */
  private View view2131231057;

  private View view2131231148;

  private View view2131231286;

  /**
   * Looks views up in the window's decor view, so the activity's content must already be set or
   * every required lookup fails.
   */
  @UiThread
  public SelectAddressFromMapActivity_ViewBinding(SelectAddressFromMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAddressFromMapActivity_ViewBinding(final SelectAddressFromMapActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing or the view has another type; the quoted
    // text names the member in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCurrentAddress = Utils.findRequiredViewAsType(source, R.id.tv_current_address, "field 'tvCurrentAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131231057 = view;
    // Each debouncing listener forwards the clicked view, so the target's switch on its id decides
    // the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view2131231148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_current_location, "method 'onViewClicked'");
    view2131231286 = view;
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
    SelectAddressFromMapActivity target = this.target;
    // A second call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the activity is no longer reachable from this binding, then its view fields
    // are nulled.
    this.target = null;

    target.tvTitle = null;
    target.tvCurrentAddress = null;

    // Detaching the listeners drops the anonymous classes, which capture the activity.
    view2131231057.setOnClickListener(null);
    view2131231057 = null;
    view2131231148.setOnClickListener(null);
    view2131231148 = null;
    view2131231286.setOnClickListener(null);
    view2131231286 = null;
  }
}
