/*
 * Shows one order's details to a worker. The order id and state come from the launching Intent,
 * WorkerPresenter fetches the detail once in init, and getWorkerOrderDetailSuccess fills in the
 * prices, service time and address, customer contact, comment, fault description, scene photos and
 * cost items. The fetched bean is kept in orderDetailBean, which the navigation and material-list
 * taps read, so those taps do nothing until that callback has run. Navigation opens the AMap route
 * page from the stored current position to the order's coordinates. The phone number is passed to
 * RichTextUtils.requestPermission after a confirm dialog.
 */
package com.valtabex.qq.zbmaintenance.worker.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.base.BaseOneActivity;
import com.valtabex.qq.zbmaintenance.constants.ConstantInfo;
import com.valtabex.qq.zbmaintenance.service.model.MSmallClassifyDetailBean;
import com.valtabex.qq.zbmaintenance.service.model.PayMaterialBean;
import com.valtabex.qq.zbmaintenance.service.model.WorkerOrderBean;
import com.valtabex.qq.zbmaintenance.service.model.WorkerOrderDetailBean;
import com.valtabex.qq.zbmaintenance.service.model.WorkerOrderNumBean;
import com.valtabex.qq.zbmaintenance.service.presenter.RobOrderPresenter;
import com.valtabex.qq.zbmaintenance.service.presenter.WorkerPresenter;
import com.valtabex.qq.zbmaintenance.service.view.WorkerView;
import com.valtabex.qq.zbmaintenance.ui.adapters.CostSupplementWorkerAdapter;
import com.valtabex.qq.zbmaintenance.ui.adapters.EvaluationAdapter;
import com.valtabex.qq.zbmaintenance.ui.widget.CommonDialog;
import com.valtabex.qq.zbmaintenance.ui.widget.MyGridView;
import com.valtabex.qq.zbmaintenance.utils.CustomDialog;
import com.valtabex.qq.zbmaintenance.utils.GlideUtil;
import com.valtabex.qq.zbmaintenance.utils.RichTextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Of the WorkerView callbacks, only showProgress, hideProgress and getWorkerOrderDetailSuccess
 * have bodies. Every INaviInfoCallback method here is empty, so route events from the navigation
 * page are received but change nothing.
 */
public class WorkerOrderDetailActivity extends BaseOneActivity implements WorkerView, INaviInfoCallback {
    @BindView(R.id.grid_pic)
    MyGridView gridPic;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_order_title)
    TextView tvOrderTitle;
    @BindView(R.id.tv_order_all_money)
    TextView tvOrderAllMoney;
    @BindView(R.id.tv_appoint_money)
    TextView tvAppointMoney;
    @BindView(R.id.tv_material_money)
    TextView tvMaterialMoney;
    @BindView(R.id.tv_trans_money)
    TextView tvTransMoney;
    @BindView(R.id.tv_service_time)
    TextView tvServiceTime;
    @BindView(R.id.tv_service_address)
    TextView tvServiceAddress;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_down_order_time)
    TextView tvDownOrderTime;
    @BindView(R.id.comment_recycle)
    RecyclerView commentRecycle;
    @BindView(R.id.tv_maintenance_content)
    TextView tvMaintenanceContent;
    @BindView(R.id.ll_material_list)
    LinearLayout llMaterialList;
    @BindView(R.id.ll_material_money)
    LinearLayout llMaterialMoney;
    @BindView(R.id.ll_scene_pic)
    LinearLayout llScenePic;
    @BindView(R.id.ll_scene_case)
    LinearLayout llSceneCase;
    @BindView(R.id.tv_diff_money)
    TextView tvDiffMoney;
    @BindView(R.id.rl_different_price)
    RelativeLayout rlDifferentPrice;
    @BindView(R.id.order_pay_type)
    TextView orderPayType;
    @BindView(R.id.rv_order_cost)
    RecyclerView rvOrderCost;

    /**
     * Read from the Intent extra "orderId". It is 0 when the extra is absent, and the detail
     * request is still sent with that value.
     */
    private int orderId;
    /**
     * Null until the detail request succeeds. The click handlers check it before reading any order
     * field.
     */
    private WorkerOrderDetailBean orderDetailBean;
    private EvaluationAdapter evaluationAdapter;

    private CustomDialog customDialog;
    private List<MSmallClassifyDetailBean.DataBean.CommentVosBean> mDataList;
    private WorkerPresenter workerPresenter;
    private CostSupplementWorkerAdapter supplementAdapter;

    /**
     * Read from the Intent extra "orderState". It decides only whether the price-difference row
     * stays visible.
     */
    private int orderState = 0;

    private RobOrderPresenter robOrderPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail_worker;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        if (getIntent() != null) {
            orderId = getIntent().getIntExtra("orderId", 0);
            orderState = getIntent().getIntExtra("orderState", 0);
            // Only states 6 and 7 keep rlDifferentPrice visible. Any other value, including the
            // default 0 when the extra is missing, hides it.
            if (orderState == 6 || orderState == 7) {
            } else {
                rlDifferentPrice.setVisibility(View.GONE);
            }
        }
        mDataList = new ArrayList<>();
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        tvTitle.setText("订单详情");
        // Vertical scrolling is turned off, so the cost list never scrolls by itself; the comment
        // list below is set up the same way.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvOrderCost.setLayoutManager(manager);
        supplementAdapter = new CostSupplementWorkerAdapter(this);
        rvOrderCost.setAdapter(supplementAdapter);
        // The presenter is created, started and attached before startLocation and the detail
        // request, because it delivers their results back through this view.
        workerPresenter = new WorkerPresenter(this);
        workerPresenter.onCreate();
        workerPresenter.attachView(this);
        workerPresenter.startLocation();

        workerPresenter.getWorkerOrderDetail(orderId);
    }

    @OnClick({R.id.back, R.id.img_navigation, R.id.ll_material_list, R.id.tv_user_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.img_navigation:
                // orderDetailBean is only set once the detail request succeeds, so a tap on
                // navigation, or on the material list, before then does nothing.
                if (orderDetailBean == null) {
                    break;
                }
                // The location is split on commas, and only a value with exactly two parts is
                // used. Part 0 is taken as longitude and part 1 as latitude, so "116.4,39.9" gives
                // LatLng(39.9, 116.4). With any other part count, the tap does nothing. A part
                // that is not a number makes parseDouble throw NumberFormatException.
                List<String> locationStrList = Arrays.asList(orderDetailBean.getData().getLocation().split(","));
                Log.i("size", "" + locationStrList.size());
                if (locationStrList.size() == 2) {
                    // The start point comes from the static fields in ConstantInfo, not from the
                    // order. The end point's name joins the address and the detail address.
                    Poi start = new Poi(ConstantInfo.currentLocationInfo, new LatLng(ConstantInfo.lat, ConstantInfo.lng), "");
                    Poi end = new Poi(orderDetailBean.getData().getAddress() + orderDetailBean.getData().getDetailAddress(), new LatLng(Double.parseDouble(locationStrList.get(1)), Double.parseDouble(locationStrList.get(0))), "");

                    AMapNavi.getInstance(this).setUseInnerVoice(true);
                    // A route with no waypoints and the driving mode. This activity is registered
                    // as the navigation page's callback.
                    AmapNaviParams amapNaviParams = new AmapNaviParams(start, null, end, AmapNaviType.DRIVER);
                    AmapNaviPage.getInstance().showRouteActivity(this, amapNaviParams, this);
                }
                break;

            case R.id.ll_material_list:
                if (orderDetailBean == null) {
                    break;
                }
                Intent intent = new Intent(this, WorkerMaterialShowActivity.class);
                // The materials list is put into the Intent as a Serializable. The cast succeeds
                // only if the list object returned at runtime implements Serializable; otherwise
                // it throws ClassCastException.
                intent.putExtra("materialBean", (Serializable) orderDetailBean.getData().getMaterials());
                startActivity(intent);
                break;

            case R.id.tv_user_phone:
                // The confirm dialog cannot be closed by touching outside it. Only the positive
                // button passes on the number currently shown in tvUserPhone.
                new CommonDialog.Builder(this).setCanceledOnTouchOutside(false).setTitle("友情提示").setMessage("确定要给用户打电话吗？").setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RichTextUtils.requestPermission(tvUserPhone.getText().toString(), WorkerOrderDetailActivity.this);
                    }
                }).setNegativeButton("取消", null).show();

        }
    }

    @Override
    public void showProgress() {
        // The presenter drives these two methods, showing and hiding one CustomDialog that is
        // built once in init.
        customDialog.show();
    }

    @Override
    public void hideProgress() {
        customDialog.dismiss();
    }

    @Override
    public void getWorkerOrderDataSuccess(WorkerOrderBean orderBean) {

    }

    @Override
    public void getWorkerOrderDataFailed(String msg) {

    }

    @Override
    public void startServiceSuccess(String msg) {

    }

    @Override
    public void startServiceFailed(String msg) {

    }

    @Override
    public void doneServiceOrderSuccess(String msg) {

    }

    @Override
    public void doneServiceOrderFailed(String msg) {

    }

    @Override
    public void getWorkerOrderDetailSuccess(WorkerOrderDetailBean detailBean) {
        orderDetailBean = detailBean;
        // A material cost of 0 hides both the material-list row and the material-money row. Any
        // other value shows both of them.
        if (detailBean.getData().getMaterialCost() == 0) {
            llMaterialList.setVisibility(View.GONE);
            llMaterialMoney.setVisibility(View.GONE);
        } else {
            llMaterialList.setVisibility(View.VISIBLE);
            llMaterialMoney.setVisibility(View.VISIBLE);
        }
        tvOrderTitle.setText(detailBean.getData().getCategoryName());
        // Each amount is shown as the raw value followed by "元", without any formatting.
        tvAppointMoney.setText(detailBean.getData().getLaborCost() + "元");
        tvMaterialMoney.setText(detailBean.getData().getMaterialCost() + "元");
        tvTransMoney.setText(detailBean.getData().getFreightCost() + "元");
        tvOrderAllMoney.setText(detailBean.getData().getPayPrice() + "元");
        tvDiffMoney.setText(detailBean.getData().getRepairCost() + "元");
        // Only payType values 1 and 2 set the total's label. For any other value, the label keeps
        // its text from the layout.
        if (detailBean.getData().getPayType() == 1) {//微信支付
            orderPayType.setText("订单总价  (微信支付)");
        } else if (detailBean.getData().getPayType() == 2) {
            orderPayType.setText("订单总价  (支付宝支付)");
        }

        tvServiceTime.setText(detailBean.getData().getServiceTime() + " (" + detailBean.getData().getServiceWeek() + ")");
        tvServiceAddress.setText(detailBean.getData().getAddress() + detailBean.getData().getDetailAddress());
        tvUserName.setText(detailBean.getData().getName());
        tvUserPhone.setText(detailBean.getData().getPhone());
        tvOrderNumber.setText(detailBean.getData().getOrderNo());
        tvDownOrderTime.setText(detailBean.getData().getOrderTime());

        //显示评论
        mDataList.clear();
        if (detailBean.getData().getCommentVo() != null) {
            commentRecycle.setVisibility(View.VISIBLE);
            // Copies the detail's comment field by field into a CommentVosBean, because that is
            // the element type of mDataList, the list handed to EvaluationAdapter.
            MSmallClassifyDetailBean.DataBean.CommentVosBean commentVosBean = new MSmallClassifyDetailBean.DataBean.CommentVosBean();
            commentVosBean.setCommentTime(detailBean.getData().getCommentVo().getCommentTime());
            commentVosBean.setContent(detailBean.getData().getCommentVo().getContent());
            commentVosBean.setCreateTime(detailBean.getData().getCommentVo().getCreateTime());
            commentVosBean.setHeadImage(detailBean.getData().getCommentVo().getHeadImage());
            commentVosBean.setId(detailBean.getData().getCommentVo().getId());
            commentVosBean.setImages(detailBean.getData().getCommentVo().getImages());
            commentVosBean.setLabel(detailBean.getData().getCommentVo().getLabel());
            commentVosBean.setMobile(detailBean.getData().getCommentVo().getMobile());
            commentVosBean.setUpdateTime(detailBean.getData().getCommentVo().getUpdateTime());
            mDataList.add(commentVosBean);

            // A new layout manager and a new adapter are set every time a comment is present.
            LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            commentRecycle.setLayoutManager(manager);
            evaluationAdapter = new EvaluationAdapter(this);
            commentRecycle.setAdapter(evaluationAdapter);
            evaluationAdapter.setData(mDataList);
        }

        //获取现场故障描述
        if (detailBean.getData().getExplain() == null) {
            llSceneCase.setVisibility(View.GONE);
        } else {
            llSceneCase.setVisibility(View.VISIBLE);
            tvMaintenanceContent.setText("" + detailBean.getData().getExplain());
        }

        //显示现场图片
        if (detailBean.getData().getImages() == null) {
            llScenePic.setVisibility(View.GONE);
        } else {
            llScenePic.setVisibility(View.VISIBLE);
            // Each comma-separated part becomes one grid cell. An empty string still yields one
            // cell, because "".split(",") returns [""].
            List<String> picList = Arrays.asList(detailBean.getData().getImages().split(","));
            gridPic.setAdapter(new PicGridAdapter(picList));
        }
        // The cost items are passed to the adapter on every successful load, whatever the other
        // fields hold.
        supplementAdapter.setData(detailBean.getData().getItems());
    }

    @Override
    public void getWorkerOrderDetailFailed(String msg) {

    }

    @Override
    public void getOrderNumSuccess(WorkerOrderNumBean orderNumBean) {

    }

    @Override
    public void getOrderNumFailed(String msg) {

    }

    @Override
    public void getPayMaterialSuccess(PayMaterialBean materialBean) {

    }

    @Override
    public void getPayMaterialFailed(String msg) {

    }

    @Override
    public void notPayOtherMoneySuccess(String msg) {

    }

    @Override
    public void notPayOtherMoneyFailed(String msg) {

    }

    @Override
    public void settlementCostSuccess(String msg) {

    }

    @Override
    public void settlementCostFailed(String msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onArriveDestination(boolean b) {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {
        //高德地图计算路径成功
    }

    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void onStopSpeaking() {

    }

    @Override
    public void onReCalculateRoute(int i) {

    }

    @Override
    public void onExitPage(int i) {

    }

    /**
     * Grid adapter for the scene photos. It holds the split list and reuses cell views through a
     * tag holder. getItem and getItemId are not used to identify cells, so they return null and 0.
     */
    private class PicGridAdapter extends BaseAdapter {
        private List<String> mData;

        public PicGridAdapter(List<String> mData) {
            this.mData = mData;
        }

        @Override
        public int getCount() {
            return mData == null ? 0 : mData.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            PicViewHolder holder;
            if (convertView == null) {
                // The view is inflated against the parent for its layout params but not attached,
                // because the grid adds the returned view itself.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pic, parent, false);
                holder = new PicViewHolder();
                holder.imgMaintenancePic = convertView.findViewById(R.id.img_maintenance_pic);
                convertView.setTag(holder);
            } else {
                holder = (PicViewHolder) convertView.getTag();
            }

            // The image is loaded again on every bind, because a reused convertView still shows
            // the picture of the position it had before.
            new GlideUtil().attach(holder.imgMaintenancePic).loadRectangleWithNull(mData.get(position), WorkerOrderDetailActivity.this);

            // The click listener is replaced on each bind, so a reused cell opens its current
            // position and not the one it was first built for.
            holder.imgMaintenancePic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The preview gets the full photo list and starts at the tapped index, so the
                    // user can page through all the scene photos.
                    ImagePreview.getInstance().setContext(WorkerOrderDetailActivity.this).setIndex(position).setImageList(mData).start();
                }
            });

            return convertView;
        }

        class PicViewHolder {
            ImageView imgMaintenancePic;
        }
    }
}
