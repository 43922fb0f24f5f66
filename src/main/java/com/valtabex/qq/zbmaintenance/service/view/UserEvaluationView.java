package com.valtabex.qq.zbmaintenance.service.view;

import com.valtabex.qq.zbmaintenance.base.BaseView;
import com.valtabex.qq.zbmaintenance.service.model.LabelBean;

/**
 * View for rating a maintenance order, loading rating labels and uploading pictures.
 */
public interface UserEvaluationView extends BaseView {
    //评价维保单
    void userEvaluationSuccess(String msg);

    void userEvaluationFailed(String msg);

    //获取评价标签
    void getEvaLabelSuccess(LabelBean bean);

    void getEvaLabelFailed(String msg);

    //上传多图
    void updateMorePictureFailed(String msg);

    /**
     * Carries the server's message and the uploaded images' data string.
     */
    void updateMorePictureSuccess(String msg, String images);
}
