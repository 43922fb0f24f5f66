// Generated code from Butter Knife. Do not modify!
package com.valtabex.qq.zbmaintenance.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.ui.widget.SideLetterBar;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Finds the city picker's title, city list, letter side bar and letter overlay inside a root view,
 * stores them in the activity's fields, and sends clicks on the back view to the activity's
 * no-argument onViewClicked. Every lookup is required, so binding throws if any of those ids is
 * missing from the layout. unbind reverses both steps and may be called only once per binding
 * instance.
 */
public class CitySelectActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks for null to reject a second call.
   */
  private CitySelectActivity target;

  /**
   * Kept only so unbind can remove the click listener it attached.
   */
  private View view2131231057;

  @UiThread
  public CitySelectActivity_ViewBinding(CitySelectActivity target) {
    // Searches the whole window from the decor view, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CitySelectActivity_ViewBinding(final CitySelectActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.listviewAllCity = Utils.findRequiredViewAsType(source, R.id.listview_all_city, "field 'listviewAllCity'", ListView.class);
    target.sideLetterBar = Utils.findRequiredViewAsType(source, R.id.side_letter_bar, "field 'sideLetterBar'", SideLetterBar.class);
    target.tvLetterOverlay = Utils.findRequiredViewAsType(source, R.id.tv_letter_overlay, "field 'tvLetterOverlay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131231057 = view;
    // The debouncing listener drops repeat taps that arrive before the current click has been
    // handled, so a quick double tap on back calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CitySelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind fails at the null check above instead of touching views
    // twice.
    this.target = null;

    target.tvTitle = null;
    target.listviewAllCity = null;
    target.sideLetterBar = null;
    target.tvLetterOverlay = null;

    // The listener captures target, so removing it stops the view from keeping the activity
    // reachable after unbind.
    view2131231057.setOnClickListener(null);
    view2131231057 = null;
  }
}
