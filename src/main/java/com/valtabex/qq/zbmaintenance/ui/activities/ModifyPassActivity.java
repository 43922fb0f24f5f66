/*
 * Lets the user change the password. The confirm button checks three fields and, if they pass,
 * hands the new and old password to AccountSafePresenter, whose result comes back through
 * modifyPassSuccess or modifyPassFailed. Checks run in a fixed order: old password empty, new
 * password empty, confirmation empty, then judgePwd for length and match. The first failure shows
 * a toast and stops the chain. customDialog, built in init, is shown and hidden through
 * showProgress and hideProgress, so init must run before any request.
 */
package com.valtabex.qq.zbmaintenance.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.base.BaseOneActivity;
import com.valtabex.qq.zbmaintenance.service.presenter.AccountSafePresenter;
import com.valtabex.qq.zbmaintenance.service.view.AccountSafeView;
import com.valtabex.qq.zbmaintenance.utils.CustomDialog;
import com.valtabex.qq.zbmaintenance.utils.ToastUtil;

public class ModifyPassActivity extends BaseOneActivity implements AccountSafeView {


    @BindView(R.id.edt_input_old_pass)
    EditText edtInputOldPass;
    @BindView(R.id.edt_input_new_pass)
    EditText edtInputNewPass;
    @BindView(R.id.edt_confirm_new_pass)
    EditText edtConfirmNewPass;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private AccountSafePresenter accountSafePresenter;
    private CustomDialog customDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_pass;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("修改密码");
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
            case R.id.btn_confirm:
                String oldPass = edtInputOldPass.getText().toString();
                String newPass = edtInputNewPass.getText().toString();
                String confirmPass = edtConfirmNewPass.getText().toString();
                // Only an exactly empty field is rejected here; a value made of spaces passes on
                // to judgePwd.
                if ("".equals(oldPass)) {
                    ToastUtil.showToast("旧密码不能为空！");
                    return;
                }
                if ("".equals(newPass)) {
                    ToastUtil.showToast("请输入新密码！");
                    return;
                }
                if ("".equals(confirmPass)) {
                    ToastUtil.showToast("请再次确认新密码！");
                    return;
                }
                if (judgePwd(edtInputNewPass, edtConfirmNewPass)) {
                    // Argument order is the new password first, then the old one.
                    accountSafePresenter.modifyPassWord(newPass, oldPass);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns true only when the first field holds at least 6 characters and equals the second.
     * Example: "abc12" fails on length, and "abc123" against "abc124" fails on match; each failure
     * shows its own toast.
     */
    public boolean judgePwd(EditText edtInputPass, EditText edtConfirmPass) {
        boolean result = false;
        // Reads both fields again from the views rather than taking the strings already read by
        // the caller.
        String newPwd = edtInputPass.getText().toString();
        String againNewPwd = edtConfirmPass.getText().toString();
        if (newPwd.length() < 6) {
            ToastUtil.showToast("密码长度不得小于6位");
        } else if (!TextUtils.equals(newPwd, againNewPwd)) {
            ToastUtil.showToast("两次新密码输入不一致");
        } else {
            result = true;
        }
        return result;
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
    public void getVerificationCodeSuccess(String data) {

    }

    @Override
    public void getVerificationCodeFailed(String message) {

    }

    @Override
    public void checkVerificationCode() {

    }

    @Override
    public void changePhoneSuccess(String message) {

    }

    @Override
    public void changePhoneFailed(String message) {

    }

    @Override
    public void modifyPassSuccess(String message) {
        ToastUtil.showToast(message);
        // The screen closes only on success; on failure the fields keep their text so the user can
        // correct them.
        finish();
    }

    @Override
    public void modifyPassFailed(String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void setPassSuccess(String message) {

    }

    @Override
    public void setPassFailed(String message) {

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
        // Stops the presenter and clears the field before the activity is torn down; the null
        // check makes a repeated call do nothing.
        if (accountSafePresenter != null) {
            accountSafePresenter.onStop();
            accountSafePresenter = null;
        }
        super.onDestroy();
    }
}
