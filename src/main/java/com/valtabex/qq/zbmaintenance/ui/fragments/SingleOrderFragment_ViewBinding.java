// Generated code from Butter Knife. Do not modify!
package com.valtabex.qq.zbmaintenance.ui.fragments;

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

/**
 * Looks up four views for SingleOrderFragment and assigns no listeners, which is why the target
 * parameter need not be final and no View fields are kept.
 */
public class SingleOrderFragment_ViewBinding implements Unbinder {
  private SingleOrderFragment target;

  /**
   * If any of the four ids is missing from the layout, binding throws right away, naming the field
   * in the error.
   */
  @UiThread
  public SingleOrderFragment_ViewBinding(SingleOrderFragment target, View source) {
    this.target = target;

    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.recycleOrder = Utils.findRequiredViewAsType(source, R.id.recycle_order, "field 'recycleOrder'", RecyclerView.class);
    target.llAllOrderPrompt = Utils.findRequiredViewAsType(source, R.id.ll_all_order_prompt, "field 'llAllOrderPrompt'", LinearLayout.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target before the fields makes a repeated unbind throw.
    SingleOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartLayout = null;
    target.recycleOrder = null;
    target.llAllOrderPrompt = null;
    target.tvOrder = null;
  }
}
