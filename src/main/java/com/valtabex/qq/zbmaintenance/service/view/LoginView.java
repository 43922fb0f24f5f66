/*
 * Callbacks for the login screen: app login, verification-code requests, and third-party login and
 * binding each report success or failure, with login results delivered as beans.
 */
package com.valtabex.qq.zbmaintenance.service.view;

import com.valtabex.qq.zbmaintenance.base.BaseView;
import com.valtabex.qq.zbmaintenance.service.model.LoginBean;
import com.valtabex.qq.zbmaintenance.service.model.ThreeLoginBean;

/**
 * 登录View
 */
public interface LoginView extends BaseView {
    //登录成功
    void loginAppSuccess(LoginBean bean);

    //登录失败
    void loginAppFailed(String msg);

    //验证验证码
    void checkVerificationCode();

    //获取验证码
    void getVerificationCodeSuccess(String msg);

    void getVerificationCodeFailed(String msg);

    //三方登录
    void threePartLoginSuccess(ThreeLoginBean bean);

    void threePartLoginFailed(String msg);

    //三方绑定
    void threeLoginBindSuccess(String msg);

    /**
     * Binding reports only a message on success, unlike threePartLoginSuccess, which receives a
     * ThreeLoginBean.
     */
    void threeLoginBindFailed(String msg);
}
