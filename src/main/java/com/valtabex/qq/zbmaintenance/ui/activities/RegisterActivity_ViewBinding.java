// Generated code from Butter Knife. Do not modify!
package com.valtabex.qq.zbmaintenance.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.valtabex.qq.zbmaintenance.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the registration screen. Four inputs (phone, password, confirm password and code), the
 * get-code label and the agreement checkbox become activity fields. Five views send clicks to
 * onViewClicked with the clicked view: get-code, back, goto_login, btn_register and
 * click_agreement. tv_get_code is both a field and a click target, so it is found once and cast.
 * unbind may run once; it nulls the six fields and removes the five listeners.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View view2131231090;

  private View view2131231057;

  private View view2131231283;

  private View view2131231282;

  private View view2131231131;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws on a missing id or a wrong type, so a layout without any of
    // these views fails when the screen binds rather than on first use.
    target.edtInputPhone = Utils.findRequiredViewAsType(source, R.id.edt_input_phone, "field 'edtInputPhone'", EditText.class);
    target.edtInputPass = Utils.findRequiredViewAsType(source, R.id.edt_input_pass, "field 'edtInputPass'", EditText.class);
    target.edtConfirmPass = Utils.findRequiredViewAsType(source, R.id.edt_confirm_pass, "field 'edtConfirmPass'", EditText.class);
    target.edtInputCode = Utils.findRequiredViewAsType(source, R.id.edt_input_code, "field 'edtInputCode'", EditText.class);
    // One lookup serves both the field and the listener, so tvGetCode and the click target are the
    // same view.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    view2131231090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox gets no listener here, so its state can only be read through the field.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131231057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goto_login, "method 'onViewClicked'");
    view2131231283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onViewClicked'");
    view2131231282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All five click targets share one handler, which receives the clicked view to tell them
    // apart.
    view = Utils.findRequiredView(source, R.id.click_agreement, "method 'onViewClicked'");
    view2131231131 = view;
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
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtInputPhone = null;
    target.edtInputPass = null;
    target.edtConfirmPass = null;
    target.edtInputCode = null;
    target.tvGetCode = null;
    target.checkbox = null;

    // The order of removal does not matter, because each view was stored in its own field when it
    // was bound.
    view2131231090.setOnClickListener(null);
    view2131231090 = null;
    view2131231057.setOnClickListener(null);
    view2131231057 = null;
    view2131231283.setOnClickListener(null);
    view2131231283 = null;
    view2131231282.setOnClickListener(null);
    view2131231282 = null;
    view2131231131.setOnClickListener(null);
    view2131231131 = null;
  }
}
