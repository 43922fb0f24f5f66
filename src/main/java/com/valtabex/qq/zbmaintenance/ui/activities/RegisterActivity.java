/*
 * Registration screen that collects a phone number, a password entered twice and an SMS code, and
 * drives a RegisterPresenter that reports back through the RegisterView callbacks below. Each
 * click is checked locally in a fixed order before anything is sent. The presenter then calls
 * showProgress and hideProgress and one of the success or failure callbacks. The phone and
 * password that were submitted are kept in fields, so registerSuccess can save the phone to shared
 * preferences and return both to the caller with result code 11. The presenter is paused in
 * onPause, and stopped and released in onDestroy.
 */
package com.valtabex.qq.zbmaintenance.ui.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.base.BaseActivity;
import com.valtabex.qq.zbmaintenance.constants.MyApplication;
import com.valtabex.qq.zbmaintenance.service.presenter.RegisterPresenter;
import com.valtabex.qq.zbmaintenance.service.view.RegisterView;
import com.valtabex.qq.zbmaintenance.utils.CustomDialog;
import com.valtabex.qq.zbmaintenance.utils.ToastUtil;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseActivity implements RegisterView {

    @BindView(R.id.edt_input_phone)
    EditText edtInputPhone;
    @BindView(R.id.edt_input_pass)
    EditText edtInputPass;
    @BindView(R.id.edt_confirm_pass)
    EditText edtConfirmPass;
    @BindView(R.id.edt_input_code)
    EditText edtInputCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    /**
     * Created and attached in init and set to null in onDestroy, which is why onPause and
     * onDestroy check it for null.
     */
    private RegisterPresenter registerPresenter;
    private CustomDialog customDialog;
    /**
     * Captured at submit time rather than re-read in registerSuccess, so the values saved and
     * returned are the ones that were sent, even if the fields are edited while the request runs.
     */
    private String registerMobile = "";
    private String registerPwd = "";
    @BindView(R.id.checkbox)
    CheckBox checkbox;

    @Override
    protected int getLayoutId() {
        // Applying these layout flags and the transparent status bar while supplying the layout id
        // lets the content draw under the status bar on API 21 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        return R.layout.activity_register;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        registerPresenter = new RegisterPresenter(this);
        // The presenter gets onCreate before attachView, the same order the other screens here use
        // with their presenters.
        registerPresenter.onCreate();
        registerPresenter.attachView(this);
    }

    @OnClick({R.id.back, R.id.goto_login, R.id.tv_get_code, R.id.btn_register, R.id.click_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
            case R.id.goto_login:
                finish();
                break;
            case R.id.tv_get_code:
                // The number is trimmed first, so a field holding only spaces counts as empty and
                // no code is requested.
                String phoneNumber = edtInputPhone.getText().toString().trim();
                if ("".equals(phoneNumber)) {
                    ToastUtil.showToast("请先输入您的手机号！");
                } else {
                    registerPresenter.isSend(phoneNumber, tvGetCode);
                }
                break;
            case R.id.btn_register:
                // Checks run in this order and stop at the first failure: agreement box,
                // verification code via the presenter, non-empty password, non-empty confirmation,
                // then judgePwd on both fields. registerAccount runs only when all of them pass.
                // For example, an unchecked box shows the agreement toast even when every field is
                // empty.
                if (checkbox.isChecked()) {
                    if (registerPresenter.checkVerifyCode(edtInputCode)) {
                        registerMobile = edtInputPhone.getText().toString();
                        registerPwd = edtInputPass.getText().toString();
                        if ("".equals(registerPwd)) {
                            ToastUtil.showToast("请输入密码！");
                        } else if ("".equals(edtConfirmPass.getText().toString())) {
                            ToastUtil.showToast("请再次确认密码！");
                        } else {
                            if (registerPresenter.judgePwd(edtInputPass, edtConfirmPass)) {
                                registerPresenter.registerAccount(registerMobile, registerPwd, edtInputCode.getText().toString());
                            }
                        }
                    }
                } else {
                    ToastUtil.showToast("请先同意遵守用户协议");
                }
                break;
            case R.id.click_agreement:
                Intent intent = new Intent(this, UserRegisterAgreementActivity.class);
                // The agreement screen receives a type of 1 and the URL it should load as extras.
                intent.putExtra("type", 1);
                intent.putExtra("urlLoad", "http://api.app.example/api/doc");
                startActivity(intent);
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
    public void getVerificationCodeSuccess(String msg) {

    }

    @Override
    public void getVerificationCodeFailed(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void checkVerificationCode() {
        ToastUtil.showToast("验证码不正确！");
    }

    @Override
    public void passwordJudge(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void registerSuccess(String msg) {
        ToastUtil.showToast(msg);
        // commit writes the phone synchronously, so it is stored before the result is set and the
        // screen finishes.
        SharedPreferences.Editor editor = MyApplication.getSharedreferences().edit();
        editor.putString("userPhone", registerMobile);
        editor.commit();
        Intent intent = new Intent();
        intent.putExtra("phone", registerMobile);
        intent.putExtra("password", registerPwd);
        // Result code 11 hands the phone and password back to whoever started this screen for a
        // result. setResult must come before finish for the caller to receive it.
        this.setResult(11, intent);
        finish();
    }

    @Override
    public void registerFailed(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void phoneHaveRegister(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (registerPresenter != null) {
            registerPresenter.pause();
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is stopped and released before the superclass tears the activity down.
        if (registerPresenter != null) {
            registerPresenter.onStop();
            registerPresenter = null;
        }
        super.onDestroy();
    }
}
