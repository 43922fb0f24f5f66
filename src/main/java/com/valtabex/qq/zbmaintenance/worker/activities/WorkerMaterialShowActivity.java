/*
 * Shows a read-only list of an order's materials passed in through the intent. init sets the
 * title, reads the "materialBean" serializable extra as a list, and attaches a vertical
 * RecyclerView whose inner adapter reads that list directly. Each row reuses the material
 * selection item layout with its add and delete buttons hidden. A row shows the picture, name,
 * quantity, unit price and line total.
 */
package com.valtabex.qq.zbmaintenance.worker.activities;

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

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.base.BaseOneActivity;
import com.valtabex.qq.zbmaintenance.service.model.WorkerOrderDetailBean;
import com.valtabex.qq.zbmaintenance.utils.GlideUtil;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

/*
* 材料清单展示页面
* */
public class WorkerMaterialShowActivity extends BaseOneActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycle_material_show)
    RecyclerView recycleMaterialShow;
    private MaterialShowAdapter materialShowAdapter;
    /**
     * Shared with the adapter. It is null when the intent has no such extra, and the adapter then
     * shows no rows.
     */
    private List<WorkerOrderDetailBean.DataBean.MaterialsBean> mDataList;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_material_show;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("材料清单");
        if(getIntent()!=null){
            mDataList = (List<WorkerOrderDetailBean.DataBean.MaterialsBean>) getIntent().getSerializableExtra("materialBean");
        }

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycleMaterialShow.setLayoutManager(manager);
        materialShowAdapter = new MaterialShowAdapter();
        recycleMaterialShow.setAdapter(materialShowAdapter);

    }

    /**
     * 返回
     */
    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }


    private class MaterialShowAdapter extends RecyclerView.Adapter<MaterialShowAdapter.ShowViewHolder> {
        /**
         * One GlideUtil per adapter, attached to each row's image view before its picture loads.
         */
        private GlideUtil glideUtil = new GlideUtil();

        @NonNull
        @Override
        public ShowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_material, parent, false);
            // Scales the inflated row through ScreenAdapterTools before the holder looks up its
            // views.
            ScreenAdapterTools.getInstance().loadView(view);
            return new ShowViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ShowViewHolder holder, int position) {
            // Hidden on every bind because the shared row layout has editing buttons this
            // read-only screen does not use.
            holder.itemMaterialAdd.setVisibility(View.GONE);
            holder.itemMaterialDelete.setVisibility(View.GONE);
            glideUtil.attach(holder.itemMaterialPic).injectImageWithNull(mDataList.get(position).getImage());
            holder.itemMaterialName.setText(mDataList.get(position).getName());
            // For example, number 3, price 12 and total 36 show as "数量：3", "12元" and "36元".
            holder.itemMaterialNum.setText("数量：" + mDataList.get(position).getNumber());
            holder.itemMaterialPrice.setText(mDataList.get(position).getPrice() + "元");
            holder.singleAllMoney.setText(mDataList.get(position).getTotalPrice() + "元");
        }

        @Override
        public int getItemCount() {
            // A missing list gives zero rows, so onBindViewHolder never reads from null.
            return mDataList == null ? 0 : mDataList.size();
        }


        /**
         * Looks up the row's views once per holder, so binding does no view lookups.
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
