/*
 * Shows combo offers, one card per AllComboBean.DataBean.ListBean, with title, yearly price,
 * introduction and image. Tapping a card opens MComboDetailActivity with the item's id and the
 * type given to the constructor, so every card from one adapter sends the same type. setData
 * replaces the list and redraws all rows, and getItemCount treats a null list as empty.
 */
package com.valtabex.qq.zbmaintenance.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.service.model.AllComboBean;
import com.valtabex.qq.zbmaintenance.ui.activities.MComboDetailActivity;
import com.valtabex.qq.zbmaintenance.utils.GlideUtil;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

public class MComboAdapter extends RecyclerView.Adapter<MComboAdapter.MViewHolder> {

    private List<AllComboBean.DataBean.ListBean> mData;

    private Context mContext;

    private GlideUtil glideUtil;

    /**
     * Set once in the constructor; bind never reads it to draw a row, only to forward it in the
     * detail intent.
     */
    private int type;

    public MComboAdapter(Context context,int type) {
        mContext = context;
        this.type = type;
        glideUtil = new GlideUtil();
    }


    public void setData(List<AllComboBean.DataBean.ListBean> mData) {
        this.mData = mData;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_m_combo, parent, false);
        ScreenAdapterTools.getInstance().loadView(view);
        return new MViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MViewHolder holder, final int position) {
        // The listener captures this bind's position and looks up mData only when clicked.
        holder.cardClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MComboDetailActivity.class);
                intent.putExtra("id",mData.get(position).getId());
                // type goes in as an int extra, so the receiver has to read it with an int getter.
                intent.putExtra("type",type);
                mContext.startActivity(intent);
            }
        });
        holder.comboName.setText(mData.get(position).getTitle());
        // A price of 99 shows as "99.0元/年".
        holder.comboPrice.setText(mData.get(position).getPrice()+"元/年");
        holder.comboDetail.setText(mData.get(position).getIntroduce());
        // The image loads after the text fields are set, through the adapter's one GlideUtil.
        glideUtil.attach(holder.comboPic).injectImageWithNull(mData.get(position).getImage());
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class MViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.combo_pic)
        ImageView comboPic;
        @BindView(R.id.card_click)
        CardView cardClick;
        @BindView(R.id.combo_name)
        TextView comboName;
        @BindView(R.id.combo_price)
        TextView comboPrice;
        @BindView(R.id.combo_detail)
        TextView comboDetail;

        public MViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
