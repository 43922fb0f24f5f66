/*
 * Shows worker orders in a RecyclerView, one item_rob_order row per WorkerOrderBean.DataBean.
 * setData swaps in the list and redraws everything, and getItemCount treats a null list as empty,
 * so nothing is bound before the first setData. onBindViewHolder styles the status label from the
 * order's status code and fills in the title, time, address and price. It also wires two taps: the
 * status label asks the WorkerPresenter to start service for that order id, and the row opens
 * WorkerOrderDetailActivity with the order's id and status.
 */
package com.valtabex.qq.zbmaintenance.worker.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.service.model.WorkerOrderBean;
import com.valtabex.qq.zbmaintenance.service.presenter.WorkerPresenter;
import com.valtabex.qq.zbmaintenance.worker.activities.WorkerOrderDetailActivity;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

public class WorkerReceiveAdapter extends RecyclerView.Adapter<WorkerReceiveAdapter.ReceiveViewHolder> {
    /**
     * Kept by reference as passed to setData, so later edits to the caller's list show only after
     * another notify call.
     */
    private List<WorkerOrderBean.DataBean> mData;
    private Context mContext;
   private WorkerPresenter workerPresenter;
    public WorkerReceiveAdapter(Context applicationContext, WorkerPresenter workerPresenter) {
        // mContext is used both to resolve text colors and to start the detail activity.
        this.mContext=applicationContext;
        this.workerPresenter = workerPresenter;
    }

    public void setData(List<WorkerOrderBean.DataBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ReceiveViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed only so the layout params resolve against it.
        View itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rob_order, parent, false);
        // Rescales the freshly inflated row before the holder looks up its views.
        ScreenAdapterTools.getInstance().loadView(itemView);
        return new ReceiveViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ReceiveViewHolder holder, final int position) {
        // Statuses 3 and 4 render as a filled, centered button with white text, 3 as "开始服务" and 4
        // with shape_done_back as "完成". Statuses 6, 7 and 8 render as plain right-aligned text in
        // textColor with no background.
        if (mData.get(position).getOrderStatus() == 3) {
            holder.orderStatus.setText("开始服务");
            holder.orderStatus.setBackgroundResource(R.drawable.shape_yuyue_back);
            holder.orderStatus.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.orderStatus.setGravity(Gravity.CENTER);
        } else if (mData.get(position).getOrderStatus() == 4) {
            holder.orderStatus.setBackgroundResource(R.drawable.shape_done_back);
            holder.orderStatus.setText("完成");
            holder.orderStatus.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.orderStatus.setGravity(Gravity.CENTER);
        } else if (mData.get(position).getOrderStatus() == 6) {
            // Resource 0 removes any drawable left on a recycled label by a status 3 or 4 row.
            holder.orderStatus.setBackgroundResource(0);
            holder.orderStatus.setText("已结束");
            holder.orderStatus.setTextColor(mContext.getResources().getColor(R.color.textColor));
            holder.orderStatus.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        } else if (mData.get(position).getOrderStatus() == 7) {
            holder.orderStatus.setBackgroundResource(0);
            holder.orderStatus.setText("已完成");
            holder.orderStatus.setTextColor(mContext.getResources().getColor(R.color.textColor));
            holder.orderStatus.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        } else if (mData.get(position).getOrderStatus() == 8) {
            holder.orderStatus.setBackgroundResource(0);
            holder.orderStatus.setText("已退款");
            holder.orderStatus.setTextColor(mContext.getResources().getColor(R.color.textColor));
            holder.orderStatus.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        }
        holder.workerOrderTitle.setText(mData.get(position).getCategoryName());
        // Time and weekday are joined with two spaces and parentheses, e.g. serviceTime "10:00"
        // and week "Mon" give "10:00  (Mon)".
        holder.workerOrderTime.setText(mData.get(position).getServiceTime() + "  (" + mData.get(position).getWeek() + ")");
        holder.workerServiceAddress.setText(mData.get(position).getAddress());
        // The price is concatenated with the yuan suffix, so a price of 50 shows as "50元".
        holder.workerOrderMoney.setText(mData.get(position).getPrice() + "元");
        holder.orderStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time and starts service whatever status the
                // label currently shows.
                workerPresenter.startService(mData.get(position).getId());
            }
        });
        holder.llClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WorkerOrderDetailActivity.class);
                // The detail activity receives the id under "orderId" and the status code under
                // "orderState".
                intent.putExtra("orderId", mData.get(position).getId());
                intent.putExtra("orderState", mData.get(position).getOrderStatus());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder never runs before setData.
        return mData == null ? 0 : mData.size();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class ReceiveViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.worker_order_title)
        TextView workerOrderTitle;
        @BindView(R.id.worker_order_time)
        TextView workerOrderTime;
        @BindView(R.id.worker_service_address)
        TextView workerServiceAddress;
        @BindView(R.id.worker_order_money)
        TextView workerOrderMoney;
        @BindView(R.id.order_rob_now)
        TextView orderStatus;
        @BindView(R.id.ll_click)
        LinearLayout llClick;

        public ReceiveViewHolder(View itemView) {
            super(itemView);
            // Fills the six @BindView fields; this must happen in the constructor, before
            // onBindViewHolder touches them.
            ButterKnife.bind(this, itemView);
        }
    }

}
