/*
 * Assigns the five views of an MComboAdapter.MViewHolder from a row view, and clears them later.
 * Each lookup requires its id to exist under source with the stated type. unbind nulls the fields
 * and the target, so a second call throws IllegalStateException.
 */
package com.valtabex.qq.zbmaintenance.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtabex.qq.zbmaintenance.R;

public class MComboAdapter$MViewHolder_ViewBinding<T extends MComboAdapter.MViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MComboAdapter$MViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.comboPic = Utils.findRequiredViewAsType(source, R.id.combo_pic, "field 'comboPic'", ImageView.class);
    // card_click must be a CardView; the adapter hangs its click listener on this view.
    target.cardClick = Utils.findRequiredViewAsType(source, R.id.card_click, "field 'cardClick'", CardView.class);
    target.comboName = Utils.findRequiredViewAsType(source, R.id.combo_name, "field 'comboName'", TextView.class);
    target.comboPrice = Utils.findRequiredViewAsType(source, R.id.combo_price, "field 'comboPrice'", TextView.class);
    target.comboDetail = Utils.findRequiredViewAsType(source, R.id.combo_detail, "field 'comboDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.comboPic = null;
    target.cardClick = null;
    target.comboName = null;
    target.comboPrice = null;
    target.comboDetail = null;

    // With target null, any later unbind call fails at the check above.
    this.target = null;
  }
}
