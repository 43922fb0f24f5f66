/*
 * Shows role categories as image rows and, on a tap, opens a declaration screen for that category.
 * applyType is fixed at construction and picks the screen: 1 opens MComboDeclareActivity and 2
 * opens InsuranceDeclareActivity. Either screen receives the category id and name plus type
 * "home". setData swaps in the category list and redraws every row.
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
import com.valtabex.qq.zbmaintenance.ui.activities.MComboDeclareActivity;
import com.valtabex.qq.zbmaintenance.utils.GlideUtil;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

public class DiffRoleAdapter extends RecyclerView.Adapter<DiffRoleAdapter.DiffViewHolder>{

    private Context mContext;
    private List<DiffRoleBean.DataBean> mData;
    private GlideUtil glideUtil;
    /**
     * Read only inside the click listener, so every row of one adapter opens the same kind of
     * screen.
     */
    private int applyType;

    public DiffRoleAdapter(Context mContext, int applyType) {
        this.mContext = mContext;
        this.applyType = applyType;
        glideUtil = new GlideUtil();
    }

    public void setData(List<DiffRoleBean.DataBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DiffViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diff_role, parent,false);
        ScreenAdapterTools.getInstance().loadView(view);
        return new DiffViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DiffViewHolder holder, int position) {

        // One shared GlideUtil instance is re-attached to this row's image view on every bind
        // before loading the category image.
        glideUtil.attach(holder.imgDiffRole)
                .injectImageWithNull(mData.get(position).getImage());

        holder.imgDiffRole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads mData at the position captured when this row was bound, so
                // the id and name sent belong to the item of that bind.
                Intent intent = new Intent();
                // Both branches put the same three extras and differ only in the target activity.
                if (applyType == 1) {
                    intent.setClass(mContext, MComboDeclareActivity.class);
                    intent.putExtra("type", "home");
                    intent.putExtra("categoryId", mData.get(position).getId());
                    intent.putExtra("name", mData.get(position).getName());
                } else if (applyType == 2) {
                    intent.setClass(mContext, InsuranceDeclareActivity.class);
                    intent.putExtra("type", "home");
                    intent.putExtra("categoryId", mData.get(position).getId());
                    intent.putExtra("name", mData.get(position).getName());
                }
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class DiffViewHolder extends RecyclerView.ViewHolder{

        /**
         * Looked up with findViewById in the constructor, so this holder has no separate binding
         * class.
         */
        ImageView imgDiffRole;

        public DiffViewHolder(View itemView) {
            super(itemView);

            imgDiffRole = itemView.findViewById(R.id.img_diff_role);
        }
    }
}
