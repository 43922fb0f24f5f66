/*
 * Callbacks for account-security screens: code requests, password changes, phone changes and
 * password setting each report through a success or failure method taking a message;
 * checkVerificationCode takes no arguments.
 */
package com.valtabex.qq.zbmaintenance.service.view;

import com.valtabex.qq.zbmaintenance.base.BaseView;

/**
 * 账号安全View
 */
public interface AccountSafeView extends BaseView {
    //验证验证码
    void checkVerificationCode();

    //获取忘记密码验证码
    void getVerificationCodeSuccess(String msg);

    void getVerificationCodeFailed(String msg);

    //修改密码
    void modifyPassSuccess(String msg);

    void modifyPassFailed(String msg);

    //修改手机号
    void changePhoneSuccess(String msg);

    void changePhoneFailed(String msg);

    //设置密码
    void setPassSuccess(String msg);

    void setPassFailed(String msg);
}
