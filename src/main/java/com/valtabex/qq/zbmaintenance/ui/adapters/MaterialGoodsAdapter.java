/*
 * Shows the goods in a material order detail, one row per MaterialVosBean, with image, name,
 * quantity and price. Rows are display-only and have no click handling. setData swaps the list and
 * redraws all rows, and getItemCount treats a null list as empty.
 */
package com.valtabex.qq.zbmaintenance.ui.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.service.model.MaterialOrderDetailBean;
import com.valtabex.qq.zbmaintenance.utils.GlideUtil;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

public class MaterialGoodsAdapter extends RecyclerView.Adapter<MaterialGoodsAdapter.GoodsViewHolder> {


    private List<MaterialOrderDetailBean.DataBean.MaterialVosBean> mData;


    /**
     * Used only to load images during bind.
     */
    private Context mContext;

    private GlideUtil glideUtil;

    public MaterialGoodsAdapter(Context context) {
        this.mContext = context;
        glideUtil = new GlideUtil();
    }


    public void setData(List<MaterialOrderDetailBean.DataBean.MaterialVosBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GoodsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_material_goods_layout, parent, false);
        ScreenAdapterTools.getInstance().loadView(view);
        return new GoodsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsViewHolder holder, int position) {
        // Unlike the other adapters' image calls, this loader takes the Context as a second
        // argument.
        glideUtil.attach(holder.ivGoods).loadRectangleWithNull(mData.get(position).getImage(),mContext);
        holder.goodsName.setText(mData.get(position).getName());
        // A quantity of 2 shows "x2", and a price of 15 shows "15.0元".
        holder.tvGoodsNum.setText("x"+mData.get(position).getNumber());
        holder.tvGoodsPrice.setText(mData.get(position).getPrice()+"元");
    }

    @Override
    public int getItemCount() {
        // Returns 0 while no list has been set, so no bind runs against a null mData.
        return mData == null ? 0 : mData.size();
    }

    /**
     * ButterKnife.bind in the constructor fills the four annotated fields from their ids.
     */
    public class GoodsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_goods)
        ImageView ivGoods;
        @BindView(R.id.goods_name)
        TextView goodsName;
        @BindView(R.id.tv_goods_num)
        TextView tvGoodsNum;
        @BindView(R.id.tv_goods_price)
        TextView tvGoodsPrice;


        public GoodsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
