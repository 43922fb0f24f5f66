/*
 * Callbacks for the repair worker's side: per-status order counts, the order list, order details
 * and maintenance materials arrive as beans, while starting service, settling costs, confirming
 * completion and declining extra charges report messages; every failure carries a message.
 */
package com.valtabex.qq.zbmaintenance.service.view;

import com.valtabex.qq.zbmaintenance.base.BaseView;
import com.valtabex.qq.zbmaintenance.service.model.PayMaterialBean;
import com.valtabex.qq.zbmaintenance.service.model.WorkerOrderBean;
import com.valtabex.qq.zbmaintenance.service.model.WorkerOrderDetailBean;
import com.valtabex.qq.zbmaintenance.service.model.WorkerOrderNumBean;

public interface WorkerView extends BaseView {
    //获取维修工各状态的单子数
    void getOrderNumSuccess(WorkerOrderNumBean bean);

    void getOrderNumFailed(String msg);

    //获取维保单列表
    void getWorkerOrderDataSuccess(WorkerOrderBean bean);

    void getWorkerOrderDataFailed(String msg);

    //获取维保单详情
    void getWorkerOrderDetailSuccess(WorkerOrderDetailBean bean);

    void getWorkerOrderDetailFailed(String msg);

    //获取维保物料
    void getPayMaterialSuccess(PayMaterialBean bean);

    void getPayMaterialFailed(String msg);

    //开始服务
    void startServiceSuccess(String msg);

    void startServiceFailed(String msg);

    //结算费用
    void settlementCostSuccess(String msg);

    void settlementCostFailed(String msg);

    //确认完工
    void doneServiceOrderSuccess(String msg);

    void doneServiceOrderFailed(String msg);

    //不收取其他费用
    void notPayOtherMoneySuccess(String msg);
    /**
     * Declining extra charges is a separate request from settlement, with its own success and
     * failure callbacks.
     */
    void notPayOtherMoneyFailed(String msg);
}
