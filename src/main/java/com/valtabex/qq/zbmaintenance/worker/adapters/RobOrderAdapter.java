/*
 * Lists orders open for grabbing, each showing category, service time with weekday, full address
 * and pay price, with two actions per row. The grab button passes the row position to a registered
 * OnRobClickListener. Tapping the row body starts WorkerOrderDetailActivity for that order. Data
 * arrives only through setData, which replaces the list and redraws every row.
 */
package com.valtabex.qq.zbmaintenance.worker.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.service.model.RobOrderBean;
import com.valtabex.qq.zbmaintenance.worker.activities.WorkerOrderDetailActivity;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

public class RobOrderAdapter extends RecyclerView.Adapter<RobOrderAdapter.RobViewHolder> {
    private Context mContext;
    /**
     * Null until setData is first called; getItemCount reports zero in that state, so
     * onBindViewHolder is not reached without a list.
     */
    private List<RobOrderBean.DataBean> mData;

    public RobOrderAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<RobOrderBean.DataBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }



    @NonNull
    @Override
    public RobViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rob_order, parent, false);
        ScreenAdapterTools.getInstance().loadView(itemView);
        return new RobViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RobViewHolder holder, final int position) {
        holder.workerOrderTitle.setText(mData.get(position).getCategoryName());
        // Joins time and weekday; for example, a service time of "10:00" and week "Wed" gives
        // "10:00(Wed)".
        holder.workerOrderTime.setText( mData.get(position).getServiceTime() + "(" + mData.get(position).getWeek() + ")");
        // Address and detail address are joined with no separator, and a null part appears as the
        // text "null".
        holder.workerServiceAddress.setText( mData.get(position).getAddress() + mData.get(position).getDetailAddress());
        // The pay price is shown with the yuan unit 元 appended.
        holder.workerOrderMoney.setText( mData.get(position).getPayPrice() +"元");

        //抢单
        holder.orderRobNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this row was bound; the listener must be set
                // before the first tap.
                onRobClickListener.onRobListener(position);
            }
        });
        //点击订单详情
        holder.llClickRob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the activity from the stored context, which must be an Activity context
                // unless the intent is given a new-task flag.
                Intent intent = new Intent(mContext, WorkerOrderDetailActivity.class);
                intent.putExtra("orderId",mData.get(position).getId());
                // Every order opened from this list passes orderState 0.
                intent.putExtra("orderState", 0);
                mContext.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mData == null ? 0 : mData.size();
    }

    public class RobViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.ll_click)
        LinearLayout llClickRob;
        @BindView(R.id.order_rob_now)
        TextView orderRobNow;
        @BindView(R.id.worker_order_title)
        TextView workerOrderTitle;
        @BindView(R.id.worker_order_money)
        TextView workerOrderMoney;
        @BindView(R.id.worker_order_time)
        TextView workerOrderTime;
        @BindView(R.id.worker_service_address)
        TextView workerServiceAddress;



        public RobViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Receives the grab button's taps and must be set before any row can be clicked.
     */
    private OnRobClickListener onRobClickListener;
    public  void setOnRobClickListener(OnRobClickListener listener){
        onRobClickListener=listener;
    }
    public interface OnRobClickListener {
        void onRobListener(int position);
    }
}
