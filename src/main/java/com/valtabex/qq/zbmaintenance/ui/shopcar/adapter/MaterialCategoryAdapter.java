/*
 * Draws one row per category name from the list given to the constructor and marks the row whose
 * index equals selection. A tap only reports the row's index to the registered listener. The
 * highlight moves when that listener calls setSelection, which rebinds every row.
 */
package com.valtabex.qq.zbmaintenance.ui.shopcar.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.service.model.MaterialShopBean;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

/**
 * Category bar of the material shop: one name per category, the selected one marked; a tap is
 * handed to the listener, which selects it and scrolls the goods grid.
 */
public class MaterialCategoryAdapter extends RecyclerView.Adapter<MaterialCategoryAdapter.CategoryViewHolder> {
    private Context mContext;
    private List<MaterialShopBean.DataBean.CategorysBean> mData;
    /**
     * Starts at 0, so the first category is marked before any tap; an index outside the list marks
     * no row.
     */
    private int selection = 0;
    private OnItemSelectClickListener onItemSelectClickListener;

    /**
     * Keeps the caller's list by reference; a null list gives zero rows.
     */
    public MaterialCategoryAdapter(Context context, List<MaterialShopBean.DataBean.CategorysBean> data) {
        mContext = context;
        mData = data;
    }

    public void setOnItemSelectClickListener(OnItemSelectClickListener listener) {
        onItemSelectClickListener = listener;
    }

    /**
     * Redraws every row so the old selection loses its mark.
     */
    public void setSelection(int selection) {
        this.selection = selection;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_material_category_bar, parent, false);
        ScreenAdapterTools.getInstance().loadView(view);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, final int position) {
        holder.tvCategoryName.setText(mData.get(position).getName());
        // Both branches set the colour and the indicator because a recycled holder keeps whatever
        // the last row it showed left there. For example, with selection 2, row 2 gets the first
        // colour and a visible indicator, and every other row gets the second colour.
        if (position == selection) {
            holder.tvCategoryName.setTextColor(0xFFFF6600);
            holder.vIndicator.setVisibility(View.VISIBLE);
        } else {
            holder.tvCategoryName.setTextColor(0xFF333333);
            // INVISIBLE rather than GONE keeps the indicator's space, so rows stay the same size
            // whether marked or not.
            holder.vIndicator.setVisibility(View.INVISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a registered listener a tap does nothing, not even move the mark.
                if (onItemSelectClickListener != null) {
                    onItemSelectClickListener.OnItemListener(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView tvCategoryName;
        View vIndicator;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            tvCategoryName = itemView.findViewById(R.id.tv_category_name);
            vIndicator = itemView.findViewById(R.id.v_indicator);
        }
    }

    public interface OnItemSelectClickListener {
        void OnItemListener(int position);
    }
}
