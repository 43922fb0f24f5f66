/*
 * Binds WorkMainActivity's seven view fields from a root view and clears them again. The
 * constructor looks up each id and casts it to the field's type, and ButterKnife's
 * findRequiredViewAsType throws if a view is missing or of another type.
 */
package com.valtabex.qq.zbmaintenance.worker.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.worker.widget.MutilRadioGroup;

public class WorkMainActivity_ViewBinding<T extends WorkMainActivity> implements Unbinder {
  /**
   * Held until unbind, and set to null afterwards to mark the binding as cleared.
   */
  protected T target;

  @UiThread
  public WorkMainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rbRobOrder = Utils.findRequiredViewAsType(source, R.id.rb_rob_order, "field 'rbRobOrder'", RadioButton.class);
    target.bottomTab = Utils.findRequiredViewAsType(source, R.id.bottom_tab, "field 'bottomTab'", MutilRadioGroup.class);
    target.rbWorkerMessage = Utils.findRequiredViewAsType(source, R.id.rb_worker_message, "field 'rbWorkerMessage'", RadioButton.class);
    target.rbClassify = Utils.findRequiredViewAsType(source, R.id.rb_classify, "field 'rbClassify'", RadioButton.class);
    target.rbWorkerOrder = Utils.findRequiredViewAsType(source, R.id.rb_worker_order, "field 'rbWorkerOrder'", RadioButton.class);
    target.rbMaterial = Utils.findRequiredViewAsType(source, R.id.rb_material, "field 'rbMaterial'", RadioButton.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
  }

  /**
   * Sets every bound field to null so the views can be released; a second call throws because
   * target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbRobOrder = null;
    target.bottomTab = null;
    target.rbWorkerMessage = null;
    target.rbClassify = null;
    target.rbWorkerOrder = null;
    target.rbMaterial = null;
    target.tvOrderNum = null;

    this.target = null;
  }
}
