// Generated code from Butter Knife. Do not modify!
package com.valtabex.qq.zbmaintenance.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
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
 * Binds the combo detail screen: title, price text, an image and a layout for added content are
 * found in a root view and stored in the activity. The back and buy-now views each get a debounced
 * listener that calls onViewClicked with the tapped view, so the activity has to branch on its id.
 * The constructor throws on any missing id; unbind clears the four fields and two listeners and
 * throws if repeated.
 */
public class MComboDetailActivity_ViewBinding implements Unbinder {
  private MComboDetailActivity target;

  /**
   * Both view fields exist only so unbind can detach the listener on that view.
   */
  private View view2131231057;

  private View view2131231117;

  @UiThread
  public MComboDetailActivity_ViewBinding(MComboDetailActivity target) {
    // Searches from the window's decor view, so call it after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MComboDetailActivity_ViewBinding(final MComboDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.comboPrice = Utils.findRequiredViewAsType(source, R.id.combo_price, "field 'comboPrice'", TextView.class);
    target.imgComboInsurance = Utils.findRequiredViewAsType(source, R.id.img_combo_insurance, "field 'imgComboInsurance'", ImageView.class);
    target.llAddWeb = Utils.findRequiredViewAsType(source, R.id.ll_add_web, "field 'llAddWeb'", LinearLayout.class);
    // Back and buy-now have no activity fields; they are bound only for clicks.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131231057 = view;
    // Debounced, so a rapid double tap on buy-now reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_now, "method 'onViewClicked'");
    view2131231117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners share one handler; passing p0 is what lets it distinguish buy-now from
        // back.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MComboDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw instead of repeating the cleanup.
    this.target = null;

    target.tvTitle = null;
    target.comboPrice = null;
    target.imgComboInsurance = null;
    target.llAddWeb = null;

    // The listeners reference target, so both must be removed to let the activity be released.
    view2131231057.setOnClickListener(null);
    view2131231057 = null;
    view2131231117.setOnClickListener(null);
    view2131231117 = null;
  }
}
