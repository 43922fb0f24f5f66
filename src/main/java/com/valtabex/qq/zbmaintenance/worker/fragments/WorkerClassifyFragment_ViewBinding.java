/*
 * Connects WorkerClassifyFragment's fields to the views in source and sends clicks on the delete
 * icon and the search button to its onViewClicked(View). The constructor fills the four fields and
 * sets both click listeners, and unbind undoes this once, clearing the fields, detaching the
 * listeners and dropping the target.
 */
package com.valtabex.qq.zbmaintenance.worker.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.zbmaintenance.R;

public class WorkerClassifyFragment_ViewBinding<T extends WorkerClassifyFragment> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept only so unbind can remove their listeners.
   */
  private View view2131231426;

  private View view2131230995;

  @UiThread
  public WorkerClassifyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.classifyRecycle = Utils.findRequiredViewAsType(source, R.id.classify_recycle, "field 'classifyRecycle'", RecyclerView.class);
    target.llAllOrderPrompt = Utils.findRequiredViewAsType(source, R.id.ll_all_order_prompt, "field 'llAllOrderPrompt'", LinearLayout.class);
    target.edtSearchClassify = Utils.findRequiredViewAsType(source, R.id.edt_search_classify, "field 'edtSearchClassify'", EditText.class);
    // One lookup serves both the deleteSearchContent field and its click listener.
    view = Utils.findRequiredView(source, R.id.iv_delete_search_content, "field 'deleteSearchContent' and method 'onViewClicked'");
    target.deleteSearchContent = Utils.castView(view, R.id.iv_delete_search_content, "field 'deleteSearchContent'", ImageView.class);
    view2131230995 = view;
    // The debouncing listener drops further clicks until a re-enable step it posts after each
    // click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view2131231426 = view;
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
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.classifyRecycle = null;
    target.llAllOrderPrompt = null;
    target.edtSearchClassify = null;
    target.deleteSearchContent = null;

    view2131230995.setOnClickListener(null);
    view2131230995 = null;
    view2131231426.setOnClickListener(null);
    view2131231426 = null;

    this.target = null;
  }
}
