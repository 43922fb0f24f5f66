/*
 * Binds the seven views of an evaluation row holder to views found by ID in the row view: avatar,
 * name, date, label row, text, image grid and tip group. It clears them again on unbind.
 * Construction belongs on the UI thread, and each binding can be unbound only once.
 */
package com.valtabex.qq.zbmaintenance.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.ui.widget.HotTipsGroupView;
import com.valtabex.qq.zbmaintenance.ui.widget.MyGridView;

import de.hdodenhof.circleimageview.CircleImageView;

public class EvaluationAdapter$ViewHolder_ViewBinding<T extends EvaluationAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EvaluationAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.userPic = Utils.findRequiredViewAsType(source, R.id.user_pic, "field 'userPic'", CircleImageView.class);
    target.userNickname = Utils.findRequiredViewAsType(source, R.id.user_nickname, "field 'userNickname'", TextView.class);
    target.tvEvaluationDate = Utils.findRequiredViewAsType(source, R.id.tv_evaluation_date, "field 'tvEvaluationDate'", TextView.class);
    // The tagComment field is bound to the ll_flowLayout_label ID and must be a LinearLayout; a
    // missing view or one of another type fails here, at bind time.
    target.tagComment = Utils.findRequiredViewAsType(source, R.id.ll_flowLayout_label, "field 'tagComment'", LinearLayout.class);
    target.tvUserContent = Utils.findRequiredViewAsType(source, R.id.tv_user_content, "field 'tvUserContent'", TextView.class);
    target.maintenancePicGrid = Utils.findRequiredViewAsType(source, R.id.maintenance_pic_grid, "field 'maintenancePicGrid'", MyGridView.class);
    target.hotTips = Utils.findRequiredViewAsType(source, R.id.hot_tips, "field 'hotTips'", HotTipsGroupView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind, which would otherwise try to clear fields of a holder already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userPic = null;
    target.userNickname = null;
    target.tvEvaluationDate = null;
    target.tagComment = null;
    target.tvUserContent = null;
    target.maintenancePicGrid = null;
    target.hotTips = null;

    this.target = null;
  }
}
