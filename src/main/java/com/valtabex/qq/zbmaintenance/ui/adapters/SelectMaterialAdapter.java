/*
 * Lets the user pick quantities of materials from a list; each row shows a picture, name, unit
 * price, a count with add and remove buttons, and a line total. The quantities live in the list
 * beans themselves: the add and remove handlers change number and totalPrice on the bean and
 * redraw, and the bind step copies those values back into the views. The list is held in a public
 * static field, so any code can read the chosen counts and totals from
 * SelectMaterialAdapter.mData.
 */
package com.valtabex.qq.zbmaintenance.ui.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.shinichi.library.ImagePreview;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.service.model.MaterialListBean;
import com.valtabex.qq.zbmaintenance.utils.GlideUtil;
import com.valtabex.qq.zbmaintenance.utils.ToastUtil;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

public class SelectMaterialAdapter extends RecyclerView.Adapter<SelectMaterialAdapter.MaterialViewHolder> {
    private Context mContext;
    private GlideUtil glideUtil;
    /**
     * Because the field is static, setData on any instance replaces the list for all instances,
     * and the list stays set after the adapter is gone.
     */
    public static List<MaterialListBean.DataBean> mData;//材料数据源
    public SelectMaterialAdapter(Context context) {
        mContext = context;
        glideUtil=new GlideUtil();
    }

    public void setData(List<MaterialListBean.DataBean> data) {
        mData = data;

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MaterialViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_select_material, parent, false);
        ScreenAdapterTools.getInstance().loadView(view);
        return new MaterialViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MaterialViewHolder holder, final int position) {
        glideUtil.attach(holder.itemMaterialPic).loadRectangleWithNull(mData.get(position).getImage(), mContext);
        holder.itemMaterialPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagePreview.getInstance()
                        // 上下文
                        .setContext(mContext)
                        .setImage(mData.get(position).getImage())
                        // 开启预览
                        .start();
            }
        });
        holder.itemMaterialName.setText(mData.get(position).getName());
        holder.itemMaterialNum.setText(mData.get(position).getNumber() + "");
        // The price line joins the unit price, 元/ and the introduce text, so introduce is shown as
        // the unit the price applies to.
        holder.itemMaterialPrice.setText(mData.get(position).getPrice() + "元/" + mData.get(position).getIntroduce());
        holder.singleAllMoney.setText(mData.get(position).getTotalPrice() + "元");
        // The line-total row is visible only while the count is above zero. It appears after the
        // first add and hides again once removes bring the count back to 0.
        if (mData.get(position).getNumber() > 0) {
            holder.llAllMoney.setVisibility(View.VISIBLE);
        } else {
            holder.llAllMoney.setVisibility(View.GONE);
        }
        holder.itemMaterialAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Add has no upper limit. The total is recomputed from count and unit price rather
                // than incremented: with a unit price of 12, going from count 2 to 3 sets
                // totalPrice to 36.
                int count = mData.get(position).getNumber();
                count++;
                mData.get(position).setNumber(count);
                mData.get(position).setTotalPrice(count*mData.get(position).getPrice());
                notifyDataSetChanged();
            }
        });
        holder.itemMaterialDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int count = mData.get(position).getNumber();
                // Remove stops at zero with a toast, so this button never makes the count
                // negative. Otherwise it mirrors add: going from 3 to 2 at a unit price of 12 sets
                // totalPrice to 24.
                if (count == 0) {
                    ToastUtil.showToast("数量不能再减少了");
                } else {
                    count--;
                    mData.get(position).setNumber(count);
                    mData.get(position).setTotalPrice(count*mData.get(position).getPrice());
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }


    public class MaterialViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_material_pic)
        ImageView itemMaterialPic;
        @BindView(R.id.item_material_name)
        TextView itemMaterialName;
        @BindView(R.id.item_material_price)
        TextView itemMaterialPrice;
        @BindView(R.id.item_material_add)
        ImageView itemMaterialAdd;
        @BindView(R.id.item_material_num)
        TextView itemMaterialNum;
        @BindView(R.id.item_material_delete)
        ImageView itemMaterialDelete;
        @BindView(R.id.ll_all_money)
        LinearLayout llAllMoney;
        @BindView(R.id.single_all_money)
        TextView singleAllMoney;


        public MaterialViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

    }
}
