/*
 * Connects an AddressManagerAdapter.AddressViewHolder to its item layout. The constructor looks up
 * four required child views of the source view by id and assigns them to the holder's fields.
 * unbind clears those fields again. The binding keeps the holder in target until unbind runs, so
 * unbind works only once per binding.
 */
package com.valtabex.qq.zbmaintenance.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtabex.qq.zbmaintenance.R;

public class AddressManagerAdapter$AddressViewHolder_ViewBinding<T extends AddressManagerAdapter.AddressViewHolder>
        implements Unbinder {
    /**
     * The holder whose fields are filled; set to null by unbind, which marks the binding as
     * cleared.
     */
    protected T target;

    @UiThread
    public AddressManagerAdapter$AddressViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when an id is absent from the layout or the view has
        // another type, so the layout and these field types must stay in step.
        target.rlClickAddress = Utils.findRequiredViewAsType(source, R.id.rl_click_address, "field 'rlClickAddress'", RelativeLayout.class);
        target.ivDefaultAddress = Utils.findRequiredViewAsType(source, R.id.iv_default_address, "field 'ivDefaultAddress'", ImageView.class);
        target.tvDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_detail_address, "field 'tvDetailAddress'", TextView.class);
        target.ivEditorAddress = Utils.findRequiredViewAsType(source, R.id.iv_editor_address, "field 'ivEditorAddress'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws here instead of silently clearing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlClickAddress = null;
        target.ivDefaultAddress = null;
        target.tvDetailAddress = null;
        target.ivEditorAddress = null;

        this.target = null;
    }
}
