/*
 * Callbacks for the maintenance and material-shop screens: material lists, series and series
 * details, repair appointments and adding material to the cart each report through a failure and a
 * success method.
 */
package com.valtabex.qq.zbmaintenance.service.view;

import com.valtabex.qq.zbmaintenance.base.BaseView;
import com.valtabex.qq.zbmaintenance.service.model.AppointBean;
import com.valtabex.qq.zbmaintenance.service.model.MClassifyBean;
import com.valtabex.qq.zbmaintenance.service.model.MSmallClassifyDetailBean;
import com.valtabex.qq.zbmaintenance.service.model.MaterialListBean;

public interface MaintenanceView extends BaseView {
    /**
     * 获取商城物料
     */
    void getMaterialListDataFailed(String msg,int status);

    /**
     * Paired with a failure callback that, like the cart failure, also receives an int status
     * besides the message.
     */
    void getMaterialListDataSuccess(MaterialListBean bean);

    /**
     * 维保系列（商城物料）
     */
    void getMClassifyDataFailed(String msg);

    void getMClassifyDataSuccess(MClassifyBean bean);

    /**
     * 系列详情（商城物料）
     */
    void getMClassifyDetailFailed(String msg);

    void getMClassifyDetailSuccess(MSmallClassifyDetailBean bean);

    /**
     * 维修
     */
    void appointFailed(String msg);

    void appointSuccess(AppointBean bean);

    /**
     * 商城物料添加到购物车
     */
    void saveMaterialFailed(String msg,int status);

    void saveMaterialSuccess(String msg);
}
