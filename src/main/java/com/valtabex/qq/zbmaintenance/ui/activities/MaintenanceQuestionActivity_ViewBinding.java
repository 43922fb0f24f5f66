/*
 * Connects MaintenanceQuestionActivity's view fields and click handler to the views of an inflated
 * layout, and later undoes that. The constructor looks up each required view by id inside source,
 * casts it to the field's type and stores it on target. Eight of those views also get a debouncing
 * listener that sends every click to the single target.onViewClicked, which must tell them apart
 * by view id. unbind may run only once; afterwards the target's fields are null and the eight
 * views hold no listener.
 */
package com.valtabex.qq.zbmaintenance.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.ui.widget.MyGridView;

public class MaintenanceQuestionActivity_ViewBinding<T extends MaintenanceQuestionActivity> implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields. unbind sets it to null when it finishes, which
   * is how a second call is detected.
   */
  protected T target;

  /**
   * Each of the eight View fields below keeps a clickable view only so unbind can detach its
   * listener. Four of them (back, search, service, commit feedback) have no matching field on the
   * activity.
   */
  private View maintenanceKnowledgeView;

  private View questionFeedbackView;

  private View ivDeleteTextView;

  private View tvSelectAreaView;

  private View backView;

  private View tvSearchView;

  private View tvServiceView;

  private View tvCommitFeedbackView;

  /**
   * Must run on the main thread. An id missing from source makes findRequiredView throw, and a
   * view of the wrong class makes castView throw. The quoted description names the field or method
   * in the error, so the layout and the activity fields must stay in step.
   */
  @UiThread
  public MaintenanceQuestionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Look up, cast, remember and listen: these four steps repeat for every view that is both a
    // field and a click target.
    view = Utils.findRequiredView(source, R.id.maintenance_knowledge, "field 'maintenanceKnowledge' and method 'onViewClicked'");
    target.maintenanceKnowledge = Utils.castView(view, R.id.maintenance_knowledge, "field 'maintenanceKnowledge'", TextView.class);
    maintenanceKnowledgeView = view;
    // DebouncingOnClickListener drops any click, on any debounced view, that arrives before the
    // re-enable it posts to the main thread has run. A fast double tap therefore reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_feedback, "field 'questionFeedback' and method 'onViewClicked'");
    target.questionFeedback = Utils.castView(view, R.id.question_feedback, "field 'questionFeedback'", TextView.class);
    questionFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are only read or shown, and never clicked, are found and cast in one call with no
    // listener. unbind only has to null their fields.
    target.edtSearchContent = Utils.findRequiredViewAsType(source, R.id.edt_search_content, "field 'edtSearchContent'", EditText.class);
    target.knowledgeRecycle = Utils.findRequiredViewAsType(source, R.id.knowledge_recycle, "field 'knowledgeRecycle'", RecyclerView.class);
    target.llMaintenanceKnowledge = Utils.findRequiredViewAsType(source, R.id.ll_maintenance_knowledge, "field 'llMaintenanceKnowledge'", LinearLayout.class);
    target.edtInputName = Utils.findRequiredViewAsType(source, R.id.edt_input_name, "field 'edtInputName'", EditText.class);
    target.edtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edt_phone_number, "field 'edtPhoneNumber'", EditText.class);
    target.gridPicture = Utils.findRequiredViewAsType(source, R.id.grid_picture, "field 'gridPicture'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_text, "field 'ivDeleteText' and method 'onViewClicked'");
    target.ivDeleteText = Utils.castView(view, R.id.iv_delete_text, "field 'ivDeleteText'", ImageView.class);
    ivDeleteTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_area, "field 'tvSelectArea' and method 'onViewClicked'");
    target.tvSelectArea = Utils.castView(view, R.id.tv_select_area, "field 'tvSelectArea'", TextView.class);
    tvSelectAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtDetailAddress = Utils.findRequiredViewAsType(source, R.id.edt_detail_address, "field 'edtDetailAddress'", EditText.class);
    target.edtInputContent = Utils.findRequiredViewAsType(source, R.id.edt_input_content, "field 'edtInputContent'", EditText.class);
    target.rlFeedback = Utils.findRequiredViewAsType(source, R.id.rl_feedback, "field 'rlFeedback'", RelativeLayout.class);
    target.llPlaceholder = Utils.findRequiredViewAsType(source, R.id.ll_placeholder, "field 'llPlaceholder'", LinearLayout.class);
    target.llQuestionMain = Utils.findRequiredViewAsType(source, R.id.ll_question_main, "field 'llQuestionMain'", LinearLayout.class);
    target.tvMaintenanceApply = Utils.findRequiredViewAsType(source, R.id.tv_maintenance_apply, "field 'tvMaintenanceApply'", TextView.class);
    // Back, search, service and commit feedback are bound for clicks only. The view is kept here
    // just so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "method 'onViewClicked'");
    tvServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit_feedback, "method 'onViewClicked'");
    tvCommitFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call super so these bindings are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails at once instead of touching views whose fields are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.maintenanceKnowledge = null;
    target.questionFeedback = null;
    target.edtSearchContent = null;
    target.knowledgeRecycle = null;
    target.llMaintenanceKnowledge = null;
    target.edtInputName = null;
    target.edtPhoneNumber = null;
    target.gridPicture = null;
    target.ivDeleteText = null;
    target.tvSelectArea = null;
    target.edtDetailAddress = null;
    target.edtInputContent = null;
    target.rlFeedback = null;
    target.llPlaceholder = null;
    target.llQuestionMain = null;
    target.tvMaintenanceApply = null;

    // Removing each listener drops the anonymous class's reference to target, so a view that
    // outlives the activity cannot hold it in memory or deliver clicks to it.
    maintenanceKnowledgeView.setOnClickListener(null);
    maintenanceKnowledgeView = null;
    questionFeedbackView.setOnClickListener(null);
    questionFeedbackView = null;
    ivDeleteTextView.setOnClickListener(null);
    ivDeleteTextView = null;
    tvSelectAreaView.setOnClickListener(null);
    tvSelectAreaView = null;
    backView.setOnClickListener(null);
    backView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvServiceView.setOnClickListener(null);
    tvServiceView = null;
    tvCommitFeedbackView.setOnClickListener(null);
    tvCommitFeedbackView = null;

    this.target = null;
  }
}
