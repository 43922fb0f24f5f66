/*
 * Personal-center callbacks: fetching info, modifying it and uploading one picture; only the fetch
 * succeeds with a bean, every other outcome carrying a message.
 */
package com.valtabex.qq.zbmaintenance.service.view;

import com.valtabex.qq.zbmaintenance.base.BaseView;
import com.valtabex.qq.zbmaintenance.service.model.PersonalInfoBean;

/**
 * 个人中心View
 */
public interface PersonalView extends BaseView {
    //获取个人中心的信息
    void getPersonalInfoSuccess(PersonalInfoBean bean);

    void getPersonalInfoFailed(String msg);

    //修改个人信息
    void modifyPersonalInfoSuccess(String msg);

    void modifyPersonalInfoFailed(String msg);

    //上传单个图片
    void updateSinglePicSuccess(String msg);

    void updateSinglePicFailed(String msg);
}
