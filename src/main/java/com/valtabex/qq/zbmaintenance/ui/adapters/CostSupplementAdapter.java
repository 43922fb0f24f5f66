/*
 * Shows a list of order cost items as rows, each labelled as a repair or a supplementary cost with
 * its payment method, amount, time and explanation. A caller builds the adapter, then hands over
 * the item list through setData, which replaces the list reference and redraws every row. Rows are
 * inflated from one shared layout and passed through ScreenAdapterTools. ButterKnife binds their
 * text views in the holder.
 */
package com.valtabex.qq.zbmaintenance.ui.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.service.model.OrderDetailBean;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

public class CostSupplementAdapter extends RecyclerView.Adapter<CostSupplementAdapter.CostViewHolder>{

    private Context mContext;
    /**
     * Null until setData is called; getItemCount treats null as an empty list, so no row is bound
     * before data arrives.
     */
    private List<OrderDetailBean.DataBean.ItemsBean> mData;

    public CostSupplementAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show only
     * after another notifyDataSetChanged.
     */
    public void setData(List<OrderDetailBean.DataBean.ItemsBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CostViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cost_supplement, parent,false);
        ScreenAdapterTools.getInstance().loadView(view);
        return new CostViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CostViewHolder holder, int position) {

        // isFirstPay 0 marks a supplementary cost and any other value a repair cost. payType 1 and
        // 2 add one of two payment-method suffixes, and any other payType leaves the bare label;
        // for example isFirstPay 1 with payType 2 gives the repair-cost label with the second
        // method.
        if (mData.get(position).getIsFirstPay() == 0) {
            if (mData.get(position).getPayType() == 1) {
                holder.tvCostPayType.setText("补充费用（微信支付）");
            } else if (mData.get(position).getPayType() == 2) {
                holder.tvCostPayType.setText("补充费用（支付宝支付）");
            } else {
                holder.tvCostPayType.setText("补充费用");
            }
        } else {
            if (mData.get(position).getPayType() == 1) {
                holder.tvCostPayType.setText("维修费用（微信支付）");
            } else if (mData.get(position).getPayType() == 2) {
                holder.tvCostPayType.setText("维修费用（支付宝支付）");
            } else {
                holder.tvCostPayType.setText("维修费用");
            }
        }

        // The cost is shown as given with a yuan suffix, e.g. a cost of 120 reads "120.0元".
        holder.tvSupplementCost.setText(mData.get(position).getRepairCost()+"元");
        holder.tvSupplementTime.setText(mData.get(position).getOrderTime());
        holder.tvSupplementExplain.setText(mData.get(position).getExplain());

        // The detail heading follows the same isFirstPay split as the pay-type label above, so
        // both texts always agree on repair versus supplementary.
        if (mData.get(position).getIsFirstPay() == 0) {
            holder.tvNameType.setText("补充详情");
        } else {
            holder.tvNameType.setText("维修详情");
        }

    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class CostViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_cost_pay_type)
        TextView tvCostPayType;
        @BindView(R.id.tv_supplement_cost)
        TextView tvSupplementCost;
        @BindView(R.id.tv_supplement_time)
        TextView tvSupplementTime;
        @BindView(R.id.tv_supplement_explain)
        TextView tvSupplementExplain;
        @BindView(R.id.tv_name_type)
        TextView tvNameType;

        public CostViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
