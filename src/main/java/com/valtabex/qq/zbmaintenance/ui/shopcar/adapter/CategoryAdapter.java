/*
 * Adapts a list of CategoryBean to rows that show a kind name, a count badge and a selection
 * indicator. For each row it adds up the num of the category's goods, stores the sum with
 * setCount, and shows the badge only when the sum is above zero. GoodsAdapter calls
 * notifyDataSetChanged on this adapter after quantity changes, so the badges are summed again.
 */
package com.valtabex.qq.zbmaintenance.ui.shopcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.ui.shopcar.bean.CategoryBean;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {
    private List<CategoryBean> mData;
    private Context mContext;
    /**
     * Index of the highlighted row, starting at the first row. setSelection changes it and
     * redraws. It is not range-checked, so a value outside 0..getCount()-1 highlights no row.
     */
    private int selection = 0;

    public CategoryAdapter(Context context, List<CategoryBean> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this assumes mData is non-null.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CaViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_material_category, parent, false);
            // Runs once for each newly inflated view; recycled views take the else branch and skip
            // it.
            ScreenAdapterTools.getInstance().loadView(convertView);

            holder = new CaViewHolder();
            holder.tvCategory = convertView.findViewById(R.id.tv_category);
            holder.tvCount = convertView.findViewById(R.id.tv_count);
            holder.vIndicator = convertView.findViewById(R.id.v_indicator);
            convertView.setTag(holder);
        } else {
            holder = (CaViewHolder) convertView.getTag();
        }
        holder.tvCategory.setText(mData.get(position).getKind());
        // Example: goods with num 2, 0 and 3 give 5, and the badge shows "5". If every num is 0
        // the badge becomes INVISIBLE, so it keeps its space in the row.
        int count=0;
        // Each category's getList() must be non-null.
        for (int i = 0;i<mData.get(position).getList().size();i++){
            count+=mData.get(position).getList().get(i).getNum();
        }
        // getView writes the sum back into the bean, so the data model changes on every bind.
        mData.get(position).setCount(count);
        if (count<=0){
            holder.tvCount.setVisibility(View.INVISIBLE);
        }else {
            holder.tvCount.setVisibility(View.VISIBLE);
            holder.tvCount.setText(mData.get(position).getCount()+"");
        }


        if (position == selection) {
            //如果是选中状态
            holder.vIndicator.setVisibility(View.VISIBLE);
            // Both branches set the same white background; only the indicator and the text color
            // differ.
            holder.tvCategory.setBackgroundResource(R.color.white);
            holder.tvCategory.setTextColor(mContext.getResources().getColor(R.color.shop_text_color));
        } else {
            holder.vIndicator.setVisibility(View.GONE);
            holder.tvCategory.setBackgroundResource(R.color.white);
            holder.tvCategory.setTextColor(mContext.getResources().getColor(R.color.textColor));
        }

        return convertView;
    }

    public void setSelection(int selection) {
        this.selection = selection;
        notifyDataSetChanged();
    }

    class CaViewHolder {
        TextView tvCategory;
        View vIndicator;
        TextView tvCount;
    }
}
