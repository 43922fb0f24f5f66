// Generated code from Butter Knife. Do not modify!
package com.valtabex.qq.zbmaintenance.worker.activities;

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

public class WorkerMaterialShowActivity_ViewBinding implements Unbinder {
  private WorkerMaterialShowActivity target;

  /**
   * Kept only so unbind can take the back view's listener off again.
   */
  private View view2131231203;

  @UiThread
  public WorkerMaterialShowActivity_ViewBinding(WorkerMaterialShowActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkerMaterialShowActivity_ViewBinding(final WorkerMaterialShowActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException when the layout lacks the id or the view has
    // another type, so a renamed layout id fails here at bind time rather than later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recycleMaterialShow = Utils.findRequiredViewAsType(source, R.id.recycle_material_show, "field 'recycleMaterialShow'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131231203 = view;
    // The debouncing listener drops further taps until the main looper has run again, so a quick
    // double tap calls onViewClicked once.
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
    WorkerMaterialShowActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recycleMaterialShow = null;

    // Removing the listener also drops its captured reference to the activity.
    view2131231203.setOnClickListener(null);
    view2131231203 = null;
  }
}
