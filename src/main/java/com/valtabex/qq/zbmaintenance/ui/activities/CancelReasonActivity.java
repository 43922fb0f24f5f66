/*
 * Lets the user pick a reason for cancelling an order, or for returning materials when the
 * launching intent carries payType 10, and sends it to the server through MyOrderPresenter. init
 * reads the intent extras, sets up the reason list, attaches the presenter and requests the
 * reasons. getCancelReasonSuccess fills the adapter, and a tap on a reason records its id in the
 * static cancelId. The commit button then calls cancelMyOrder or materialOrderReturn. The
 * presenter's callbacks either close the screen with result code 101 or show a popup that dims the
 * window until it is dismissed.
 */
package com.valtabex.qq.zbmaintenance.ui.activities;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtabex.qq.zbmaintenance.MainActivity;
import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.base.BaseOneActivity;
import com.valtabex.qq.zbmaintenance.constants.AllActivitiesHolder;
import com.valtabex.qq.zbmaintenance.constants.ConstantInfo;
import com.valtabex.qq.zbmaintenance.constants.MyApplication;
import com.valtabex.qq.zbmaintenance.service.model.CancelOrderBean;
import com.valtabex.qq.zbmaintenance.service.model.CancelReasonBean;
import com.valtabex.qq.zbmaintenance.service.model.MyOrderBean;
import com.valtabex.qq.zbmaintenance.service.model.OrderDetailBean;
import com.valtabex.qq.zbmaintenance.service.presenter.MyOrderPresenter;
import com.valtabex.qq.zbmaintenance.service.view.MyOrderView;
import com.valtabex.qq.zbmaintenance.ui.adapters.ReasonAdapter;
import com.valtabex.qq.zbmaintenance.utils.CustomDialog;
import com.valtabex.qq.zbmaintenance.utils.ToastUtil;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

public class CancelReasonActivity extends BaseOneActivity implements MyOrderView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_cancel_title)
    TextView tvCancelTitle;
    @BindView(R.id.recycle_cancel_reason)
    RecyclerView recycleCancelReason;

    private ReasonAdapter reasonAdapter;
    private MyOrderPresenter myOrderPresenter;
    private CustomDialog customDialog;

    /**
     * Id of the chosen reason, where 0 means none is chosen yet; init resets it, so a value left
     * from an earlier screen never passes the check in onViewClicked.
     */
    public static int cancelId;
    /**
     * Both come from the intent and default to 0; payType 10 selects the return flow, and
     * otherwise the popup uses it to pick the payment label.
     */
    private int orderId, payType = 0;//10代表物料退货


    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancel_reason;
    }

    /**
     * Order matters here: the presenter gets onCreate and attachView before getCancelReasonData,
     * so its callbacks reach this view.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("取消原因");
        cancelId = 0;
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        if (getIntent() != null) {
            orderId = getIntent().getIntExtra("orderId", 0);
            payType = getIntent().getIntExtra("payType", 0);
            // The same payType 10 test later chooses the request sent on commit.
            if (payType == 10) {
                tvTitle.setText("退款原因");
                tvCancelTitle.setVisibility(View.GONE);
            }
        }
        //原因列表
        LinearLayoutManager manager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false) {
            // Returning false stops the RecyclerView from scrolling by itself, so any scrolling of
            // the reasons comes from the layout around it.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recycleCancelReason.setLayoutManager(manager);
        reasonAdapter = new ReasonAdapter(this);
        recycleCancelReason.setAdapter(reasonAdapter);

        //网络请求
        myOrderPresenter = new MyOrderPresenter(this);
        myOrderPresenter.onCreate();
        myOrderPresenter.attachView(this);

        myOrderPresenter.getCancelReasonData();
    }

    @OnClick({R.id.back, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_commit:
                // With no reason chosen (cancelId 0) only a toast is shown; otherwise both
                // requests get the same two ids, and the answer comes back in
                // cancelMyOrderSuccess/Failed or materialReturnSuccess/Failed.
                Log.i("id", orderId + "--" + cancelId);
                if (cancelId == 0) ToastUtil.showToast("请选择取消订单的理由吧，有助于我们改进服务！");
                else {
                    if (payType == 10) myOrderPresenter.materialOrderReturn(orderId, cancelId);
                    else myOrderPresenter.cancelMyOrder(orderId, cancelId);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the outcome of a cancel that involved payment, from the server's type: 1 refunded, 2
     * refunded outside the window for the booking fee and freight, 3 sent to the engineer for
     * review with the amounts hidden. Amounts are printed as raw doubles plus the currency unit,
     * so 12.5 shows "12.5元" and 20 shows "20.0元". Any other type keeps the layout's own prompt
     * text and visibility.
     */
    private void popOrderCancelPrompt(final int type, double laborCost, double materialCost, double freightCost, double payPrice) {
        final PopupWindow cancelPop = new PopupWindow();
        View convertView = LayoutInflater.from(this).inflate(R.layout.item_pop_cancel_prompt, null);
        ScreenAdapterTools.getInstance().loadView(convertView);

        TextView tvBackFirst = convertView.findViewById(R.id.tv_back_first),
                tvLookOrder = convertView.findViewById(R.id.tv_look_order),
                tvPromptContent = convertView.findViewById(R.id.tv_prompt_content),
                orderPayType = convertView.findViewById(R.id.order_pay_type),
                tvAppointMoney = convertView.findViewById(R.id.tv_appoint_money),
                tvMaterialMoney = convertView.findViewById(R.id.tv_material_money),
                tvTransMoney = convertView.findViewById(R.id.tv_trans_money),
                tvOrderAllMoney = convertView.findViewById(R.id.tv_order_all_money);

        LinearLayout llMoneyShow = convertView.findViewById(R.id.ll_money_show);
        // This popup is reached only when payType is not 10; here payType 1 gives the WeChat Pay
        // label and any other value gives Alipay.
        if (payType == 1) orderPayType.setText("订单总价  (微信支付)");
        else orderPayType.setText("订单总价  (支付宝支付)");

        tvAppointMoney.setText(laborCost + "元");
        tvMaterialMoney.setText(materialCost + "元");
        tvTransMoney.setText(freightCost + "元");
        tvOrderAllMoney.setText(payPrice + "元");

        cancelPop.setContentView(convertView);

        if (type == 1) {
            tvPromptContent.setText("您已经完成退款，请注意查收！");
            llMoneyShow.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            tvPromptContent.setText("已超出可退款预约金和运费时间，预约费和运费将无法退回，请您谅解~");
            llMoneyShow.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            tvPromptContent.setText("由于维修人员已经开始服务，您的退款申请已经提交到服务人员审核，具体退款已实际收到为主，请您谅解！");
            llMoneyShow.setVisibility(View.GONE);
        }
        // "Back to home" starts MainActivity, then closes every activity that AllActivitiesHolder
        // tracks.
        tvBackFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelPop.dismiss();
                Intent intent = new Intent(CancelReasonActivity.this, MainActivity.class);
                startActivity(intent);
                AllActivitiesHolder.finishAllAct();
            }
        });

        // "View order" raises ConstantInfo.cancelLookDetail and returns result 101 with the
        // orderId and a new orderState: 5 after type 3, otherwise 8. It then finishes and opens
        // MyOrderDetailActivity for the same order.
        tvLookOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConstantInfo.cancelLookDetail = true;
                cancelPop.dismiss();
                Intent intent = new Intent();
                intent.putExtra("orderId", orderId);
                if (type == 3) intent.putExtra("orderState", 5);
                else intent.putExtra("orderState", 8);
                setResult(101, intent);
                finish();
                Intent detailIntent = new Intent(CancelReasonActivity.this, MyOrderDetailActivity.class);
                detailIntent.putExtra("orderId", orderId);
                startActivity(detailIntent);
            }
        });

        // Full screen width and content height; the transparent background together with outside
        // touch lets a tap outside dismiss the popup, and focusable lets it take key events such
        // as back.
        cancelPop.setWidth(MyApplication.screenWidth);
        cancelPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelPop.setBackgroundDrawable(new ColorDrawable(0x0000));
        cancelPop.setTouchable(true);
        cancelPop.setOutsideTouchable(true);
        cancelPop.setAnimationStyle(R.style.style_down_to_up_animation);
        // The window is dimmed before the popup appears, and poponDismissListener brings it back
        // to full opacity.
        backgroundAlpha((float) 0.3);//设置屏幕透明度
        cancelPop.setFocusable(true);
        // Centred over the ll_cancel_order view of this layout.
        cancelPop.showAtLocation((View) findViewById(R.id.ll_cancel_order), Gravity.CENTER, 0, 0);
        cancelPop.setOnDismissListener(new CancelReasonActivity.poponDismissListener());
    }

    /**
     * Confirms a successful material return. It uses the same window setup and dimming as the
     * cancel popup, but "got it" only returns result 101 with no data and finishes.
     */
    private void popReturnPrompt() {
        final PopupWindow returnPop = new PopupWindow();
        View convertView = LayoutInflater.from(this).inflate(R.layout.item_pop_return, null);
        ScreenAdapterTools.getInstance().loadView(convertView);
        TextView tvBackFirst = convertView.findViewById(R.id.tv_back_first), tvKnow = convertView.findViewById(R.id.tv_know);
        tvBackFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnPop.dismiss();
                Intent intent = new Intent(CancelReasonActivity.this, MainActivity.class);
                startActivity(intent);
                AllActivitiesHolder.finishAllAct();
            }
        });
        tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnPop.dismiss();
                setResult(101);
                finish();
            }
        });
        returnPop.setContentView(convertView);
        returnPop.setWidth(MyApplication.screenWidth);
        returnPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        returnPop.setBackgroundDrawable(new ColorDrawable(0x0000));
        returnPop.setTouchable(true);
        returnPop.setOutsideTouchable(true);
        returnPop.setAnimationStyle(R.style.style_down_to_up_animation);
        backgroundAlpha((float) 0.3);//设置屏幕透明度
        returnPop.setFocusable(true);
        returnPop.showAtLocation((View) findViewById(R.id.ll_cancel_order), Gravity.CENTER, 0, 0);
        returnPop.setOnDismissListener(new CancelReasonActivity.poponDismissListener());
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, from 0.0 (clear) to 1.0 (opaque).
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Shared by both popups, so the dimming is undone however they close: by a button or by a tap
     * outside.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }

    }

    /**
     * Called by the presenter around its requests.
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
     * MyOrderView requires these callbacks; this screen makes no request that would use them.
     */
    @Override
    public void getMyOrderInfoSuccess(MyOrderBean bean) {

    }

    @Override
    public void getMyOrderInfoFailed(String msg) {

    }

    @Override
    public void cancelMyOrderSuccess(CancelOrderBean bean) {
        // Type 4 is a plain cancel: a toast, result 101, finish. Every other type goes to the
        // popup with the amounts the server sent back.
        if (bean.getData().getType() == 4) {
            ToastUtil.showToast("订单取消成功");
            setResult(101);
            finish();
        } else
            popOrderCancelPrompt(bean.getData().getType(), bean.getData().getLaborCost(), bean.getData().getMaterialCost(), bean.getData().getFreightCost(), bean.getData().getPayPrice());
    }

    @Override
    public void cancelMyOrderFailed(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void getCancelReasonSuccess(final CancelReasonBean reasonBean) {
        // The listener turns a list position into that reason's id; the choice holds until another
        // reason is tapped.
        reasonAdapter.setData(reasonBean.getData());
        reasonAdapter.setReasonItemClickListener(new ReasonAdapter.OnReasonItemClickListener() {
            @Override
            public void onReasonClick(int position) {
                cancelId = reasonBean.getData().get(position).getId();
            }
        });
    }

    @Override
    public void getCancelReasonFailed(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void getOrderDetailSuccess(OrderDetailBean detailBean) {

    }

    @Override
    public void getOrderDetailFailed(String msg) {

    }

    @Override
    public void deleteMyOrderSuccess(String msg) {

    }

    @Override
    public void deleteMyOrderFailed(String msg) {

    }

    @Override
    public void noUseTokenPrompt() {

    }

    @Override
    public void materialReturnSuccess(String msg) {
        popReturnPrompt();
    }

    @Override
    public void materialReturnFailed(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The presenter is paused along with the activity.
        if (myOrderPresenter != null) myOrderPresenter.pause();
    }

    @Override
    public void onDestroy() {
        // The presenter is stopped and released before the activity is destroyed; the null check
        // guards against a second call.
        if (myOrderPresenter != null) {
            myOrderPresenter.onStop();
            myOrderPresenter = null;
        }
        super.onDestroy();
    }
}
