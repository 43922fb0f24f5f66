/*
 * Connects a ReceiveViewHolder to the views of one inflated row. The constructor looks up six
 * views by id in the given source view and stores each one, cast to TextView or LinearLayout, in
 * the matching holder field. unbind sets those fields and its own target back to null.
 * Utils.findRequiredViewAsType fails when an id is absent or the view has another type, so the row
 * layout must contain all six ids with those view types.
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

public class WorkerReceiveAdapter$ReceiveViewHolder_ViewBinding<T extends WorkerReceiveAdapter.ReceiveViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WorkerReceiveAdapter$ReceiveViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The view with id order_rob_now is stored in the holder field orderStatus, so the field name
    // and the id name differ.
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_rob_now, "field 'orderStatus'", TextView.class);
    target.workerOrderTitle = Utils.findRequiredViewAsType(source, R.id.worker_order_title, "field 'workerOrderTitle'", TextView.class);
    target.workerOrderTime = Utils.findRequiredViewAsType(source, R.id.worker_order_time, "field 'workerOrderTime'", TextView.class);
    target.workerServiceAddress = Utils.findRequiredViewAsType(source, R.id.worker_service_address, "field 'workerServiceAddress'", TextView.class);
    target.workerOrderMoney = Utils.findRequiredViewAsType(source, R.id.worker_order_money, "field 'workerOrderMoney'", TextView.class);
    target.llClick = Utils.findRequiredViewAsType(source, R.id.ll_click, "field 'llClick'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already cleared and throws, so each binding may be unbound at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderStatus = null;
    target.workerOrderTitle = null;
    target.workerOrderTime = null;
    target.workerServiceAddress = null;
    target.workerOrderMoney = null;
    target.llClick = null;

    // Dropping target last lets the null check above catch a repeated unbind.
    this.target = null;
  }
}
