/*
 * Changes the phone number bound to the account: it shows the current number from
 * ConstantInfo.userPhone, sends an SMS code request when the code button is tapped, and submits
 * the new number with the code on confirm. AccountSafePresenter does the network work, and results
 * come back through the AccountSafeView callbacks, which show toasts and close the screen on
 * success. The presenter is created and attached in init, paused in onPause, and stopped and
 * released in onDestroy.
 */
package com.valtabex.qq.zbmaintenance.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.base.BaseOneActivity;
import com.valtabex.qq.zbmaintenance.constants.ConstantInfo;
import com.valtabex.qq.zbmaintenance.service.presenter.AccountSafePresenter;
import com.valtabex.qq.zbmaintenance.service.view.AccountSafeView;
import com.valtabex.qq.zbmaintenance.utils.CustomDialog;
import com.valtabex.qq.zbmaintenance.utils.ToastUtil;

public class ChangePhoneActivity extends BaseOneActivity implements AccountSafeView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_current_phone)
    TextView tvCurrentPhone;
    @BindView(R.id.change_input_phone)
    EditText changeInputPhone;
    @BindView(R.id.change_input_code)
    EditText changeInputCode;
    @BindView(R.id.change_get_code)
    TextView changeGetCode;

    private CustomDialog customDialog;
    private AccountSafePresenter safePresenter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        tvTitle.setText("更换手机号");
        tvCurrentPhone.setText("当前手机号：" + ConstantInfo.userPhone);
        customDialog = new CustomDialog(this, R.style.CustomDialog);

        //网络请求
        safePresenter = new AccountSafePresenter(this);
        safePresenter.onCreate();
        safePresenter.attachView(this);
    }

    @OnClick({R.id.back, R.id.btn_confirm, R.id.change_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Only an empty field is rejected here; the number is sent as typed, without trimming.
            case R.id.btn_confirm://更换绑定手机
                String userPhone = changeInputPhone.getText().toString();
                if ("".equals(userPhone)) {
                    ToastUtil.showToast("请输入您要更换的手机号！");
                    break;
                }

                // changePhone runs only when the presenter's check of the code field returns true.
                if (safePresenter.checkVerifyCode(changeInputCode)) {
                    safePresenter.changePhone(userPhone, changeInputCode.getText().toString());  //更改绑定手机号码
                }
                break;
            // The trimmed number is checked for emptiness and then passed to isSend together with
            // the code button.
            case R.id.change_get_code://获取短信验证码
                String phoneNumber = changeInputPhone.getText().toString().trim();
                if ("".equals(phoneNumber)) {
                    ToastUtil.showToast("请先输入您的手机号！");
                    break;
                }
                safePresenter.isSend(phoneNumber, changeGetCode);
                break;
            default:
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

    /**
     * AccountSafeView requires these callbacks; success of the code request needs no action here.
     */
    @Override
    public void getVerificationCodeSuccess(String msg) {

    }

    @Override
    public void getVerificationCodeFailed(String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * Reports a wrong verification code.
     */
    @Override
    public void checkVerificationCode() {
        ToastUtil.showToast("验证码不正确！");
    }

    /**
     * Closes the screen only after a successful change; a failure leaves the user on it to try
     * again.
     */
    @Override
    public void changePhoneSuccess(String msg) {
        ToastUtil.showToast(msg);
        finish();
    }

    @Override
    public void changePhoneFailed(String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * Password callbacks required by AccountSafeView; this screen never triggers them.
     */
    @Override
    public void modifyPassSuccess(String msg) {

    }

    @Override
    public void modifyPassFailed(String msg) {

    }

    @Override
    public void setPassSuccess(String msg) {

    }

    @Override
    public void setPassFailed(String msg) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // The presenter is paused along with the activity.
        if (safePresenter != null) safePresenter.pause();
    }

    @Override
    public void onDestroy() {
        // The presenter is stopped and released before destruction; the null check guards against
        // a second call.
        if (safePresenter != null) {
            safePresenter.onStop();
            safePresenter = null;
        }
        super.onDestroy();
    }

}
