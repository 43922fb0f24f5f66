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
 * Binds ModifyPassActivity's three password inputs and its title. Clicks on both the back view and
 * the confirm button go to the same onViewClicked(View).
 */
public class ModifyPassActivity_ViewBinding implements Unbinder {
  private ModifyPassActivity target;

  /**
   * The back view, kept so unbind can remove its listener.
   */
  private View view2131231057;

  /**
   * The confirm button, kept for the same reason.
   */
  private View view2131231100;

  @UiThread
  public ModifyPassActivity_ViewBinding(ModifyPassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPassActivity_ViewBinding(final ModifyPassActivity target, View source) {
    this.target = target;

    View view;
    // The old password, the new password and its confirmation must all be EditText views, or
    // binding throws with the field named.
    target.edtInputOldPass = Utils.findRequiredViewAsType(source, R.id.edt_input_old_pass, "field 'edtInputOldPass'", EditText.class);
    target.edtInputNewPass = Utils.findRequiredViewAsType(source, R.id.edt_input_new_pass, "field 'edtInputNewPass'", EditText.class);
    target.edtConfirmNewPass = Utils.findRequiredViewAsType(source, R.id.edt_confirm_new_pass, "field 'edtConfirmNewPass'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131231057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so onViewClicked must tell back from confirm by the
        // view it receives.
        target.onViewClicked(p0);
      }
    });
    // Reuses the local view variable. The first listener stays on the back view because it was
    // attached before this reassignment.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    view2131231100 = view;
    // A quick double tap on confirm reaches onViewClicked only once, because the debouncing
    // listener drops a tap that follows another too closely.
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
    ModifyPassActivity target = this.target;
    // A second unbind fails here, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtInputOldPass = null;
    target.edtInputNewPass = null;
    target.edtConfirmNewPass = null;
    target.tvTitle = null;

    // Both stored views lose their listeners, so neither keeps the activity reachable.
    view2131231057.setOnClickListener(null);
    view2131231057 = null;
    view2131231100.setOnClickListener(null);
    view2131231100 = null;
  }
}
