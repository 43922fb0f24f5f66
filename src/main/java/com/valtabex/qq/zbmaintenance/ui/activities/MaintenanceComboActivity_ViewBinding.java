/*
 * Binds the annotated fields of MaintenanceComboActivity to views found under source, and routes
 * clicks on tv_m_declare and back to onViewClicked. The constructor does every lookup, and unbind
 * undoes them and may run only once.
 */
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MaintenanceComboActivity_ViewBinding<T extends MaintenanceComboActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from tv_m_declare. view2131230772 does the same
   * for back.
   */
  private View view2131231378;

  private View view2131230772;

  @UiThread
  public MaintenanceComboActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recycleCombo = Utils.findRequiredViewAsType(source, R.id.recycle_combo, "field 'recycleCombo'", RecyclerView.class);
    // tv_m_declare is both a field and a click source. It is found once as a plain View, cast for
    // the field, and kept for its listener.
    view = Utils.findRequiredView(source, R.id.tv_m_declare, "field 'tvMDeclare' and method 'onViewClicked'");
    target.tvMDeclare = Utils.castView(view, R.id.tv_m_declare, "field 'tvMDeclare'", TextView.class);
    view2131231378 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it after a
    // handled click. It then passes the clicked view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.llAllOrderPrompt = Utils.findRequiredViewAsType(source, R.id.ll_all_order_prompt, "field 'llAllOrderPrompt'", LinearLayout.class);
    target.llBottomDeclare = Utils.findRequiredViewAsType(source, R.id.ll_bottom_declare, "field 'llBottomDeclare'", LinearLayout.class);
    target.llMealWeb = Utils.findRequiredViewAsType(source, R.id.ll_meal_web, "field 'llMealWeb'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131230772 = view;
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
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.recycleCombo = null;
    target.tvMDeclare = null;
    target.smartLayout = null;
    target.llAllOrderPrompt = null;
    target.llBottomDeclare = null;
    target.llMealWeb = null;

    // Removing the listeners stops the views from calling into the activity once it is unbound.
    view2131231378.setOnClickListener(null);
    view2131231378 = null;
    view2131230772.setOnClickListener(null);
    view2131230772 = null;

    this.target = null;
  }
}
