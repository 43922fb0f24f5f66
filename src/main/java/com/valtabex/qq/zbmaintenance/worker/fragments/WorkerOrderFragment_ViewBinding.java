/*
 * Connects WorkerOrderFragment's eighteen fields to views in source: the MutilRadioGroup with its
 * four radio buttons, the worker's picture and name, four RecyclerViews, four count TextViews,
 * tvOrder, the prompt layout and the SmartRefreshLayout. The settings and message icons get no
 * field; their clicks go to the fragment's onViewClicked(View). unbind reverses the constructor
 * once, nulling every field, detaching both listeners and dropping the target, so the fragment
 * must not touch these fields afterwards.
 */
package com.valtabex.qq.zbmaintenance.worker.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.worker.widget.MutilRadioGroup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class WorkerOrderFragment_ViewBinding<T extends WorkerOrderFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the settings and message icon listeners.
   */
  private View view2131231007;

  private View view2131231002;

  @UiThread
  public WorkerOrderFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each typed lookup throws if the id is missing from source or the view is not of the named
    // class, so a layout change shows up at bind time rather than as a later null.
    target.rgOrder = Utils.findRequiredViewAsType(source, R.id.rg_order, "field 'rgOrder'", MutilRadioGroup.class);
    target.workerPic = Utils.findRequiredViewAsType(source, R.id.worker_pic, "field 'workerPic'", CircleImageView.class);
    target.workerName = Utils.findRequiredViewAsType(source, R.id.worker_name, "field 'workerName'", TextView.class);
    target.rbAllOrder = Utils.findRequiredViewAsType(source, R.id.rb_all_order, "field 'rbAllOrder'", RadioButton.class);
    target.rbReceiveOrder = Utils.findRequiredViewAsType(source, R.id.rb_receive_order, "field 'rbReceiveOrder'", RadioButton.class);
    target.rbOrderService = Utils.findRequiredViewAsType(source, R.id.rb_order_service, "field 'rbOrderService'", RadioButton.class);
    target.rbOrderComment = Utils.findRequiredViewAsType(source, R.id.rb_order_comment, "field 'rbOrderComment'", RadioButton.class);
    target.llAllOrderPrompt = Utils.findRequiredViewAsType(source, R.id.ll_all_order_prompt, "field 'llAllOrderPrompt'", LinearLayout.class);
    target.rvAllOrder = Utils.findRequiredViewAsType(source, R.id.rv_all_order, "field 'rvAllOrder'", RecyclerView.class);
    target.rvReceiveOrder = Utils.findRequiredViewAsType(source, R.id.rv_receive_order, "field 'rvReceiveOrder'", RecyclerView.class);
    target.rvServiceOrder = Utils.findRequiredViewAsType(source, R.id.rv_service_order, "field 'rvServiceOrder'", RecyclerView.class);
    target.rvCommentOrder = Utils.findRequiredViewAsType(source, R.id.rv_comment_order, "field 'rvCommentOrder'", RecyclerView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.tvAllNum = Utils.findRequiredViewAsType(source, R.id.tv_all_num, "field 'tvAllNum'", TextView.class);
    target.tvReceiveNum = Utils.findRequiredViewAsType(source, R.id.tv_receive_num, "field 'tvReceiveNum'", TextView.class);
    target.tvServiceNum = Utils.findRequiredViewAsType(source, R.id.tv_service_num, "field 'tvServiceNum'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    // Only the click is bound for this icon; the fragment holds no field for it.
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
    view2131231007 = view;
    // Clicks arriving before the listener's posted re-enable step has run are ignored, which stops
    // a quick double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onViewClicked'");
    view2131231002 = view;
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
    // Unbinding twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rgOrder = null;
    target.workerPic = null;
    target.workerName = null;
    target.rbAllOrder = null;
    target.rbReceiveOrder = null;
    target.rbOrderService = null;
    target.rbOrderComment = null;
    target.llAllOrderPrompt = null;
    target.rvAllOrder = null;
    target.rvReceiveOrder = null;
    target.rvServiceOrder = null;
    target.rvCommentOrder = null;
    target.smartLayout = null;
    target.tvOrder = null;
    target.tvAllNum = null;
    target.tvReceiveNum = null;
    target.tvServiceNum = null;
    target.tvCommentNum = null;

    // Listeners are detached before the references are dropped, so the icons stop calling into the
    // fragment after unbind.
    view2131231007.setOnClickListener(null);
    view2131231007 = null;
    view2131231002.setOnClickListener(null);
    view2131231002 = null;

    this.target = null;
  }
}
