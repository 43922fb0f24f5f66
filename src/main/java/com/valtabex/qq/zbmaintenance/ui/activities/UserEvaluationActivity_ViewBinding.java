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
import com.valtabex.qq.zbmaintenance.ui.widget.MyGridView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds UserEvaluationActivity's title, two MyGridView grids and content input, and routes clicks
 * on back and the commit view to its onViewClicked; unbind releases them all.
 */
public class UserEvaluationActivity_ViewBinding implements Unbinder {
  private UserEvaluationActivity target;

  /**
   * Kept with the field below so unbind can detach the back and commit listeners.
   */
  private View view2131231057;

  private View view2131231296;

  /**
   * Resolves views inside the window's decor view, so the content view must be set first.
   */
  @UiThread
  public UserEvaluationActivity_ViewBinding(UserEvaluationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserEvaluationActivity_ViewBinding(final UserEvaluationActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The tab and picture grids must be MyGridView instances in the layout, or the lookup throws
    // and names the member.
    target.gridTab = Utils.findRequiredViewAsType(source, R.id.grid_tab, "field 'gridTab'", MyGridView.class);
    target.edtInputContent = Utils.findRequiredViewAsType(source, R.id.edt_input_content, "field 'edtInputContent'", EditText.class);
    target.gridPicture = Utils.findRequiredViewAsType(source, R.id.grid_picture, "field 'gridPicture'", MyGridView.class);
    // This view is stored only in this binding; the activity receives it solely as the click
    // argument.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131231057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    view2131231296 = view;
    // Clicks on commit go through the same method as back; the activity branches on the id.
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
    UserEvaluationActivity target = this.target;
    // Refuses a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All four of the activity's view fields are cleared before the listeners are removed.
    target.tvTitle = null;
    target.gridTab = null;
    target.edtInputContent = null;
    target.gridPicture = null;

    // Without this the views would keep listeners that still hold the activity.
    view2131231057.setOnClickListener(null);
    view2131231057 = null;
    view2131231296.setOnClickListener(null);
    view2131231296 = null;
  }
}
