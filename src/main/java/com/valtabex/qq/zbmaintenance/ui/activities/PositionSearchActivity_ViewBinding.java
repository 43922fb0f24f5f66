// Generated code from Butter Knife. Do not modify!
package com.valtabex.qq.zbmaintenance.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.valtabex.qq.zbmaintenance.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the position search screen. The keyword input and the result list go into the activity's
 * fields. A click on iv_back calls onViewClicked with no argument, since it is the only click
 * target. unbind may run once; it nulls both fields and removes the listener.
 */
public class PositionSearchActivity_ViewBinding implements Unbinder {
  private PositionSearchActivity target;

  private View view2131231122;

  @UiThread
  public PositionSearchActivity_ViewBinding(PositionSearchActivity target) {
    // The decor view is the window root, so all of the layout's ids can be found below it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PositionSearchActivity_ViewBinding(final PositionSearchActivity target, View source) {
    this.target = target;

    View view;
    target.edtSearchContent = Utils.findRequiredViewAsType(source, R.id.edt_search_content, "field 'edtSearchContent'", EditText.class);
    target.dialogSearchRecycle = Utils.findRequiredViewAsType(source, R.id.dialog_search_recycle, "field 'dialogSearchRecycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131231122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed, so the handler does not need to check which view fired.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PositionSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSearchContent = null;
    target.dialogSearchRecycle = null;

    view2131231122.setOnClickListener(null);
    view2131231122 = null;
  }
}
