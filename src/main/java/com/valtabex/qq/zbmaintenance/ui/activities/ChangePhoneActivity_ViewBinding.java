// Generated code from Butter Knife. Do not modify!
package com.valtabex.qq.zbmaintenance.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.valtabex.qq.zbmaintenance.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the title, the current-number text, the new-number and code inputs, and the get-code text
 * of ChangePhoneActivity. Clicks on get-code, back and confirm all reach the one onViewClicked,
 * which receives the clicked view.
 */
public class ChangePhoneActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind checks it for null and then clears it.
   */
  private ChangePhoneActivity target;

  /**
   * These three view fields exist only so unbind can remove the listeners set on them.
   */
  private View view2131231099;

  private View view2131231057;

  private View view2131231100;

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    // Starts the lookup at the window's decor view, which covers the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws IllegalStateException when the id is absent or the view
    // has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCurrentPhone = Utils.findRequiredViewAsType(source, R.id.tv_current_phone, "field 'tvCurrentPhone'", TextView.class);
    // The new-number and code inputs must be EditText; a layout that swaps them for another widget
    // fails here.
    target.changeInputPhone = Utils.findRequiredViewAsType(source, R.id.change_input_phone, "field 'changeInputPhone'", EditText.class);
    target.changeInputCode = Utils.findRequiredViewAsType(source, R.id.change_input_code, "field 'changeInputCode'", EditText.class);
    // get-code is both a field and a click target, so it is found once, cast to TextView, stored
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.change_get_code, "field 'changeGetCode' and method 'onViewClicked'");
    target.changeGetCode = Utils.castView(view, R.id.change_get_code, "field 'changeGetCode'", TextView.class);
    view2131231099 = view;
    // The debounced listener lets only one click through until the main thread runs its re-enable
    // step, so repeated taps do not call the handler several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back and confirm only get listeners, with no fields in the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131231057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    view2131231100 = view;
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
    ChangePhoneActivity target = this.target;
    // A repeated unbind hits the null target and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor assigned, so the activity no longer points at these
    // views.
    target.tvTitle = null;
    target.tvCurrentPhone = null;
    target.changeInputPhone = null;
    target.changeInputCode = null;
    target.changeGetCode = null;

    // Removing listeners breaks the link from each view back to the captured activity.
    view2131231099.setOnClickListener(null);
    view2131231099 = null;
    view2131231057.setOnClickListener(null);
    view2131231057 = null;
    view2131231100.setOnClickListener(null);
    view2131231100 = null;
  }
}
