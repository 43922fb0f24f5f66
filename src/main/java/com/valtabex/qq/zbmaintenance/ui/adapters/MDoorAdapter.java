/*
 * Inflates door-order rows for a RecyclerView and passes each new row through ScreenAdapterTools,
 * but it holds no data and binds nothing into a row.
 */
package com.valtabex.qq.zbmaintenance.ui.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valtabex.qq.zbmaintenance.R;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

/**
 * Rows of MaintenanceDoorOrderActivity's door repair list. That screen hands it no bookings, so
 * the list it shows is empty.
 */
public class MDoorAdapter extends RecyclerView.Adapter<MDoorAdapter.DoorViewHolder> {
    private Context mContext;

    public MDoorAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public DoorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context stored at construction rather than the parent's context.
        // attachToRoot is false, so RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_door_order, parent, false);
        ScreenAdapterTools.getInstance().loadView(view);
        return new DoorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DoorViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // With zero rows reported, RecyclerView does not call onCreateViewHolder or
        // onBindViewHolder for this adapter.
        return 0;
    }

    public class DoorViewHolder extends RecyclerView.ViewHolder {
        public DoorViewHolder(View itemView) {
            super(itemView);
        }
    }
}
