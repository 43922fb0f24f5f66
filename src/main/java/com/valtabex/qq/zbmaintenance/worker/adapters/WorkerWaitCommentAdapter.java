/*
 * Lists worker orders as RecyclerView rows. setData swaps in the whole list and redraws,
 * onCreateViewHolder inflates the item_rob_order row, and onBindViewHolder fills each row from the
 * order at its position. The status text view is styled according to the order's status code.
 * Tapping a row opens WorkerOrderDetailActivity with that order's id and status. The list is held
 * as given, not copied, and stays null until setData runs.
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
import com.valtabex.qq.zbmaintenance.worker.activities.WorkerOrderDetailActivity;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

public class WorkerWaitCommentAdapter extends RecyclerView.Adapter<WorkerWaitCommentAdapter.CommentViewHolder> {

    /**
     * Used to read color resources during binding and to start the detail screen from a row tap.
     */
    private Context mContext;
    /**
     * Null until setData is called; getItemCount then reports 0, so no row is bound before data
     * arrives.
     */
    private List<WorkerOrderBean.DataBean> mData;

    public WorkerWaitCommentAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the caller's list object and redraws every row, so it suits full replacements rather
     * than single-item updates.
     */
    public void setData(List<WorkerOrderBean.DataBean> data){
        this.mData = data;
        notifyDataSetChanged();
    }


    @Override
    @NonNull
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rob_order, parent, false);
        ScreenAdapterTools.getInstance().loadView(view);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        // Statuses 3 and 4 get a filled background, white, centered text. Statuses 6, 7 and 8
        // clear the background, use textColor and align the text right. Any other status leaves
        // the text, background and gravity as the view already has them.
        if(mData.get(position).getOrderStatus()==3) {
            holder.orderStatus.setText("开始服务");
            holder.orderStatus.setBackgroundResource(R.drawable.shape_yuyue_back);
            holder.orderStatus.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.orderStatus.setGravity(Gravity.CENTER);
        }else if(mData.get(position).getOrderStatus()==4){
            holder.orderStatus.setBackgroundResource(R.drawable.shape_done_back);
            holder.orderStatus.setText("完成");
            holder.orderStatus.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.orderStatus.setGravity(Gravity.CENTER);
        }else if(mData.get(position).getOrderStatus()==6){
            // Passing 0 removes any background drawable, such as the one set for status 3 or 4.
            holder.orderStatus.setBackgroundResource(0);
            holder.orderStatus.setText("已结束");
            holder.orderStatus.setTextColor(mContext.getResources().getColor(R.color.textColor));
            holder.orderStatus.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }else if(mData.get(position).getOrderStatus()==7){
            holder.orderStatus.setBackgroundResource(0);
            holder.orderStatus.setText("已完成");
            holder.orderStatus.setTextColor(mContext.getResources().getColor(R.color.textColor));
            holder.orderStatus.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }else if(mData.get(position).getOrderStatus()==8){
            holder.orderStatus.setBackgroundResource(0);
            holder.orderStatus.setText("已退款");
            holder.orderStatus.setTextColor(mContext.getResources().getColor(R.color.textColor));
            holder.orderStatus.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }
        holder.workerOrderTitle.setText(mData.get(position).getCategoryName());
        // Example: a service time of "10:00" and a week of "Monday" give "10:00  (Monday)", with
        // two spaces before the parenthesis.
        holder.workerOrderTime.setText(mData.get(position).getServiceTime()+"  ("+mData.get(position).getWeek()+")");
        holder.workerServiceAddress.setText(mData.get(position).getAddress());
        // The price is shown with the yuan sign appended, so a price of 50 reads "50元".
        holder.workerOrderMoney.setText(mData.get(position).getPrice()+"元");

        // Each bind replaces the row's listener. When tapped, the listener looks up the order at
        // the position this bind received.
        holder.llClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, WorkerOrderDetailActivity.class);
                // The detail screen receives the order id under "orderId" and the status code
                // under "orderState".
                intent.putExtra("orderId",mData.get(position).getId());
                intent.putExtra("orderState",mData.get(position).getOrderStatus());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }


    /**
     * ButterKnife.bind fills the six annotated fields from the row view when the holder is built.
     * onBindViewHolder relies on all of them being non-null.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder {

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

        public CommentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
