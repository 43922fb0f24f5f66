/*
 * Shows the staff members of a service, one item_service_people row each, with photo, job title,
 * staff number, name, age and introduction. setData swaps in the list and redraws. Each bind reads
 * the bean at its position and sets all six views, and tapping the photo opens the same image full
 * screen through ImagePreview. A single GlideUtil is created per adapter and reused for every
 * row's photo.
 */
package com.valtabex.qq.zbmaintenance.ui.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.shinichi.library.ImagePreview;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.service.model.ZBDateBean;
import com.valtabex.qq.zbmaintenance.utils.GlideUtil;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

public class ServicePeopleAdapter extends RecyclerView.Adapter<ServicePeopleAdapter.ServiceViewHolder> {
    private Context mContext;
    private GlideUtil glideUtil;
    /**
     * Held by reference from setData; null means no rows.
     */
    private List<ZBDateBean.DataBean.StaffVoBean> mData;

    public ServicePeopleAdapter(Context context) {
        mContext = context;
        glideUtil = new GlideUtil();
    }

    public void setData(List<ZBDateBean.DataBean.StaffVoBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ServicePeopleAdapter.ServiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_service_people, parent, false);
        ScreenAdapterTools.getInstance().loadView(view);
        return new ServicePeopleAdapter.ServiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ServiceViewHolder holder, final int position) {
        // attach is called with this row's ImageView before each load, since one GlideUtil serves
        // all rows.
        glideUtil.attach(holder.workerImg).loadRectangleWithNull(mData.get(position).getHeadImage(), mContext);
        holder.tvJob.setText(mData.get(position).getJobTitle());
        // Staff numbers are shown with a ZB prefix: a number of 17 becomes "ZB17".
        holder.tvJobNumber.setText("ZB" + mData.get(position).getNumber());
        holder.tvWorkerName.setText(mData.get(position).getName());
        holder.jobComment.setText(mData.get(position).getIntroduce());
        // Appending "" makes the age a String, so setText receives text. A bare int would select
        // the setText overload that takes a resource id.
        holder.tvWorkerAge.setText(mData.get(position).getAge() + "");
        holder.workerImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview uses the same head image value that was loaded into the thumbnail.
                ImagePreview.getInstance()
                        // 上下文
                        .setContext(mContext)
                        .setImage(mData.get(position).getHeadImage())
                        // 开启预览
                        .start();
            }
        });
    }

    @Override
    public int getItemCount() {
        //判断数据为空则为0，否则为数据源大小
        return mData == null ? 0 : mData.size();
    }


    public class ServiceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.worker_img)
        ImageView workerImg;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.tv_job_number)
        TextView tvJobNumber;
        @BindView(R.id.tv_worker_name)
        TextView tvWorkerName;
        @BindView(R.id.tv_worker_age)
        TextView tvWorkerAge;
        @BindView(R.id.job_comment)
        TextView jobComment;


        public ServiceViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

    }
}
