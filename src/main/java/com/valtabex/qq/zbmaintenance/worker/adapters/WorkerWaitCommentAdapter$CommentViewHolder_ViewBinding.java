/*
 * Binds the six views of a WorkerWaitCommentAdapter row to its CommentViewHolder. The constructor
 * looks up each id in the given source view and stores the view in the matching holder field.
 * unbind later clears those fields and the kept target. Make one binding per holder and call
 * unbind at most once.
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

public class WorkerWaitCommentAdapter$CommentViewHolder_ViewBinding<T extends WorkerWaitCommentAdapter.CommentViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WorkerWaitCommentAdapter$CommentViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception whose message names the field if the id is absent or the
    // view has another type. The row layout must therefore contain all six ids with these view
    // types.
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
    // A second call finds the target already cleared by the last step below, so it throws instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderStatus = null;
    target.workerOrderTitle = null;
    target.workerOrderTime = null;
    target.workerServiceAddress = null;
    target.workerOrderMoney = null;
    target.llClick = null;

    this.target = null;
  }
}
