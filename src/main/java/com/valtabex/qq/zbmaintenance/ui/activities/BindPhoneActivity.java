/*
 * Binds a phone number to a third-party login, whose openId arrives as an intent extra. The user
 * requests a verification code for the typed number through LoginPresenter, then taps bind. The
 * presenter validates the code and calls threePartLoginBindPhone with the code, the openId and the
 * phone. A successful bind toasts, returns result 12 to the caller and closes the screen, while
 * failures only show a toast. Of the LoginView callbacks, only the code-failure and bind callbacks
 * react here.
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
import com.valtabex.qq.zbmaintenance.service.model.LoginBean;
import com.valtabex.qq.zbmaintenance.service.model.ThreeLoginBean;
import com.valtabex.qq.zbmaintenance.service.presenter.LoginPresenter;
import com.valtabex.qq.zbmaintenance.service.view.LoginView;
import com.valtabex.qq.zbmaintenance.utils.CustomDialog;
import com.valtabex.qq.zbmaintenance.utils.ToastUtil;

public class BindPhoneActivity extends BaseOneActivity implements LoginView {
    @BindView(R.id.edt_input_phone)
    EditText edtInputPhone;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.edt_input_code)
    EditText edtInputCode;
    /**
     * Stays null when the extra is missing, and is then passed as is to the bind request.
     */
    private String openId;
    private LoginPresenter loginPresenter;
    private CustomDialog customDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        if (getIntent() != null) {
            openId = getIntent().getStringExtra("openId");
        }
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        // The presenter is created and attached here, paused in onPause and stopped in onDestroy,
        // so its callbacks only reach this screen between those points.
        loginPresenter = new LoginPresenter(this);
        loginPresenter.onCreate();
        loginPresenter.attachView(this);
    }

    @OnClick({R.id.tv_get_code, R.id.btn_bind, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                String phoneNumber = edtInputPhone.getText().toString().trim();
                // The trimmed number must be non-empty before a code is requested. A string of
                // spaces counts as empty here.
                if ("".equals(phoneNumber)) {
                    ToastUtil.showToast("请先输入您的手机号！");

                    return;
                }
                // The get-code view is handed to the presenter together with the number.
                loginPresenter.isSend(phoneNumber, tvGetCode);
                break;
            case R.id.btn_bind:
                String userName = edtInputPhone.getText().toString();
                if ("".equals(userName)) {
                    ToastUtil.showToast("请输入手机号！");

                    return;
                }
                // The presenter receives the code field itself and returns false to block the bind
                // request when the code is not accepted.
                if (loginPresenter.checkVerifyCode(edtInputCode)) {
                    loginPresenter.threePartLoginBindPhone(edtInputCode.getText().toString(), openId, userName);
                }

                break;
            case R.id.back:
                finish();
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

    @Override
    public void loginAppSuccess(LoginBean loginBean) {

    }

    @Override
    public void loginAppFailed(String msg) {

    }

    @Override
    public void getVerificationCodeSuccess(String msg) {

    }

    @Override
    public void getVerificationCodeFailed(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void checkVerificationCode() {

    }

    @Override
    public void threePartLoginSuccess(ThreeLoginBean threePartBean) {

    }

    @Override
    public void threePartLoginFailed(String msg) {

    }

    @Override
    public void threeLoginBindSuccess(String msg) {
        ToastUtil.showToast(msg);
        // Result code 12 lets the caller tell a completed bind apart from the user pressing back.
        setResult(12);
        finish();
    }

    @Override
    public void threeLoginBindFailed(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (loginPresenter != null) {
            loginPresenter.pause();
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is stopped and its reference dropped before super.onDestroy, matching the
        // setup done in init.
        if (loginPresenter != null) {
            loginPresenter.onStop();
            loginPresenter = null;
        }
        super.onDestroy();
    }
}
