/*
 * Connects PayCheckStandActivity's annotated fields to the views in its layout and routes clicks
 * on four views to onViewClicked. The constructor looks up each required view, failing if one is
 * missing or of the wrong type, and keeps the four clicked views so unbind can later detach their
 * listeners. unbind then clears every bound field and refuses a second call.
 */
package com.valtabex.qq.zbmaintenance.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.zbmaintenance.R;

/**
 * Generic over subclasses of the activity, so the same binding fills the fields of any of them.
 */
public class PayCheckStandActivity_ViewBinding<T extends PayCheckStandActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; a null value marks the bindings as
   * released.
   */
  protected T target;

  /**
   * These four fields hold the clicked views only so that unbind can remove their listeners.
   */
  private View view2131230772;

  private View view2131231186;

  private View view2131231184;

  private View view2131230808;

  @UiThread
  public PayCheckStandActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup names its field in the description, so a missing or mistyped view fails with a
    // message that points at that field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPayOne = Utils.findRequiredViewAsType(source, R.id.tv_pay_one, "field 'tvPayOne'", TextView.class);
    target.tvAppointMoney = Utils.findRequiredViewAsType(source, R.id.tv_appoint_money, "field 'tvAppointMoney'", TextView.class);
    target.tvPayTwo = Utils.findRequiredViewAsType(source, R.id.tv_pay_two, "field 'tvPayTwo'", TextView.class);
    target.tvMaterialMoney = Utils.findRequiredViewAsType(source, R.id.tv_material_money, "field 'tvMaterialMoney'", TextView.class);
    target.tvPayThree = Utils.findRequiredViewAsType(source, R.id.tv_pay_three, "field 'tvPayThree'", TextView.class);
    target.tvTransMoney = Utils.findRequiredViewAsType(source, R.id.tv_trans_money, "field 'tvTransMoney'", TextView.class);
    target.tvOrderAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_all_money, "field 'tvOrderAllMoney'", TextView.class);
    target.imgWeichat = Utils.findRequiredViewAsType(source, R.id.img_weichat, "field 'imgWeichat'", ImageView.class);
    target.imgAlipay = Utils.findRequiredViewAsType(source, R.id.img_alipay, "field 'imgAlipay'", ImageView.class);
    target.rlDifferentPrice = Utils.findRequiredViewAsType(source, R.id.rl_different_price, "field 'rlDifferentPrice'", RelativeLayout.class);
    target.differentMoneyPay = Utils.findRequiredViewAsType(source, R.id.different_money_pay, "field 'differentMoneyPay'", TextView.class);
    target.orderTotalMoney = Utils.findRequiredViewAsType(source, R.id.order_total_money, "field 'orderTotalMoney'", TextView.class);
    target.tvPayTishi = Utils.findRequiredViewAsType(source, R.id.tv_pay_tishi, "field 'tvPayTishi'", TextView.class);
    // vLinePrompt is used only as a plain View, so no type check is made for it.
    target.vLinePrompt = Utils.findRequiredView(source, R.id.v_line_prompt, "field 'vLinePrompt'");
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131230772 = view;
    // A debouncing listener ignores clicks that arrive before the next frame once a click has been
    // handled, so a quick double tap, such as on the pay button, reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_click_weichat, "method 'onViewClicked'");
    view2131231186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_click_alipay, "method 'onViewClicked'");
    view2131231184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_to_pay, "method 'onViewClicked'");
    view2131230808 = view;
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
    // A second call throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity's views be released, and any later use of them fails at
    // once.
    target.tvTitle = null;
    target.tvPayOne = null;
    target.tvAppointMoney = null;
    target.tvPayTwo = null;
    target.tvMaterialMoney = null;
    target.tvPayThree = null;
    target.tvTransMoney = null;
    target.tvOrderAllMoney = null;
    target.imgWeichat = null;
    target.imgAlipay = null;
    target.rlDifferentPrice = null;
    target.differentMoneyPay = null;
    target.orderTotalMoney = null;
    target.tvPayTishi = null;
    target.vLinePrompt = null;

    // The listeners are removed so the views no longer hold this binding or its target.
    view2131230772.setOnClickListener(null);
    view2131230772 = null;
    view2131231186.setOnClickListener(null);
    view2131231186 = null;
    view2131231184.setOnClickListener(null);
    view2131231184 = null;
    view2131230808.setOnClickListener(null);
    view2131230808 = null;

    this.target = null;
  }
}
