/*
 * Displays a two-level category tree. Each RecyclerView row shows a first-level category's name
 * and icon plus a grid of its subcategories that can be expanded or collapsed. setData supplies
 * the categories together with the search text, and that text decides whether rows start expanded.
 * Each bind creates a new ClassifySecondAdapter for that row's grid. Tapping a subcategory opens
 * MaintenanceDetailActivity with the parent name, the subcategory id and the role given to the
 * constructor. The expand state is held only in the text of judgeTv, which the toggle listener
 * reads back.
 */
package com.valtabex.qq.zbmaintenance.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.service.model.MClassifyBean;
import com.valtabex.qq.zbmaintenance.ui.activities.MaintenanceDetailActivity;
import com.valtabex.qq.zbmaintenance.ui.widget.MyGridView;
import com.valtabex.qq.zbmaintenance.utils.GlideUtil;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

public class ClassifyAdapter extends RecyclerView.Adapter<ClassifyAdapter.ClassifyHolder> {
    private List<MClassifyBean.DataBean> mData;
    private Context mContext;
    private ClassifySecondAdapter secondAdapter;
    /**
     * Passed unchanged as the "role" extra to every MaintenanceDetailActivity launch.
     */
    private String whichRoleEnter;
    /**
     * Only compared with the empty string when binding; it does not filter mData.
     */
    private String searchContent;
    private GlideUtil glideUtil;

    public ClassifyAdapter(Context context, String whichRole) {
        mContext = context;
        whichRoleEnter = whichRole;
        glideUtil = new GlideUtil();
    }

    /**
     * Replaces the list and the search text together and redraws every row, which also resets
     * every row's expand state.
     */
    public void setData(List<MClassifyBean.DataBean> data, String searchName) {
        mData = data;
        searchContent = searchName;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ClassifyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_classify_first_level, parent, false);
        ScreenAdapterTools.getInstance().loadView(view);
        return new ClassifyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ClassifyHolder holder, int position) {
        holder.tvClassifyFirst.setText(mData.get(position).getName());
        glideUtil.attach(holder.ivClassifyIcon).injectImageWithNull(mData.get(position).getIcon());
        // The parent name is handed to the grid adapter so each subcategory tap can report which
        // first-level category it belongs to.
        secondAdapter = new ClassifySecondAdapter(mData.get(position).getSubCategorys(), mData.get(position).getName());
        holder.gvClassifySecond.setAdapter(secondAdapter);
        holder.gvClassifySecond.setVisibility(View.GONE);
        // Rows start collapsed only when searchContent equals the empty string. Any other value,
        // including null, starts them expanded with the grid visible. Because this runs on every
        // bind, scrolling a row back into view discards the user's toggle.
        if ("".equals(searchContent)) {
            holder.judgeTv.setText("展开");
            holder.gvClassifySecond.setVisibility(View.GONE);
            holder.ivNavigation.setImageResource(R.mipmap.icon_arrow_next);
        } else {
            holder.judgeTv.setText("收起");
            holder.gvClassifySecond.setVisibility(View.VISIBLE);
            holder.ivNavigation.setImageResource(R.mipmap.icon_arrow_down);
        }

        // The whole ll_show_second area acts as the toggle, and the holder is final so the
        // listener can reach its views.
        holder.llShowSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text doubles as the state. The collapsed label switches the row to
                // expanded, with the grid visible and the down arrow. The expanded label switches
                // it back. Any other text leaves the row unchanged, so both labels must match
                // those set during binding exactly.
                if ("展开".equals(holder.judgeTv.getText().toString())) {
                    holder.judgeTv.setText("收起");
                    holder.gvClassifySecond.setVisibility(View.VISIBLE);
                    holder.ivNavigation.setImageResource(R.mipmap.icon_arrow_down);
                } else if ("收起".equals(holder.judgeTv.getText().toString())) {
                    holder.judgeTv.setText("展开");
                    holder.gvClassifySecond.setVisibility(View.GONE);
                    holder.ivNavigation.setImageResource(R.mipmap.icon_arrow_next);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return null == mData ? 0 : mData.size();
    }

    public class ClassifyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_show_second)
        LinearLayout llShowSecond;
        @BindView(R.id.tv_classify_first)
        TextView tvClassifyFirst;
        @BindView(R.id.gv_classify_second)
        MyGridView gvClassifySecond;
        @BindView(R.id.iv_classify_icon)
        ImageView ivClassifyIcon;
        @BindView(R.id.iv_navigation)
        ImageView ivNavigation;
        @BindView(R.id.judge_tv)
        TextView judgeTv;

        public ClassifyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //第一级下的GridView adapter
    private class ClassifySecondAdapter extends BaseAdapter {

        /**
         * Subcategories of one first-level category; a null list gives an empty grid through
         * getCount.
         */
        private List<MClassifyBean.DataBean.SubCategorysBean> mDataSecond;
        private String classifyName;

        /**
         * Takes the first-level name so the detail screen can be told which category a tapped
         * subcategory sits under.
         */
        public ClassifySecondAdapter(List<MClassifyBean.DataBean.SubCategorysBean> dataSecond, String name) {
            mDataSecond = dataSecond;
            classifyName = name;
        }

        @Override
        public int getCount() {
            return null == mDataSecond ? 0 : mDataSecond.size();
        }

        @Override
        public Object getItem(int i) {
            return mDataSecond.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Ids are just positions, so they identify a cell only within the current list.
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            SecondViewHolder holder;
            // The GridView passes a recycled view when it has one. Only a new view is inflated,
            // scaled and given a SecondViewHolder as its tag, so later calls skip the findViewById
            // lookup.
            if (view == null) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_classify_second_level, viewGroup, false);
                ScreenAdapterTools.getInstance().loadView(view);
                holder = new SecondViewHolder();
                holder.tvSecondClass = view.findViewById(R.id.tv_second_class);
                view.setTag(holder);
            } else {
                holder = (SecondViewHolder) view.getTag();
            }
            holder.tvSecondClass.setText(mDataSecond.get(position).getName());
            // The listener is replaced on every call, so a recycled cell always opens the
            // subcategory at the position it now shows.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, MaintenanceDetailActivity.class);
                    // Name of the parent category, the chosen subcategory's id and the entry role,
                    // in that order, are what MaintenanceDetailActivity receives.
                    intent.putExtra("classifyName", classifyName);
                    intent.putExtra("smallClassifyId", mDataSecond.get(position).getId());
                    intent.putExtra("role", whichRoleEnter);
                    mContext.startActivity(intent);
                }
            });
            return view;
        }

        /**
         * Caches the cell's TextView; it is stored as the view tag and read back when the view is
         * reused.
         */
        class SecondViewHolder {
            TextView tvSecondClass;
        }
    }
}
