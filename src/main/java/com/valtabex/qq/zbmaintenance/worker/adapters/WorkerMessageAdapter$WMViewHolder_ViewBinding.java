/*
 * Wires the five view fields of a message row holder to their ids in the row layout. unbind clears
 * them and drops the holder, so it may run only once.
 */
package com.valtabex.qq.zbmaintenance.worker.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtabex.qq.zbmaintenance.R;

public class WorkerMessageAdapter$WMViewHolder_ViewBinding<T extends WorkerMessageAdapter.WMViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WorkerMessageAdapter$WMViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, with the quoted field
    // name in the message.
    target.llClickMessage = Utils.findRequiredViewAsType(source, R.id.ll_click_message, "field 'llClickMessage'", LinearLayout.class);
    target.imgMessageStatus = Utils.findRequiredViewAsType(source, R.id.img_message_status, "field 'imgMessageStatus'", ImageView.class);
    target.messageOrderNumber = Utils.findRequiredViewAsType(source, R.id.message_order_number, "field 'messageOrderNumber'", TextView.class);
    target.messageOrderTime = Utils.findRequiredViewAsType(source, R.id.message_order_time, "field 'messageOrderTime'", TextView.class);
    target.tvStatusMessage = Utils.findRequiredViewAsType(source, R.id.tv_status_message, "field 'tvStatusMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind again after the bindings are cleared ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llClickMessage = null;
    target.imgMessageStatus = null;
    target.messageOrderNumber = null;
    target.messageOrderTime = null;
    target.tvStatusMessage = null;

    this.target = null;
  }
}
