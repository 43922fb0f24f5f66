/*
 * Shows a worker's orders as a RecyclerView list, styling each row's status label from the order's
 * numeric status and routing taps. The owner passes the list through setData, which keeps the
 * reference and redraws every row; getItemCount treats a missing list as empty. A tap on the
 * status label either starts service through WorkerPresenter or goes to the
 * OnItemDoneClickListener. The two bottom buttons also report to that listener. Tapping the row
 * body opens the order detail screen.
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

public class WorkerAllOrderAdapter extends RecyclerView.Adapter<WorkerAllOrderAdapter.AllViewHolder> {

    private List<WorkerOrderBean.DataBean> mData;
    private Context mContext;
    WorkerPresenter workerPresenter;

    public WorkerAllOrderAdapter(Context mContext, WorkerPresenter workerPresenter) {
        this.mContext = mContext;
        this.workerPresenter = workerPresenter;
    }

    /**
     * The list is stored, not copied, so later edits by the caller show up only after another
     * notify call.
     */
    public void setData(List<WorkerOrderBean.DataBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AllViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the view then goes
        // to ScreenAdapterTools before the holder binds its fields.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rob_order, parent, false);
        ScreenAdapterTools.getInstance().loadView(view);
        return new AllViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AllViewHolder holder, final int position) {
        // Statuses 3 and 4 get a filled, centered label; 6, 7, 8, 11 and 12 get a plain
        // right-aligned one with no background, and only 12 shows the bottom button bar. Any other
        // status runs none of these setters, so a recycled row keeps the label text, style and bar
        // visibility it last had.
        if (mData.get(position).getOrderStatus() == 3) {
            holder.orderStatus.setText("开始服务");
            holder.orderStatus.setBackgroundResource(R.drawable.shape_yuyue_back);
            holder.orderStatus.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.orderStatus.setGravity(Gravity.CENTER);
            holder.llBottomButton.setVisibility(View.GONE);
        } else if (mData.get(position).getOrderStatus() == 4) {
            holder.orderStatus.setBackgroundResource(R.drawable.shape_yuyue_back);
            holder.orderStatus.setText("结算");
            holder.orderStatus.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.orderStatus.setGravity(Gravity.CENTER);
            holder.llBottomButton.setVisibility(View.GONE);
        } else if (mData.get(position).getOrderStatus() == 6) {
            holder.orderStatus.setBackgroundResource(0);
            holder.orderStatus.setText("已结束");
            holder.orderStatus.setTextColor(mContext.getResources().getColor(R.color.textColor));
            holder.orderStatus.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            holder.llBottomButton.setVisibility(View.GONE);
        } else if (mData.get(position).getOrderStatus() == 7) {
            holder.orderStatus.setBackgroundResource(0);
            holder.orderStatus.setText("已完成");
            holder.orderStatus.setTextColor(mContext.getResources().getColor(R.color.textColor));
            holder.orderStatus.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            holder.llBottomButton.setVisibility(View.GONE);
        } else if (mData.get(position).getOrderStatus() == 8) {
            holder.orderStatus.setBackgroundResource(0);
            holder.orderStatus.setText("已退款");
            holder.orderStatus.setTextColor(mContext.getResources().getColor(R.color.textColor));
            holder.orderStatus.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            holder.llBottomButton.setVisibility(View.GONE);
        } else if (mData.get(position).getOrderStatus() == 11) {
            holder.orderStatus.setBackgroundResource(0);
            holder.orderStatus.setText("结算中");
            holder.orderStatus.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            holder.orderStatus.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            holder.llBottomButton.setVisibility(View.GONE);
        } else if (mData.get(position).getOrderStatus() == 12) {
            holder.orderStatus.setBackgroundResource(0);
            holder.orderStatus.setText("结算完成");
            holder.orderStatus.setTextColor(mContext.getResources().getColor(R.color.textColor));
            holder.orderStatus.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            holder.llBottomButton.setVisibility(View.VISIBLE);
        }
        holder.workerOrderTitle.setText(mData.get(position).getCategoryName());
        // A service time of "09:00" with week "Mon" shows as "09:00  (Mon)", with two spaces
        // before the bracket.
        holder.workerOrderTime.setText(mData.get(position).getServiceTime() + "  (" + mData.get(position).getWeek() + ")");
        holder.workerServiceAddress.setText(mData.get(position).getAddress());
        holder.workerOrderMoney.setText(mData.get(position).getPrice() + "元");
        // Every listener captures the bound position and re-reads mData at tap time, so the status
        // checked is the one in the list when tapped. Only statuses 3 and 4 react here; status 3
        // calls the presenter with the order id and is not throttled.
        holder.orderStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mData.get(position).getOrderStatus() == 3) {
                    workerPresenter.startService(mData.get(position).getId());

                } else if (mData.get(position).getOrderStatus() == 4) {
                    // CButtonUtils.isFastDoubleClick is keyed by the view id; when it reports a
                    // repeat, a toast is shown and the listener is not called.
                    if (!CButtonUtils.isFastDoubleClick(R.id.order_rob_now))
                        onItemDoneClickListener.onItemDoneClick(position,mData.get(position).getOrderStatus());
                    else {
                        ToastUtil.showToast("请不要过快点击！");
                    }
                }

            }
        });
        // Forwards the order's current status; the bar holding this button is shown only for
        // status 12, so that is the value normally sent.
        holder.tvAddCost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!CButtonUtils.isFastDoubleClick(R.id.tv_add_cost))
                    onItemDoneClickListener.onItemDoneClick(position,mData.get(position).getOrderStatus());
                else {
                    ToastUtil.showToast("请不要过快点击！");
                }
            }
        });
        // Sends the fixed value 13 in place of the order's status, so the listener can tell this
        // button from the add-cost one, which sends the real status.
        holder.tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!CButtonUtils.isFastDoubleClick(R.id.tv_done))
                    onItemDoneClickListener.onItemDoneClick(position,13);
                else {
                    ToastUtil.showToast("请不要过快点击！");
                }

            }
        });
        // Opens the detail screen with the order id and status as extras named orderId and
        // orderState. The intent has no new-task flag, so mContext needs to be an Activity.
        holder.llClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, WorkerOrderDetailActivity.class);
                intent.putExtra("orderId",mData.get(position).getId());
                intent.putExtra("orderState",mData.get(position).getOrderStatus());
                mContext.startActivity(intent);
            }
        });
    }


    /**
     * Holds one row's views; the fields are package-private so the binding class can fill and
     * clear them, and ButterKnife.bind in the constructor does that fill.
     */
    public class AllViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.order_rob_now)
        TextView orderStatus;
        @BindView(R.id.worker_order_title)
        TextView workerOrderTitle;
        @BindView(R.id.worker_order_time)
        TextView workerOrderTime;
        @BindView(R.id.worker_service_address)
        TextView workerServiceAddress;
        @BindView(R.id.worker_order_money)
        TextView workerOrderMoney;
        @BindView(R.id.ll_click)
        LinearLayout llClick;
        @BindView(R.id.ll_bottom_button)
        LinearLayout llBottomButton;
        @BindView(R.id.tv_add_cost)
        TextView tvAddCost;
        @BindView(R.id.tv_done)
        TextView tvDone;

        public AllViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Unset until setOnItemDoneClickListener runs. The status-4 label tap and both bottom buttons
     * call it directly, so it must be set before rows can be tapped.
     */
    public OnItemDoneClickListener onItemDoneClickListener;

    public void setOnItemDoneClickListener(OnItemDoneClickListener listener) {
        onItemDoneClickListener = listener;
    }

    /**
     * Gets the row position and a status value: the order's own status from the label and add-cost
     * taps, or 13 from the done button.
     */
    public interface OnItemDoneClickListener {
        void onItemDoneClick(int position,int orderStatus);//按键的点击监听
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }
}
