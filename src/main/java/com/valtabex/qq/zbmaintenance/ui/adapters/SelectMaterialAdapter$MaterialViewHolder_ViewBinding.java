/*
 * Wires the eight view fields of a SelectMaterialAdapter.MaterialViewHolder to views in one row,
 * and later releases them. The constructor finds each id under source and stores the typed view in
 * the holder's fields. unbind nulls those same fields and forgets the holder, so each binding can
 * be undone once.
 */
package com.valtabex.qq.zbmaintenance.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtabex.qq.zbmaintenance.R;

public class SelectMaterialAdapter$MaterialViewHolder_ViewBinding<T extends SelectMaterialAdapter.MaterialViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public SelectMaterialAdapter$MaterialViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if source lacks the id or holds a view of
        // another class. The order of the lookups has no effect on the result.
        target.itemMaterialPic = Utils.findRequiredViewAsType(source, R.id.item_material_pic, "field 'itemMaterialPic'", ImageView.class);
        target.itemMaterialName = Utils.findRequiredViewAsType(source, R.id.item_material_name, "field 'itemMaterialName'", TextView.class);
        target.itemMaterialPrice = Utils.findRequiredViewAsType(source, R.id.item_material_price, "field 'itemMaterialPrice'", TextView.class);
        target.itemMaterialAdd = Utils.findRequiredViewAsType(source, R.id.item_material_add, "field 'itemMaterialAdd'", ImageView.class);
        target.itemMaterialNum = Utils.findRequiredViewAsType(source, R.id.item_material_num, "field 'itemMaterialNum'", TextView.class);
        target.itemMaterialDelete = Utils.findRequiredViewAsType(source, R.id.item_material_delete, "field 'itemMaterialDelete'", ImageView.class);
        target.singleAllMoney = Utils.findRequiredViewAsType(source, R.id.single_all_money, "field 'singleAllMoney'", TextView.class);
        target.llAllMoney = Utils.findRequiredViewAsType(source, R.id.ll_all_money, "field 'llAllMoney'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws here, since the first call left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.itemMaterialPic = null;
        target.itemMaterialName = null;
        target.itemMaterialPrice = null;
        target.itemMaterialAdd = null;
        target.itemMaterialNum = null;
        target.itemMaterialDelete = null;
        target.singleAllMoney = null;
        // llAllMoney is only shown or hidden by the adapter, but it is released like the rest.
        target.llAllMoney = null;

        this.target = null;
    }
}
