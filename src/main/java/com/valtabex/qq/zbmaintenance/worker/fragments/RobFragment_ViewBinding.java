// Generated code from Butter Knife. Do not modify!
package com.valtabex.qq.zbmaintenance.worker.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valtabex.qq.zbmaintenance.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class RobFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private RobFragment target;

  /**
   * Takes the source view explicitly, so it must be the view the fragment inflated.
   */
  @UiThread
  public RobFragment_ViewBinding(RobFragment target, View source) {
    this.target = target;

    // Any missing id or wrong view type throws IllegalStateException, so layout changes surface as
    // soon as the fragment binds.
    target.recycleRobOrder = Utils.findRequiredViewAsType(source, R.id.recycle_rob_order, "field 'recycleRobOrder'", RecyclerView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.llAllOrderPrompt = Utils.findRequiredViewAsType(source, R.id.ll_all_order_prompt, "field 'llAllOrderPrompt'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RobFragment target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // No listeners were set here, so unbinding only nulls the four fields, and the fragment must
    // not touch them afterwards.
    target.recycleRobOrder = null;
    target.smartLayout = null;
    target.tvLocation = null;
    target.llAllOrderPrompt = null;
  }
}
