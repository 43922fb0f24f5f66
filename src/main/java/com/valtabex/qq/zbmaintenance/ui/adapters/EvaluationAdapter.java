/*
 * Shows user evaluations of a service. Each row has an avatar, a masked phone number as the name,
 * a date, text, an image grid and the evaluation's labels. setData supplies the comment list, and
 * binding splits the comma-separated image and label strings into lists. Images go to a nested
 * BaseAdapter set on the row's grid, where tapping a picture opens a full-screen preview at that
 * index. Labels fill both the hot tips group and a row of inflated tag views, each cleared first
 * because recycled rows keep their old children.
 */
package com.valtabex.qq.zbmaintenance.ui.adapters;

import android.content.Context;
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

import cc.shinichi.library.ImagePreview;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.service.model.MSmallClassifyDetailBean;
import com.valtabex.qq.zbmaintenance.ui.widget.HotTipsGroupView;
import com.valtabex.qq.zbmaintenance.ui.widget.MyGridView;
import com.valtabex.qq.zbmaintenance.utils.GlideUtil;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EvaluationAdapter extends RecyclerView.Adapter<EvaluationAdapter.ViewHolder>{

    private Context mContext;
    /**
     * Overwritten on every bind. Each grid keeps the adapter set on it, so this field refers only
     * to the one most recently created.
     */
    private EvaluationPicAdapter evaluationPicAdapter;
    private GlideUtil glideUtil;

    private List<MSmallClassifyDetailBean.DataBean.CommentVosBean> mData;

    public EvaluationAdapter(Context mContext) {
        this.mContext = mContext;
        glideUtil = new GlideUtil();
    }

    public void setData(List<MSmallClassifyDetailBean.DataBean.CommentVosBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_evaluation_service, parent,false);
        ScreenAdapterTools.getInstance().loadView(view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Prefixing an empty string turns a null image value into the text "null" instead of
        // passing null on.
        glideUtil.attach(holder.userPic)
                .injectImageWithNull(""+mData.get(position).getHeadImage());
        // Masks the middle of numbers longer than seven characters: the first three, four
        // asterisks, then everything from index 7, so 13812345678 becomes 138****5678. Shorter
        // values are shown as they are.
        if(mData.get(position).getMobile().length() > 7){
            holder.userNickname.setText(mData.get(position).getMobile().substring(0,3)+"****"+mData.get(position).getMobile().substring(7,mData.get(position).getMobile().length()));
        }else {
            holder.userNickname.setText(mData.get(position).getMobile());
        }
        holder.tvEvaluationDate.setText(mData.get(position).getCommentTime());
        holder.tvUserContent.setText(mData.get(position).getContent());

        // "".equals(null) is false, so the null check after it still catches null, and both empty
        // and null strings give an empty image list.
        if (!"".equals(mData.get(position).getImages()) && mData.get(position).getImages() != null) {
            evaluationPicAdapter = new EvaluationPicAdapter(Arrays
                    .asList(mData.get(position).getImages().split(","))); //拿到的图片以逗号分隔，需要分割成集合传递
        } else {
            evaluationPicAdapter = new EvaluationPicAdapter(new ArrayList<>());
        }

        holder.maintenancePicGrid.setAdapter(evaluationPicAdapter);

        // Labels are also comma-separated; empty or null gives no tags. The same list feeds both
        // the hot tips view and the tag row.
        List<String> tagList = new ArrayList<>();
        if (!"".equals(mData.get(position).getLabel()) && mData.get(position).getLabel() != null) {
            tagList = Arrays.asList(mData.get(position).getLabel().split(","));
        }
        // Recycled rows still hold the previous item's tips, so those are removed before initViews
        // adds the new ones.
        holder.hotTips.removeAllViews();
        holder.hotTips.initViews(tagList, new HotTipsGroupView.OnItemClick() {
            @Override
            public void onClick(int position, View view) {

            }
        });

        // Cleared for the same reason; each label then gets its own inflated tag view holding the
        // label text.
        holder.tagComment.removeAllViews();
        for (int i = 0; i < tagList.size(); i++) {
            // 添加标签
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_label_tag, null);
            ScreenAdapterTools.getInstance().loadView(v);
            TextView tvLabel = v.findViewById(R.id.tv_label);
            tvLabel.setText(tagList.get(i));
            holder.tagComment.addView(v);
        }

    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.user_pic)
        CircleImageView userPic;
        @BindView(R.id.user_nickname)
        TextView userNickname;
        @BindView(R.id.tv_evaluation_date)
        TextView tvEvaluationDate;
        @BindView(R.id.ll_flowLayout_label)
        LinearLayout tagComment;
        @BindView(R.id.tv_user_content)
        TextView tvUserContent;
        @BindView(R.id.maintenance_pic_grid)
        MyGridView maintenancePicGrid;
        @BindView(R.id.hot_tips)
        HotTipsGroupView hotTips;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Feeds one row's image URLs to its grid. The list comes from onBindViewHolder, which always
     * passes either the split result or a new empty list, never null.
     */
    private class EvaluationPicAdapter extends BaseAdapter {

        private List<String> mPicData;

        public EvaluationPicAdapter(List<String> data) {
            this.mPicData = data;
        }

        @Override
        public int getCount() {
            return mPicData == null ? 0 : mPicData.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            PicViewHolder picViewHolder;

            // A new cell is inflated only when no view is offered for reuse, and the holder stored
            // as its tag spares repeat findViewById calls when the cell is reused.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pic_evaluation, parent, false);
                picViewHolder = new PicViewHolder();
                picViewHolder.imgEvaluation = convertView.findViewById(R.id.img_evaluation);
                convertView.setTag(picViewHolder);
            } else {
                picViewHolder = (PicViewHolder) convertView.getTag();
            }
            glideUtil.attach(picViewHolder.imgEvaluation)
                    .loadRectangleWithNull(mPicData.get(position), mContext);

            // Position is final so the click can open the preview at the tapped image within the
            // full list of this row's images.
            picViewHolder.imgEvaluation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImagePreview
                            .getInstance()
                            .setContext(mContext)
                            .setIndex(position)
                            .setImageList(mPicData)
                            .start();
                }
            });

            return convertView;
        }

        class PicViewHolder {
            ImageView imgEvaluation;
        }
    }
}
