/*
 * Order-grabbing callbacks: the grabbable repair-order list arrives as a RobOrderBean, while a
 * grab attempt reports only messages.
 */
package com.valtabex.qq.zbmaintenance.service.view;

import com.valtabex.qq.zbmaintenance.base.BaseView;
import com.valtabex.qq.zbmaintenance.service.model.RobOrderBean;

public interface RobOrderView extends BaseView {
    //获取抢单的维修单列表
    void getOrderListSuccess(RobOrderBean bean);

    void getOrderListFailed(String msg);

    //抢单
    void robOrderSuccess(String msg);

    void robOrderFailed(String msg);
}
