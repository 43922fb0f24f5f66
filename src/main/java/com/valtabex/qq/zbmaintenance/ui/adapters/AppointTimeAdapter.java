/*
 * Lists time strings in a RecyclerView and highlights one of them as selected. The highlighted
 * index is kept in checkTimePosition and changes only through setCheckPosition, which redraws all
 * rows. A tap only forwards the row's position to the registered OnTimeCheckedClickListener,
 * leaving any change of selection to the listener's owner.
 */
package com.valtabex.qq.zbmaintenance.ui.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtabex.qq.zbmaintenance.R;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

public class AppointTimeAdapter extends RecyclerView.Adapter<AppointTimeAdapter.TimeViewHolder> {
    private List<String> mData;
    private Context mContext;
    private OnTimeCheckedClickListener timeCheckedClickListener;
    /**
     * Index of the highlighted row; 0 until setCheckPosition is called, and an index outside the
     * list highlights nothing.
     */
    private int checkTimePosition;

    public AppointTimeAdapter(Context context, List<String> data) {
        checkTimePosition=0;
        mContext = context;
        mData = data;
    }

    /**
     * Full redraw so every visible row recomputes its colour against the new index.
     */
    public void setCheckPosition(int position) {
        checkTimePosition = position;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TimeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_appoint_time, parent, false);
        ScreenAdapterTools.getInstance().loadView(view);
        return new TimeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TimeViewHolder holder, final int position) {
        // Both branches set a colour because a recycled holder would otherwise keep the highlight
        // of the row it showed before.
        if (checkTimePosition == position){
            holder.tvAppointTime.setTextColor(mContext.getResources().getColor(R.color.textSelectColor));
        }else{
            holder.tvAppointTime.setTextColor(mContext.getResources().getColor(R.color.textColor));
        }
        holder.tvAppointTime.setText(mData.get(position));
        holder.tvAppointTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so setOnTimeCheckedListener must run before rows
                // can be tapped.
                timeCheckedClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return null == mData ? 0 : mData.size();
    }

    public class TimeViewHolder extends RecyclerView.ViewHolder {
        TextView tvAppointTime;
        public TimeViewHolder(View itemView) {
            super(itemView);
            tvAppointTime = itemView.findViewById(R.id.tv_appoint_time);
        }
    }

    public void setOnTimeCheckedListener(OnTimeCheckedClickListener listener) {
        timeCheckedClickListener = listener;
    }

    /**
     * Receives the tapped row's position; the adapter does not update its own highlight in
     * response.
     */
    public interface OnTimeCheckedClickListener {
        void onItemClick(int position);
    }
}
