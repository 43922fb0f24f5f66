// Generated code from Butter Knife. Do not modify!
package com.valtabex.qq.zbmaintenance.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.ui.widget.MyGridView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the insurance declaration form: title, delete icon, a layout, company, policy number,
 * name, phone, area picker, address, picture grid and content fields are found in a root view and
 * stored in the activity. Five views, the delete icon, area picker, back, commit and service
 * views, each get a debounced listener that calls onViewClicked with the tapped view, so the
 * activity must branch on that view's id. The constructor throws if any id is absent; unbind
 * clears all fields, detaches every listener, and rejects a second call.
 */
public class InsuranceDeclareActivity_ViewBinding implements Unbinder {
  private InsuranceDeclareActivity target;

  /**
   * Each of the five view fields below exists only so unbind can remove the listener attached to
   * that view.
   */
  private View view2131231067;

  private View view2131231065;

  private View view2131231057;

  private View view2131231121;

  private View view2131231109;

  @UiThread
  public InsuranceDeclareActivity_ViewBinding(InsuranceDeclareActivity target) {
    // Searches from the window's decor view, which only holds these ids once the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsuranceDeclareActivity_ViewBinding(final InsuranceDeclareActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The view is looked up once and used both as a field and as a click target, so the stored
    // field and the clicked view are the same instance.
    view = Utils.findRequiredView(source, R.id.iv_delete_text, "field 'mIvDeleteText' and method 'onViewClicked'");
    // castView checks the already found view against ImageView and throws with the given
    // description if the type does not match.
    target.mIvDeleteText = Utils.castView(view, R.id.iv_delete_text, "field 'mIvDeleteText'", ImageView.class);
    view2131231067 = view;
    // Debounced so a fast second tap is dropped while the first click is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets the shared handler tell this delete icon apart from the other four click
        // targets.
        target.onViewClicked(p0);
      }
    });
    // Plain field lookups need no listener and so have no matching view field to clean up.
    target.llJudgeHomeMine = Utils.findRequiredViewAsType(source, R.id.ll_judge_home_mine, "field 'llJudgeHomeMine'", LinearLayout.class);
    target.edInsuranceCompany = Utils.findRequiredViewAsType(source, R.id.ed_insurance_company, "field 'edInsuranceCompany'", EditText.class);
    target.edInsuranceNumber = Utils.findRequiredViewAsType(source, R.id.ed_insurance_number, "field 'edInsuranceNumber'", EditText.class);
    target.edtInputName = Utils.findRequiredViewAsType(source, R.id.edt_input_name, "field 'edtInputName'", EditText.class);
    target.edtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edt_phone_number, "field 'edtPhoneNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_select_area, "field 'tvSelectArea' and method 'onViewClicked'");
    target.tvSelectArea = Utils.castView(view, R.id.tv_select_area, "field 'tvSelectArea'", TextView.class);
    view2131231065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtDetailAddress = Utils.findRequiredViewAsType(source, R.id.edt_detail_address, "field 'edtDetailAddress'", EditText.class);
    target.gridPicture = Utils.findRequiredViewAsType(source, R.id.grid_picture, "field 'gridPicture'", MyGridView.class);
    target.edtInputContent = Utils.findRequiredViewAsType(source, R.id.edt_input_content, "field 'edtInputContent'", EditText.class);
    // Back is a click target only; the activity holds no field for it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131231057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The commit view shares the same handler as back and service; choosing the action depends
    // entirely on the id of p0.
    view = Utils.findRequiredView(source, R.id.tv_commit_feedback, "method 'onViewClicked'");
    view2131231121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "method 'onViewClicked'");
    view2131231109 = view;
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
    InsuranceDeclareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before anything else so a repeated unbind throws instead of running on cleared
    // fields.
    this.target = null;

    target.mTvTitle = null;
    target.mIvDeleteText = null;
    target.llJudgeHomeMine = null;
    target.edInsuranceCompany = null;
    target.edInsuranceNumber = null;
    target.edtInputName = null;
    target.edtPhoneNumber = null;
    target.tvSelectArea = null;
    target.edtDetailAddress = null;
    target.gridPicture = null;
    target.edtInputContent = null;

    // Every listener captures target, so each of the five views must drop its listener or it would
    // keep the activity reachable.
    view2131231067.setOnClickListener(null);
    view2131231067 = null;
    view2131231065.setOnClickListener(null);
    view2131231065 = null;
    view2131231057.setOnClickListener(null);
    view2131231057 = null;
    view2131231121.setOnClickListener(null);
    view2131231121 = null;
    view2131231109.setOnClickListener(null);
    view2131231109 = null;
  }
}
