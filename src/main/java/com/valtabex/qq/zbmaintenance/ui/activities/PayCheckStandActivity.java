/*
 * Shows a checkout screen for a repair order, a top-up, or an insurance purchase or renewal,
 * filling its rows from the launching Intent, and lets the user choose WeChat Pay or Alipay before
 * paying. init reads the extras and attaches a PayPresenter to this activity as its PayView. The
 * pay button asks the presenter for order data, and the success callbacks hand that data to the
 * chosen SDK. An Alipay result comes back through mHandler on the main thread, while WeChat
 * success is seen only through the shared ConstantInfo flag checked in onResume. The caller gets
 * result code 11 after a successful payment and 8 when the user leaves.
 */
package com.valtabex.qq.zbmaintenance.ui.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.alipay.PayResult;
import com.valtabex.qq.zbmaintenance.base.BaseOneActivity;
import com.valtabex.qq.zbmaintenance.constants.ConstantInfo;
import com.valtabex.qq.zbmaintenance.service.model.WXBean;
import com.valtabex.qq.zbmaintenance.service.presenter.PayPresenter;
import com.valtabex.qq.zbmaintenance.service.view.PayView;
import com.valtabex.qq.zbmaintenance.utils.CustomDialog;
import com.valtabex.qq.zbmaintenance.utils.ToastUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Map;

public class PayCheckStandActivity extends BaseOneActivity implements PayView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_pay_one)
    TextView tvPayOne;
    @BindView(R.id.tv_appoint_money)
    TextView tvAppointMoney;
    @BindView(R.id.tv_pay_two)
    TextView tvPayTwo;
    @BindView(R.id.tv_material_money)
    TextView tvMaterialMoney;
    @BindView(R.id.tv_pay_three)
    TextView tvPayThree;
    @BindView(R.id.tv_trans_money)
    TextView tvTransMoney;
    @BindView(R.id.order_total_money)
    TextView orderTotalMoney;

    @BindView(R.id.img_weichat)
    ImageView imgWeichat; //微信选中状态
    @BindView(R.id.img_alipay)
    ImageView imgAlipay; //支付宝选中状态
    @BindView(R.id.rl_different_price)
    RelativeLayout rlDifferentPrice; //差价栏
    @BindView(R.id.different_money_pay)
    TextView differentMoneyPay; //差价
    @BindView(R.id.tv_pay_tishi)
    TextView tvPayTishi;
    @BindView(R.id.tv_order_all_money)
    TextView tvOrderAllMoney;
    @BindView(R.id.v_line_prompt)
    View vLinePrompt;
    private CustomDialog customDialog;
    private PayPresenter payPresenter;
    /**
     * Chooses both which rows init fills and the order kind sent to the presenter; it stays 0 when
     * the extra is absent, and 0 matches none of init's branches.
     */
    private int buyPayType=0; //1.普通维修订单 2.保险新购 3.保险续费 4 马上购买充值 5 配件购买
    private int id=0;//普通订单id 或者保险id 充值填值为0
    /**
     * Amount actually charged: it is sent to the presenter and shown as the bottom total. For a
     * top-up (type 4) it is shown as the difference still to pay, not as the order total.
     */
    private double payMoney=0;//支付价格
    /**
     * These three amounts are read only for types 1 and 4; for other types they stay 0.0, and they
     * are only ever displayed.
     */
    private double laborMoney;
    private double materialMoney;
    private double freightMoney;
    /**
     * Only 1 selects WeChat when paying; any other value falls through to Alipay.
     */
    private int type=1;//1为微信支付，2支付宝支付
    /**
     * Created with this activity as its context when the activity is constructed; registerApp is
     * called again each time WeChat order data arrives, before the request is sent.
     */
    private final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);

    @Override
    protected void onResume() {
        super.onResume();
        // WeChat reports its result outside this activity, so success arrives as a shared static
        // flag. Clearing it before finishing keeps the next checkout from closing itself as soon
        // as it resumes.
        if (ConstantInfo.judgeWechatPaySuccess){
            ConstantInfo.judgeWechatPaySuccess=false;
            // 11 tells the caller that the payment succeeded, the same code the Alipay path uses.
            setResult(11);
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_check_stand;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        tvTitle.setText("支付收银台");

        customDialog = new CustomDialog(this, R.style.CustomDialog);
        if (getIntent()!=null){
            buyPayType=getIntent().getIntExtra("buyType", 0);
            id=getIntent().getIntExtra("id", 0);
            // Missing extras default to 0, so a missing price is sent and shown as 0.0.
            payMoney = getIntent().getDoubleExtra("payPrice", 0);

            // Repair orders and top-ups share the labor, material and freight rows.
            if (buyPayType==1 || buyPayType==4){//普通订单
                laborMoney=getIntent().getDoubleExtra("labor", 0);
                materialMoney=getIntent().getDoubleExtra("material", 0);
                freightMoney=getIntent().getDoubleExtra("freight", 0);

                // Doubles print in Java's default form, so 30 shows as "30.0元" and 12.5 as
                // "12.5元".
                tvAppointMoney.setText(laborMoney+"元");
                tvMaterialMoney.setText(materialMoney+"元");
                tvTransMoney.setText(freightMoney+"元");

                if (buyPayType==4){//充值
                    rlDifferentPrice.setVisibility(View.VISIBLE);

                    // For a top-up the order total comes from its own extra, and payMoney fills
                    // the difference row instead.
                    double totalPrice=getIntent().getDoubleExtra("totalMoney", 0);
                    tvOrderAllMoney.setText(totalPrice+"元");
                    differentMoneyPay.setText(payMoney+"元");
                }else {//普通订单
                    tvOrderAllMoney.setText(payMoney+"元");
                }
            }else if (buyPayType==2 || buyPayType==3){//保险新购 保险续费

                // Only a renewal shows the first row, which is relabelled below as the policy
                // number.
                if (buyPayType==2){//新购
                    tvPayOne.setVisibility(View.GONE);
                    tvAppointMoney.setVisibility(View.GONE);
                }else {//续费
                    tvPayOne.setVisibility(View.VISIBLE);
                    tvAppointMoney.setVisibility(View.VISIBLE);
                }

                // For insurance the three rows are relabelled as policy number, package unit price
                // and years.
                tvPayOne.setText("保单号");
                tvPayTwo.setText("套餐单价");
                tvPayThree.setText("年限");
                int year=getIntent().getIntExtra("year", 0);
                double unitPrice=getIntent().getDoubleExtra("unitPrice", 0);
                String orderNumber=getIntent().getStringExtra("orderNumber");

                tvAppointMoney.setText(orderNumber);
                tvMaterialMoney.setText(unitPrice+"元");
                tvTransMoney.setText(year+"年");
                tvOrderAllMoney.setText(payMoney+"元");

            }else if (buyPayType==5){//配件购买

            }

            // Runs for every type, including 5 and unknown values, so the bottom total always
            // shows payMoney.
            orderTotalMoney.setText(payMoney+"元");
        }

        // The presenter gets this activity as its view; onPause and onDestroy check the field for
        // null before using it.
        payPresenter = new PayPresenter(this);
        payPresenter.onCreate();
        payPresenter.attachView(this);

        //0隐藏，1显示
        if (ConstantInfo.isShowWorkerNum==0){
            // With the flag at 0 the prompt is hidden and the divider is shown; with 1 it is the
            // other way round and the prompt shows the live worker count; any other value leaves
            // both views as laid out.
            tvPayTishi.setVisibility(View.GONE);
            vLinePrompt.setVisibility(View.VISIBLE);
        }else if (ConstantInfo.isShowWorkerNum==1){
            tvPayTishi.setVisibility(View.VISIBLE);
            vLinePrompt.setVisibility(View.GONE);
            tvPayTishi.setText("当前有"+ConstantInfo.workerNum+"名家庭技师在线接单");
        }
    }


    /**
     * Back returns code 8 without paying. The two payment rows only swap the check icons and set
     * type, and only the pay button contacts the presenter.
     */
    @OnClick({R.id.back, R.id.rl_click_weichat, R.id.rl_click_alipay, R.id.btn_to_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                setResult(8);
                finish();
                break;
            case R.id.rl_click_weichat: //微信支付
                imgWeichat.setImageResource(R.mipmap.icon_selected);
                imgAlipay.setImageResource(R.mipmap.icon_unselected);
                type=1;
                break;
            case R.id.rl_click_alipay://支付宝支付
                imgWeichat.setImageResource(R.mipmap.icon_unselected);
                imgAlipay.setImageResource(R.mipmap.icon_selected);
                type=2;
                break;
            case R.id.btn_to_pay: //确定并支付
                if (type==1){//微信支付
                    // The request carries id, payMoney and buyPayType exactly as init read them.
                    payPresenter.getWeChatPayInfo(id, payMoney, buyPayType);
                }else{
                    payPresenter.getAlipyOrderInfo(id, payMoney, buyPayType);
                }
                break;
        }
    }

    @Override
    public void showProgress() {
        customDialog.show();
    }

    @Override
    public void hideProgress() {
        customDialog.dismiss();
    }

    //微信
    @Override
    public void getWeChatPayInfoSuccess(final WXBean wxBean) {
        msgApi.registerApp("YOUR_WECHAT_APP_ID");

        // The PayReq is filled from the fields in wxBean and sent on a new thread. This method
        // does not wait for an outcome; success is detected only through the flag checked in
        // onResume.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayReq request = new PayReq();
                request.appId = wxBean.getData().getAppId();
                request.partnerId = wxBean.getData().getPartnerId();
                request.prepayId = wxBean.getData().getPrepayId();
                request.packageValue = wxBean.getData().getPackageStr();
                request.nonceStr = wxBean.getData().getNonceStr();
                request.timeStamp = wxBean.getData().getTimeStamp();
                request.sign = wxBean.getData().getSign();

                msgApi.sendReq(request);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void getWeChatPayInfoFailed(String msg) {
        ToastUtil.showToast(msg);
    }


    //支付宝
    @Override
    public void getAlipayPayInfoSuccess(final String msg) {
        Log.i("msg", msg);
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread; the second argument
        // asks the SDK to show its loading indicator.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayCheckStandActivity.this);
                Map<String,String> result = alipay.payV2(msg,true);
                Log.i("msp", result.toString());

                // The result map is posted to mHandler so that the toast and finish happen on the
                // main thread.
                Message msg = new Message();
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created while the activity is being constructed, so it is bound to the main thread's looper.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // PayResult wraps the SDK's result map so that its resultStatus can be read.
            PayResult payResult = new PayResult((Map<String,String>) msg.obj);

            payResult.getResult();

            String resultStatus = payResult.getResultStatus();
            // Only the status "9000" counts as success and finishes with code 11; any other
            // status, including a cancel, shows a failure toast and keeps the checkout open.
            if (TextUtils.equals(resultStatus, "9000")) {
                Toast.makeText(PayCheckStandActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                setResult(11);
                finish();

            } else {
                //判断resultStatus 为非“9000”则代表可能支付失败
                Toast.makeText(PayCheckStandActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public void getAlipayPayInfoFailed(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onBackPressed() {
        // Uses the same code 8 as the back button, so the caller treats both ways out alike.
        setResult(8);
       super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (payPresenter != null) {
            payPresenter.pause();
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is stopped before the base class tears the activity down, and the field is
        // cleared so the null checks skip it afterwards.
        if (payPresenter != null) {
            payPresenter.onStop();
            payPresenter = null;
        }
        super.onDestroy();
    }
}
