/*
 * Shows a payment-success screen that returns home or opens the list or detail for the paid order,
 * chosen by the IntentType extra read in init. Every way out except the home button sets result
 * code 10.
 */
package com.valtabex.qq.zbmaintenance.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtabex.qq.zbmaintenance.MainActivity;
import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.base.BaseOneActivity;
import com.valtabex.qq.zbmaintenance.constants.AllActivitiesHolder;

public class PaySuccessActivity extends BaseOneActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    private int intentType = 0; //100保险订单 120配件订单 140普通订单
    private int comboType = 0;//1维修套餐 2精品套餐
    private int orderId = 0;
    /**
     * orderId and materialOrderId both come from the same "id" extra; only the field that matches
     * intentType is filled, and the other stays 0.
     */
    private int materialOrderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        if (getIntent() != null) {
            intentType = getIntent().getIntExtra("IntentType", 0);
            if (intentType == 100) {
                comboType = getIntent().getIntExtra("comboType", 0);
            } else if (intentType == 140) {
                orderId = getIntent().getIntExtra("id", 0);
            } else if (intentType == 120) {
                materialOrderId = getIntent().getIntExtra("id", 0);
            }
        }

        tvTitle.setText("支付成功");
    }


    @OnClick({R.id.back, R.id.btn_back_first, R.id.btn_look_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                setResult(10);
                finish();
                break;
            case R.id.btn_back_first:
                // MainActivity is started before the held activities are finished, and this path
                // sets no result code.
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                AllActivitiesHolder.finishAllAct();
                break;
            case R.id.btn_look_order: //查看订单
                // Any intentType other than 100 or 120, including 0 when the extra was missing,
                // opens the repair order detail with orderId, which stays 0 unless the type was
                // 140.
                if (intentType == 100) {//100保险订单 120配件订单 140普通订单
                    Intent intent2 = new Intent();
                    // Only comboType 1 opens the combo list; 2 or a missing value opens the
                    // insurance order list.
                    if (comboType == 1) {
                        intent2.setClass(this, MyMComboActivity.class);
                    } else {
                        intent2.setClass(this, MyInsuranceOrderActivity.class);
                    }
                    startActivity(intent2);

                } else if (intentType == 120) {
                    Intent intent2 = new Intent(this, MaterialOrderDetailActivity.class);
                    intent2.putExtra("id", materialOrderId);
                    startActivity(intent2);

                } else {
                    Intent intent2 = new Intent(this, MyOrderDetailActivity.class);
                    intent2.putExtra("orderId", orderId);
                    startActivity(intent2);
                }

                setResult(10);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        setResult(10);
        super.onBackPressed();
    }
}
