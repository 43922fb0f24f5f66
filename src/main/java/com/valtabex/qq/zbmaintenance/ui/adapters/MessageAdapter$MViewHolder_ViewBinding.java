// Generated code from Butter Knife. Do not modify!
package com.valtabex.qq.zbmaintenance.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.valtabex.qq.zbmaintenance.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class MessageAdapter$MViewHolder_ViewBinding implements Unbinder {
  private MessageAdapter.MViewHolder target;

  @UiThread
  public MessageAdapter$MViewHolder_ViewBinding(MessageAdapter.MViewHolder target, View source) {
    this.target = target;

    target.llClickMessage = Utils.findRequiredViewAsType(source, R.id.ll_click_message, "field 'llClickMessage'", LinearLayout.class);
    target.imgMessageStatus = Utils.findRequiredViewAsType(source, R.id.img_message_status, "field 'imgMessageStatus'", ImageView.class);
    target.messageOrderNumber = Utils.findRequiredViewAsType(source, R.id.message_order_number, "field 'messageOrderNumber'", TextView.class);
    target.messageOrderTime = Utils.findRequiredViewAsType(source, R.id.message_order_time, "field 'messageOrderTime'", TextView.class);
    target.tvStatusMessage = Utils.findRequiredViewAsType(source, R.id.tv_status_message, "field 'tvStatusMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdapter.MViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llClickMessage = null;
    target.imgMessageStatus = null;
    target.messageOrderNumber = null;
    target.messageOrderTime = null;
    target.tvStatusMessage = null;
  }
}
