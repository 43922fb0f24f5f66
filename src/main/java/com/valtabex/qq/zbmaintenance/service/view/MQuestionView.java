/*
 * Callbacks for the common-questions screen: fetching all questions, submitting feedback and
 * uploading several pictures, each with a success and a failure method taking a message.
 */
package com.valtabex.qq.zbmaintenance.service.view;

import com.valtabex.qq.zbmaintenance.base.BaseView;
import com.valtabex.qq.zbmaintenance.service.model.MQuestionBean;

public interface MQuestionView extends BaseView {
    //所有常见问题
    void getMQuestionSuccess(MQuestionBean bean);

    void getMQuestionFailed(String msg);

    //反馈
    void MQuestionFeedBackSuccess(String msg);

    void MQuestionFeedBackFailed(String msg);


    /**
     * 多图
     */
    void updateMorePictureFailed(String msg);

    void updateMorePictureSuccess(String msg, String images);
}
