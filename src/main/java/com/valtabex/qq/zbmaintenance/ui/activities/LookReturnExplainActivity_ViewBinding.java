// Generated code from Butter Knife. Do not modify!
package com.valtabex.qq.zbmaintenance.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.valtabex.qq.zbmaintenance.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Finds the return explanation screen's title text and a linear layout in a root view, stores them
 * in the activity, and forwards taps on the ll_back view to the activity's no-argument
 * onViewClicked. Each lookup is required and throws on a missing id. unbind clears the fields and
 * listener and rejects a second call.
 */
public class LookReturnExplainActivity_ViewBinding implements Unbinder {
  private LookReturnExplainActivity target;

  /**
   * Kept only so unbind can remove the listener from this view.
   */
  private View view2131231203;

  @UiThread
  public LookReturnExplainActivity_ViewBinding(LookReturnExplainActivity target) {
    // Searches from the decor view, so it must be called after the activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookReturnExplainActivity_ViewBinding(final LookReturnExplainActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llAddWeb = Utils.findRequiredViewAsType(source, R.id.ll_add_web, "field 'llAddWeb'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131231203 = view;
    // Debouncing collapses a quick double tap on back into one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The no-argument handler needs no view because ll_back is the only click target bound
        // here.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LookReturnExplainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the null check.
    this.target = null;

    target.tvTitle = null;
    target.llAddWeb = null;

    // The listener refers to target, so leaving it attached would keep the activity reachable from
    // the view.
    view2131231203.setOnClickListener(null);
    view2131231203 = null;
  }
}
