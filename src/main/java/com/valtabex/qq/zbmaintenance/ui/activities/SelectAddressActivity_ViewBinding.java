// Generated code from Butter Knife. Do not modify!
package com.valtabex.qq.zbmaintenance.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.valtabex.qq.zbmaintenance.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the address selection screen. The title, the swipe-menu address list and the
 * ll_placeholder layout become activity fields. Clicks on back and add_new_address go to
 * onViewClicked with the clicked view. The one-argument constructor searches the window's decor
 * view. unbind may run once; it nulls the three fields and removes both listeners.
 */
public class SelectAddressActivity_ViewBinding implements Unbinder {
  private SelectAddressActivity target;

  private View view2131231057;

  private View view2131231285;

  @UiThread
  public SelectAddressActivity_ViewBinding(SelectAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAddressActivity_ViewBinding(final SelectAddressActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The list must be a SwipeMenuRecyclerView in the layout; a plain RecyclerView at this id
    // makes the lookup throw.
    target.recycleMyAddress = Utils.findRequiredViewAsType(source, R.id.recycle_my_address, "field 'recycleMyAddress'", SwipeMenuRecyclerView.class);
    target.llPlaceholder = Utils.findRequiredViewAsType(source, R.id.ll_placeholder, "field 'llPlaceholder'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131231057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both targets share one handler, which gets the clicked view so it can tell back from
    // add_new_address.
    view = Utils.findRequiredView(source, R.id.add_new_address, "method 'onViewClicked'");
    view2131231285 = view;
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
    SelectAddressActivity target = this.target;
    // A second call throws because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recycleMyAddress = null;
    target.llPlaceholder = null;

    // Removing the listeners drops the anonymous classes that hold target.
    view2131231057.setOnClickListener(null);
    view2131231057 = null;
    view2131231285.setOnClickListener(null);
    view2131231285 = null;
  }
}
