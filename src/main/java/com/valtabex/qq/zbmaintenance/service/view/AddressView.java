/*
 * Callbacks for delivery-address screens, pairing a success and a failure method for listing,
 * adding, deleting and modifying addresses.
 */
package com.valtabex.qq.zbmaintenance.service.view;

import com.valtabex.qq.zbmaintenance.base.BaseView;
import com.valtabex.qq.zbmaintenance.service.model.AddressListBean;

/**
 * 配送地址View
 */
public interface AddressView extends BaseView {
    //获取地址列表
    void getAddressListSuccess(AddressListBean bean);

    /**
     * Unlike the other failures here, it also receives an int status besides the message.
     */
    void getAddressListFailed(String msg, int status);

    //添加地址
    void addAddressSuccess(String msg);

    void addAddressFailed(String msg);

    //删除地址
    void deleteAddressSuccess(String msg);

    void deleteAddressFailed(String msg);

    //修改地址
    void modifyAddressSuccess(String msg);

    void modifyAddressFailed(String msg);
}
