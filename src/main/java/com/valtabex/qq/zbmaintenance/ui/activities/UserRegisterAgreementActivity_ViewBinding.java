// Generated code from Butter Knife. Do not modify!
package com.valtabex.qq.zbmaintenance.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.valtabex.qq.zbmaintenance.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds UserRegisterAgreementActivity's title, WebView and progress bar, and wires the back view
 * to the activity's onViewClicked; unbind clears them again.
 */
public class UserRegisterAgreementActivity_ViewBinding implements Unbinder {
  private UserRegisterAgreementActivity target;

  /**
   * The only clickable view, kept so unbind can remove its listener.
   */
  private View view2131231057;

  /**
   * Looks up views from the decor view, which needs the activity's layout already set.
   */
  @UiThread
  public UserRegisterAgreementActivity_ViewBinding(UserRegisterAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserRegisterAgreementActivity_ViewBinding(final UserRegisterAgreementActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Each lookup throws with the member name if the layout lacks the id or the view's type
    // differs.
    target.agreementWeb = Utils.findRequiredViewAsType(source, R.id.agreement_web, "field 'agreementWeb'", WebView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131231057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target method takes no argument, so the clicked view is not passed on; back is its
        // only click binding.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserRegisterAgreementActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The WebView and progress bar references are dropped together with the title.
    target.tvTitle = null;
    target.agreementWeb = null;
    target.progressbar = null;

    view2131231057.setOnClickListener(null);
    view2131231057 = null;
  }
}
