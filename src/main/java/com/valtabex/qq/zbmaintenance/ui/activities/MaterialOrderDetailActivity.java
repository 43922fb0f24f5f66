/*
 * Shows one material order: its goods in a list, and its number, time and costs in text views. A
 * return block appears only when the order status is 3. init sets up the dialog, the presenter and
 * the goods list, then requests the detail for the id passed in the intent.
 * getMaterialOrderDetailSuccess fills every view from the response, and
 * getMaterialOrderDetailFailed shows a toast. The list callbacks of the shared view interface are
 * left empty.
 */
package com.valtabex.qq.zbmaintenance.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.base.BaseOneActivity;
import com.valtabex.qq.zbmaintenance.service.model.MaterialOrderBean;
import com.valtabex.qq.zbmaintenance.service.model.MaterialOrderDetailBean;
import com.valtabex.qq.zbmaintenance.service.presenter.MaterialOrderPresenter;
import com.valtabex.qq.zbmaintenance.service.view.MaterialOrderView;
import com.valtabex.qq.zbmaintenance.ui.adapters.MaterialGoodsAdapter;
import com.valtabex.qq.zbmaintenance.utils.CustomDialog;
import com.valtabex.qq.zbmaintenance.utils.RecycleViewDivider;
import com.valtabex.qq.zbmaintenance.utils.ToastUtil;

// 材料订单详情
public class MaterialOrderDetailActivity extends BaseOneActivity implements MaterialOrderView {
    private MaterialGoodsAdapter materialGoodsAdapter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.tv_order_material_money)
    TextView tvOrderMaterialMoney;
    @BindView(R.id.tv_order_trans_money)
    TextView tvOrderTransMoney;
    @BindView(R.id.tv_order_total_price)
    TextView tvOrderTotalPrice;
    @BindView(R.id.tv_order_down_time)
    TextView tvOrderDownTime;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_return_price)
    TextView tvOrderReturnPrice;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    @BindView(R.id.rl_return)
    RelativeLayout rlReturn;
    private CustomDialog customDialog;
    private MaterialOrderPresenter materialOrderPresenter;
    /**
     * Order id read from the "id" intent extra; it is 0 when the extra is absent.
     */
    private int mDetailId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_material_order_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("材料订单详情");

        customDialog = new CustomDialog(this, R.style.CustomDialog);
        // The presenter is created, started and given this activity as its view before the request
        // at the end of init.
        materialOrderPresenter = new MaterialOrderPresenter(this);
        materialOrderPresenter.onCreate();
        materialOrderPresenter.attachView(this);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvGoods.setLayoutManager(manager);
        materialGoodsAdapter = new MaterialGoodsAdapter(this);
        rvGoods.setAdapter(materialGoodsAdapter);

        //设置item的分隔线
        rvGoods.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(R.color.divide)));
        // The detail is requested only when an intent is present. If that intent has no "id"
        // extra, 0 is sent as is.
        if (getIntent() != null) {
            mDetailId = getIntent().getIntExtra("id", 0);
            materialOrderPresenter.getMaterialOrderDetail(mDetailId);
        }
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showProgress() {
        customDialog.show();
    }

    @Override
    public void hideProgress() {
        customDialog.dismiss();
    }

    @Override
    public void getAllMaterialOrderSuccess(MaterialOrderBean materialOrderBean) {

    }

    @Override
    public void getAllMaterialOrderFailed(String msg) {

    }

    @Override
    public void getMaterialOrderDetailSuccess(MaterialOrderDetailBean materialOrderDetailBean) {
        // Goods rows come from getMaterialVos; the rest of the response feeds only the text views
        // below.
        materialGoodsAdapter.setData(materialOrderDetailBean.getData().getMaterialVos());

        tvOrderNumber.setText(materialOrderDetailBean.getData().getOrderNo());
        tvOrderDownTime.setText(materialOrderDetailBean.getData().getOrderTime());
        // Each amount is shown as the value's string form followed by 元, so a material cost of
        // 12.5 shows as 12.5元. No rounding or formatting happens here.
        tvOrderMaterialMoney.setText(materialOrderDetailBean.getData().getMaterialCost() + "元");
        tvOrderTransMoney.setText(materialOrderDetailBean.getData().getFreightCost() + "元");
        tvOrderTotalPrice.setText(materialOrderDetailBean.getData().getPayPrice() + "元");
        // Both branches set the visibility of all four return views, so the block always matches
        // the status of the latest response.
        if (materialOrderDetailBean.getData().getOrderStatus() == 3) {
            //已退货
            rlReturn.setVisibility(View.VISIBLE);
            tvOrderReturnPrice.setVisibility(View.VISIBLE);
            tvDes.setVisibility(View.VISIBLE);
            tvExplain.setVisibility(View.VISIBLE);
            // Refund and explanation text are filled only for status 3. Otherwise any earlier text
            // stays but is hidden.
            tvOrderReturnPrice.setText(materialOrderDetailBean.getData().getRefundPrice() + "元");
            tvExplain.setText(materialOrderDetailBean.getData().getExplain());
        } else {
            rlReturn.setVisibility(View.GONE);
            tvOrderReturnPrice.setVisibility(View.GONE);
            tvDes.setVisibility(View.GONE);
            tvExplain.setVisibility(View.GONE);
        }
    }

    @Override
    public void getMaterialOrderDetailFailed(String msg) {
        ToastUtil.showToast(msg);
    }
}
