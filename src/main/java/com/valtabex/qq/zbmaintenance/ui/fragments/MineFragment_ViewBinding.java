// Generated code from Butter Knife. Do not modify!
package com.valtabex.qq.zbmaintenance.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.valtabex.qq.zbmaintenance.R;
import de.hdodenhof.circleimageview.CircleImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects MineFragment to its layout. Seven display fields (avatar, introduction, login prompt
 * and four count labels) are assigned to the fragment. Twelve views are bound for clicks only,
 * each routed to onViewClicked(View), which must branch on the view it receives.
 */
public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * None of the twelve clickable views has a fragment field, so these fields are their only
   * references. They exist so unbind can detach the listeners.
   */
  private View view2131231331;

  private View view2131231336;

  private View view2131231338;

  private View view2131231342;

  private View view2131231340;

  private View view2131231345;

  private View view2131231335;

  private View view2131231347;

  private View view2131231348;

  private View view2131231330;

  private View view2131231346;

  private View view2131231344;

  /**
   * Must run on the UI thread. Each findRequired call throws when the layout lacks the id, and the
   * quoted text names the field or method in the error. The target parameter is final because
   * every listener captures it.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // CircleImageView is a library view; the typed lookup fails here if the layout declares
    // user_pic as another class.
    target.userPic = Utils.findRequiredViewAsType(source, R.id.user_pic, "field 'userPic'", CircleImageView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.tvLoginRegister = Utils.findRequiredViewAsType(source, R.id.tv_login_register, "field 'tvLoginRegister'", TextView.class);
    target.tvWaitPayNum = Utils.findRequiredViewAsType(source, R.id.tv_wait_pay_num, "field 'tvWaitPayNum'", TextView.class);
    target.tvServiceNum = Utils.findRequiredViewAsType(source, R.id.tv_service_num, "field 'tvServiceNum'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.tvOkNum = Utils.findRequiredViewAsType(source, R.id.tv_ok_num, "field 'tvOkNum'", TextView.class);
    // From here on every binding is click-only: findRequiredView is used without castView, since
    // the view is never stored on the fragment.
    view = Utils.findRequiredView(source, R.id.ll_login, "method 'onViewClicked'");
    view2131231331 = view;
    // A tap that lands before the previous accepted tap's re-enable step has run on the main
    // thread is dropped. The flag is shared by all debounced views, so quick taps on two different
    // entries run only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Captures the constructor's target parameter, so the fragment stays reachable through
        // this listener until unbind removes it.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wait_pay, "method 'onViewClicked'");
    view2131231336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wait_service, "method 'onViewClicked'");
    view2131231338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wait_ok, "method 'onViewClicked'");
    view2131231342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comment, "method 'onViewClicked'");
    view2131231340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_insurance_order, "method 'onViewClicked'");
    view2131231345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_look_all_order, "method 'onViewClicked'");
    view2131231335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_address, "method 'onViewClicked'");
    view2131231347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_system_set, "method 'onViewClicked'");
    view2131231348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onViewClicked'");
    view2131231330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_material_order, "method 'onViewClicked'");
    view2131231346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_combo, "method 'onViewClicked'");
    view2131231344 = view;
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
    // Clearing this.target first turns a repeated unbind into an exception instead of a second
    // pass over the fragment.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the seven display fields live on the fragment, so only they are nulled there.
    target.userPic = null;
    target.tvIntroduce = null;
    target.tvLoginRegister = null;
    target.tvWaitPayNum = null;
    target.tvServiceNum = null;
    target.tvCommentNum = null;
    target.tvOkNum = null;

    // Removing each of the twelve listeners releases its captured fragment reference, and then the
    // stored view is dropped.
    view2131231331.setOnClickListener(null);
    view2131231331 = null;
    view2131231336.setOnClickListener(null);
    view2131231336 = null;
    view2131231338.setOnClickListener(null);
    view2131231338 = null;
    view2131231342.setOnClickListener(null);
    view2131231342 = null;
    view2131231340.setOnClickListener(null);
    view2131231340 = null;
    view2131231345.setOnClickListener(null);
    view2131231345 = null;
    view2131231335.setOnClickListener(null);
    view2131231335 = null;
    view2131231347.setOnClickListener(null);
    view2131231347 = null;
    view2131231348.setOnClickListener(null);
    view2131231348 = null;
    view2131231330.setOnClickListener(null);
    view2131231330 = null;
    view2131231346.setOnClickListener(null);
    view2131231346 = null;
    view2131231344.setOnClickListener(null);
    view2131231344 = null;
  }
}
