/*
 * Shows the cost items of a worker's order as rows, labelling each as a repair or supplementary
 * cost with its payment method, amount, time and explanation. It follows the same flow as the
 * customer-side cost adapter and reuses its row layout, but takes items from the worker order
 * model. The caller creates it, then calls setData, which swaps the list reference and redraws all
 * rows. ButterKnife binds the holder's views after each row is inflated and passed through
 * ScreenAdapterTools.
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
import com.valtabex.qq.zbmaintenance.service.model.WorkerOrderDetailBean;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

public class CostSupplementWorkerAdapter extends RecyclerView.Adapter<CostSupplementWorkerAdapter.CostViewHolder> {

    private Context mContext;
    /**
     * Stays null until setData runs, and getItemCount reports zero while it is null, so
     * onBindViewHolder never reads it unset.
     */
    private List<WorkerOrderDetailBean.DataBean.ItemsBean> mData;

    public CostSupplementWorkerAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Stores the given list directly; edits made to it afterwards are not shown until the adapter
     * is notified again.
     */
    public void setData(List<WorkerOrderDetailBean.DataBean.ItemsBean> data) {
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

        // A value of 0 in isFirstPay selects the supplementary-cost label and anything else the
        // repair-cost label. payType 1 or 2 appends one of two payment-method suffixes, and other
        // payType values show the label alone; for example isFirstPay 0 with payType 1 gives the
        // supplementary label with the first method.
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

        // Appends the yuan sign to the raw cost, so 80 is shown as "80.0元".
        holder.tvSupplementCost.setText(mData.get(position).getRepairCost()+"元");
        holder.tvSupplementTime.setText(mData.get(position).getOrderTime());
        holder.tvSupplementExplain.setText(mData.get(position).getExplain());

        // Uses the same isFirstPay test as the pay-type label, keeping the heading and the label
        // consistent.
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
