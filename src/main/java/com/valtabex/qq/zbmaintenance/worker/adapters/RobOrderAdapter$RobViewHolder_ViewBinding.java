/*
 * Binds the six views of an order-grabbing row into the holder's fields and clears them on unbind.
 * Lookups throw when an id is missing or the view has the wrong type. unbind nulls target, so
 * calling it twice throws.
 */
package com.valtabex.qq.zbmaintenance.worker.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtabex.qq.zbmaintenance.R;

public class RobOrderAdapter$RobViewHolder_ViewBinding<T extends RobOrderAdapter.RobViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RobOrderAdapter$RobViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.orderRobNow = Utils.findRequiredViewAsType(source, R.id.order_rob_now, "field 'orderRobNow'", TextView.class);
    target.workerOrderTitle = Utils.findRequiredViewAsType(source, R.id.worker_order_title, "field 'workerOrderTitle'", TextView.class);
    target.workerOrderTime = Utils.findRequiredViewAsType(source, R.id.worker_order_time, "field 'workerOrderTime'", TextView.class);
    target.workerServiceAddress = Utils.findRequiredViewAsType(source, R.id.worker_service_address, "field 'workerServiceAddress'", TextView.class);
    target.workerOrderMoney = Utils.findRequiredViewAsType(source, R.id.worker_order_money, "field 'workerOrderMoney'", TextView.class);
    // The field llClickRob is filled from the ll_click id, so the field name and the layout id
    // differ; renaming either side must keep this pairing.
    target.llClickRob = Utils.findRequiredViewAsType(source, R.id.ll_click, "field 'llClickRob'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only view fields are cleared, because no listeners are set by this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderRobNow = null;
    target.workerOrderTitle = null;
    target.workerOrderTime = null;
    target.workerServiceAddress = null;
    target.workerOrderMoney = null;
    target.llClickRob = null;

    this.target = null;
  }
}
