/*
 * Callbacks for material-order screens: fetching all material orders and fetching one order's
 * details, each succeeding with its bean or failing with a message.
 */
package com.valtabex.qq.zbmaintenance.service.view;

import com.valtabex.qq.zbmaintenance.base.BaseView;
import com.valtabex.qq.zbmaintenance.service.model.MaterialOrderBean;
import com.valtabex.qq.zbmaintenance.service.model.MaterialOrderDetailBean;

/**
 * 物料订单View
 */
public interface MaterialOrderView extends BaseView {
    //获取物料订单
    void getAllMaterialOrderSuccess(MaterialOrderBean bean);

    void getAllMaterialOrderFailed(String msg);

    //获取物料订单详情
    void getMaterialOrderDetailSuccess(MaterialOrderDetailBean bean);

    void getMaterialOrderDetailFailed(String msg);
}
