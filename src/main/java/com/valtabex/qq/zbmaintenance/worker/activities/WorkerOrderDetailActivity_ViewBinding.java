/*
 * Wires the order detail screen's views into fields of the given activity and sends clicks on four
 * of those views to the activity's single onViewClicked handler. The constructor looks up each
 * view by id inside the source view and throws when a required id is missing or the view has
 * another type. It also keeps its own references to the clickable views. unbind must run once,
 * after the constructor, to null the activity's view fields and detach the click listeners; a
 * second call throws.
 */
package com.valtabex.qq.zbmaintenance.worker.activities;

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

public class WorkerOrderDetailActivity_ViewBinding<T extends WorkerOrderDetailActivity> implements Unbinder {
  /**
   * Activity whose fields receive the views; it is set to null at the end of unbind, which is how
   * a repeated unbind is detected.
   */
  protected T target;

  /**
   * These four references are held apart from the activity's fields so unbind can still remove
   * each click listener after those fields are cleared.
   */
  private View llMaterialListView;

  private View tvUserPhoneView;

  private View backView;

  private View imgNavigationView;

  @UiThread
  public WorkerOrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
    View view;
    // The view is found untyped first so that one instance can be cast for the field and also
    // given a listener. The message names both the field and the handler, so a missing id reports
    // every binding that depends on it.
    view = Utils.findRequiredView(source, R.id.ll_material_list, "field 'llMaterialList' and method 'onViewClicked'");
    target.llMaterialList = Utils.castView(view, R.id.ll_material_list, "field 'llMaterialList'", LinearLayout.class);
    llMaterialListView = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share this handler, so the activity must tell them apart by the
        // id of p0.
        target.onViewClicked(p0);
      }
    });
    target.tvAppointMoney = Utils.findRequiredViewAsType(source, R.id.tv_appoint_money, "field 'tvAppointMoney'", TextView.class);
    target.tvMaterialMoney = Utils.findRequiredViewAsType(source, R.id.tv_material_money, "field 'tvMaterialMoney'", TextView.class);
    target.tvTransMoney = Utils.findRequiredViewAsType(source, R.id.tv_trans_money, "field 'tvTransMoney'", TextView.class);
    target.llMaterialMoney = Utils.findRequiredViewAsType(source, R.id.ll_material_money, "field 'llMaterialMoney'", LinearLayout.class);
    target.tvDiffMoney = Utils.findRequiredViewAsType(source, R.id.tv_diff_money, "field 'tvDiffMoney'", TextView.class);
    target.rlDifferentPrice = Utils.findRequiredViewAsType(source, R.id.rl_different_price, "field 'rlDifferentPrice'", RelativeLayout.class);
    target.orderPayType = Utils.findRequiredViewAsType(source, R.id.order_pay_type, "field 'orderPayType'", TextView.class);
    target.tvOrderAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_all_money, "field 'tvOrderAllMoney'", TextView.class);
    target.tvServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tvServiceTime'", TextView.class);
    target.tvServiceAddress = Utils.findRequiredViewAsType(source, R.id.tv_service_address, "field 'tvServiceAddress'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_user_phone, "field 'tvUserPhone' and method 'onViewClicked'");
    target.tvUserPhone = Utils.castView(view, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    tvUserPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvDownOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_down_order_time, "field 'tvDownOrderTime'", TextView.class);
    target.commentRecycle = Utils.findRequiredViewAsType(source, R.id.comment_recycle, "field 'commentRecycle'", RecyclerView.class);
    target.rvOrderCost = Utils.findRequiredViewAsType(source, R.id.rv_order_cost, "field 'rvOrderCost'", RecyclerView.class);
    target.llScenePic = Utils.findRequiredViewAsType(source, R.id.ll_scene_pic, "field 'llScenePic'", LinearLayout.class);
    target.gridPic = Utils.findRequiredViewAsType(source, R.id.grid_pic, "field 'gridPic'", MyGridView.class);
    target.llSceneCase = Utils.findRequiredViewAsType(source, R.id.ll_scene_case, "field 'llSceneCase'", LinearLayout.class);
    target.tvMaintenanceContent = Utils.findRequiredViewAsType(source, R.id.tv_maintenance_content, "field 'tvMaintenanceContent'", TextView.class);
    // back and img_navigation have no field on the activity; only their listeners are bound, and
    // the local field is the only reference kept to clear them later.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_navigation, "method 'onViewClicked'");
    imgNavigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind ends by nulling target, so reaching this check with null means bindings
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the activity's references to its views; any later dereference of these fields throws
    // NullPointerException.
    target.tvTitle = null;
    target.tvOrderTitle = null;
    target.llMaterialList = null;
    target.tvAppointMoney = null;
    target.tvMaterialMoney = null;
    target.tvTransMoney = null;
    target.llMaterialMoney = null;
    target.tvDiffMoney = null;
    target.rlDifferentPrice = null;
    target.orderPayType = null;
    target.tvOrderAllMoney = null;
    target.tvServiceTime = null;
    target.tvServiceAddress = null;
    target.tvUserName = null;
    target.tvUserPhone = null;
    target.tvOrderNumber = null;
    target.tvDownOrderTime = null;
    target.commentRecycle = null;
    target.rvOrderCost = null;
    target.llScenePic = null;
    target.gridPic = null;
    target.llSceneCase = null;
    target.tvMaintenanceContent = null;

    // Listeners are removed through the saved references because the activity's llMaterialList and
    // tvUserPhone fields are already null here, and back and img_navigation never had fields.
    llMaterialListView.setOnClickListener(null);
    llMaterialListView = null;
    tvUserPhoneView.setOnClickListener(null);
    tvUserPhoneView = null;
    backView.setOnClickListener(null);
    backView = null;
    imgNavigationView.setOnClickListener(null);
    imgNavigationView = null;

    this.target = null;
  }
}
