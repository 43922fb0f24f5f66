/*
 * Looks up WelcomePageActivity's views by id, stores them in its fields and routes taps on bt_next
 * to target.onViewClicked; unbind undoes this by clearing the fields and the listener, and may run
 * only once.
 */
package com.valtabex.qq.zbmaintenance.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.zbmaintenance.R;

/**
 * WelcomePageActivity的绑定类
 */

public class WelcomePageActivity_ViewBinding<T extends WelcomePageActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; set to null by unbind to mark the binding cleared.
   */
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View btNextView;

  @UiThread
  public WelcomePageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The required lookups throw IllegalStateException naming the field when the id is missing or
    // the view has the wrong type.
    target.inViewpager = Utils.findRequiredViewAsType(source, R.id.in_viewpager, "field 'inViewpager'", ViewPager.class);
    View view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onViewClicked'");
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
    btNextView = view;
    // The debouncing listener drops taps that arrive while an earlier debounced tap is still
    // pending, so quick double taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.inLl = Utils.findRequiredViewAsType(source, R.id.in_ll, "field 'inLl'", LinearLayout.class);
    target.ivLightDots = Utils.findRequiredViewAsType(source, R.id.iv_light_dots, "field 'ivLightDots'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.inViewpager = null;
    target.btNext = null;
    target.inLl = null;
    target.ivLightDots = null;

    // The listener is removed so the button no longer refers to the activity.
    btNextView.setOnClickListener(null);
    btNextView = null;

    this.target = null;
  }
}
