/*
 * Assigns the four views of a MaterialGoodsAdapter.GoodsViewHolder from a row view, and clears
 * them later. Each id must exist under source with the stated type, or construction throws. unbind
 * nulls the fields and the target, so calling it twice throws IllegalStateException.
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

public class MaterialGoodsAdapter$GoodsViewHolder_ViewBinding<T extends MaterialGoodsAdapter.GoodsViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MaterialGoodsAdapter$GoodsViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This check is what makes a second unbind fail instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGoods = null;
    target.goodsName = null;
    target.tvGoodsNum = null;
    target.tvGoodsPrice = null;

    this.target = null;
  }
}
