/*
 * Callbacks for maintenance-combo screens: listing combos, buying one, declaring maintenance,
 * listing purchased combos, fetching details, deleting one, fetching role-specific data and
 * uploading several pictures. Each request has a success and a failure method; every failure
 * receives only a message.
 */
package com.valtabex.qq.zbmaintenance.service.view;

import com.valtabex.qq.zbmaintenance.base.BaseView;
import com.valtabex.qq.zbmaintenance.service.model.AllComboBean;
import com.valtabex.qq.zbmaintenance.service.model.ComboBuyBean;
import com.valtabex.qq.zbmaintenance.service.model.ComboDetailBean;
import com.valtabex.qq.zbmaintenance.service.model.DiffRoleBean;
import com.valtabex.qq.zbmaintenance.service.model.MyBuyComboBean;

public interface MComboView extends BaseView {
    //获取维保套餐
    void getMComboSuccess(AllComboBean bean);

    void getMComboFailed(String msg);

    //购买套餐
    void buyComboSuccess(ComboBuyBean bean);

    /**
     * A purchase succeeds with a ComboBuyBean rather than a plain message.
     */
    void buyComboFailed(String msg);

    //维保申报
    void mComboDeclareSuccess(String msg);

    void mComboDeclareFailed(String msg);

    //获取我的维保列表
    void getMyBuyComboSuccess(MyBuyComboBean bean);

    void getMyBuyComboFailed(String msg);

    //获取维保详情
    void getMComboDetailSuccess(ComboDetailBean bean);

    void getMComboDetailFailed(String msg);

    //删除维保
    void deleteMyComboSuccess(String msg);

    void deleteMyComboFailed(String msg);

    //获取差异化角色信息
    void getDiffRoleSuccess(DiffRoleBean bean);

    /**
     * Failure for the role-specific info request, whose success receives a DiffRoleBean.
     */
    void getDiffRoleFailed(String msg);

    //多图上传
    void updateMorePictureFailed(String msg);

    /**
     * Same message-and-images signature as the picture-upload callbacks in the other views.
     */
    void updateMorePictureSuccess(String msg, String images);
}
