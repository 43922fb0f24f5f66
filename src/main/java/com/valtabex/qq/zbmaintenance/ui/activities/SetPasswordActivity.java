/*
 * Lets the user type and confirm a new password, checks it locally and hands it to
 * AccountSafePresenter, which answers through the AccountSafeView callbacks. The presenter is
 * created, started and attached in init, paused in onPause, and stopped and dropped in onDestroy,
 * so it reports only while this screen exists. Only the set-password callbacks act: success sets
 * passType to 0 both in ConstantInfo and in the shared preferences and closes the screen, while
 * failure shows the message and keeps the screen open.
 */
package com.valtabex.qq.zbmaintenance.ui.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.base.BaseOneActivity;
import com.valtabex.qq.zbmaintenance.constants.ConstantInfo;
import com.valtabex.qq.zbmaintenance.constants.MyApplication;
import com.valtabex.qq.zbmaintenance.service.presenter.AccountSafePresenter;
import com.valtabex.qq.zbmaintenance.service.view.AccountSafeView;
import com.valtabex.qq.zbmaintenance.utils.CustomDialog;
import com.valtabex.qq.zbmaintenance.utils.ToastUtil;

/**
 * Sets a password for an account that has none (passType 1, as AccountAndHealthActivity shows
 * the entry), then marks the account as having one.
 */
public class SetPasswordActivity extends BaseOneActivity implements AccountSafeView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edt_input_new_pass)
    EditText edtInputNewPass;
    @BindView(R.id.edt_confirm_new_pass)
    EditText edtConfirmNewPass;
    /**
     * Null after onDestroy, which is why the lifecycle methods check it before use.
     */
    private AccountSafePresenter accountSafePresenter;
    /**
     * Built in init, so showProgress and hideProgress work only after init has run.
     */
    private CustomDialog customDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_password;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("设置密码");
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        accountSafePresenter = new AccountSafePresenter(this);
        accountSafePresenter.onCreate();
        accountSafePresenter.attachView(this);
    }

    @OnClick({R.id.back, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // The checks run in a fixed order, and the first one that fails shows its message and
            // stops: both fields non-empty, at least 6 characters, then equal. For "12345" typed
            // twice the length check fails; for "abcdef" and "abcdeg" only the equality check
            // fails.
            case R.id.btn_confirm:
                String newPass = edtInputNewPass.getText().toString();
                String confirmPass = edtConfirmNewPass.getText().toString();
                if ("".equals(newPass)) {
                    ToastUtil.showToast("请输入密码！");
                } else if ("".equals(confirmPass)) {
                    ToastUtil.showToast("请再次确认密码！");
                } else if (newPass.length() < 6) {
                    ToastUtil.showToast("密码长度不得小于6位");
                } else if (!TextUtils.equals(newPass, confirmPass)) {
                    ToastUtil.showToast("两次密码输入不一致");
                } else {
                    // Only the new password is sent; the confirmation serves only the local
                    // comparison.
                    accountSafePresenter.setPassword(newPass);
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

    @Override
    public void checkVerificationCode() {

    }

    @Override
    public void getVerificationCodeSuccess(String msg) {

    }

    @Override
    public void getVerificationCodeFailed(String msg) {

    }

    @Override
    public void modifyPassSuccess(String msg) {

    }

    @Override
    public void modifyPassFailed(String msg) {

    }

    @Override
    public void changePhoneSuccess(String msg) {

    }

    @Override
    public void changePhoneFailed(String msg) {

    }

    @Override
    public void setPassSuccess(String msg) {
        ToastUtil.showToast(msg);
        // The value in memory and the stored value are both set to 0, so the two agree.
        ConstantInfo.passType = 0;
        SharedPreferences.Editor editor = MyApplication.getSharedreferences().edit();
        editor.putInt("passType", 0);
        // commit writes synchronously, so the value is stored before the screen closes.
        editor.commit();
        finish();
    }

    @Override
    public void setPassFailed(String msg) {
        // The screen stays open with the fields as typed, so the user can retry.
        ToastUtil.showToast(msg);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (accountSafePresenter != null) {
            accountSafePresenter.pause();
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is stopped before super.onDestroy and set to null so that nothing calls it
        // again.
        if (accountSafePresenter != null) {
            accountSafePresenter.onStop();
            accountSafePresenter = null;
        }
        super.onDestroy();
    }
}
