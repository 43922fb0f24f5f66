/*
 * Looks up the views of MAppointDoorActivity's layout, stores them in twelve of the activity's
 * fields and routes clicks on seven views to its single onViewClicked(View) method, using
 * ButterKnife's Utils lookup helpers. The constructor does all lookups and listener wiring against
 * the given source view. unbind undoes this by nulling the activity fields, detaching each
 * listener and dropping the target. The private view fields are the state the two share: they let
 * unbind reach the clickable views after the activity's own fields are cleared. unbind may run
 * once per binding, and a second call throws.
 */
package com.valtabex.qq.zbmaintenance.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.ui.widget.MyGridView;

public class MAppointDoorActivity_ViewBinding<T extends MAppointDoorActivity> implements Unbinder {
  /**
   * Held from construction until unbind and null afterwards, which is how unbind detects a
   * repeated call.
   */
  protected T target;

  /**
   * The seven viewXxx fields keep each clickable view apart from the activity field, because
   * unbind nulls the activity fields first and still needs these references to remove the
   * listeners.
   */
  private View viewTvSelectAddress;

  private View viewTvSelectTime;

  private View viewBtnJiesuanNow;

  private View viewTvAppointDoor;

  private View viewTvSelfJiesuan;

  private View viewBtnCommitAppoint;

  private View viewBack;

  @UiThread
  public MAppointDoorActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent from source, and
    // the quoted text goes into that message, so a layout lacking any of these ids fails here at
    // bind time.
    target.gridPicture = Utils.findRequiredViewAsType(source, R.id.grid_picture, "field 'gridPicture'", MyGridView.class);
    target.edtInputContent = Utils.findRequiredViewAsType(source, R.id.edt_input_content, "field 'edtInputContent'", EditText.class);
    // Clickable views are fetched untyped first so the same View can be both cast into the
    // activity field and kept in viewTvSelectAddress for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_select_address, "field 'tvSelectAddress' and method 'onViewClicked'");
    target.tvSelectAddress = Utils.castView(view, R.id.tv_select_address, "field 'tvSelectAddress'", TextView.class);
    viewTvSelectAddress = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier
    // debounced click is still pending, then passes the view on; every listener here calls the
    // same onViewClicked, which has to tell the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_time, "field 'tvSelectTime' and method 'onViewClicked'");
    target.tvSelectTime = Utils.castView(view, R.id.tv_select_time, "field 'tvSelectTime'", TextView.class);
    viewTvSelectTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.doorAppointMoney = Utils.findRequiredViewAsType(source, R.id.door_appoint_money, "field 'doorAppointMoney'", TextView.class);
    target.tvAppointBottom = Utils.findRequiredViewAsType(source, R.id.tv_appoint_bottom, "field 'tvAppointBottom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_jiesuan_now, "field 'btnJiesuanNow' and method 'onViewClicked'");
    target.btnJiesuanNow = Utils.castView(view, R.id.btn_jiesuan_now, "field 'btnJiesuanNow'", Button.class);
    viewBtnJiesuanNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlSelfJiesuan = Utils.findRequiredViewAsType(source, R.id.rl_self_jiesuan, "field 'rlSelfJiesuan'", RelativeLayout.class);
    target.edtInputSelfMoney = Utils.findRequiredViewAsType(source, R.id.edt_input_self_money, "field 'edtInputSelfMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_appoint_door, "field 'tvAppointDoor' and method 'onViewClicked'");
    target.tvAppointDoor = Utils.castView(view, R.id.tv_appoint_door, "field 'tvAppointDoor'", TextView.class);
    viewTvAppointDoor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_self_jiesuan, "field 'tvSelfJiesuan' and method 'onViewClicked'");
    target.tvSelfJiesuan = Utils.castView(view, R.id.tv_self_jiesuan, "field 'tvSelfJiesuan'", TextView.class);
    viewTvSelfJiesuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit_appoint, "field 'btnCommitAppoint' and method 'onViewClicked'");
    target.btnCommitAppoint = Utils.castView(view, R.id.btn_commit_appoint, "field 'btnCommitAppoint'", Button.class);
    viewBtnCommitAppoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view has no activity field, so only its listener is bound and the message names
    // just the method.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gridPicture = null;
    target.edtInputContent = null;
    target.tvSelectAddress = null;
    target.tvSelectTime = null;
    target.doorAppointMoney = null;
    target.tvAppointBottom = null;
    target.btnJiesuanNow = null;
    target.rlSelfJiesuan = null;
    target.edtInputSelfMoney = null;
    target.tvAppointDoor = null;
    target.tvSelfJiesuan = null;
    target.btnCommitAppoint = null;

    // Removing the listeners drops the anonymous classes that capture target, so these views no
    // longer hold the activity.
    viewTvSelectAddress.setOnClickListener(null);
    viewTvSelectAddress = null;
    viewTvSelectTime.setOnClickListener(null);
    viewTvSelectTime = null;
    viewBtnJiesuanNow.setOnClickListener(null);
    viewBtnJiesuanNow = null;
    viewTvAppointDoor.setOnClickListener(null);
    viewTvAppointDoor = null;
    viewTvSelfJiesuan.setOnClickListener(null);
    viewTvSelfJiesuan = null;
    viewBtnCommitAppoint.setOnClickListener(null);
    viewBtnCommitAppoint = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    // Clearing target last is what makes a second unbind throw at the check above.
    this.target = null;
  }
}
