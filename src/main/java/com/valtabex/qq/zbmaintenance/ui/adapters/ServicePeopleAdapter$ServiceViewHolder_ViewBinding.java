/*
 * Connects the six view fields of a ServicePeopleAdapter.ServiceViewHolder to views found under
 * the given source, and later disconnects them. The lookups happen in the constructor, each
 * assigning straight into the holder. unbind nulls the same six fields and then its own target, so
 * a binding is undone at most once.
 */
package com.valtabex.qq.zbmaintenance.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtabex.qq.zbmaintenance.R;

public class ServicePeopleAdapter$ServiceViewHolder_ViewBinding<T extends ServicePeopleAdapter.ServiceViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ServicePeopleAdapter$ServiceViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // A missing id, or a view of another type, makes the lookup throw with the quoted field
        // name, so the row layout must contain all six views.
        target.workerImg = Utils.findRequiredViewAsType(source, R.id.worker_img, "field 'workerImg'", ImageView.class);
        target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
        target.tvJobNumber = Utils.findRequiredViewAsType(source, R.id.tv_job_number, "field 'tvJobNumber'", TextView.class);
        target.tvWorkerName = Utils.findRequiredViewAsType(source, R.id.tv_worker_name, "field 'tvWorkerName'", TextView.class);
        target.tvWorkerAge = Utils.findRequiredViewAsType(source, R.id.tv_worker_age, "field 'tvWorkerAge'", TextView.class);
        target.jobComment = Utils.findRequiredViewAsType(source, R.id.job_comment, "field 'jobComment'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.workerImg = null;
        target.tvJob = null;
        target.tvJobNumber = null;
        target.tvWorkerName = null;
        target.tvWorkerAge = null;
        target.jobComment = null;

        this.target = null;
    }
}
