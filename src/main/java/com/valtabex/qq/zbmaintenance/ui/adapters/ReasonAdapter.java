/*
 * Lists cancel reasons as checkboxes and keeps at most one of them checked. mCheckPosition is the
 * single source of truth: each bind derives the box state from it. Checking a box reports the
 * position to the registered listener, then moves mCheckPosition there and redraws all rows so the
 * previous box clears. Unchecking a box instead resets the static CancelReasonActivity.cancelId to
 * 0 without changing mCheckPosition.
 */
package com.valtabex.qq.zbmaintenance.ui.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.service.model.CancelReasonBean;
import com.valtabex.qq.zbmaintenance.ui.activities.CancelReasonActivity;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

public class ReasonAdapter  extends RecyclerView.Adapter<ReasonAdapter.ReasonViewHolder>{
    private Context mContext;
    /**
     * -1 matches no row, so nothing starts checked; any out-of-range value passed to
     * setCheckedPosition likewise leaves every box unchecked.
     */
    private int mCheckPosition = -1;
    private List<CancelReasonBean.DataBean> mData;
    private OnReasonItemClickListener reasonItemClickListener;
    public ReasonAdapter(Context context) {
        mContext = context;
    }
    public void setData(List<CancelReasonBean.DataBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }
    public void setCheckedPosition(int position) {
        mCheckPosition = position;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ReasonAdapter.ReasonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_order_cancel_reason, parent, false);
        ScreenAdapterTools.getInstance().loadView(view);
        return new ReasonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReasonViewHolder holder, final int position) {
        holder.cbReason.setText(mData.get(position).getName());
        // The checked state is set on every bind because holders are recycled and would otherwise
        // keep a previous row's state.
        if (mCheckPosition == position) {
            holder.cbReason.setChecked(true);
        } else {
            holder.cbReason.setChecked(false);
        }

        holder.cbReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isChecked already reflects the toggle caused by this click. The listener must be
                // set through setReasonItemClickListener before any box is checked, and it is
                // called before the redraw.
                if (holder.cbReason.isChecked()){
                    reasonItemClickListener.onReasonClick(position);
                    setCheckedPosition(position);
                }else{
                    CancelReasonActivity.cancelId=0;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class ReasonViewHolder extends RecyclerView.ViewHolder {
        public CheckBox cbReason;

        public ReasonViewHolder(View itemView) {
            super(itemView);
            cbReason = itemView.findViewById(R.id.cb_reason);
        }
    }

    public void setReasonItemClickListener(OnReasonItemClickListener listener) {
        reasonItemClickListener = listener;
    }

    public interface OnReasonItemClickListener {
        void onReasonClick(int position);
    }


}
