/*
 * Callbacks for the user's order screens: listing orders, fetching details, deleting, cancelling,
 * loading cancellation reasons and confirming material returns, each with a success and a failure
 * method, plus noUseTokenPrompt, which takes no arguments.
 */
package com.valtabex.qq.zbmaintenance.service.view;

import com.valtabex.qq.zbmaintenance.base.BaseView;
import com.valtabex.qq.zbmaintenance.service.model.CancelOrderBean;
import com.valtabex.qq.zbmaintenance.service.model.CancelReasonBean;
import com.valtabex.qq.zbmaintenance.service.model.MyOrderBean;
import com.valtabex.qq.zbmaintenance.service.model.OrderDetailBean;

public interface MyOrderView extends BaseView {
    //用户在其他地方登录了
    void noUseTokenPrompt();

    //获取我的订单
    void getMyOrderInfoSuccess(MyOrderBean bean);

    void getMyOrderInfoFailed(String msg);

    //获取订单详情
    void getOrderDetailSuccess(OrderDetailBean bean);

    void getOrderDetailFailed(String msg);

    //删除订单
    void deleteMyOrderSuccess(String msg);

    void deleteMyOrderFailed(String msg);

    //取消订单
    void cancelMyOrderSuccess(CancelOrderBean bean);
    /**
     * Cancellation succeeds with a CancelOrderBean, not a message; its failure, like the others
     * here, gets only a message.
     */
    void cancelMyOrderFailed(String msg);

    //获取取消订单的原因
    void getCancelReasonSuccess(CancelReasonBean bean);
    void getCancelReasonFailed(String msg);

    //确认物料退货
    void materialReturnSuccess(String msg);
    void materialReturnFailed(String msg);
}
