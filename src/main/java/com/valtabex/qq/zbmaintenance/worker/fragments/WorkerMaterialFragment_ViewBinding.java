// Generated code from Butter Knife. Do not modify!
package com.valtabex.qq.zbmaintenance.worker.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.ui.shopcar.util.MyGridViewHeadFoot;
import java.lang.IllegalStateException;
import java.lang.Override;

public class WorkerMaterialFragment_ViewBinding implements Unbinder {
  private WorkerMaterialFragment target;

  /**
   * Five clickable views are kept, one per listener set below, so unbind can detach each of them.
   */
  private View view2131231147;

  private View view2131231148;

  private View view2131231329;

  private View view2131231326;

  private View view2131231325;

  /**
   * The source must be the fragment's inflated view. Every required id is looked up in it. A
   * missing id or wrong type throws IllegalStateException part-way through, leaving the fields
   * bound before it already set.
   */
  @UiThread
  public WorkerMaterialFragment_ViewBinding(final WorkerMaterialFragment target, View source) {
    this.target = target;

    View view;
    target.homeLocation = Utils.findRequiredViewAsType(source, R.id.home_location, "field 'homeLocation'", TextView.class);
    // This view is both a field and a click target: it is found once, cast to ImageView, then
    // given the listener.
    view = Utils.findRequiredView(source, R.id.iv_delete_search_content, "field 'deleteSearchContent' and method 'onViewClicked'");
    target.deleteSearchContent = Utils.castView(view, R.id.iv_delete_search_content, "field 'deleteSearchContent'", ImageView.class);
    view2131231147 = view;
    // All five handlers call the single onViewClicked(View) with the tapped view, so the fragment
    // must branch on its id. Each debouncing listener drops taps until the main looper runs again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtSearchClassify = Utils.findRequiredViewAsType(source, R.id.edt_search_classify, "field 'edtSearchClassify'", EditText.class);
    // The search text view is bound the same way, and its own view is passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view2131231148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
    target.tvMaterialTitle = Utils.findRequiredViewAsType(source, R.id.tv_material_title, "field 'tvMaterialTitle'", TextView.class);
    // hgvGoods must be a MyGridViewHeadFoot; a view of any other class under this id fails the
    // type check.
    target.hgvGoods = Utils.findRequiredViewAsType(source, R.id.hgv_goods, "field 'hgvGoods'", MyGridViewHeadFoot.class);
    // The settlement button is a field as well as a click target, sharing the one handler.
    view = Utils.findRequiredView(source, R.id.btn_to_settlement, "field 'btnToSettlement' and method 'onViewClicked'");
    target.btnToSettlement = Utils.castView(view, R.id.btn_to_settlement, "field 'btnToSettlement'", Button.class);
    view2131231329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    // ivCar and rl_shop_car both reach onViewClicked, so the fragment tells them apart only by the
    // passed view's id.
    view = Utils.findRequiredView(source, R.id.iv_car, "field 'ivCar' and method 'onViewClicked'");
    target.ivCar = Utils.castView(view, R.id.iv_car, "field 'ivCar'", ImageView.class);
    view2131231326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMaterialPrompt = Utils.findRequiredViewAsType(source, R.id.ll_material_prompt, "field 'llMaterialPrompt'", LinearLayout.class);
    target.rlBottomShop = Utils.findRequiredViewAsType(source, R.id.rl_bottom_shop, "field 'rlBottomShop'", RelativeLayout.class);
    // The bottom sheet and the refresh layout are library views, looked up and type-checked like
    // the framework ones.
    target.bottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.bottom_SheetLayout, "field 'bottomSheetLayout'", BottomSheetLayout.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
    // rl_shop_car gets a click handler but no field on the fragment.
    view = Utils.findRequiredView(source, R.id.rl_shop_car, "method 'onViewClicked'");
    view2131231325 = view;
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
    WorkerMaterialFragment target = this.target;
    // A repeated unbind throws here, before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in bind order, and any fragment code that reads them after unbind sees
    // null.
    target.homeLocation = null;
    target.deleteSearchContent = null;
    target.edtSearchClassify = null;
    target.tvSearch = null;
    target.rvCategory = null;
    target.tvMaterialTitle = null;
    target.hgvGoods = null;
    target.btnToSettlement = null;
    target.tvGoodsNum = null;
    target.tvTotalMoney = null;
    target.ivCar = null;
    target.llMaterialPrompt = null;
    target.rlBottomShop = null;
    target.bottomSheetLayout = null;
    target.smartLayout = null;

    // Each kept view has its listener removed, which also drops that listener's reference to the
    // fragment.
    view2131231147.setOnClickListener(null);
    view2131231147 = null;
    view2131231148.setOnClickListener(null);
    view2131231148 = null;
    view2131231329.setOnClickListener(null);
    view2131231329 = null;
    view2131231326.setOnClickListener(null);
    view2131231326 = null;
    view2131231325.setOnClickListener(null);
    view2131231325 = null;
  }
}
