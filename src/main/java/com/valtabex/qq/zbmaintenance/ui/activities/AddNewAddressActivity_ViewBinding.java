// Generated code from Butter Knife. Do not modify!
package com.valtabex.qq.zbmaintenance.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.valtabex.qq.zbmaintenance.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the name, phone and detail-address inputs, the title, and the area picker, save button,
 * clear icon and back view of AddNewAddressActivity. All four clickable views report to one
 * onViewClicked, which receives the clicked view.
 */
public class AddNewAddressActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind nulls it and throws if it is already null.
   */
  private AddNewAddressActivity target;

  /**
   * Holds the area picker view so unbind can detach its listener; the three fields below serve the
   * same purpose for the other clickable views.
   */
  private View view2131231065;

  private View view2131231068;

  private View view2131231067;

  private View view2131231057;

  @UiThread
  public AddNewAddressActivity_ViewBinding(AddNewAddressActivity target) {
    // The decor view of the activity's window is the root searched for every id below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNewAddressActivity_ViewBinding(final AddNewAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view and checks its type in one step, throwing
    // IllegalStateException if it is missing or not an EditText.
    target.edtInputName = Utils.findRequiredViewAsType(source, R.id.edt_input_name, "field 'edtInputName'", EditText.class);
    target.edtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edt_phone_number, "field 'edtPhoneNumber'", EditText.class);
    // The area picker is both a field and a click target, so it is looked up once and then cast,
    // and the same view is stored for unbind.
    view = Utils.findRequiredView(source, R.id.tv_select_area, "field 'tvSelectArea' and method 'onViewClicked'");
    target.tvSelectArea = Utils.castView(view, R.id.tv_select_area, "field 'tvSelectArea'", TextView.class);
    view2131231065 = view;
    // Clicks pass through a debouncing wrapper that ignores further clicks on any debounced view
    // until the next main-thread pass, which keeps a quick double tap from triggering the handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Not clickable: only found and type-checked as an EditText.
    target.edtDetailAddress = Utils.findRequiredViewAsType(source, R.id.edt_detail_address, "field 'edtDetailAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    // A view that is not a Button makes castView throw here, before any listener is set.
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    view2131231068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Found as a view, cast to ImageView, then given a click listener, in that order, so a wrong
    // type stops binding before the listener exists.
    view = Utils.findRequiredView(source, R.id.iv_delete_text, "field 'ivDeleteText' and method 'onViewClicked'");
    target.ivDeleteText = Utils.castView(view, R.id.iv_delete_text, "field 'ivDeleteText'", ImageView.class);
    view2131231067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view only gets a listener; the activity holds no field for it.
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
    AddNewAddressActivity target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be released even while the activity object
    // stays alive.
    target.edtInputName = null;
    target.edtPhoneNumber = null;
    target.tvSelectArea = null;
    target.edtDetailAddress = null;
    target.btnSave = null;
    target.tvTitle = null;
    target.ivDeleteText = null;

    // Removing listeners matters because each anonymous listener captures the final target
    // activity.
    view2131231065.setOnClickListener(null);
    view2131231065 = null;
    view2131231068.setOnClickListener(null);
    view2131231068 = null;
    view2131231067.setOnClickListener(null);
    view2131231067 = null;
    view2131231057.setOnClickListener(null);
    view2131231057 = null;
  }
}
