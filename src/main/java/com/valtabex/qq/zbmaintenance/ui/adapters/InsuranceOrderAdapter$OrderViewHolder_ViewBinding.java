/*
 * Fills the nine view fields of an InsuranceOrderAdapter.OrderViewHolder from a row view, and
 * clears them again. The constructor finds each id under source and casts it to the field's type.
 * unbind nulls the same fields, then drops the holder reference. unbind can succeed only once per
 * binding: a second call finds target null and throws IllegalStateException.
 */
package com.valtabex.qq.zbmaintenance.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtabex.qq.zbmaintenance.R;

public class InsuranceOrderAdapter$OrderViewHolder_ViewBinding<T extends InsuranceOrderAdapter.OrderViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public InsuranceOrderAdapter$OrderViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // quoted field in its message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnApplyDeclare = Utils.findRequiredViewAsType(source, R.id.btn_apply_declare, "field 'btnApplyDeclare'", Button.class);
    target.insuranceNumber = Utils.findRequiredViewAsType(source, R.id.insurance_number, "field 'insuranceNumber'", TextView.class);
    target.insurancePrice = Utils.findRequiredViewAsType(source, R.id.insurance_price, "field 'insurancePrice'", TextView.class);
    target.insuranceYears = Utils.findRequiredViewAsType(source, R.id.insurance_years, "field 'insuranceYears'", TextView.class);
    target.insuranceEndDate = Utils.findRequiredViewAsType(source, R.id.insurance_end_date, "field 'insuranceEndDate'", TextView.class);
    target.insuranceUserName = Utils.findRequiredViewAsType(source, R.id.insurance_user_name, "field 'insuranceUserName'", TextView.class);
    target.insuranceUserPhone = Utils.findRequiredViewAsType(source, R.id.insurance_user_phone, "field 'insuranceUserPhone'", TextView.class);
    target.insuranceUserAddress = Utils.findRequiredViewAsType(source, R.id.insurance_user_address, "field 'insuranceUserAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the field into a local lets the null check and the clearing below act on one
    // reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.btnApplyDeclare = null;
    target.insuranceNumber = null;
    target.insurancePrice = null;
    target.insuranceYears = null;
    target.insuranceEndDate = null;
    target.insuranceUserName = null;
    target.insuranceUserPhone = null;
    target.insuranceUserAddress = null;

    // Clearing target last marks the binding as spent, which is the state the check above tests
    // for.
    this.target = null;
  }
}
