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
 * Gives MaterialShowActivity its title text view and material list, hooks the back view to
 * onViewClicked, and reverses both in unbind.
 */
public class MaterialShowActivity_ViewBinding implements Unbinder {
  private MaterialShowActivity target;

  /**
   * Held only so unbind can remove the back view's listener.
   */
  private View view2131231057;

  @UiThread
  public MaterialShowActivity_ViewBinding(MaterialShowActivity target) {
    // Uses the activity's decor view as the search root, so binding must come after the layout is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialShowActivity_ViewBinding(final MaterialShowActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Throws IllegalStateException if recycle_material_show is absent or is not a RecyclerView.
    target.recycleMaterialShow = Utils.findRequiredViewAsType(source, R.id.recycle_material_show, "field 'recycleMaterialShow'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131231057 = view;
    // Forwards a debounced click to the no-argument onViewClicked; the clicked view is not passed
    // on.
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
    MaterialShowActivity target = this.target;
    // Guards against a double unbind by refusing when target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recycleMaterialShow = null;

    // Removing the listener drops the last link from the back view to the activity.
    view2131231057.setOnClickListener(null);
    view2131231057 = null;
  }
}
