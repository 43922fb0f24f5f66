// Generated code from Butter Knife. Do not modify!
package com.valtabex.qq.zbmaintenance.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.valtabex.qq.zbmaintenance.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the material order screen: title, a radio group and its three radio buttons, the order
 * recycler view and an empty-prompt layout are found in a root view and stored in the activity.
 * The back and return_rule views each get a debounced listener calling onViewClicked with the
 * tapped view, so the activity must branch on its id. Each lookup throws on a missing id or wrong
 * type. unbind nulls the seven fields, removes both listeners, and rejects a second call.
 */
public class MaterialOrderActivity_ViewBinding implements Unbinder {
  private MaterialOrderActivity target;

  /**
   * Both view fields are kept only so unbind can remove the listener set on that view.
   */
  private View view2131231057;

  private View view2131231186;

  @UiThread
  public MaterialOrderActivity_ViewBinding(MaterialOrderActivity target) {
    // Searches from the decor view, so the activity's content view must be in place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialOrderActivity_ViewBinding(final MaterialOrderActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The group and the three radio buttons below are bound as separate fields, so the activity
    // can work with the group and with each button directly.
    target.rgMaterial = Utils.findRequiredViewAsType(source, R.id.rg_material, "field 'rgMaterial'", RadioGroup.class);
    target.rvMaterialOrder = Utils.findRequiredViewAsType(source, R.id.rv_material_order, "field 'rvMaterialOrder'", RecyclerView.class);
    target.rbAllOrder = Utils.findRequiredViewAsType(source, R.id.rb_all_order, "field 'rbAllOrder'", RadioButton.class);
    target.rbHandleOrder = Utils.findRequiredViewAsType(source, R.id.rb_handle_order, "field 'rbHandleOrder'", RadioButton.class);
    target.rbDoneOrder = Utils.findRequiredViewAsType(source, R.id.rb_done_order, "field 'rbDoneOrder'", RadioButton.class);
    target.llMaterialOrderPrompt = Utils.findRequiredViewAsType(source, R.id.ll_material_order_prompt, "field 'llMaterialOrderPrompt'", LinearLayout.class);
    // Back and return_rule are click-only views with no fields on the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131231057 = view;
    // Debounced, so repeat taps are dropped while a click is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.return_rule, "method 'onViewClicked'");
    view2131231186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same method; only p0's id tells it whether back or return_rule
        // was tapped.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw at the check above.
    this.target = null;

    target.tvTitle = null;
    target.rgMaterial = null;
    target.rvMaterialOrder = null;
    target.rbAllOrder = null;
    target.rbHandleOrder = null;
    target.rbDoneOrder = null;
    target.llMaterialOrderPrompt = null;

    // Each listener references target, so both must be detached for the activity to be released.
    view2131231057.setOnClickListener(null);
    view2131231057 = null;
    view2131231186.setOnClickListener(null);
    view2131231186 = null;
  }
}
