// Generated code from Butter Knife. Do not modify!
package com.valtabex.qq.zbmaintenance.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valtabex.qq.zbmaintenance.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the platform evaluation list screen. It stores seven views in the activity: the
 * placeholder, the title, two filter labels, the list, its SmartRefreshLayout and the main
 * container. Clicks on the two labels and on back go to onViewClicked with the clicked view. The
 * labels allEvaluation and havePicEvaluation are both fields and click targets. unbind may run
 * once; it nulls the seven fields, then removes the three listeners.
 */
public class PlatformAllEvaluationActivity_ViewBinding implements Unbinder {
  private PlatformAllEvaluationActivity target;

  private View view2131231070;

  private View view2131231071;

  private View view2131231057;

  @UiThread
  public PlatformAllEvaluationActivity_ViewBinding(PlatformAllEvaluationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlatformAllEvaluationActivity_ViewBinding(final PlatformAllEvaluationActivity target,
      View source) {
    this.target = target;

    View view;
    target.llPlaceholder = Utils.findRequiredViewAsType(source, R.id.ll_placeholder, "field 'llPlaceholder'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A view that is both a field and a click target is found once with findRequiredView and then
    // cast, so the field and the listener share one instance; the message text names both uses.
    view = Utils.findRequiredView(source, R.id.all_evaluation, "field 'allEvaluation' and method 'onViewClicked'");
    // castView throws if the view found above is not a TextView.
    target.allEvaluation = Utils.castView(view, R.id.all_evaluation, "field 'allEvaluation'", TextView.class);
    view2131231070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.have_pic_evaluation, "field 'havePicEvaluation' and method 'onViewClicked'");
    target.havePicEvaluation = Utils.castView(view, R.id.have_pic_evaluation, "field 'havePicEvaluation'", TextView.class);
    view2131231071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These lookups sit between the listener setups, but each one stands on its own, so their
    // place in the sequence does not matter.
    target.rvAllEvaluation = Utils.findRequiredViewAsType(source, R.id.rv_all_evaluation, "field 'rvAllEvaluation'", RecyclerView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.llEvaluationMain = Utils.findRequiredViewAsType(source, R.id.ll_evaluation_main, "field 'llEvaluationMain'", LinearLayout.class);
    // back has no field in the activity, so it is kept only in view2131231057 for unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131231057 = view;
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
    PlatformAllEvaluationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPlaceholder = null;
    target.tvTitle = null;
    target.allEvaluation = null;
    target.havePicEvaluation = null;
    target.rvAllEvaluation = null;
    target.smartLayout = null;
    target.llEvaluationMain = null;

    // The views are held here rather than in target, so they can still be reached after the
    // activity fields above are nulled.
    view2131231070.setOnClickListener(null);
    view2131231070 = null;
    view2131231071.setOnClickListener(null);
    view2131231071 = null;
    view2131231057.setOnClickListener(null);
    view2131231057 = null;
  }
}
