/*
 * Shows worker orders that are in service, using the same item_rob_order row as the receive list
 * plus a bottom bar with add-cost and done buttons. Data arrives through setData, and binding
 * styles the status label for codes 3, 4, 6, 7, 8, 11 and 12, showing the bottom bar only for 12.
 * Taps on the status label, add-cost and done do not act on their own. Each one passes the row
 * position and a status code to the OnItemDoneClickListener registered through
 * setOnItemDoneClickListener, which must be set before any of those taps. A row tap opens
 * WorkerOrderDetailActivity.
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
import com.valtabex.qq.zbmaintenance.utils.CButtonUtils;
import com.valtabex.qq.zbmaintenance.utils.ToastUtil;
import com.valtabex.qq.zbmaintenance.worker.activities.WorkerOrderDetailActivity;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

public class WorkerServiceAdapter extends RecyclerView.Adapter<WorkerServiceAdapter.ServiceViewHolder> {
    private List<WorkerOrderBean.DataBean> mData;
    private Context mContext;
    /**
     * Can be assigned directly or through setOnItemDoneClickListener; the status, add-cost and
     * done handlers all call it, so it must be set before the list can be tapped.
     */
    public WorkerServiceAdapter.OnItemDoneClickListener onItemDoneClickListener;
    private WorkerPresenter workerPresenter;

    public WorkerServiceAdapter(Context applicationContext, WorkerPresenter workerPresenter) {
        this.mContext = applicationContext;
        this.workerPresenter = workerPresenter;
    }

    public void setData(List<WorkerOrderBean.DataBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ServiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rob_order, parent, false);
        // Rescales the row before the holder binds its views.
        ScreenAdapterTools.getInstance().loadView(itemView);
        return new ServiceViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ServiceViewHolder holder, final int position) {
        // Unmatched statuses leave the recycled view's previous styling in place. The add-cost
        // and done buttons are hidden for every status but 12, which shows them.
        holder.llBottomButton.setVisibility(View.GONE);
        if (mData.get(position).getOrderStatus() == 3) {
            holder.orderStatus.setText("开始服务");
            holder.orderStatus.setBackgroundResource(R.drawable.shape_yuyue_back);
            holder.orderStatus.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.orderStatus.setGravity(Gravity.CENTER);
        } else if (mData.get(position).getOrderStatus() == 4) {
            // Status 4 reuses the filled style of status 3 but labels the button "结算" instead.
            holder.orderStatus.setBackgroundResource(R.drawable.shape_yuyue_back);
            holder.orderStatus.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.orderStatus.setText("结算");
            holder.orderStatus.setGravity(Gravity.CENTER);

        } else if (mData.get(position).getOrderStatus() == 6) {
            // Resource 0 clears a filled background that a status 3 or 4 row may have left on this
            // recycled label.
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
        } else if (mData.get(position).getOrderStatus() == 11) { //结算中的单子
            holder.orderStatus.setBackgroundResource(0);
            holder.orderStatus.setText("结算中");
            // Status 11 is the only one drawn in colorPrimary.
            holder.orderStatus.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            holder.orderStatus.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            holder.llBottomButton.setVisibility(View.GONE);
        } else if (mData.get(position).getOrderStatus() == 12) {
            holder.orderStatus.setBackgroundResource(0);
            holder.orderStatus.setText("结算完成");
            holder.orderStatus.setTextColor(mContext.getResources().getColor(R.color.textColor));
            holder.orderStatus.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            holder.llBottomButton.setVisibility(View.VISIBLE);
        }

        holder.workerOrderTitle.setText(mData.get(position).getCategoryName());
        // Joins time and weekday with two spaces and parentheses, e.g. "10:00" and "Mon" give
        // "10:00  (Mon)".
        holder.workerOrderTime.setText(mData.get(position).getServiceTime() + "  (" + mData.get(position).getWeek() + ")");
        holder.workerServiceAddress.setText(mData.get(position).getAddress());
        // A price of 50 shows as "50元".
        holder.workerOrderMoney.setText(mData.get(position).getPrice() + "元");
        holder.orderStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that CButtonUtils judges too quick for this button id shows a warning
                // toast instead of reaching the listener.
                if (!CButtonUtils.isFastDoubleClick(R.id.order_rob_now)) {
                    // The current orderStatus is passed so the listener can decide the action.
                    onItemDoneClickListener.onItemDoneClick(position, mData.get(position).getOrderStatus());
                } else {
                    ToastUtil.showToast("请不要过快点击！");
                }
            }
        });


        holder.tvAddCost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CButtonUtils.isFastDoubleClick(R.id.tv_add_cost)) {
                    // Add-cost always sends 12, the status whose tap asks for a supplement.
                    onItemDoneClickListener.onItemDoneClick(position, 12);
                } else {
                    ToastUtil.showToast("请不要过快点击！");
                }
            }
        });

        holder.tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CButtonUtils.isFastDoubleClick(R.id.tv_done)) {
                    // Done always sends the fixed code 13 rather than the order's status, whatever
                    // status the row shows.
                    onItemDoneClickListener.onItemDoneClick(position, 13);
                } else {
                    ToastUtil.showToast("请不要过快点击！");
                }
            }
        });

        holder.llClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WorkerOrderDetailActivity.class);
                // The detail activity receives the same "orderId" and "orderState" extras as in
                // the receive list.
                intent.putExtra("orderId", mData.get(position).getId());
                intent.putExtra("orderState", mData.get(position).getOrderStatus());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so binding waits for the first setData.
        return mData == null ? 0 : mData.size();
    }

    public void setOnItemDoneClickListener(WorkerServiceAdapter.OnItemDoneClickListener onItemDoneClickListener) {
        this.onItemDoneClickListener = onItemDoneClickListener;
    }

    //状态按钮、添加费用和完成按钮的点击回调
    public interface OnItemDoneClickListener {
        /**
         * position is the adapter position captured when the row was bound. orderStatus is the
         * row's own status for a label tap, or the fixed 12 or 13 for add-cost and done.
         */
        void onItemDoneClick(int position, int orderStatus);
    }

    /**
     * A non-static inner class, so each holder references its adapter.
     */
    public class ServiceViewHolder extends RecyclerView.ViewHolder {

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
        @BindView(R.id.ll_bottom_button)
        LinearLayout llBottomButton;
        @BindView(R.id.tv_add_cost)
        TextView tvAddCost;
        @BindView(R.id.tv_done)
        TextView tvDone;

        public ServiceViewHolder(View itemView) {
            super(itemView);
            // Fills all nine @BindView fields before onBindViewHolder reads them.
            ButterKnife.bind(this, itemView);
        }
    }

}
