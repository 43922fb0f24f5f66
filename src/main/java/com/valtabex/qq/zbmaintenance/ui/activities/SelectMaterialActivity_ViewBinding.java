// Generated code from Butter Knife. Do not modify!
package com.valtabex.qq.zbmaintenance.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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
 * Binds SelectMaterialActivity's title, material RecyclerView and placeholder layout, and sends
 * clicks on back and the confirm button to its onViewClicked; unbind releases the same set.
 */
public class SelectMaterialActivity_ViewBinding implements Unbinder {
  private SelectMaterialActivity target;

  /**
   * Held with the next field so unbind can reach the back and confirm views after the constructor
   * returns.
   */
  private View view2131231057;

  private View view2131231289;

  /**
   * Uses the decor view as the search root, so it must run after the activity's layout is set.
   */
  @UiThread
  public SelectMaterialActivity_ViewBinding(SelectMaterialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectMaterialActivity_ViewBinding(final SelectMaterialActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Fails with an exception naming the member if the layout lacks the id or the view is not a
    // RecyclerView.
    target.recycleSelectMaterial = Utils.findRequiredViewAsType(source, R.id.recycle_select_material, "field 'recycleSelectMaterial'", RecyclerView.class);
    target.llPlaceholder = Utils.findRequiredViewAsType(source, R.id.ll_placeholder, "field 'llPlaceholder'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131231057 = view;
    // Both buttons share one target method, which must branch on the passed view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_select_ok, "method 'onViewClicked'");
    view2131231289 = view;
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
    SelectMaterialActivity target = this.target;
    // Stops a second unbind, which would otherwise dereference the cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from holding these views after unbind.
    target.tvTitle = null;
    target.recycleSelectMaterial = null;
    target.llPlaceholder = null;

    // Each view keeps its debouncing listener, which captures the activity, until it is set to
    // null here.
    view2131231057.setOnClickListener(null);
    view2131231057 = null;
    view2131231289.setOnClickListener(null);
    view2131231289 = null;
  }
}
