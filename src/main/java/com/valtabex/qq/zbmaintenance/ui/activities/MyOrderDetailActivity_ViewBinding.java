// Generated code from Butter Knife. Do not modify!
package com.valtabex.qq.zbmaintenance.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.ui.widget.MyGridView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the order detail screen's 36 view fields and five click targets to MyOrderDetailActivity,
 * and removes them in unbind. Four of the click targets are also fields. All five, including back,
 * forward the clicked view to one onViewClicked(View).
 */
public class MyOrderDetailActivity_ViewBinding implements Unbinder {
  private MyOrderDetailActivity target;

  /**
   * The material list row, stored so unbind can remove its listener.
   */
  private View view2131231229;

  /**
   * The service phone text, stored so unbind can remove its listener.
   */
  private View view2131231238;

  /**
   * The cancel order text, stored so unbind can remove its listener.
   */
  private View view2131231248;

  /**
   * The tv_click_order text, stored so unbind can remove its listener.
   */
  private View view2131231249;

  /**
   * The back view, which has a listener but no field.
   */
  private View view2131231057;

  @UiThread
  public MyOrderDetailActivity_ViewBinding(MyOrderDetailActivity target) {
    // Uses the decor view as root, so the layout must already be inflated into the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderDetailActivity_ViewBinding(final MyOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
    // A view that is both a field and a click target is found once without a type, then cast with
    // castView. castView throws IllegalStateException if the view is not a LinearLayout, and the
    // same untyped view gets the listener.
    view = Utils.findRequiredView(source, R.id.ll_material_list, "field 'llMaterialList' and method 'onViewClicked'");
    target.llMaterialList = Utils.castView(view, R.id.ll_material_list, "field 'llMaterialList'", LinearLayout.class);
    view2131231229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so the single handler must branch on which of the five
        // views was tapped.
        target.onViewClicked(p0);
      }
    });
    // The money, pay-type and rule texts are plain TextViews, and each lookup throws if its id is
    // absent from the layout.
    target.tvAppointMoney = Utils.findRequiredViewAsType(source, R.id.tv_appoint_money, "field 'tvAppointMoney'", TextView.class);
    target.tvTransMoney = Utils.findRequiredViewAsType(source, R.id.tv_trans_money, "field 'tvTransMoney'", TextView.class);
    target.tvOrderAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_all_money, "field 'tvOrderAllMoney'", TextView.class);
    target.orderPayType = Utils.findRequiredViewAsType(source, R.id.order_pay_type, "field 'orderPayType'", TextView.class);
    target.cancelRule = Utils.findRequiredViewAsType(source, R.id.cancel_rule, "field 'cancelRule'", TextView.class);
    target.tvServicePeople = Utils.findRequiredViewAsType(source, R.id.tv_service_people, "field 'tvServicePeople'", TextView.class);
    // The same find-then-cast pattern is used for the phone number text, which is both a field and
    // clickable.
    view = Utils.findRequiredView(source, R.id.tv_service_phone, "field 'tvServicePhone' and method 'onViewClicked'");
    target.tvServicePhone = Utils.castView(view, R.id.tv_service_phone, "field 'tvServicePhone'", TextView.class);
    view2131231238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Service time, address, user info, order number, order time and cost total follow as
    // TextViews, each with the same missing-or-wrong-type check.
    target.tvServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tvServiceTime'", TextView.class);
    target.tvServiceAddress = Utils.findRequiredViewAsType(source, R.id.tv_service_address, "field 'tvServiceAddress'", TextView.class);
    target.tvUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'tvUserInfo'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvDownOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_down_order_time, "field 'tvDownOrderTime'", TextView.class);
    target.tvCostTotal = Utils.findRequiredViewAsType(source, R.id.tv_cost_total, "field 'tvCostTotal'", TextView.class);
    // The cancel text and the tv_click_order text are stored as fields as well as made clickable,
    // so each goes through castView before its listener is set.
    view = Utils.findRequiredView(source, R.id.tv_cancel_order, "field 'tvCancelOrder' and method 'onViewClicked'");
    target.tvCancelOrder = Utils.castView(view, R.id.tv_cancel_order, "field 'tvCancelOrder'", TextView.class);
    view2131231248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Reassigns the local view. The listener added above stays on the cancel text because it was
    // attached before this line.
    view = Utils.findRequiredView(source, R.id.tv_click_order, "field 'tvClickOrder' and method 'onViewClicked'");
    target.tvClickOrder = Utils.castView(view, R.id.tv_click_order, "field 'tvClickOrder'", TextView.class);
    view2131231249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title is looked up here rather than first; lookup order has no effect on the result.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMaintenanceContent = Utils.findRequiredViewAsType(source, R.id.tv_maintenance_content, "field 'tvMaintenanceContent'", TextView.class);
    target.llServicePeople = Utils.findRequiredViewAsType(source, R.id.ll_service_people, "field 'llServicePeople'", LinearLayout.class);
    // gridPic must be an instance of MyGridView, the project widget; a view of another class under
    // grid_pic throws.
    target.gridPic = Utils.findRequiredViewAsType(source, R.id.grid_pic, "field 'gridPic'", MyGridView.class);
    // Two RecyclerViews are bound: rvOrderCost here and commentRecycle further down. Both must be
    // RecyclerView or a subclass.
    target.rvOrderCost = Utils.findRequiredViewAsType(source, R.id.rv_order_cost, "field 'rvOrderCost'", RecyclerView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.llSceneCase = Utils.findRequiredViewAsType(source, R.id.ll_scene_case, "field 'llSceneCase'", LinearLayout.class);
    target.llScenePic = Utils.findRequiredViewAsType(source, R.id.ll_scene_pic, "field 'llScenePic'", LinearLayout.class);
    target.rlCostTotal = Utils.findRequiredViewAsType(source, R.id.rl_cost_total, "field 'rlCostTotal'", RelativeLayout.class);
    target.rlDifferentPrice = Utils.findRequiredViewAsType(source, R.id.rl_different_price, "field 'rlDifferentPrice'", RelativeLayout.class);
    target.differentPayType = Utils.findRequiredViewAsType(source, R.id.different_pay_type, "field 'differentPayType'", TextView.class);
    target.differentMoneyPay = Utils.findRequiredViewAsType(source, R.id.different_money_pay, "field 'differentMoneyPay'", TextView.class);
    // The self-settlement row, its total text and its line follow. They are bound like the rest,
    // with no special handling.
    target.rlSelfJiesuan = Utils.findRequiredViewAsType(source, R.id.rl_self_jiesuan, "field 'rlSelfJiesuan'", RelativeLayout.class);
    target.tvAllMoneySelf = Utils.findRequiredViewAsType(source, R.id.tv_all_money_self, "field 'tvAllMoneySelf'", TextView.class);
    // vSelfLine is bound with findRequiredView and no class, so any View under v_self_line
    // satisfies it.
    target.vSelfLine = Utils.findRequiredView(source, R.id.v_self_line, "field 'vSelfLine'");
    target.llMaterialMoney = Utils.findRequiredViewAsType(source, R.id.ll_material_money, "field 'llMaterialMoney'", LinearLayout.class);
    target.tvMaterialMoney = Utils.findRequiredViewAsType(source, R.id.tv_material_money, "field 'tvMaterialMoney'", TextView.class);
    target.llShowHide = Utils.findRequiredViewAsType(source, R.id.ll_show_hide, "field 'llShowHide'", LinearLayout.class);
    target.commentRecycle = Utils.findRequiredViewAsType(source, R.id.comment_recycle, "field 'commentRecycle'", RecyclerView.class);
    // Back has no field, only the listener, so it is found without a cast.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131231057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five handlers are identical. Back reaches the same onViewClicked(View) as the other
        // four, with its own view as the argument.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderDetailActivity target = this.target;
    // Refuses a second unbind, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 36 fields set by the constructor are nulled here, in the same order they were bound.
    target.tvOrderTitle = null;
    target.llMaterialList = null;
    target.tvAppointMoney = null;
    target.tvTransMoney = null;
    target.tvOrderAllMoney = null;
    target.orderPayType = null;
    target.cancelRule = null;
    target.tvServicePeople = null;
    target.tvServicePhone = null;
    target.tvServiceTime = null;
    target.tvServiceAddress = null;
    target.tvUserInfo = null;
    target.tvOrderNumber = null;
    target.tvDownOrderTime = null;
    target.tvCostTotal = null;
    target.tvCancelOrder = null;
    target.tvClickOrder = null;
    target.tvTitle = null;
    target.tvMaintenanceContent = null;
    target.llServicePeople = null;
    target.gridPic = null;
    target.rvOrderCost = null;
    target.llBottom = null;
    target.llSceneCase = null;
    target.llScenePic = null;
    target.rlCostTotal = null;
    target.rlDifferentPrice = null;
    target.differentPayType = null;
    target.differentMoneyPay = null;
    target.rlSelfJiesuan = null;
    target.tvAllMoneySelf = null;
    target.vSelfLine = null;
    target.llMaterialMoney = null;
    target.tvMaterialMoney = null;
    target.llShowHide = null;
    target.commentRecycle = null;

    // Each of the five stored views loses its listener, since every listener holds the activity
    // through target.
    view2131231229.setOnClickListener(null);
    view2131231229 = null;
    view2131231238.setOnClickListener(null);
    view2131231238 = null;
    view2131231248.setOnClickListener(null);
    view2131231248 = null;
    view2131231249.setOnClickListener(null);
    view2131231249 = null;
    view2131231057.setOnClickListener(null);
    view2131231057 = null;
  }
}
