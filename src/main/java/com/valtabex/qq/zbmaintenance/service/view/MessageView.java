/*
 * Callbacks for the message list: fetching messages, deleting one and marking one read; the delete
 * and read successes also receive an int position.
 */
package com.valtabex.qq.zbmaintenance.service.view;

import com.valtabex.qq.zbmaintenance.base.BaseView;
import com.valtabex.qq.zbmaintenance.service.model.MessageBean;

public interface MessageView extends BaseView {
    //获取所有消息
    void getAllMessageSuccess(MessageBean bean);

    void getAllMessageFailed(String msg);

    //删除消息
    void deleteMessageSuccess(String msg, int position);

    void deleteMessageFailed(String msg);

    //已读消息
    void clickMessageBackSuccess(String msg, int position);

    void clickMessageBackFailed(String msg);
}
