// Generated code from Butter Knife. Do not modify!
package com.valtabex.qq.zbmaintenance.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.valtabex.qq.zbmaintenance.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the login screen: the phone and password inputs, code button, alternate-login text and a
 * role layout are found in a root view and stored in the activity. Seven views, get code, other
 * login, register, three login, login button, agreement and policy, each get a debounced listener
 * that calls onViewClicked with the tapped view, so one activity method must dispatch on the
 * view's id. Missing ids make the constructor throw; unbind clears the five fields, removes all
 * seven listeners, and may run only once.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each of these seven view fields is kept only so unbind can detach the listener set on that
   * view.
   */
  private View view2131231090;

  private View view2131231126;

  private View view2131231127;

  private View view2131231130;

  private View view2131231128;

  private View view2131231131;

  private View view2131231132;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the whole window's decor view as the search root, which requires the content view to be
    // set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.inputLoginPhone = Utils.findRequiredViewAsType(source, R.id.input_login_phone, "field 'inputLoginPhone'", EditText.class);
    target.edtInputPass = Utils.findRequiredViewAsType(source, R.id.edt_input_pass, "field 'edtInputPass'", EditText.class);
    // Looked up once, then cast and stored, so tvGetCode and the clicked view are the same object.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    // Throws with this field description if the view is not a TextView.
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    view2131231090 = view;
    // The debounce drops repeat taps while a click is in progress, so one press does not trigger
    // two code requests through onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the code button: the field and the click target share one lookup.
    view = Utils.findRequiredView(source, R.id.other_login, "field 'otherLogin' and method 'onViewClicked'");
    target.otherLogin = Utils.castView(view, R.id.other_login, "field 'otherLogin'", TextView.class);
    view2131231126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A layout field with no listener, so unbind only nulls it.
    target.rlChangeRoleHidden = Utils.findRequiredViewAsType(source, R.id.rl_change_role_hidden, "field 'rlChangeRoleHidden'", RelativeLayout.class);
    // Register, three login, login, agreement and policy are click-only views with no fields on
    // the activity.
    view = Utils.findRequiredView(source, R.id.tv_to_register, "method 'onViewClicked'");
    view2131231127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_three_login, "method 'onViewClicked'");
    view2131231130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Shares the handler with the other six views; onViewClicked must check p0's id to tell login
    // apart from the rest.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    view2131231128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_agreement, "method 'onViewClicked'");
    view2131231131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_policy, "method 'onViewClicked'");
    view2131231132 = view;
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the field resets, so calling unbind again throws rather than repeating the
    // cleanup.
    this.target = null;

    target.inputLoginPhone = null;
    target.edtInputPass = null;
    target.tvGetCode = null;
    target.otherLogin = null;
    target.rlChangeRoleHidden = null;

    // Each listener captures target, so all seven must be removed for the activity to be released.
    view2131231090.setOnClickListener(null);
    view2131231090 = null;
    view2131231126.setOnClickListener(null);
    view2131231126 = null;
    view2131231127.setOnClickListener(null);
    view2131231127 = null;
    view2131231130.setOnClickListener(null);
    view2131231130 = null;
    view2131231128.setOnClickListener(null);
    view2131231128 = null;
    view2131231131.setOnClickListener(null);
    view2131231131 = null;
    view2131231132.setOnClickListener(null);
    view2131231132 = null;
  }
}
