/*
 * Shows a list of customers with name and phone, marks at most one row as selected, and reports
 * taps to a registered listener by position. The selected row is held as an index rather than on
 * the data, so setCheckPosition redraws the whole list to move the mark. The caller decides
 * whether a tap should change the selection.
 */
package com.valtabex.qq.zbmaintenance.worker.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.service.model.CustomerBean;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

public class CustomerAdapter extends RecyclerView.Adapter<CustomerAdapter.CustomerViewHolder> {
    /**
     * -1 means no row is selected, since no adapter position equals it.
     */
    private int checkPosition = -1;
    private Context mContext;
    private List<CustomerBean.DataBean> mData;

    public CustomerAdapter(Context mContext, List<CustomerBean.DataBean> mList) {
        this.mContext = mContext;
        // The list is kept by reference, so changes the caller makes to it show only after the
        // next notify call.
        this.mData = mList;
    }

    public void setCheckPosition(int position) {
        this.checkPosition = position;
        // Rebinding every visible row both clears the old mark and sets the new one. position is
        // not range-checked, so an out-of-range value leaves every row unselected.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CustomerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer, parent, false);
        ScreenAdapterTools.getInstance().loadView(itemView);
        return new CustomerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomerViewHolder holder, final int position) {

        // Both branches set an image because holders are recycled; without the else, a reused row
        // would keep an earlier row's selected icon.
        if (checkPosition == position) {
            holder.ivSelect.setImageResource(R.mipmap.icon_selected);
        } else {
            holder.ivSelect.setImageResource(R.mipmap.icon_unselected);
        }
        holder.tvCustomerName.setText(mData.get(position).getName());
        holder.tvCustomerPhone.setText(mData.get(position).getPhone());
        holder.rlClickItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the captured position is reported and checkPosition is not changed here;
                // the listener must be set before the first tap.
                listener.onItemClick(position);
            }
        });
    }

    public class CustomerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_click_item)
        RelativeLayout rlClickItem;
        @BindView(R.id.tv_customer_name)
        TextView tvCustomerName;
        @BindView(R.id.tv_customer_phone)
        TextView tvCustomerPhone;
        @BindView(R.id.iv_select)
        ImageView ivSelect;

        public CustomerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private OnItemCustomerClickListener listener;

    public void setOnItemCustomerClickListener(OnItemCustomerClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemCustomerClickListener {
        void onItemClick(int position);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mData == null ? 0 : mData.size();
    }
}
