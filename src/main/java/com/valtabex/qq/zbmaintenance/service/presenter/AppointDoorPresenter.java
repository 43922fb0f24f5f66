/*
 * Backs the door-service booking screen: it uploads photos as one multipart request, fetches
 * appointment times and addresses, and submits either a regular door-service order or a user
 * self-settled one carrying a price. Each request subscribes to a DataManager observable on the io
 * scheduler and reports to the attached AppointDoorView on the main thread. Each one stores what
 * onNext delivers in a field and decides in onCompleted, treating code 1000 as success. onCreate
 * and attachView must run before any request, because each one uses the DataManager, the
 * subscription container and the view. onStop cancels pending requests and releases the view, and
 * the two order methods share one reply field and the same view callbacks.
 */
package com.valtabex.qq.zbmaintenance.service.presenter;

import android.content.Context;
import android.util.Log;

import com.valtabex.qq.zbmaintenance.base.BasePresenter;
import com.valtabex.qq.zbmaintenance.base.BaseView;
import com.valtabex.qq.zbmaintenance.service.manager.DataManager;
import com.valtabex.qq.zbmaintenance.service.model.AppointTimeAndAddressBean;
import com.valtabex.qq.zbmaintenance.service.model.DoorPayBean;
import com.valtabex.qq.zbmaintenance.service.view.AppointDoorView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AppointDoorPresenter implements BasePresenter {
    private DataManager dataManager;
    private Context mContext;
    /**
     * Latest time-and-address reply from onNext, read in onCompleted.
     */
    private AppointTimeAndAddressBean mAppointTimeAndAddressBean;
    //图片上传结果
    private String mImagesJson;
    /**
     * Reply of whichever order call delivered last; both appointDoorOrder and userSelfSettlement
     * write it.
     */
    private DoorPayBean doorPayBean;
    private AppointDoorView appointDoorView;
    private CompositeSubscription mCompositeSubscription;
    /**
     * Upload parts reused across calls; updatePics clears the list before refilling it, so it
     * holds only the files of the latest upload.
     */
    List<MultipartBody.Part> parts = new ArrayList<>();

    public AppointDoorPresenter(Context mContext) {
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
            // After this, the container cancels any subscription added to it, so new requests need
            // another onCreate.
            mCompositeSubscription.unsubscribe();
        }
        // attachView must run again before the next request, since every request method calls the
        // view directly.
        appointDoorView = null;
    }

    @Override
    public void pause() {

    }

    @Override
    public void attachView(BaseView view) {
        // Throws ClassCastException unless the view implements AppointDoorView.
        this.appointDoorView = (AppointDoorView) view;
    }

    //上传图片
    public void updatePics(List<String> mDataPath) {
        // Each path becomes one part named "file" whose filename is the file's own name. For
        // example, the paths a/x.jpg and b/y.png produce two "file" parts named x.jpg and y.png.
        appointDoorView.showProgress();
        parts.clear();
        for (int i = 0; i < mDataPath.size(); i++) {
            // create RequestBody instance from file
            File file = new File(mDataPath.get(i));
            // OkHttp reads the file only when it writes the request body, so a missing path
            // surfaces later through onError rather than here.
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // MultipartBody.Part is used to send also the actual file name
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            parts.add(part);
        }
        mCompositeSubscription.add(dataManager.updateImages(parts)
                .subscribeOn(Schedulers.io())    //请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程更显UI
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                        // The success callback receives both the message and the data text, while
                        // failure receives only the message. A JSONException is only logged, and
                        // the spinner is still hidden below.
                        if (mImagesJson != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(mImagesJson);
                                String msg = jsonObject.getString("message");
                                // A failure reply carries no "data", which then reads as "".
                                String data = jsonObject.optString("data");
                                if (jsonObject.getInt("code") == 1000) {
                                    appointDoorView.updateMorePictureSuccess(msg,data);
                                }else{
                                    appointDoorView.updateMorePictureFailed(msg);
                                }
                            }catch (JSONException e){
                                e.printStackTrace();
                            }
                        }
                        appointDoorView.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed upload hides the spinner and also reports a fixed network-error
                        // message to the view through the failure callback.
                        appointDoorView.hideProgress();
                        Log.i("error", "" + e.getMessage());
                        appointDoorView.updateMorePictureFailed("网络连接异常,请检查后重试");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The body text is logged in full and kept until onCompleted parses
                            // it.
                            mImagesJson = responseBody.string();
                            Log.i("json",mImagesJson);
                        } catch (IOException e) {
                            e.printStackTrace();
                            mImagesJson = null;
                        }
                    }
                }));
    }
    //时间地址
    public void getAppointTimeAndAddress() {
        appointDoorView.showProgress();
        mCompositeSubscription.add(dataManager.getAppointTimeAddress()
                .subscribeOn(Schedulers.io())    //请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程更显UI
                .subscribe(new Subscriber<AppointTimeAndAddressBean>() {
                    @Override
                    public void onCompleted() {
                        // A null bean means onNext never ran, and then only the spinner is hidden.
                        // Otherwise code 1000 passes the whole bean to the view, and any other
                        // code passes its message.
                        if (mAppointTimeAndAddressBean != null) {
                            if (mAppointTimeAndAddressBean.getCode() == 1000) {
                                appointDoorView.getAppointTimeAddressSuccess(mAppointTimeAndAddressBean);
                            } else {
                                appointDoorView.getAppointTimeAddressFailed(mAppointTimeAndAddressBean.getMessage());
                            }
                        }
                        appointDoorView.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error only hides the spinner; the view receives no failure callback
                        // here.
                        Log.i("error", "" + e.getMessage());
                        appointDoorView.hideProgress();
                    }

                    @Override
                    public void onNext(AppointTimeAndAddressBean appointTimeAndAddressBean) {
                        mAppointTimeAndAddressBean = appointTimeAndAddressBean;
                    }
                }));
    }
    /**
     * 上门服务
     */
    public void appointDoorOrder(int serviceAddressId, String explain, String images, String serviceDate) {
        appointDoorView.showProgress();
        // All four arguments go to DataManager.doorAppoint unchanged, and the outcome arrives as a
        // DoorPayBean.
        mCompositeSubscription.add(dataManager.doorAppoint( serviceAddressId,  explain, images,  serviceDate)
                .subscribeOn(Schedulers.io())    //请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程更显UI
                .subscribe(new Subscriber<DoorPayBean>() {
                    @Override
                    public void onCompleted() {
                        // Code 1000 passes the whole bean to commitDoorAppointSuccess, and any
                        // other code passes only its message to the failure callback.
                        if (doorPayBean != null) {
                            if (doorPayBean.getCode() == 1000) {
                                appointDoorView.commitDoorAppointSuccess(doorPayBean);
                            } else {
                                appointDoorView.commitDoorAppointFailed(doorPayBean.getMessage());
                            }
                        }
                        appointDoorView.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", "" + e.getMessage());
                        appointDoorView.hideProgress();
                        // A transport error reports a fixed network-error message after the
                        // spinner is hidden.
                        appointDoorView.commitDoorAppointFailed("网络连接异常,请检查后重试");
                    }

                    @Override
                    public void onNext(DoorPayBean bean) {
                        doorPayBean = bean;
                    }
                }));
    }

    /**
     * 上门服务用户自行结算
     */
    public void userSelfSettlement(int serviceAddressId, String explain, String images, String serviceDate, int payPrice) {
        // Same flow and callbacks as appointDoorOrder, but calls doorUserSelfSettlement with
        // payPrice added, so the view cannot tell from the callback which call it answers.
        appointDoorView.showProgress();
        mCompositeSubscription.add(dataManager.doorUserSelfSettlement( serviceAddressId,  explain, images,  serviceDate, payPrice)
                .subscribeOn(Schedulers.io())    //请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())    //请求完成后在主线程更显UI
                .subscribe(new Subscriber<DoorPayBean>() {
                    @Override
                    public void onCompleted() {
                        if (doorPayBean != null) {
                            if (doorPayBean.getCode() == 1000) {
                                appointDoorView.commitDoorAppointSuccess(doorPayBean);
                            } else {
                                appointDoorView.commitDoorAppointFailed(doorPayBean.getMessage());
                            }
                        }
                        appointDoorView.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", "" + e.getMessage());
                        appointDoorView.hideProgress();
                        appointDoorView.commitDoorAppointFailed("网络连接异常,请检查后重试");
                    }

                    @Override
                    public void onNext(DoorPayBean bean) {
                        // Writes the same field as appointDoorOrder's onNext, so while both calls
                        // are pending, each onCompleted reads whichever bean arrived last.
                        doorPayBean = bean;
                    }
                }));
    }
}
