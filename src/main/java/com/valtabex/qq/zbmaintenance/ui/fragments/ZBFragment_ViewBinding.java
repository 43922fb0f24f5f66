/*
 * Binds the four @BindView fields of ZBFragment from an inflated view and clears them again. The
 * constructor looks up each id in source through Utils.findRequiredViewAsType, which throws if the
 * view is missing or has another type. unbind sets the fields to null and drops the target.
 */
package com.valtabex.qq.zbmaintenance.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtabex.qq.zbmaintenance.R;

public class ZBFragment_ViewBinding<T extends ZBFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ZBFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recycleServicePeople = Utils.findRequiredViewAsType(source, R.id.recycle_service_people, "field 'recycleServicePeople'", RecyclerView.class);
    target.llZbWeb = Utils.findRequiredViewAsType(source, R.id.ll_zb_web, "field 'llZbWeb'", LinearLayout.class);
    target.tvRichText = Utils.findRequiredViewAsType(source, R.id.tv_rich_text, "field 'tvRichText'", TextView.class);
    target.llService = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'llService'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if unbind has already run, because the first unbind set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleServicePeople = null;
    target.llZbWeb = null;
    target.tvRichText = null;
    target.llService = null;

    this.target = null;
  }
}
