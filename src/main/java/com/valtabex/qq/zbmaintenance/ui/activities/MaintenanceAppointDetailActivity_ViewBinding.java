// Generated code from Butter Knife. Do not modify!
package com.valtabex.qq.zbmaintenance.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.ui.widget.MyGridView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the maintenance appointment detail screen: the title, user name, phone, address,
 * maintenance content, appointment time and picture grid are found in a root view and stored in
 * the activity. The back view gets a debounced listener calling the activity's no-argument
 * onViewClicked. Every lookup is required and throws on a missing id or wrong type. unbind nulls
 * the seven fields, detaches the listener, and rejects a second call.
 */
public class MaintenanceAppointDetailActivity_ViewBinding implements Unbinder {
  private MaintenanceAppointDetailActivity target;

  /**
   * Kept only so unbind can remove the listener on this view.
   */
  private View view2131231057;

  @UiThread
  public MaintenanceAppointDetailActivity_ViewBinding(MaintenanceAppointDetailActivity target) {
    // Uses the decor view as search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaintenanceAppointDetailActivity_ViewBinding(final MaintenanceAppointDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup verifies that the found view matches the requested class and throws with the
    // quoted description if the id is missing or the type is wrong.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", TextView.class);
    target.userAddress = Utils.findRequiredViewAsType(source, R.id.user_address, "field 'userAddress'", TextView.class);
    target.tvMaintenanceContent = Utils.findRequiredViewAsType(source, R.id.tv_maintenance_content, "field 'tvMaintenanceContent'", TextView.class);
    target.tvAppointTime = Utils.findRequiredViewAsType(source, R.id.tv_appoint_time, "field 'tvAppointTime'", TextView.class);
    target.gridPic = Utils.findRequiredViewAsType(source, R.id.grid_pic, "field 'gridPic'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131231057 = view;
    // The debounce drops a second tap that arrives while the first is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view argument is needed because back is the only click target bound on this screen.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MaintenanceAppointDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null first so a later unbind call fails at the null check.
    this.target = null;

    target.tvTitle = null;
    target.userName = null;
    target.userPhone = null;
    target.userAddress = null;
    target.tvMaintenanceContent = null;
    target.tvAppointTime = null;
    target.gridPic = null;

    // The listener captures target, so removing it stops the view from keeping the activity
    // reachable.
    view2131231057.setOnClickListener(null);
    view2131231057 = null;
  }
}
