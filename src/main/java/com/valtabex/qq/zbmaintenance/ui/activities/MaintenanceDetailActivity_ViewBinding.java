/*
 * Binds the views of a maintenance detail screen to fields of a MaintenanceDetailActivity and
 * routes their clicks to it, then undoes that binding. The constructor looks up each view by id in
 * the source view, casts it where a type is needed, and stores it in the matching field on the
 * target. Eight views get a debounced click listener that forwards to the target's single
 * onViewClicked method, and those views are also kept in private fields here. unbind uses those
 * fields to detach the listeners, and it may run only once per binding.
 */
package com.valtabex.qq.zbmaintenance.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.ui.widget.MYListView;
import com.valtabex.qq.zbmaintenance.ui.widget.ObservableScrollView;

public class MaintenanceDetailActivity_ViewBinding<T extends MaintenanceDetailActivity> implements Unbinder {
  /**
   * Stays non-null from construction until unbind; unbind treats null as "already cleared".
   */
  protected T target;

  /**
   * Each private View field keeps one clickable view so unbind can remove its listener; back,
   * tv_appoint and tv_service have no field on the target, so these fields are their only
   * reference.
   */
  private View imgClassifyPicView;

  private View titleZbView;

  private View titleMoneyView;

  private View titleServiceView;

  private View tvSelectReplaceView;

  private View backView;

  private View tvAppointView;

  private View tvServiceView;

  @UiThread
  public MaintenanceDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view, because the view is needed both to set the field and to
    // attach the listener.
    View view;
    target.llMaintenanceClassifyTitle = Utils.findRequiredViewAsType(source, R.id.ll_maintenance_classify_title, "field 'llMaintenanceClassifyTitle'", LinearLayout.class);
    target.tvClassifyName = Utils.findRequiredViewAsType(source, R.id.tv_classify_name, "field 'tvClassifyName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The description names both the field and the method, so a failure message shows both uses of
    // this view.
    view = Utils.findRequiredView(source, R.id.img_classify_pic, "field 'imgClassifyPic' and method 'onViewClicked'");
    target.imgClassifyPic = Utils.castView(view, R.id.img_classify_pic, "field 'imgClassifyPic'", ImageView.class);
    imgClassifyPicView = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the current one has been
    // handled, so a quick double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same method, so the activity has to tell the source apart
        // by the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    target.tvMoneyStandard = Utils.findRequiredViewAsType(source, R.id.tv_money_standard, "field 'tvMoneyStandard'", TextView.class);
    target.rlMoneyStandard = Utils.findRequiredViewAsType(source, R.id.rl_money_standard, "field 'rlMoneyStandard'", LinearLayout.class);
    target.tvServiceEvaluation = Utils.findRequiredViewAsType(source, R.id.tv_service_evaluation, "field 'tvServiceEvaluation'", TextView.class);
    target.llServiceEvaluation = Utils.findRequiredViewAsType(source, R.id.ll_service_evaluation, "field 'llServiceEvaluation'", LinearLayout.class);
    target.svMaintenance = Utils.findRequiredViewAsType(source, R.id.sv_maintenance, "field 'svMaintenance'", ObservableScrollView.class);
    target.rlZb = Utils.findRequiredViewAsType(source, R.id.rl_zb, "field 'rlZb'", RelativeLayout.class);
    target.llMoneyStandard = Utils.findRequiredViewAsType(source, R.id.ll_money_standard, "field 'llMoneyStandard'", LinearLayout.class);
    target.recycleService = Utils.findRequiredViewAsType(source, R.id.recycle_service, "field 'recycleService'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_zb, "field 'titleZb' and method 'onViewClicked'");
    target.titleZb = Utils.castView(view, R.id.title_zb, "field 'titleZb'", TextView.class);
    titleZbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_money, "field 'titleMoney' and method 'onViewClicked'");
    target.titleMoney = Utils.castView(view, R.id.title_money, "field 'titleMoney'", TextView.class);
    titleMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_service, "field 'titleService' and method 'onViewClicked'");
    target.titleService = Utils.castView(view, R.id.title_service, "field 'titleService'", TextView.class);
    titleServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The indicator views are stored as plain View, so no cast is done.
    target.vIndicatorZb = Utils.findRequiredView(source, R.id.v_indicator_zb, "field 'vIndicatorZb'");
    target.vIndicatorMoney = Utils.findRequiredView(source, R.id.v_indicator_money, "field 'vIndicatorMoney'");
    target.vIndicatorService = Utils.findRequiredView(source, R.id.v_indicator_service, "field 'vIndicatorService'");
    target.selectMaterialListView = Utils.findRequiredViewAsType(source, R.id.select_material_list_view, "field 'selectMaterialListView'", MYListView.class);
    target.tvMaterialIntro = Utils.findRequiredViewAsType(source, R.id.tv_material_intro, "field 'tvMaterialIntro'", TextView.class);
    target.llMaterialRelation = Utils.findRequiredViewAsType(source, R.id.ll_material_relation, "field 'llMaterialRelation'", LinearLayout.class);
    target.peopleAppointMoney = Utils.findRequiredViewAsType(source, R.id.people_appoint_money, "field 'peopleAppointMoney'", TextView.class);
    target.materialMoney = Utils.findRequiredViewAsType(source, R.id.material_money, "field 'materialMoney'", TextView.class);
    target.transportMoney = Utils.findRequiredViewAsType(source, R.id.transport_money, "field 'transportMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_replace, "field 'tvSelectReplace' and method 'onViewClicked'");
    target.tvSelectReplace = Utils.castView(view, R.id.tv_select_replace, "field 'tvSelectReplace'", TextView.class);
    tvSelectReplaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRichText = Utils.findRequiredViewAsType(source, R.id.tv_rich_text, "field 'tvRichText'", TextView.class);
    target.llPlaceholder = Utils.findRequiredViewAsType(source, R.id.ll_placeholder, "field 'llPlaceholder'", LinearLayout.class);
    target.rgOrnotEnter = Utils.findRequiredViewAsType(source, R.id.rg_ornot_enter, "field 'rgOrnotEnter'", RadioGroup.class);
    target.rbEnterDoor = Utils.findRequiredViewAsType(source, R.id.rb_enter_door, "field 'rbEnterDoor'", RadioButton.class);
    target.rbNotEnter = Utils.findRequiredViewAsType(source, R.id.rb_not_enter, "field 'rbNotEnter'", RadioButton.class);
    target.bottomMaintenance = Utils.findRequiredViewAsType(source, R.id.bottom_maintenance, "field 'bottomMaintenance'", LinearLayout.class);
    // Bound only for its click; the target has no field for it, so the description names just the
    // method.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_appoint, "method 'onViewClicked'");
    tvAppointView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the null check and the field clearing use one reference.
    T target = this.target;
    // A second call to unbind fails here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields releases its references to the view tree once the screen is torn
    // down.
    target.llMaintenanceClassifyTitle = null;
    target.tvClassifyName = null;
    target.tvTitle = null;
    target.imgClassifyPic = null;
    target.tvMoneyStandard = null;
    target.rlMoneyStandard = null;
    target.tvServiceEvaluation = null;
    target.llServiceEvaluation = null;
    target.svMaintenance = null;
    target.rlZb = null;
    target.llMoneyStandard = null;
    target.recycleService = null;
    target.titleZb = null;
    target.titleMoney = null;
    target.titleService = null;
    target.vIndicatorZb = null;
    target.vIndicatorMoney = null;
    target.vIndicatorService = null;
    target.selectMaterialListView = null;
    target.tvMaterialIntro = null;
    target.llMaterialRelation = null;
    target.peopleAppointMoney = null;
    target.materialMoney = null;
    target.transportMoney = null;
    target.tvSelectReplace = null;
    target.tvRichText = null;
    target.llPlaceholder = null;
    target.rgOrnotEnter = null;
    target.rbEnterDoor = null;
    target.rbNotEnter = null;
    target.bottomMaintenance = null;

    // The anonymous listeners capture the target, so removing them drops the views' references
    // back to the activity; these fields are non-null whenever the constructor finished.
    imgClassifyPicView.setOnClickListener(null);
    imgClassifyPicView = null;
    titleZbView.setOnClickListener(null);
    titleZbView = null;
    titleMoneyView.setOnClickListener(null);
    titleMoneyView = null;
    titleServiceView.setOnClickListener(null);
    titleServiceView = null;
    tvSelectReplaceView.setOnClickListener(null);
    tvSelectReplaceView = null;
    backView.setOnClickListener(null);
    backView = null;
    tvAppointView.setOnClickListener(null);
    tvAppointView = null;
    tvServiceView.setOnClickListener(null);
    tvServiceView = null;

    // Cleared last, so the guard above rejects any later unbind call.
    this.target = null;
  }
}
