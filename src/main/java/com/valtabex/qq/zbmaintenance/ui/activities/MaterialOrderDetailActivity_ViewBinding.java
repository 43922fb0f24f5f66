// Generated code from Butter Knife. Do not modify!
package com.valtabex.qq.zbmaintenance.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.valtabex.qq.zbmaintenance.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Wires MaterialOrderDetailActivity's view fields and its back-button handler to the inflated
 * views, and undoes that wiring in unbind. Each instance is bound once and unbound once.
 */
public class MaterialOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set in the constructor and nulled by unbind, so a null here
   * means the bindings are already cleared.
   */
  private MaterialOrderDetailActivity target;

  /**
   * Keeps the back view that received a click listener, so unbind can detach that listener after
   * the activity's fields are cleared.
   */
  private View view2131231057;

  @UiThread
  public MaterialOrderDetailActivity_ViewBinding(MaterialOrderDetailActivity target) {
    // The one-argument form searches the window's decor view, so the activity content and the
    // window decoration are all in scope. The window must already hold the inflated layout, or the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialOrderDetailActivity_ViewBinding(final MaterialOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws IllegalStateException when the id is missing from source
    // or the view is not of the given class. The message names the field from the quoted text, so
    // a layout change that drops or retypes one of these views fails here at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.tvOrderMaterialMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_material_money, "field 'tvOrderMaterialMoney'", TextView.class);
    target.tvOrderTransMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_trans_money, "field 'tvOrderTransMoney'", TextView.class);
    target.tvOrderTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_total_price, "field 'tvOrderTotalPrice'", TextView.class);
    target.tvOrderDownTime = Utils.findRequiredViewAsType(source, R.id.tv_order_down_time, "field 'tvOrderDownTime'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderReturnPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_return_price, "field 'tvOrderReturnPrice'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    target.rlReturn = Utils.findRequiredViewAsType(source, R.id.rl_return, "field 'rlReturn'", RelativeLayout.class);
    // The back view is looked up without a cast because only its click is used; it backs no field.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131231057 = view;
    // The debouncing listener drops a tap that follows another too closely, then calls the
    // no-argument onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialOrderDetailActivity target = this.target;
    // A second unbind throws, since target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call trips the guard above.
    this.target = null;

    // Nulling the fields lets the views be released with the window even if the activity object
    // lives on.
    target.tvTitle = null;
    target.rvGoods = null;
    target.tvOrderMaterialMoney = null;
    target.tvOrderTransMoney = null;
    target.tvOrderTotalPrice = null;
    target.tvOrderDownTime = null;
    target.tvOrderNumber = null;
    target.tvOrderReturnPrice = null;
    target.tvDes = null;
    target.tvExplain = null;
    target.rlReturn = null;

    // Detaching the listener ends the anonymous class's reference to the activity through the
    // view.
    view2131231057.setOnClickListener(null);
    view2131231057 = null;
  }
}
