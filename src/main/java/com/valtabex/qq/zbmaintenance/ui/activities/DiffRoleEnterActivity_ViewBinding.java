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
 * Finds the role screen's recycler view and title text inside a root view, assigns them to the
 * activity, and forwards clicks on the iv_back view to the activity's no-argument onViewClicked.
 * Any missing id makes the constructor throw. unbind nulls the fields, detaches the listener, and
 * fails if it is called twice.
 */
public class DiffRoleEnterActivity_ViewBinding implements Unbinder {
  private DiffRoleEnterActivity target;

  /**
   * Stored only so unbind can later clear its click listener.
   */
  private View view2131231122;

  @UiThread
  public DiffRoleEnterActivity_ViewBinding(DiffRoleEnterActivity target) {
    // Uses the decor view as the search root, so call it after the activity's layout is inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiffRoleEnterActivity_ViewBinding(final DiffRoleEnterActivity target, View source) {
    this.target = target;

    View view;
    target.diffRecycle = Utils.findRequiredViewAsType(source, R.id.diff_recycle, "field 'diffRecycle'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131231122 = view;
    // The no-argument handler cannot tell which view fired; that is fine here because only iv_back
    // is wired to it.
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
    DiffRoleEnterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the field resets makes any repeat unbind throw at the check above.
    this.target = null;

    target.diffRecycle = null;
    target.tvTitle = null;

    // The anonymous listener holds target, so it must be detached to let the activity be released.
    view2131231122.setOnClickListener(null);
    view2131231122 = null;
  }
}
