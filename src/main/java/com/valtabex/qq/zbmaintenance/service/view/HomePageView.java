/*
 * Callbacks for the home page: the ZB data fetch, home content, unfinished-order count, feedback
 * submission, version check and comment list each end in either a success method, receiving a bean
 * or message, or a failure method receiving a message.
 */
package com.valtabex.qq.zbmaintenance.service.view;

import com.valtabex.qq.zbmaintenance.base.BaseView;
import com.valtabex.qq.zbmaintenance.service.model.AllCommentBean;
import com.valtabex.qq.zbmaintenance.service.model.FirstPageBean;
import com.valtabex.qq.zbmaintenance.service.model.OrderNumBean;
import com.valtabex.qq.zbmaintenance.service.model.VersionBean;
import com.valtabex.qq.zbmaintenance.service.model.ZBDateBean;

public interface HomePageView extends BaseView {

    void getZBDataFailed(String msg);

    void getZBDataSuccess(ZBDateBean bean);

    /**
     * 首页数据
     */
    void getHomePageDataSuccess(FirstPageBean bean);

    void getHomePageDataFailed(String msg);

    /**
     * 获取未完成的订单数
     */

    void getAllOrderNumFailed(String msg);

    void getAllOrderNumSuccess(OrderNumBean bean);

    /**
     * 提交意见反馈
     */
    void commitFeedbackSuccess(String msg);

    /**
     * Feedback submission yields no bean, so both of its outcomes carry only a message string.
     */
    void commitFeedbackFailed(String msg);

    /**
     * 版本更新
     */
    void getVersionDataSuccess(VersionBean bean);

    void getVersionDataFailed(String msg);

    /**
     * 所有评论
     */
    void getAllCommentListSuccess(AllCommentBean bean);

    void getAllCommentListFailed(String msg);
}
