package com.valtabex.qq.zbmaintenance.service.view;

import com.valtabex.qq.zbmaintenance.base.BaseView;
import com.valtabex.qq.zbmaintenance.service.model.AppointTimeAndAddressBean;
import com.valtabex.qq.zbmaintenance.service.model.DoorPayBean;

/**
 * View for booking an on-site visit: load time and address, submit the booking, upload several
 * pictures.
 */
public interface AppointDoorView extends BaseView {

    /**
     * 获取预约时间和送货地址
     */
    void getAppointTimeAddressFailed(String msg);

    void getAppointTimeAddressSuccess(AppointTimeAndAddressBean bean);

    /**
     * 提交预约上门信息
     */
    void commitDoorAppointFailed(String msg);

    /**
     * A successful booking returns a DoorPayBean rather than a message, so the view gets the data
     * it needs for the payment step.
     */
    void commitDoorAppointSuccess(DoorPayBean bean);

    /**
     * 多图
     */
    void updateMorePictureFailed(String msg);

    /**
     * The success callback carries the server's message and the uploaded images' data string.
     */
    void updateMorePictureSuccess(String msg, String images);
}
