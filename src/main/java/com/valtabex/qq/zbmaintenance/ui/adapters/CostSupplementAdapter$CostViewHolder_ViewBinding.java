/*
 * Binds the five text views of a cost row holder to views found by ID in the row view, and
 * releases them on unbind. The constructor must run on the UI thread, and each binding can be
 * unbound only once, after which the holder's fields are null.
 */
package com.valtabex.qq.zbmaintenance.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtabex.qq.zbmaintenance.R;

public class CostSupplementAdapter$CostViewHolder_ViewBinding<T extends CostSupplementAdapter.CostViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CostSupplementAdapter$CostViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the ID is absent or its view is not a TextView, so the row
    // layout must contain all five.
    target.tvCostPayType = Utils.findRequiredViewAsType(source, R.id.tv_cost_pay_type, "field 'tvCostPayType'", TextView.class);
    target.tvSupplementCost = Utils.findRequiredViewAsType(source, R.id.tv_supplement_cost, "field 'tvSupplementCost'", TextView.class);
    target.tvSupplementTime = Utils.findRequiredViewAsType(source, R.id.tv_supplement_time, "field 'tvSupplementTime'", TextView.class);
    target.tvSupplementExplain = Utils.findRequiredViewAsType(source, R.id.tv_supplement_explain, "field 'tvSupplementExplain'", TextView.class);
    target.tvNameType = Utils.findRequiredViewAsType(source, R.id.tv_name_type, "field 'tvNameType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already cleared and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCostPayType = null;
    target.tvSupplementCost = null;
    target.tvSupplementTime = null;
    target.tvSupplementExplain = null;
    target.tvNameType = null;

    this.target = null;
  }
}
