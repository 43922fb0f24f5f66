/*
 * Turns a list of material orders into rows, one per order, and wires each row to two follow-up
 * screens. The owning activity hands in the list through setData, which swaps it in whole and
 * redraws. Holders are inflated from item_material_order and scaled by ScreenAdapterTools before
 * they are filled in onBindViewHolder. Because mContext is typed as Activity, the refund screen is
 * started for a result that this same activity receives.
 */
package com.valtabex.qq.zbmaintenance.worker.adapters;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.service.model.MaterialOrderBean;
import com.valtabex.qq.zbmaintenance.ui.activities.CancelReasonActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.MaterialOrderDetailActivity;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

/**
 * Material orders of MaterialOrderActivity: number, time, status, goods and price. A row opens
 * the order's detail; an order not yet returned offers a refund through CancelReasonActivity
 * (payType 10), started for request 100 so that its result 101 reloads the list.
 */
public class MaterialOrderAdapter extends RecyclerView.Adapter<MaterialOrderAdapter.MaterialOrderViewHolder> {
    /**
     * Must be the activity that handles the refund screen's result, since startActivityForResult
     * delivers the result to it.
     */
    private Activity mContext;
    /**
     * Null until setData is called; getItemCount reports 0 meanwhile, so no row is bound.
     */
    private List<MaterialOrderBean.DataBean> mData;

    public MaterialOrderAdapter(Activity context) {
        mContext = context;
    }

    public void setData(List<MaterialOrderBean.DataBean> data) {
        // The list is held by reference, so later changes to it appear only after another notify
        // call.
        mData = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MaterialOrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_material_order, parent, false);
        // Scales the freshly inflated row before any holder uses it.
        ScreenAdapterTools.getInstance().loadView(view);
        return new MaterialOrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MaterialOrderViewHolder holder, final int position) {
        final MaterialOrderBean.DataBean order = mData.get(position);
        holder.tvOrderNumber.setText("订单编号：" + order.getOrderNo());
        holder.tvOrderTime.setText(order.getOrderTime());
        // Goods are joined as name×number with 、 between entries. Material A with 2 and B with 1
        // read A×2、B×1. A null material list leaves the line empty.
        StringBuilder goods = new StringBuilder();
        if (order.getMaterialVos() != null) {
            for (MaterialOrderBean.DataBean.MaterialVosBean material : order.getMaterialVos()) {
                if (goods.length() > 0) {
                    goods.append("、");
                }
                goods.append(material.getName()).append("×").append(material.getNumber());
            }
        }
        holder.tvOrderGoods.setText(goods.toString());
        // The price is concatenated as the getter returns it, followed by the currency character.
        holder.tvOrderPrice.setText(order.getPayPrice() + "元");
        // 1处理中，2已完成，3已退货
        if (order.getOrderStatus() == 3) {
            holder.tvOrderStatus.setText("已退货");
            holder.tvApplyReturn.setVisibility(View.GONE);
        } else {
            holder.tvOrderStatus.setText(order.getOrderStatus() == 2 ? "已完成" : "处理中");
            holder.tvApplyReturn.setVisibility(View.VISIBLE);
        }
        // Listeners are set again on every bind, replacing the ones from the holder's previous
        // order, so a recycled row never opens the wrong order.
        holder.llClickOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, MaterialOrderDetailActivity.class);
                intent.putExtra("id", order.getId());
                mContext.startActivity(intent);
            }
        });
        holder.tvApplyReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, CancelReasonActivity.class);
                // The two screens get the order id under different extra keys: id for the detail
                // screen, orderId here.
                intent.putExtra("orderId", order.getId());
                intent.putExtra("payType", 10);
                mContext.startActivityForResult(intent, 100);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Holds the seven views of one row, looked up once so that binding does not search the layout
     * again.
     */
    public class MaterialOrderViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llClickOrder;
        TextView tvOrderNumber;
        TextView tvOrderStatus;
        TextView tvOrderTime;
        TextView tvOrderGoods;
        TextView tvOrderPrice;
        TextView tvApplyReturn;

        public MaterialOrderViewHolder(View itemView) {
            super(itemView);
            llClickOrder = itemView.findViewById(R.id.ll_click_order);
            tvOrderNumber = itemView.findViewById(R.id.tv_order_number);
            tvOrderStatus = itemView.findViewById(R.id.tv_order_status);
            tvOrderTime = itemView.findViewById(R.id.tv_order_time);
            tvOrderGoods = itemView.findViewById(R.id.tv_order_goods);
            tvOrderPrice = itemView.findViewById(R.id.tv_order_price);
            tvApplyReturn = itemView.findViewById(R.id.tv_apply_return);
        }
    }
}
