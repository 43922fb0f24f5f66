/*
 * Callbacks for registration: the result, verification-code requests, a password check and an
 * already-registered phone check all report through methods taking a message, except the
 * argument-less checkVerificationCode.
 */
package com.valtabex.qq.zbmaintenance.service.view;

import com.valtabex.qq.zbmaintenance.base.BaseView;

/**
 * 注册View
 */
public interface RegisterView extends BaseView {

    //注册成功
    void registerSuccess(String msg);

    //注册失败
    void registerFailed(String msg);

    //验证验证码
    void checkVerificationCode();

    //获取验证码
    void getVerificationCodeSuccess(String msg);

    void getVerificationCodeFailed(String msg);

    //判断密码
    void passwordJudge(String msg);

    //判断手机号是否注册
    void phoneHaveRegister(String msg);
}
