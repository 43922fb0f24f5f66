// Generated code from Butter Knife. Do not modify!
package com.valtabex.qq.zbmaintenance.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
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
 * Fills MyOrderActivity's title, radio group and five tab buttons from the layout, and sends back
 * clicks to onViewClicked. Unbind clears them.
 */
public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  /**
   * The back view, kept so unbind can remove its click listener.
   */
  private View view2131231057;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    // Binding runs against the decor view, so it must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The group must be a RadioGroup, since the activity registers its checked-change listener on
    // it.
    target.rgOrder = Utils.findRequiredViewAsType(source, R.id.rg_order, "field 'rgOrder'", RadioGroup.class);
    // The five buttons are bound one by one because the activity builds its tab array from these
    // fields; a missing id throws here.
    target.rbAllOrder = Utils.findRequiredViewAsType(source, R.id.rb_all_order, "field 'rbAllOrder'", RadioButton.class);
    target.rbWaitFinish = Utils.findRequiredViewAsType(source, R.id.rb_wait_finish, "field 'rbWaitFinish'", RadioButton.class);
    target.rbWaitService = Utils.findRequiredViewAsType(source, R.id.rb_wait_service, "field 'rbWaitService'", RadioButton.class);
    target.rbWaitPay = Utils.findRequiredViewAsType(source, R.id.rb_wait_pay, "field 'rbWaitPay'", RadioButton.class);
    target.rbWaitComment = Utils.findRequiredViewAsType(source, R.id.rb_wait_comment, "field 'rbWaitComment'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131231057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // A debounced back click calls onViewClicked, which finishes the activity.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderActivity target = this.target;
    // After unbind, target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    // Nulling the group clears the field only; the checked-change listener the activity set stays
    // on the RadioGroup view.
    target.rgOrder = null;
    target.rbAllOrder = null;
    target.rbWaitFinish = null;
    target.rbWaitService = null;
    target.rbWaitPay = null;
    target.rbWaitComment = null;

    // Only the back listener is removed here, as it is the only one this class added.
    view2131231057.setOnClickListener(null);
    view2131231057 = null;
  }
}
