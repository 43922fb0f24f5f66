/*
 * Lists date strings in a RecyclerView and highlights one of them in the selected colour. The
 * highlighted index lives in checkPosition. A tap does not change it: it only reports its index to
 * the registered OnDateCheckedClickListener. The highlight moves only when setCheckedPosition is
 * called, which redraws all rows.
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

public class AppointDateAdapter extends RecyclerView.Adapter<AppointDateAdapter.DateViewHolder> {

    private List<String> repairData;
    private Context mContext;
    /**
     * Index of the highlighted row. It starts at 0, so the first date is highlighted until
     * setCheckedPosition is called. An index outside the list highlights no row.
     */
    private int checkPosition;
    private RecyclerView timeRecycle;
    private AppointTimeAdapter appointTimeAdapter;
    private OnDateCheckedClickListener dateCheckedClickListener;

    /**
     * The list is stored by reference and read on every bind, so changes to it show only after a
     * redraw such as setCheckedPosition.
     */
    public AppointDateAdapter(Context context, RecyclerView timeRecycle, List<String> repairData) {
        checkPosition=0;
        mContext = context;
        this.timeRecycle = timeRecycle;
        this.repairData = repairData;
    }

    @NonNull
    @Override
    public DateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_appoint_date, parent, false);
        ScreenAdapterTools.getInstance().loadView(view);
        return new DateViewHolder(view);
    }

    /**
     * Redraws every row rather than just the old and new selection, so each row's colour is
     * recomputed from checkPosition.
     */
    public void setCheckedPosition(int checkedPosition) {
        checkPosition = checkedPosition;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull DateViewHolder holder, final int position) {

        // Colours are set in both branches because recycled holders keep the colour from their
        // previous position.
        if (checkPosition == position){
            holder.tvAppointDate.setTextColor(mContext.getResources().getColor(R.color.textSelectColor));
        }else{
            holder.tvAppointDate.setTextColor(mContext.getResources().getColor(R.color.textColor));
        }

        holder.tvAppointDate.setText(repairData.get(position));

        holder.tvAppointDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so setOnDateCheckedListener must
                // run before the user can tap a date.
                dateCheckedClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of failing.
        return null == repairData ? 0 : repairData.size();
    }

    public class DateViewHolder extends RecyclerView.ViewHolder {

        TextView tvAppointDate;

        public DateViewHolder(View itemView) {
            super(itemView);
            tvAppointDate = itemView.findViewById(R.id.tv_appoint_date);
        }
    }

    public void setOnDateCheckedListener(OnDateCheckedClickListener listener) {
        dateCheckedClickListener = listener;
    }

    /**
     * Receives the tapped row's adapter position; the receiver decides whether to move the
     * highlight.
     */
    public interface OnDateCheckedClickListener {
        void onItemClick(int position);
    }
}
