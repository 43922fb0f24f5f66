/*
 * Lists a worker's messages, marking each row read or unread by its isClick flag and reporting
 * taps on unread rows to MessagePresenter. A tap records the tapped message under its position
 * before the presenter call. The answer carries that position back, so it can fetch the message
 * through getClicked. setData keeps the given list and redraws all rows; a null list shows as
 * empty.
 */
package com.valtabex.qq.zbmaintenance.worker.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.service.model.MessageBean;
import com.valtabex.qq.zbmaintenance.service.presenter.MessagePresenter;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

public class WorkerMessageAdapter extends RecyclerView.Adapter<WorkerMessageAdapter.WMViewHolder> {
    public WorkerMessageAdapter(Context mContext, MessagePresenter messagePresenter) {
        this.mContext = mContext;
        this.messagePresenter = messagePresenter;
    }

    private List<MessageBean.DataBean> mData;
    private Context mContext;
    private MessagePresenter messagePresenter;
    /** The message each unread row reported, by the position sent along with it. */
    private SparseArray<MessageBean.DataBean> clicked = new SparseArray<>();

    public void setData(List<MessageBean.DataBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public WMViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, as the RecyclerView adds the row itself, then passed to
        // ScreenAdapterTools like the order rows.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_worker_message, parent, false);
        ScreenAdapterTools.getInstance().loadView(view);
        return new WMViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull WMViewHolder holder, final int position) {
        holder.messageOrderNumber.setText("订单编号：" + mData.get(position).getOrderNo());
        holder.messageOrderTime.setText(mData.get(position).getCreateTime());
        holder.tvStatusMessage.setText(mData.get(position).getStatusStr());
        // isClick 0 picks one icon and any other value the other, so only 0 counts as unread.
        if (mData.get(position).getIsClick() == 0) {
            holder.imgMessageStatus.setImageResource(R.mipmap.icon_xx_weidu);
        } else {
            holder.imgMessageStatus.setImageResource(R.mipmap.icon_xx_yidu);

        }
        // The listener captures the bound position and re-reads the list when tapped. Taps on rows
        // marked read do nothing. A repeat tap on an unread row overwrites the same entry and
        // calls the presenter again, unless the bean's isClick has changed by then.
        holder.llClickMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mData.get(position).getIsClick() == 0) {
                    clicked.put(position, mData.get(position));
                    messagePresenter.clickMessageBack(mData.get(position).getId(),position);
                }
            }
        });

    }

    /**
     * The message that was tapped at the position a read answer carries, so the answer finds it
     * even when the list changed in the meantime.
     */
    public MessageBean.DataBean getClicked(int position) {
        // Returns null when no tap was recorded at that position.
        return clicked.get(position);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class WMViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_click_message)
        LinearLayout llClickMessage;
        @BindView(R.id.img_message_status)
        ImageView imgMessageStatus;
        @BindView(R.id.message_order_number)
        TextView messageOrderNumber;
        @BindView(R.id.message_order_time)
        TextView messageOrderTime;
        @BindView(R.id.tv_status_message)
        TextView tvStatusMessage;

        public WMViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
