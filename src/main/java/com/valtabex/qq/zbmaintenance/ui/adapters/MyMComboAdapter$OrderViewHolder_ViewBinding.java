/*
 * Wires the nine view fields of a MyMComboAdapter.OrderViewHolder to the views inside one row, and
 * later releases them. The constructor looks up each id under source and assigns the typed view
 * straight into the holder's package-visible fields. unbind sets each of those fields back to null
 * and then drops its own reference to the holder, so a binding can be undone only once.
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

public class MyMComboAdapter$OrderViewHolder_ViewBinding<T extends MyMComboAdapter.OrderViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public MyMComboAdapter$OrderViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, if source lacks the id or the
        // view is not of the given class. Removing or retyping one of these views in the layout
        // therefore makes construction fail instead of leaving a null field.
        target.comboTitle = Utils.findRequiredViewAsType(source, R.id.combo_title, "field 'comboTitle'", TextView.class);
        target.btnApplyDeclare = Utils.findRequiredViewAsType(source, R.id.btn_apply_declare, "field 'btnApplyDeclare'", Button.class);
        target.comboNumber = Utils.findRequiredViewAsType(source, R.id.combo_number, "field 'comboNumber'", TextView.class);
        target.comboPrice = Utils.findRequiredViewAsType(source, R.id.combo_price, "field 'comboPrice'", TextView.class);
        target.comboYears = Utils.findRequiredViewAsType(source, R.id.combo_years, "field 'comboYears'", TextView.class);
        target.comboEndDate = Utils.findRequiredViewAsType(source, R.id.combo_end_date, "field 'comboEndDate'", TextView.class);
        target.comboUserName = Utils.findRequiredViewAsType(source, R.id.combo_user_name, "field 'comboUserName'", TextView.class);
        target.comboUserPhone = Utils.findRequiredViewAsType(source, R.id.combo_user_phone, "field 'comboUserPhone'", TextView.class);
        target.comboUserAddress = Utils.findRequiredViewAsType(source, R.id.combo_user_address, "field 'comboUserAddress'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind, or one after the target was cleared, throws here instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.comboTitle = null;
        target.btnApplyDeclare = null;
        target.comboNumber = null;
        target.comboPrice = null;
        target.comboYears = null;
        target.comboEndDate = null;
        target.comboUserName = null;
        target.comboUserPhone = null;
        target.comboUserAddress = null;

        // Clearing the target last is what arms the check above for any later call.
        this.target = null;
    }
}
