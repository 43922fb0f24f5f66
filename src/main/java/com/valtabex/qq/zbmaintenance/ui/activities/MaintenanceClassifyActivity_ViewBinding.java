// Generated code from Butter Knife. Do not modify!
package com.valtabex.qq.zbmaintenance.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.valtabex.qq.zbmaintenance.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the maintenance category screen: search input, delete-search icon, category recycler view,
 * title and an empty-prompt layout are found in a root view and stored in the activity. The delete
 * icon, back and search views each get a debounced listener that calls onViewClicked with the
 * tapped view, so the activity must branch on that view's id. Any missing id or wrong type makes
 * the constructor throw. unbind clears five fields and three listeners and throws if called twice.
 */
public class MaintenanceClassifyActivity_ViewBinding implements Unbinder {
  private MaintenanceClassifyActivity target;

  /**
   * This and the two view fields below exist only so unbind can detach their listeners.
   */
  private View view2131231147;

  private View view2131231057;

  private View view2131231148;

  @UiThread
  public MaintenanceClassifyActivity_ViewBinding(MaintenanceClassifyActivity target) {
    // Searches from the decor view, so it only works after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaintenanceClassifyActivity_ViewBinding(final MaintenanceClassifyActivity target,
      View source) {
    this.target = target;

    View view;
    target.edtSearchClassify = Utils.findRequiredViewAsType(source, R.id.edt_search_classify, "field 'edtSearchClassify'", EditText.class);
    // The delete icon is found once and used both as a field and as a click target, so both refer
    // to the same view.
    view = Utils.findRequiredView(source, R.id.iv_delete_search_content, "field 'deleteSearchContent' and method 'onViewClicked'");
    // Throws with the field description if the view found is not an ImageView.
    target.deleteSearchContent = Utils.castView(view, R.id.iv_delete_search_content, "field 'deleteSearchContent'", ImageView.class);
    view2131231147 = view;
    // Debounced, so repeat taps while a click is being handled are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets the shared handler tell the delete icon from back and search.
        target.onViewClicked(p0);
      }
    });
    target.classifyRecycle = Utils.findRequiredViewAsType(source, R.id.classify_recycle, "field 'classifyRecycle'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llAllOrderPrompt = Utils.findRequiredViewAsType(source, R.id.ll_all_order_prompt, "field 'llAllOrderPrompt'", LinearLayout.class);
    // Back and search are click-only; the activity holds no fields for them.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131231057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view2131231148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The search tap reaches the same method as the other two targets, so the activity must
        // check p0's id to run the search.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MaintenanceClassifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw rather than clean up twice.
    this.target = null;

    target.edtSearchClassify = null;
    target.deleteSearchContent = null;
    target.classifyRecycle = null;
    target.tvTitle = null;
    target.llAllOrderPrompt = null;

    // Each listener holds target, so all three must be removed for the activity to be released.
    view2131231147.setOnClickListener(null);
    view2131231147 = null;
    view2131231057.setOnClickListener(null);
    view2131231057 = null;
    view2131231148.setOnClickListener(null);
    view2131231148 = null;
  }
}
