// Generated code from Butter Knife. Do not modify!
package com.valtabex.qq.zbmaintenance.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.stx.xhb.xbanner.XBanner;
import com.valtabex.qq.zbmaintenance.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects HomePageFragment to a layout. The constructor fills ten fragment fields and routes taps
 * on ten views to onViewClicked(View), and unbind reverses both. Every listener calls that same
 * method, so the fragment must tell taps apart by the view it receives.
 */
public class HomePageFragment_ViewBinding implements Unbinder {
  private HomePageFragment target;

  /**
   * Each of these fields keeps one clickable view so unbind can detach its listener. For the seven
   * views bound only for clicks, this is the sole reference, because the fragment has no field for
   * them.
   */
  private View view2131230811;

  private View view2131230786;

  private View view2131230946;

  private View view2131230798;

  private View view2131230801;

  private View view2131230800;

  private View view2131230799;

  private View view2131230810;

  private View view2131231041;

  private View view2131231056;

  /**
   * Must run on the UI thread. Each findRequired call throws if the layout lacks the id, and the
   * quoted text names the field or method in that error. A missing view therefore fails at bind
   * time instead of later as a null field. The target parameter is final because the anonymous
   * listeners capture it.
   */
  @UiThread
  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    View view;
    target.bannerFirstPage = Utils.findRequiredViewAsType(source, R.id.banner_first_page, "field 'bannerFirstPage'", XBanner.class);
    target.tvRichText = Utils.findRequiredViewAsType(source, R.id.tv_rich_text, "field 'tvRichText'", TextView.class);
    // For a view that is both a field and a click target, findRequiredView fetches it once as a
    // plain View. castView then checks its type for the field, and that same reference is stored
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.btn_user_feedback, "field 'btnUserFeedback' and method 'onViewClicked'");
    target.btnUserFeedback = Utils.castView(view, R.id.btn_user_feedback, "field 'btnUserFeedback'", ImageView.class);
    view2131230811 = view;
    // Butter Knife's DebouncingOnClickListener drops a tap that arrives before the previous
    // accepted tap's re-enable step has run on the main thread. That flag is shared by all such
    // listeners, so a quick second tap on any other bound view is dropped as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Listeners hold the constructor's target parameter, not the field, so they would keep
        // reaching the fragment after unbind unless unbind detaches them.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_appointment_now, "field 'btnAppointmentNow' and method 'onViewClicked'");
    target.btnAppointmentNow = Utils.castView(view, R.id.btn_appointment_now, "field 'btnAppointmentNow'", ImageView.class);
    view2131230786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCurrentDownOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_current_down_order_num, "field 'tvCurrentDownOrderNum'", TextView.class);
    target.tvCurrentEvaluationNum = Utils.findRequiredViewAsType(source, R.id.tv_current_evaluation_num, "field 'tvCurrentEvaluationNum'", TextView.class);
    target.llAddWeb = Utils.findRequiredViewAsType(source, R.id.ll_add_web, "field 'llAddWeb'", LinearLayout.class);
    target.ivZan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'ivZan'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.home_location, "field 'homeLocation' and method 'onViewClicked'");
    target.homeLocation = Utils.castView(view, R.id.home_location, "field 'homeLocation'", TextView.class);
    view2131230946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivZanOne = Utils.findRequiredViewAsType(source, R.id.iv_zan_one, "field 'ivZanOne'", ImageView.class);
    // Click-only binding: no fragment field is set, and the string names only the method for the
    // missing-view error.
    view = Utils.findRequiredView(source, R.id.btn_maintenance_class, "method 'onViewClicked'");
    view2131230798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_maintenance_question, "method 'onViewClicked'");
    view2131230801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_maintenance_package, "method 'onViewClicked'");
    view2131230800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_maintenance_insurance, "method 'onViewClicked'");
    view2131230799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_user_apply_maintenance, "method 'onViewClicked'");
    view2131230810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_evaluation_num, "method 'onViewClicked'");
    view2131231041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_num, "method 'onViewClicked'");
    view2131231056 = view;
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
    // Reads this.target and then clears it first, so a second unbind finds null and throws instead
    // of touching the fragment again.
    HomePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from holding views of a layout that is going away.
    target.bannerFirstPage = null;
    target.tvRichText = null;
    target.btnUserFeedback = null;
    target.btnAppointmentNow = null;
    target.tvCurrentDownOrderNum = null;
    target.tvCurrentEvaluationNum = null;
    target.llAddWeb = null;
    target.ivZan = null;
    target.homeLocation = null;
    target.ivZanOne = null;

    // Detaching each listener drops its captured reference to the fragment, and then the stored
    // view is released.
    view2131230811.setOnClickListener(null);
    view2131230811 = null;
    view2131230786.setOnClickListener(null);
    view2131230786 = null;
    view2131230946.setOnClickListener(null);
    view2131230946 = null;
    view2131230798.setOnClickListener(null);
    view2131230798 = null;
    view2131230801.setOnClickListener(null);
    view2131230801 = null;
    view2131230800.setOnClickListener(null);
    view2131230800 = null;
    view2131230799.setOnClickListener(null);
    view2131230799 = null;
    view2131230810.setOnClickListener(null);
    view2131230810 = null;
    view2131231041.setOnClickListener(null);
    view2131231041 = null;
    view2131231056.setOnClickListener(null);
    view2131231056 = null;
  }
}
