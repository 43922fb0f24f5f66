/*
 * Payment-screen callbacks: WeChat Pay info arrives as a WXBean, Alipay info as a string, and each
 * failure as a message.
 */
package com.valtabex.qq.zbmaintenance.service.view;

import com.valtabex.qq.zbmaintenance.base.BaseView;
import com.valtabex.qq.zbmaintenance.service.model.WXBean;

public interface PayView extends BaseView {
    //获取微信支付信息
    void getWeChatPayInfoSuccess(WXBean bean);

    void getWeChatPayInfoFailed(String msg);

    //获取阿里支付信息
    void getAlipayPayInfoSuccess(String msg);

    void getAlipayPayInfoFailed(String msg);
}
