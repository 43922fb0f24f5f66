/*
 * Keeps a reference to the list passed to setData and reports zero rows while that list is null.
 * RecyclerView binds one title per index. Each title's click listener reads the same index again
 * and passes that entry's content to QuestionDetailActivity.
 */
package com.valtabex.qq.zbmaintenance.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.service.model.MQuestionBean;
import com.valtabex.qq.zbmaintenance.ui.activities.QuestionDetailActivity;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

/**
 * Common questions of MaintenanceQuestionActivity: one title per row; tapping a row opens
 * QuestionDetailActivity with the question's rich text as "content".
 */
public class MQuestionAdapter extends RecyclerView.Adapter<MQuestionAdapter.QuestionViewHolder> {
    private Context mContext;
    private List<MQuestionBean.DataBean> mData;

    public MQuestionAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces the list reference without copying it, so later edits to the caller's list show
     * only after another notify. Passing null empties the view.
     */
    public void setData(List<MQuestionBean.DataBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public QuestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question, parent, false);
        ScreenAdapterTools.getInstance().loadView(view);
        return new QuestionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionViewHolder holder, final int position) {
        // Only reached when getItemCount is above zero, so mData is non-null here.
        holder.tvQuestionTitle.setText(mData.get(position).getTitle());
        holder.tvQuestionTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the activity through the constructor's context, while rows are inflated
                // from the parent's context.
                Intent intent = new Intent(mContext, QuestionDetailActivity.class);
                intent.putExtra("content", mData.get(position).getContent());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null counts as empty, for example before the first setData call.
        return mData == null ? 0 : mData.size();
    }

    public class QuestionViewHolder extends RecyclerView.ViewHolder {
        TextView tvQuestionTitle;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            tvQuestionTitle = itemView.findViewById(R.id.tv_question_title);
        }
    }
}
