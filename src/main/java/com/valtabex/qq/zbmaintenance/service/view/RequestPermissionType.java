/*
 * Interface constants, implicitly public static final, holding two distinct request codes.
 */
package com.valtabex.qq.zbmaintenance.service.view;

public interface RequestPermissionType {
    /**
     * 打电话的权限请求码
     */
    int  REQUEST_CODE_ASK_CALL_PHONE=100;
    /**
     * 跳转支付界面请求码
     */
    int TO_PAY_REQUEST_CODE=1000;
}
