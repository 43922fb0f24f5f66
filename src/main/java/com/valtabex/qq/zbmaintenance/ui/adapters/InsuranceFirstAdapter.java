/*
 * Shows a list of image tiles, one per DiffRoleBean.DataBean, and turns a tap on a tile into an
 * activity launch. The caller passes a Context, then hands over a list through setData. The
 * RecyclerView calls onCreateViewHolder to inflate each row and onBindViewHolder to load its image
 * and attach the click handler. Position 0 opens MaintenanceComboActivity, and every other
 * position opens InsuranceDeclareActivity for that item. Until setData runs, the list is null and
 * the adapter reports zero rows.
 */
package com.valtabex.qq.zbmaintenance.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.service.model.DiffRoleBean;
import com.valtabex.qq.zbmaintenance.ui.activities.InsuranceDeclareActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.MaintenanceComboActivity;
import com.valtabex.qq.zbmaintenance.utils.GlideUtil;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

public class InsuranceFirstAdapter extends RecyclerView.Adapter<InsuranceFirstAdapter.DiffViewHolder> {

    private List<DiffRoleBean.DataBean> mData;

    private Context mContext;

    /**
     * A single GlideUtil serves every row; each bind attaches it to that row's ImageView before
     * loading.
     */
    private GlideUtil glideUtil;

    public InsuranceFirstAdapter(Context context) {
        mContext = context;
        glideUtil = new GlideUtil();
    }


    /**
     * Keeps the given list reference as is and redraws all rows; passing null empties the view,
     * because getItemCount then returns 0.
     */
    public void setData(List<DiffRoleBean.DataBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DiffViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diff_role, parent, false);
        // Each row goes through ScreenAdapterTools once, when it is created, not on every rebind.
        ScreenAdapterTools.getInstance().loadView(view);
        return new DiffViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DiffViewHolder holder, final int position) {
        // The listener captures this bind's position and reads mData only when tapped, so it uses
        // whatever item sits at that index at click time.
        glideUtil.attach(holder.imgDiffRole).injectImageWithNull(mData.get(position).getImage());
        holder.imgDiffRole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 0 opens the combo screen no matter what its item holds; only its image
                // is shown.
                if (position == 0) {
                    Intent intent = new Intent(mContext, MaintenanceComboActivity.class);
                    intent.putExtra("type", "insurance");
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(mContext, InsuranceDeclareActivity.class);
                    intent.putExtra("type", "home");
                    // Only positions 1 and up reach here, and they pass their own id and name, so
                    // tapping position 2 sends mData.get(2).getId() as categoryId.
                    intent.putExtra("categoryId", mData.get(position).getId());
                    intent.putExtra("name", mData.get(position).getName());
                    mContext.startActivity(intent);
                }


            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class DiffViewHolder extends RecyclerView.ViewHolder {

        ImageView imgDiffRole;

        public DiffViewHolder(View itemView) {
            super(itemView);
            this.imgDiffRole = itemView.findViewById(R.id.img_diff_role);
        }
    }

}
