/*
 * Callbacks for the material shop: loading materials, fetching WeChat Pay or Alipay payment info,
 * the worker's payment confirmation, placing a material order, the customer's maintenance count
 * and the return explanation each end in a success or failure callback.
 */
package com.valtabex.qq.zbmaintenance.service.view;

import com.valtabex.qq.zbmaintenance.base.BaseView;
import com.valtabex.qq.zbmaintenance.service.model.CustomerBean;
import com.valtabex.qq.zbmaintenance.service.model.MaterialShopBean;
import com.valtabex.qq.zbmaintenance.service.model.ReturnExplainBean;
import com.valtabex.qq.zbmaintenance.service.model.WXBean;

public interface MaterialShopView extends BaseView {
    //获取物料
    void getMaterialDataSuccess(MaterialShopBean bean);

    void getMaterialDataFailed(String msg);

    //获取微信支付信息
    void getWeChatPayInfoSuccess(WXBean bean);

    void getWeChatPayInfoFailed(String msg);

    //获取阿里支付信息
    void getAlipayPayInfoSuccess(String msg);

    void getAlipayPayInfoFailed(String msg);

    //维修工确认物料支付或向用户收费
    void workerMDownOrderSuccess(String msg);

    void workerMDownOrderFailed(String msg);

    //下材料订单成功，交回应付金额、订单号和订单类型
    void downMaterialOrderSuccess(double payPrice, int orderId, int orderType);

    void downMaterialOrderFailed(String msg);

    /**
     * 获取用户维保次数
     */
    void getCustomerDataFailed(String msg);

    void getCustomerDataSuccess(CustomerBean bean);

    /**
     * 查看退货说明
     */
    void lookReturnExplainFailed(String msg);

    void lookReturnExplainSuccess(ReturnExplainBean bean);


}
