/*
 * Wires the views of one all-orders row holder to their layout ids and releases them again. The
 * constructor fills each of the holder's view fields from the row view. unbind sets those fields
 * back to null and drops the holder, so it can run only once per binding.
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

public class WorkerAllOrderAdapter$AllViewHolder_ViewBinding<T extends WorkerAllOrderAdapter.AllViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WorkerAllOrderAdapter$AllViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row or the view has another type,
    // naming the quoted field in the message; orderStatus is the view with id order_rob_now.
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_rob_now, "field 'orderStatus'", TextView.class);
    target.workerOrderTitle = Utils.findRequiredViewAsType(source, R.id.worker_order_title, "field 'workerOrderTitle'", TextView.class);
    target.workerOrderTime = Utils.findRequiredViewAsType(source, R.id.worker_order_time, "field 'workerOrderTime'", TextView.class);
    target.workerServiceAddress = Utils.findRequiredViewAsType(source, R.id.worker_service_address, "field 'workerServiceAddress'", TextView.class);
    target.workerOrderMoney = Utils.findRequiredViewAsType(source, R.id.worker_order_money, "field 'workerOrderMoney'", TextView.class);
    target.llClick = Utils.findRequiredViewAsType(source, R.id.ll_click, "field 'llClick'", LinearLayout.class);
    target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
    target.tvAddCost = Utils.findRequiredViewAsType(source, R.id.tv_add_cost, "field 'tvAddCost'", TextView.class);
    target.tvDone = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'tvDone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderStatus = null;
    target.workerOrderTitle = null;
    target.workerOrderTime = null;
    target.workerServiceAddress = null;
    target.workerOrderMoney = null;
    target.llClick = null;
    target.llBottomButton = null;
    target.tvAddCost = null;
    target.tvDone = null;

    this.target = null;
  }
}
