/*
 * Shows the details of one maintenance order, whose id arrives as the "orderId" Intent extra,
 * using MyOrderPresenter, which reports back through the MyOrderView methods here. init sets up
 * the cost list and the presenter, then requests the detail. getOrderDetailSuccess keeps the bean
 * and its status, then sets the panels, amounts and the two bottom buttons from the status,
 * place-order type, order type and pay type. onViewClicked reads the stored orderState and
 * orderDetailBean to choose whether a button pays, cancels, rates or deletes. Child screens report
 * back through onActivityResult, which either passes result 101 up and finishes or opens the
 * pay-success screen.
 */
package com.valtabex.qq.zbmaintenance.ui.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.base.BaseOneActivity;
import com.valtabex.qq.zbmaintenance.constants.ConstantInfo;
import com.valtabex.qq.zbmaintenance.constants.MyApplication;
import com.valtabex.qq.zbmaintenance.service.model.CancelOrderBean;
import com.valtabex.qq.zbmaintenance.service.model.CancelReasonBean;
import com.valtabex.qq.zbmaintenance.service.model.MSmallClassifyDetailBean;
import com.valtabex.qq.zbmaintenance.service.model.MyOrderBean;
import com.valtabex.qq.zbmaintenance.service.model.OrderDetailBean;
import com.valtabex.qq.zbmaintenance.service.presenter.MyOrderPresenter;
import com.valtabex.qq.zbmaintenance.service.view.MyOrderView;
import com.valtabex.qq.zbmaintenance.ui.adapters.CostSupplementAdapter;
import com.valtabex.qq.zbmaintenance.ui.adapters.EvaluationAdapter;
import com.valtabex.qq.zbmaintenance.ui.widget.CommonDialog;
import com.valtabex.qq.zbmaintenance.ui.widget.MyGridView;
import com.valtabex.qq.zbmaintenance.utils.CustomDialog;
import com.valtabex.qq.zbmaintenance.utils.GlideUtil;
import com.valtabex.qq.zbmaintenance.utils.RichTextUtils;
import com.valtabex.qq.zbmaintenance.utils.ToastUtil;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyOrderDetailActivity extends BaseOneActivity implements MyOrderView {
    @BindView(R.id.tv_order_title)
    TextView tvOrderTitle;
    @BindView(R.id.ll_material_list)
    LinearLayout llMaterialList;
    @BindView(R.id.tv_appoint_money)
    TextView tvAppointMoney;
    @BindView(R.id.tv_trans_money)
    TextView tvTransMoney;
    @BindView(R.id.tv_order_all_money)
    TextView tvOrderAllMoney;
    @BindView(R.id.order_pay_type)
    TextView orderPayType;
    @BindView(R.id.cancel_rule)
    TextView cancelRule;
    @BindView(R.id.tv_service_people)
    TextView tvServicePeople;
    @BindView(R.id.tv_service_phone)
    TextView tvServicePhone;
    @BindView(R.id.tv_service_time)
    TextView tvServiceTime;
    @BindView(R.id.tv_service_address)
    TextView tvServiceAddress;
    @BindView(R.id.tv_user_info)
    TextView tvUserInfo;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_down_order_time)
    TextView tvDownOrderTime;
    @BindView(R.id.tv_cost_total)
    TextView tvCostTotal;
    @BindView(R.id.tv_cancel_order)
    TextView tvCancelOrder;
    @BindView(R.id.tv_click_order)
    TextView tvClickOrder;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_maintenance_content)
    TextView tvMaintenanceContent;
    @BindView(R.id.ll_service_people)
    LinearLayout llServicePeople;
    @BindView(R.id.grid_pic)
    MyGridView gridPic;
    @BindView(R.id.rv_order_cost)
    RecyclerView rvOrderCost;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_scene_case)
    LinearLayout llSceneCase;
    @BindView(R.id.ll_scene_pic)
    LinearLayout llScenePic;
    @BindView(R.id.rl_cost_total)
    RelativeLayout rlCostTotal;
    @BindView(R.id.rl_different_price)
    RelativeLayout rlDifferentPrice;
    @BindView(R.id.different_pay_type)
    TextView differentPayType;
    @BindView(R.id.different_money_pay)
    TextView differentMoneyPay;
    @BindView(R.id.rl_self_jiesuan)
    RelativeLayout rlSelfJiesuan;
    @BindView(R.id.tv_all_money_self)
    TextView tvAllMoneySelf;
    @BindView(R.id.v_self_line)
    View vSelfLine;
    @BindView(R.id.ll_material_money)
    LinearLayout llMaterialMoney;
    @BindView(R.id.tv_material_money)
    TextView tvMaterialMoney;
    @BindView(R.id.ll_show_hide)
    LinearLayout llShowHide;
    @BindView(R.id.comment_recycle)
    RecyclerView commentRecycle;
    /**
     * Stays 0 until getOrderDetailSuccess copies the server status. State 0 matches no branch in
     * onViewClicked, so the pay and cancel buttons do nothing before the detail has loaded.
     */
    private int orderState = 0;//订单状态
    /**
     * Read from the launching Intent and 0 when the extra is absent. It is used for the detail
     * request, for delete, for the cancel screen and for the pay-success screen.
     */
    private int orderId = 0;//订单id

    private MyOrderPresenter myOrderPresenter;
    private CostSupplementAdapter supplementAdapter;
    /**
     * Null until the first getOrderDetailSuccess. Later clicks read prices, ids and materials from
     * it.
     */
    private OrderDetailBean orderDetailBean;
    /**
     * Shown and dismissed by the presenter through showProgress and hideProgress while a request
     * runs.
     */
    private CustomDialog customDialog;
    /**
     * Copied from the detail's pay type and forwarded unchanged to CancelReasonActivity.
     */
    private int payType = 0;//支付类型 1 微信 2支付宝
    /**
     * Rebuilt on each detail callback, so it holds at most one comment, the order's own.
     */
    private List<MSmallClassifyDetailBean.DataBean.CommentVosBean> mDataList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    /**
     * Reads the order id, builds the progress dialog and the cost list, then starts the presenter.
     * The detail request goes last, after attachView, because its result is delivered to this
     * activity's view callbacks.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("订单详情");
        mDataList = new ArrayList<>();
        if (getIntent() != null) {
            orderId = getIntent().getIntExtra("orderId", 0);
            Log.i("orderId", "" + orderId);
        }
        customDialog = new CustomDialog(this, R.style.CustomDialog);

        // Returns false from canScrollVertically, so the cost RecyclerView never scrolls
        // vertically by itself.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
                return false;
            }
        };
        rvOrderCost.setLayoutManager(manager);
        supplementAdapter = new CostSupplementAdapter(this);
        rvOrderCost.setAdapter(supplementAdapter);

        // Keep this order: create the presenter, call onCreate, attach this view, and only then
        // request the order detail.
        myOrderPresenter = new MyOrderPresenter(this);
        myOrderPresenter.onCreate();
        myOrderPresenter.attachView(this);
        myOrderPresenter.getOrderDetailData(orderId);
    }

    /**
     * Each branch below tests orderState, which was set by the last getOrderDetailSuccess. The
     * labels on the same buttons are set there for each state, and the two must stay in step when
     * states change.
     */
    @OnClick({R.id.back, R.id.tv_cancel_order, R.id.tv_click_order, R.id.ll_material_list, R.id.tv_service_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();

                break;
            case R.id.tv_cancel_order:
                // The secondary button acts in states 1 and 11 (cancel) and 6 (delete), the states
                // in which getOrderDetailSuccess makes it visible.
                if (orderState == 1 || orderState == 11) {
                    //取消订单
                    popCancelPrompt();
                } else if (orderState == 6) {
                    //删除订单
                    new CommonDialog.Builder(this).setCanceledOnTouchOutside(false).setTitle("友情提示").setMessage("删除订单后没办法恢复,确定要删除订单吗？").setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            myOrderPresenter.deleteMyOrder(orderId);
                        }
                    }).setNegativeButton("取消", null).show();
                }

                break;
            case R.id.tv_click_order:
                // In states 1 and 11 the main button starts payment; in states 2, 3 and 4 it opens
                // the cancel prompt, and in state 5 it does nothing.
                if (orderState == 1 || orderState == 11) {
                    //去支付
                    if (orderDetailBean != null) {
                        Intent intent = new Intent(this, PayCheckStandActivity.class);
                        // Order type 1 passes its own type (1) as buyType. Type 2 passes buyType 4
                        // plus the total price as totalMoney. Any other type sends no buyType, but
                        // the remaining extras are still sent.
                        if (orderDetailBean.getData().getOrderType() == 1) {
                            intent.putExtra("buyType", orderDetailBean.getData().getOrderType());
                        } else if (orderDetailBean.getData().getOrderType() == 2) {
                            intent.putExtra("buyType", 4);
                            intent.putExtra("totalMoney", orderDetailBean.getData().getTotalPrice());

                        }
                        intent.putExtra("id", orderDetailBean.getData().getId());
                        intent.putExtra("labor", orderDetailBean.getData().getLaborCost());
                        intent.putExtra("material", orderDetailBean.getData().getMaterialCost());
                        intent.putExtra("freight", orderDetailBean.getData().getFreightCost());
                        intent.putExtra("payPrice", orderDetailBean.getData().getPayPrice());
                        // Request code 1000 is handled in onActivityResult: result 11 opens the
                        // pay-success screen, and result 10 finishes this screen with 101.
                        startActivityForResult(intent, 1000);
                    }

                } else if (orderState == 2) {
                    //取消订单
                    popCancelPrompt();
                } else if (orderState == 3) {
                    //取消订单
                    popCancelPrompt();
                } else if (orderState == 4) {
                    //取消订单
                    popCancelPrompt();
                } else if (orderState == 5) {
                    //退款中不给操作
                } else if (orderState == 6) {
                    //去评价
                    Intent intent = new Intent(this, UserEvaluationActivity.class);
                    intent.putExtra("orderId", orderDetailBean.getData().getId());
                    // Request code 100 is shared with the cancel-reason screen, so a 101 result
                    // from rating also closes this screen.
                    startActivityForResult(intent, 100);
                } else if (orderState == 7) {
                    //删除订单
                    new CommonDialog.Builder(this).setCanceledOnTouchOutside(false).setTitle("友情提示").setMessage("删除订单后没办法恢复,确定要删除订单吗？").setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            myOrderPresenter.deleteMyOrder(orderId);
                        }
                    }).setNegativeButton("取消", null).show();
                } else if (orderState == 8) {
                    //删除订单
                    new CommonDialog.Builder(this).setCanceledOnTouchOutside(false).setTitle("友情提示").setMessage("删除订单后没办法恢复,确定要删除订单吗？").setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            myOrderPresenter.deleteMyOrder(orderId);
                        }
                    }).setNegativeButton("取消", null).show();
                } else if (orderState == 9) {
                    //删除订单
                    new CommonDialog.Builder(this).setCanceledOnTouchOutside(false).setTitle("友情提示").setMessage("删除订单后没办法恢复,确定要删除订单吗？").setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            myOrderPresenter.deleteMyOrder(orderId);
                        }
                    }).setNegativeButton("取消", null).show();
                } else if (orderState == 10) {
                    //删除订单
                    new CommonDialog.Builder(this).setCanceledOnTouchOutside(false).setTitle("友情提示").setMessage("删除订单后没办法恢复,确定要删除订单吗？").setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            myOrderPresenter.deleteMyOrder(orderId);
                        }
                    }).setNegativeButton("取消", null).show();
                }

                break;
            case R.id.ll_material_list:
                //领料列表
                Intent intent = new Intent(this, MaterialShowActivity.class);
                // Passes the order's material list to the material screen as one Serializable
                // extra, cast at this point.
                intent.putExtra("materialBean", (Serializable) orderDetailBean.getData().getMaterials());
                startActivity(intent);
                break;
            case R.id.tv_service_phone:
                new CommonDialog.Builder(this).setCanceledOnTouchOutside(false).setTitle("友情提示").setMessage("确定要给服务人员打电话吗？").setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The number is whatever getOrderDetailSuccess put into the phone label
                        // from getServicePhone.
                        RichTextUtils.requestPermission(tvServicePhone.getText().toString(), MyOrderDetailActivity.this);
                    }
                }).setNegativeButton("取消", null).show();
                break;
        }
    }

    /**
     * 取消订单弹框
     */
    private void popCancelPrompt() {
        // Builds a screen-wide popup that asks the user to confirm cancellation and shows it
        // centred over the rl_order view. While the popup is open the window is dimmed to alpha
        // 0.3; poponDismissListener sets it back to 1 when the popup closes.
        final PopupWindow cancelPop = new PopupWindow();
        View convertView = LayoutInflater.from(this).inflate(R.layout.item_pop_cancel, null);
        //进行屏幕适配布局
        ScreenAdapterTools.getInstance().loadView(convertView);
        TextView tvConfirmCancel = convertView.findViewById(R.id.tv_confirm_cancel);
        TextView tvNoCancel = convertView.findViewById(R.id.tv_no_cancel);

        cancelPop.setContentView(convertView);

        tvNoCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelPop.dismiss();
            }
        });

        tvConfirmCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the popup before launching the next screen, so the dismiss listener
                // restores the window brightness first.
                cancelPop.dismiss();
                //取消订单
                Intent intent = new Intent(MyOrderDetailActivity.this, CancelReasonActivity.class);
                // CancelReasonActivity gets the order id, the current status and the pay type. Its
                // result comes back under request code 100.
                intent.putExtra("orderId", orderId);
                intent.putExtra("orderStatus", orderState);
                intent.putExtra("payType", payType);
                startActivityForResult(intent, 100);
            }
        });

        cancelPop.setWidth(MyApplication.screenWidth);
        cancelPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelPop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cancelPop.setTouchable(true);
        // Outside touches are allowed, so tapping beyond the popup also dismisses it, and that
        // path also runs the dismiss listener.
        cancelPop.setOutsideTouchable(true);
        // 设置弹出窗体动画效果
        cancelPop.setAnimationStyle(R.style.style_down_to_up_animation);
        //设置背景半透明
        backgroundAlpha(0.3f);
        cancelPop.setFocusable(true);


        // showAtLocation needs a view that is attached to the window; rl_order comes from this
        // activity's layout.
        cancelPop.showAtLocation((View) findViewById(R.id.rl_order), Gravity.CENTER, 0, 0);
        cancelPop.setOnDismissListener(new poponDismissListener());

    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, not only the content view. Call it with
        // 0.3 to dim and with 1 to restore.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Called by the presenter around its requests; both methods reuse the single dialog created in
     * init.
     */
    @Override
    public void showProgress() {
        customDialog.show();
    }

    @Override
    public void hideProgress() {
        customDialog.dismiss();
    }

    /**
     * The order-list, cancellation and cancel-reason callbacks do nothing on this screen, which
     * only requests the detail and the delete.
     */
    @Override
    public void getMyOrderInfoSuccess(MyOrderBean myOrderBean) {

    }

    @Override
    public void getMyOrderInfoFailed(String msg) {

    }

    @Override
    public void cancelMyOrderSuccess(CancelOrderBean cancelOrderBean) {

    }

    @Override
    public void cancelMyOrderFailed(String msg) {

    }

    @Override
    public void getCancelReasonSuccess(CancelReasonBean reasonBean) {

    }

    @Override
    public void getCancelReasonFailed(String msg) {

    }

    /**
     * Fills the screen from the detail bean in several passes. First the place-order type, then a
     * status chain, then material visibility and amounts, then a second status pass for the pay
     * label, then the plain text fields, pictures, cost items and comment. Each branch changes
     * only the views it names; every other view keeps its current visibility or text.
     */
    @Override
    public void getOrderDetailSuccess(OrderDetailBean detailBean) {
        orderDetailBean = detailBean;
        // Stored for onViewClicked and for the later checks in this method.
        orderState = detailBean.getData().getOrderStatus();
        // Place-order type 3 swaps the llShowHide block for the self-settlement row, which shows
        // the total price. For example, a total of 88 shows "88元".
        if (detailBean.getData().getPlaceOrderType() == 3) {
            llShowHide.setVisibility(View.GONE);
            rlSelfJiesuan.setVisibility(View.VISIBLE);
            vSelfLine.setVisibility(View.VISIBLE);
            tvAllMoneySelf.setText(detailBean.getData().getTotalPrice() + "元");
        } else {
            llShowHide.setVisibility(View.VISIBLE);
            rlSelfJiesuan.setVisibility(View.GONE);
            vSelfLine.setVisibility(View.GONE);
        }
        // Sets the button labels and the service-person row for each status. It must match the
        // actions chosen in onViewClicked for the same status.
        if (orderState == 10) {
            llServicePeople.setVisibility(View.GONE);
            tvClickOrder.setText("删除订单");
        } else if (orderState == 9) {
            llServicePeople.setVisibility(View.GONE);
            tvClickOrder.setText("删除订单");
        } else if (orderState == 8) {
            tvClickOrder.setText("删除订单");
        } else if (orderState == 7) {
            tvClickOrder.setText("删除订单");
            rlCostTotal.setVisibility(View.VISIBLE);
        } else if (orderState == 6) {
            tvCancelOrder.setVisibility(View.VISIBLE);
            tvCancelOrder.setText("删除订单");
            tvClickOrder.setText("去评价");
            rlCostTotal.setVisibility(View.VISIBLE);
        } else if (orderState == 5) {
            // State 5 hides the main button; the text set after it is therefore never visible.
            tvClickOrder.setVisibility(View.GONE);
            tvClickOrder.setText("退款中暂时不能操作");
        } else if (orderState == 4) {
            tvClickOrder.setText("取消订单");
        } else if (orderState == 3) {
            tvClickOrder.setText("取消订单");
        } else if (orderState == 2) {
            llServicePeople.setVisibility(View.GONE);
            tvClickOrder.setText("取消订单");
        } else if (orderState == 1) {
            llServicePeople.setVisibility(View.GONE);
            tvCancelOrder.setVisibility(View.VISIBLE);
            tvCancelOrder.setText("取消订单");
            tvClickOrder.setText("去支付");
        } else if (orderState == 11) {
            llServicePeople.setVisibility(View.GONE);
            tvCancelOrder.setVisibility(View.VISIBLE);
            tvCancelOrder.setText("取消订单");
            tvClickOrder.setText("去支付");
        } else if (orderState == 12) {
            llServicePeople.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.GONE);
        }

        // A material cost of exactly 0 hides both the material list entry and the material amount
        // row. Any non-zero cost, for example 12.5, shows both.
        if (detailBean.getData().getMaterialCost() == 0) {
            llMaterialList.setVisibility(View.GONE);
            llMaterialMoney.setVisibility(View.GONE);
        } else {
            llMaterialList.setVisibility(View.VISIBLE);
            llMaterialMoney.setVisibility(View.VISIBLE);
        }

        tvOrderTitle.setText(detailBean.getData().getCategoryName());
        tvAppointMoney.setText(detailBean.getData().getLaborCost() + "元");
        tvMaterialMoney.setText(detailBean.getData().getMaterialCost() + "元");
        tvTransMoney.setText(detailBean.getData().getFreightCost() + "元");
        tvOrderAllMoney.setText(detailBean.getData().getPayPrice() + "元");
        // Kept so that popCancelPrompt can forward it to the cancel screen.
        payType = detailBean.getData().getPayType();
        // For pay types other than 1 or 2 the label keeps its layout text.
        if (detailBean.getData().getPayType() == 1) {
            orderPayType.setText("订单总价  (微信支付)");
        } else if (detailBean.getData().getPayType() == 2) {
            orderPayType.setText("订单总价  (支付宝支付)");
        }
        // Runs after the status chain and overrides some of its choices for unpaid orders. Type 2
        // orders show the difference row and the service person and hide the secondary button,
        // leaving only pay. The total then shows the amount already paid and the difference shows
        // what is due. For example, paidPrice 100 and payPrice 30 show "100元" and "30元".
        if (orderState == 1 || orderState == 11) {
            tvTitle.setText("订单详情-待支付");
            if (detailBean.getData().getOrderType() == 1) {
                rlDifferentPrice.setVisibility(View.GONE);
                llServicePeople.setVisibility(View.GONE);
                tvCancelOrder.setVisibility(View.VISIBLE);
                tvCancelOrder.setText("取消订单");
                tvClickOrder.setText("去支付");

            } else if (detailBean.getData().getOrderType() == 2) {
                rlDifferentPrice.setVisibility(View.VISIBLE);
                llServicePeople.setVisibility(View.VISIBLE);
                tvCancelOrder.setVisibility(View.GONE);
                tvClickOrder.setText("去支付");
                if (detailBean.getData().getPayType() == 1) {
                    orderPayType.setText("已支付  (微信支付)");
                } else if (detailBean.getData().getPayType() == 2) {
                    orderPayType.setText("已支付  (支付宝支付)");
                }
                tvOrderAllMoney.setText(detailBean.getData().getPaidPrice() + "元");
                tvOrderAllMoney.setTextColor(getResources().getColor(R.color.textColorTwo));
                differentMoneyPay.setText(detailBean.getData().getPayPrice() + "元");
            }

        } else if (orderState == 7 || orderState == 6) {
            if (detailBean.getData().getPayType() == 1) {
                orderPayType.setText("订单总价  (微信支付)");
            } else if (detailBean.getData().getPayType() == 2) {
                orderPayType.setText("订单总价  (支付宝支付)");
            }
            tvOrderAllMoney.setText(detailBean.getData().getPayPrice() + "元");
        } else if (orderState == 12) {
            if (detailBean.getData().getOrderType() == 2) {
                if (detailBean.getData().getPayType() == 1) {
                    orderPayType.setText("已支付  (微信支付)");
                } else if (detailBean.getData().getPayType() == 2) {
                    orderPayType.setText("已支付  (支付宝支付)");
                }
            }
            tvOrderAllMoney.setText(detailBean.getData().getPayPrice() + "元");
        }
        cancelRule.setText(detailBean.getData().getCancel());
        tvServicePeople.setText(detailBean.getData().getServiceName());
        tvServicePhone.setText(detailBean.getData().getServicePhone());
        // Shows the service time followed by the weekday in parentheses.
        tvServiceTime.setText(detailBean.getData().getServiceTime() + " (" + detailBean.getData().getServiceWeek() + ")");
        // The address and the detail address are joined with no separator between them.
        tvServiceAddress.setText(detailBean.getData().getAddress() + detailBean.getData().getDetailAddress());
        tvUserInfo.setText(detailBean.getData().getName() + "  " + detailBean.getData().getPhone());
        tvOrderNumber.setText(detailBean.getData().getOrderNo());
        tvDownOrderTime.setText(detailBean.getData().getOrderTime());
        tvCostTotal.setText(detailBean.getData().getPayPrice() + "元");
        // Only a null explanation hides the case section; any other value, including blank text,
        // is shown.
        if (detailBean.getData().getExplain() == null) {
            llSceneCase.setVisibility(View.GONE);
        } else {
            llSceneCase.setVisibility(View.VISIBLE);

            tvMaintenanceContent.setText("" + detailBean.getData().getExplain());
        }
        // Images come as one comma-separated string. For example, "a.jpg,b.jpg" splits into two
        // grid cells.
        if (detailBean.getData().getImages() == null) {
            llScenePic.setVisibility(View.GONE);
        } else {
            llScenePic.setVisibility(View.VISIBLE);
            List<String> picList = Arrays.asList(detailBean.getData().getImages().split(","));
            gridPic.setAdapter(new PicGridAdapter(picList));
        }
        // The cost line items are replaced on every detail callback.
        supplementAdapter.setData(detailBean.getData().getItems());


        // Cleared first so that a repeated callback never shows the comment twice.
        mDataList.clear();
        if (detailBean.getData().getCommentVo() != null) {
            commentRecycle.setVisibility(View.VISIBLE);
            // Copies the order's comment field by field into the comment type that
            // EvaluationAdapter accepts.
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

            // A new layout manager and adapter are created on each callback that has a comment.
            // Scrolling is disabled here in the same way as the cost list in init.
            LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
                    return false;
                }
            };
            commentRecycle.setLayoutManager(manager);
            EvaluationAdapter evaluationAdapter = new EvaluationAdapter(this);
            commentRecycle.setAdapter(evaluationAdapter);
            evaluationAdapter.setData(mDataList);
        }
    }

    @Override
    public void getOrderDetailFailed(String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * Result 101 tells the screen that opened this one that the order was removed, before this
     * screen closes.
     */
    @Override
    public void deleteMyOrderSuccess(String msg) {
        ToastUtil.showToast(msg);
        setResult(101);
        finish();
    }

    @Override
    public void deleteMyOrderFailed(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void noUseTokenPrompt() {

    }

    @Override
    public void materialReturnSuccess(String msg) {

    }

    @Override
    public void materialReturnFailed(String msg) {

    }

    /**
     * Result 101 under request 100 (from cancel or rating) closes this screen with 101. When
     * ConstantInfo.cancelLookDetail is set, the child's order id and state are forwarded in the
     * result Intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 101) {
            if (ConstantInfo.cancelLookDetail) {
                int childOrderId = data.getIntExtra("orderId", 0);
                int childOrderState = data.getIntExtra("orderState", 0);
                Intent intent = new Intent();
                intent.putExtra("orderId", childOrderId);
                intent.putExtra("orderState", childOrderState);
                setResult(101, intent);
            } else {
                setResult(101);
            }

            finish();
        } else if (requestCode == 1000 && resultCode == 11) {
            Intent intent = new Intent(this, PaySuccessActivity.class);
            intent.putExtra("id", orderId);
            intent.putExtra("IntentType", 140);
            startActivityForResult(intent, 1000);
        } else if (requestCode == 1000 && resultCode == 10) {
            setResult(101);
            finish();
        }
    }

    /**
     * Forwards the pause to the presenter; the null check covers the time after onDestroy has
     * released it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (myOrderPresenter != null)
            myOrderPresenter.pause();
    }


    /**
     * Stops the presenter and drops the reference before the activity is torn down, so the null
     * checks elsewhere skip it afterwards.
     */
    @Override
    public void onDestroy() {
        //释放资源
        if (myOrderPresenter != null) {
            myOrderPresenter.onStop();
            myOrderPresenter = null;
        }
        super.onDestroy();
    }

    /**
     * 弹出框关闭事件
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            //弹框关闭后恢复背景透明度
            backgroundAlpha(1);
        }
    }

    /**
     * Shows one grid cell per picture URL in the list split from the order's image string, loading
     * each URL with GlideUtil.
     */
    private class PicGridAdapter extends BaseAdapter {
        private List<String> mData;

        public PicGridAdapter(List<String> data) {
            mData = data;
        }

        @Override
        public int getCount() {
            // A null list yields an empty grid instead of failing.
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
        public View getView(int position, View convertView, ViewGroup parent) {
            PicViewHolder holder;
            // Inflates and tags a holder only for new cells; recycled cells reuse the tagged
            // holder.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pic, parent, false);
                holder = new PicViewHolder();
                holder.imgMaintenancePic = convertView.findViewById(R.id.img_maintenance_pic);
                convertView.setTag(holder);
            } else {
                holder = (PicViewHolder) convertView.getTag();
            }
            // Each bind creates a new GlideUtil and loads the URL at this position into the
            // recycled ImageView, replacing the previous picture.
            new GlideUtil().attach(holder.imgMaintenancePic)
                    .loadRectangleWithNull(mData.get(position),MyOrderDetailActivity.this);
            return convertView;
        }

        class PicViewHolder {
            ImageView imgMaintenancePic;
        }
    }
}
