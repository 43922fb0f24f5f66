/*
 * Connects a ServiceViewHolder to the views of one inflated row. The constructor looks up nine
 * views by id in the source view, casts each to TextView or LinearLayout, and stores it in the
 * matching holder field. unbind nulls those fields and then its own target. Every id is required,
 * so a layout that lacks one, or holds a view of another type under it, fails when the binding is
 * created.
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

public class WorkerServiceAdapter$ServiceViewHolder_ViewBinding<T extends WorkerServiceAdapter.ServiceViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WorkerServiceAdapter$ServiceViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The id order_rob_now is stored in the orderStatus field, so the field name and the id name
    // differ.
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_rob_now, "field 'orderStatus'", TextView.class);
    target.workerOrderTitle = Utils.findRequiredViewAsType(source, R.id.worker_order_title, "field 'workerOrderTitle'", TextView.class);
    target.workerOrderTime = Utils.findRequiredViewAsType(source, R.id.worker_order_time, "field 'workerOrderTime'", TextView.class);
    target.workerServiceAddress = Utils.findRequiredViewAsType(source, R.id.worker_service_address, "field 'workerServiceAddress'", TextView.class);
    target.workerOrderMoney = Utils.findRequiredViewAsType(source, R.id.worker_order_money, "field 'workerOrderMoney'", TextView.class);
    target.llClick = Utils.findRequiredViewAsType(source, R.id.ll_click, "field 'llClick'", LinearLayout.class);
    // The bottom bar and its add-cost and done buttons sit on top of the six views the receive row
    // also binds; ll_bottom_button, tv_add_cost and tv_done must exist in item_rob_order.
    target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
    target.tvAddCost = Utils.findRequiredViewAsType(source, R.id.tv_add_cost, "field 'tvAddCost'", TextView.class);
    target.tvDone = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'tvDone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds target already cleared and throws, so each binding may be unbound
    // only once.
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

    // Clearing target last lets the check above catch a second unbind.
    this.target = null;
  }
}
