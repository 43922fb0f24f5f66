/*
 * Drives the address screen's three server calls, which add or edit, list and delete service
 * addresses. Each call subscribes to a DataManager observable on the io scheduler and delivers its
 * result to the attached AddressView on the Android main thread. onCreate must build the
 * DataManager and subscription container, and attachView must set the view, before any request
 * method runs, because each request uses both directly. Each request buffers its reply in a field
 * during onNext and judges it only in onCompleted, where code 1000 picks the success callback and
 * any other code the failure callback. onStop cancels pending requests and drops the view.
 */
package com.valtabex.qq.zbmaintenance.service.presenter;

import android.content.Context;
import android.util.Log;

import com.valtabex.qq.zbmaintenance.base.BasePresenter;
import com.valtabex.qq.zbmaintenance.base.BaseView;
import com.valtabex.qq.zbmaintenance.service.manager.DataManager;
import com.valtabex.qq.zbmaintenance.service.model.AddressListBean;
import com.valtabex.qq.zbmaintenance.service.view.AddressView;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AddressPresenter implements BasePresenter {
    private DataManager dataManager;
    private Context mContext;
    private AddressView addressView;
    /**
     * Raw body text of the latest add or edit reply, written in onNext and parsed in onCompleted;
     * null when reading the body failed.
     */
    private String addJson;
    /**
     * Latest address list from onNext, checked in onCompleted.
     */
    private AddressListBean addressListBean;
    /**
     * Raw body text of the latest delete reply, handled like addJson.
     */
    private String deleteJson;
    /**
     * Collects every request subscription so onStop can cancel them together; it exists only after
     * onCreate.
     */
    private CompositeSubscription mCompositeSubscription;

    public AddressPresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onCreate() {
        dataManager = new DataManager(mContext);
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // 防止内存泄露
        if (mCompositeSubscription.hasSubscriptions()) {
            // Once unsubscribed, this RxJava 1 container cancels any subscription later added to
            // it, so a request issued after onStop needs a fresh onCreate to take effect.
            mCompositeSubscription.unsubscribe();
        }
        // Request methods call the view directly, so attachView must set it again before the next
        // request.
        addressView = null;
    }

    @Override
    public void pause() {

    }

    @Override
    public void attachView(BaseView view) {
        // Throws ClassCastException unless the view implements AddressView.
        this.addressView = (AddressView) view;
    }
    //添加地址
    public void addServiceAddress(final String type, int id, String address, String detailAddress,
                                  String location, String name, String phone) {
        // type only chooses the success text: "add" shows the add message, and any other value,
        // including null, shows the edit message. The other arguments go to DataManager unchanged.
        addressView.showProgress();
        mCompositeSubscription.add(dataManager.addServiceAddress(type, id, address, detailAddress, location, name, phone)
                .subscribeOn(Schedulers.io())    //请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程更显UI
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        // A null body skips parsing, so the view gets neither result callback, but
                        // the spinner is still hidden below.
                        if (addJson != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(addJson);
                                // getString and getInt throw JSONException when "message" or
                                // "code" is missing; the catch only logs it and hideProgress still
                                // runs.
                                String msg = jsonObject.getString("message");
                                if (jsonObject.getInt("code") == 1000) {
                                    if ("add".equals(type)) {
                                        addressView.addAddressSuccess("添加地址成功！");
                                    } else {
                                        addressView.addAddressSuccess("修改地址成功！");
                                    }
                                } else {
                                    addressView.addAddressFailed(msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        addressView.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error only hides the spinner and the view gets no failure callback;
                        // RxJava does not call onCompleted after onError.
                        Log.i("error", "" + e.getMessage());
                        addressView.hideProgress();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() reads the whole body at once. The text is kept until
                            // onCompleted because the reply is judged only after the stream ends.
                            addJson = responseBody.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                            addJson = null;
                        }

                    }
                }));
    }
    //获取所有地址
    public void getAddressListData() {
        addressView.showProgress();
        mCompositeSubscription.add(dataManager.getAllAddress()
                .subscribeOn(Schedulers.io())    //请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程更显UI
                .subscribe(new Subscriber<AddressListBean>() {
                    @Override
                    public void onCompleted() {
                        // This reply arrives already converted to AddressListBean, so code and
                        // message come from its getters, and the failure callback also receives
                        // the code.
                        if (addressListBean != null) {
                            if (addressListBean.getCode() == 1000) {
                                addressView.getAddressListSuccess(addressListBean);
                            } else {
                                addressView.getAddressListFailed(addressListBean.getMessage(), addressListBean.getCode());
                            }
                        }
                        addressView.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", "" + e.getMessage());
                        addressView.hideProgress();
                    }

                    @Override
                    public void onNext(AddressListBean bean) {
                        addressListBean = bean;
                    }
                }));
    }

    public void deleteAddress(int id) {
        // Success and failure are judged as in addServiceAddress, with code 1000 meaning success;
        // this call neither shows nor hides the progress indicator.
        mCompositeSubscription.add(dataManager.deleteAddress(id)
                .subscribeOn(Schedulers.io())    //请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程更显UI
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        if (deleteJson != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(deleteJson);
                                String msg = jsonObject.getString("message");
                                if (jsonObject.getInt("code") == 1000) {
                                    addressView.deleteAddressSuccess("删除地址成功");
                                } else {
                                    addressView.deleteAddressFailed(msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; the view receives no callback.
                        Log.i("error", "" + e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // A read failure leaves deleteJson null, which makes onCompleted
                            // report nothing.
                            deleteJson = responseBody.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                            deleteJson = null;
                        }
                    }
                }));
    }
}
