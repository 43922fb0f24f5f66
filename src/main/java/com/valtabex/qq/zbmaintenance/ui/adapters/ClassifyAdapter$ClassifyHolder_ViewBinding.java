/*
 * Connects a ClassifyAdapter.ClassifyHolder to its row layout. The constructor looks up six
 * required child views of the source view by id, including the MyGridView for subcategories and
 * the label used as the expand state. unbind clears every one of them. The holder stays referenced
 * in target until unbind runs, which can happen only once.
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
import com.valtabex.qq.zbmaintenance.ui.widget.MyGridView;

public class ClassifyAdapter$ClassifyHolder_ViewBinding<T extends ClassifyAdapter.ClassifyHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public ClassifyAdapter$ClassifyHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or the view is not of the given class, so the
        // layout must hold a MyGridView at gv_classify_second.
        target.tvClassifyFirst = Utils.findRequiredViewAsType(source, R.id.tv_classify_first, "field 'tvClassifyFirst'", TextView.class);
        target.gvClassifySecond = Utils.findRequiredViewAsType(source, R.id.gv_classify_second, "field 'gvClassifySecond'", MyGridView.class);
        target.ivClassifyIcon = Utils.findRequiredViewAsType(source, R.id.iv_classify_icon, "field 'ivClassifyIcon'", ImageView.class);
        target.llShowSecond = Utils.findRequiredViewAsType(source, R.id.ll_show_second, "field 'llShowSecond'", LinearLayout.class);
        target.ivNavigation = Utils.findRequiredViewAsType(source, R.id.iv_navigation, "field 'ivNavigation'", ImageView.class);
        target.judgeTv = Utils.findRequiredViewAsType(source, R.id.judge_tv, "field 'judgeTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeated unbind finds target already cleared and throws rather than passing unnoticed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvClassifyFirst = null;
        target.gvClassifySecond = null;
        target.ivClassifyIcon = null;
        target.llShowSecond = null;
        target.ivNavigation = null;
        target.judgeTv = null;

        // Dropping the reference marks this binding as used up and releases the holder.
        this.target = null;
    }
}
