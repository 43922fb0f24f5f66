// Generated code from Butter Knife. Do not modify!
package com.valtabex.qq.zbmaintenance.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.valtabex.qq.zbmaintenance.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the title, user image, current-ID text and change button of ChangeUserIdActivity. It also
 * sends clicks on the change button and on two back-style views to onViewClicked, which receives
 * the clicked view.
 */
public class ChangeUserIdActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. A null value means unbind has already run.
   */
  private ChangeUserIdActivity target;

  private View view2131231103;

  private View view2131231057;

  private View view2131231104;

  @UiThread
  public ChangeUserIdActivity_ViewBinding(ChangeUserIdActivity target) {
    // Uses the window's decor view, so any view in the activity's window can be bound.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeUserIdActivity_ViewBinding(final ChangeUserIdActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The image must be an ImageView; a missing view or a different type throws
    // IllegalStateException at bind time.
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'imgUser'", ImageView.class);
    target.tvCurrentId = Utils.findRequiredViewAsType(source, R.id.tv_current_id, "field 'tvCurrentId'", TextView.class);
    // The change button is found once and used both for the field and for the listener, so unbind
    // clears the same instance.
    view = Utils.findRequiredView(source, R.id.btn_change, "field 'btnChange' and method 'onViewClicked'");
    // castView throws if the view is not a Button, before any listener is set.
    target.btnChange = Utils.castView(view, R.id.btn_change, "field 'btnChange'", Button.class);
    view2131231103 = view;
    // Debouncing drops a click that arrives before the main thread has re-enabled clicks after the
    // previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131231057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view and back both route to the same handler, which tells them apart only by the view
    // it is passed.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view2131231104 = view;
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
    ChangeUserIdActivity target = this.target;
    // Prevents a double unbind by throwing once the target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the four fields set in the constructor; the two listener-only views have no field to
    // clear.
    target.tvTitle = null;
    target.imgUser = null;
    target.tvCurrentId = null;
    target.btnChange = null;

    // Each removed listener held the final target, so clearing the listeners lets the activity be
    // collected apart from its views.
    view2131231103.setOnClickListener(null);
    view2131231103 = null;
    view2131231057.setOnClickListener(null);
    view2131231057 = null;
    view2131231104.setOnClickListener(null);
    view2131231104 = null;
  }
}
