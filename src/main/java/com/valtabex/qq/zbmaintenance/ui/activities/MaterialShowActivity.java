/*
 * Displays a read-only list of an order's materials passed in through the intent. init reads the
 * list from the "materialBean" serializable extra and attaches an inner adapter that shows one row
 * per item. Each row has a picture, name, quantity, unit price and line total; the add and delete
 * buttons of the shared row layout are hidden. Tapping a picture opens it full screen through
 * ImagePreview. Nothing is fetched, and the list is not changed after init.
 */
package com.valtabex.qq.zbmaintenance.ui.activities;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.base.BaseOneActivity;
import com.valtabex.qq.zbmaintenance.service.model.OrderDetailBean;
import com.valtabex.qq.zbmaintenance.utils.GlideUtil;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

/**
 * 其实是材料清单界面
 */
public class MaterialShowActivity extends BaseOneActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycle_material_show)
    RecyclerView recycleMaterialShow;
    private MaterialShowAdapter materialShowAdapter;
    /**
     * Shared with the inner adapter. It stays null when there is no intent or no extra, and
     * getItemCount treats that as an empty list.
     */
    private List<OrderDetailBean.DataBean.MaterialsBean> mDataList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_material_show;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("材料清单");
        if (getIntent() != null) {
            // The extra must be a serializable List of MaterialsBean. Only the cast to List is
            // checked here; the element type is not.
            mDataList = (List<OrderDetailBean.DataBean.MaterialsBean>) getIntent().getSerializableExtra("materialBean");
        }
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycleMaterialShow.setLayoutManager(manager);
        materialShowAdapter = new MaterialShowAdapter();
        recycleMaterialShow.setAdapter(materialShowAdapter);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }


    private class MaterialShowAdapter extends RecyclerView.Adapter<MaterialShowAdapter.ShowViewHolder> {

        private GlideUtil glideUtil = new GlideUtil();

        @NonNull
        @Override
        public ShowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows reuse the material-selection item layout. ScreenAdapterTools adapts the
            // inflated view to the screen before it is wrapped in a holder.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_material, parent, false);
            ScreenAdapterTools.getInstance().loadView(view);
            return new ShowViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ShowViewHolder holder, int position) {
            // The add and delete controls belong to the shared row layout and are hidden because
            // this list cannot be edited.
            holder.itemMaterialAdd.setVisibility(View.GONE);
            holder.itemMaterialDelete.setVisibility(View.GONE);
            // The thumbnail loads the same image URL that the click below opens in the preview.
            glideUtil.attach(holder.itemMaterialPic)
                    .loadRectangleWithNull(mDataList.get(position).getImage(), MaterialShowActivity.this);
            holder.itemMaterialPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImagePreview.getInstance()
                            .setContext(MaterialShowActivity.this)
                            .setImage(mDataList.get(position).getImage())
                            .start();
                }
            });
            holder.itemMaterialName.setText(mDataList.get(position).getName());
            // The price text joins the unit price, 元/ and the item's introduce value. For example,
            // price 30 and introduce "box" give 30元/box.
            holder.itemMaterialNum.setText("数量：" + mDataList.get(position).getNumber());
            holder.itemMaterialPrice.setText(mDataList.get(position).getPrice() + "元/" + mDataList.get(position).getIntroduce());
            holder.singleAllMoney.setText(mDataList.get(position).getTotalPrice() + "元");
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so no rows are bound before data exists.
            return mDataList == null ? 0 : mDataList.size();
        }

        /**
         * The holder looks up its seven views once when it is created, so binding only sets their
         * content.
         */
        public class ShowViewHolder extends RecyclerView.ViewHolder {
            ImageView itemMaterialPic;
            TextView itemMaterialName;
            TextView itemMaterialPrice;
            ImageView itemMaterialAdd;
            TextView itemMaterialNum;
            ImageView itemMaterialDelete;
            TextView singleAllMoney;
            public ShowViewHolder(View itemView) {
                super(itemView);
                itemMaterialPic = itemView.findViewById(R.id.item_material_pic);
                itemMaterialName = itemView.findViewById(R.id.item_material_name);
                itemMaterialPrice = itemView.findViewById(R.id.item_material_price);
                itemMaterialAdd = itemView.findViewById(R.id.item_material_add);
                itemMaterialNum = itemView.findViewById(R.id.item_material_num);
                itemMaterialDelete = itemView.findViewById(R.id.item_material_delete);
                singleAllMoney = itemView.findViewById(R.id.single_all_money);
            }
        }
    }
}
