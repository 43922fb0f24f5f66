/*
 * Fills the customer row holder's four view fields from the inflated item view and clears them
 * again on unbind. Each lookup throws if the id is missing or the view has another type. unbind
 * may run only once, because it nulls target and a second call throws.
 */
package com.valtabex.qq.zbmaintenance.worker.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtabex.qq.zbmaintenance.R;

public class CustomerAdapter$CustomerViewHolder_ViewBinding<T extends CustomerAdapter.CustomerViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CustomerAdapter$CustomerViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Views are looked up only inside source, so these ids must belong to the item layout passed
    // to the holder.
    target.rlClickItem = Utils.findRequiredViewAsType(source, R.id.rl_click_item, "field 'rlClickItem'", RelativeLayout.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
    target.tvCustomerPhone = Utils.findRequiredViewAsType(source, R.id.tv_customer_phone, "field 'tvCustomerPhone'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlClickItem = null;
    target.tvCustomerName = null;
    target.tvCustomerPhone = null;
    target.ivSelect = null;

    this.target = null;
  }
}
