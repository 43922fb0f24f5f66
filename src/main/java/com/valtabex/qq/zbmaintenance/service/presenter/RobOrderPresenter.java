/*
 * Loads the open grab-order list for the city in ConstantInfo.mCity and sends grab requests
 * through DataManager, each as an RxJava stream run on the io scheduler and delivered on the
 * Android main thread to a RobOrderView. Each stream stores the item from onNext in a field and
 * acts on it only in onCompleted, where the response code picks the success or failure callback.
 * All subscriptions share one CompositeSubscription, which onStop unsubscribes before dropping the
 * view. startLocation gets one position fix from the AMap client, writes it into ConstantInfo and,
 * while a view is attached, starts the list load for the found city.
 */
package com.valtabex.qq.zbmaintenance.service.presenter;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.valtabex.qq.zbmaintenance.base.BasePresenter;
import com.valtabex.qq.zbmaintenance.base.BaseView;
import com.valtabex.qq.zbmaintenance.constants.ConstantInfo;
import com.valtabex.qq.zbmaintenance.service.manager.DataManager;
import com.valtabex.qq.zbmaintenance.service.model.RobOrderBean;
import com.valtabex.qq.zbmaintenance.service.view.RobOrderView;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter of the worker's grab-order list: the open orders of ConstantInfo.mCity and grabbing
 * one. onCreate and attachView must run before any request.
 */
public class RobOrderPresenter implements BasePresenter {
    private Context mContext;
    private RobOrderView robOrderView;
    private DataManager dataManager;
    private CompositeSubscription mCompositeSubscription;
    /**
     * Last list response from onNext. It is never reset, so if a later request completes without
     * emitting, onCompleted reports the previous bean again.
     */
    private RobOrderBean mRobOrderBean;
    /**
     * Raw text of the last grab response body, or null when reading the body failed.
     */
    private String robJson;
    /**
     * Replaced by a new client on every startLocation call.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    public RobOrderPresenter(Context mContext) {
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
        // In RxJava 1 an unsubscribed CompositeSubscription unsubscribes anything added later at
        // once, so requests after onStop need onCreate again, and attachView too because the view
        // is cleared below.
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
        robOrderView = null;
    }

    @Override
    public void pause() {

    }

    @Override
    public void attachView(BaseView view) {
        robOrderView = (RobOrderView) view;
    }

    //获取当前城市的抢单列表
    public void getRobOrderData() {
        // Each path below ends in hideProgress, through either onCompleted or onError.
        robOrderView.showProgress();
        mCompositeSubscription.add(dataManager.getRobOrderData(ConstantInfo.mCity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RobOrderBean>() {
                    @Override
                    public void onCompleted() {
                        if (mRobOrderBean != null) {
                            // Code 1000 counts as success. Code 8007 is answered with a fixed
                            // login prompt instead of the server message, and any other code
                            // passes the server message to the view.
                            if (mRobOrderBean.getCode() == 1000) {
                                robOrderView.getOrderListSuccess(mRobOrderBean);
                            } else if (mRobOrderBean.getCode() == 8007) {
                                robOrderView.getOrderListFailed("请先去登录吧！");
                            } else {
                                robOrderView.getOrderListFailed(mRobOrderBean.getMessage());
                            }
                        }
                        robOrderView.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only logs and hides progress, so the view gets no
                        // failure callback.
                        Log.i("error", "" + e.getMessage());
                        robOrderView.hideProgress();
                    }

                    @Override
                    public void onNext(RobOrderBean bean) {
                        // With several emissions only the last one is kept for onCompleted.
                        mRobOrderBean = bean;
                    }
                }));
    }

    //抢单
    public void startRobOrder(int orderId) {
        robOrderView.showProgress();
        mCompositeSubscription.add(dataManager.startRobOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        // If the body could not be read, no success or failure callback runs and
                        // only the progress indicator is hidden.
                        if (robJson != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(robJson);
                                // The message is read before the code, so a body without "message"
                                // or "code" throws JSONException and gets no callback.
                                String msg = jsonObject.getString("message");
                                if (jsonObject.getInt("code") == 1000) {
                                    robOrderView.robOrderSuccess(msg);
                                } else {
                                    robOrderView.robOrderFailed(msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        robOrderView.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", "" + e.getMessage());
                        robOrderView.hideProgress();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // ResponseBody.string() reads the whole body into memory and closes
                            // it, so it can only be read once.
                            robJson = responseBody.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                            robJson = null;
                        }
                    }
                }));
    }

    /**
     * Locates once. On success the city goes into the given TextView and ConstantInfo, and the
     * list of that city is loaded; on an error code it only logs.
     */
    public void startLocation(final TextView tvLocation) {
        mLocationClient = new AMapLocationClient(mContext);
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    // AMap reports a successful fix with error code 0; anything else goes to the
                    // log branch.
                    if (amapLocation.getErrorCode() == 0) {
                        ConstantInfo.lat = amapLocation.getLatitude();
                        ConstantInfo.lng = amapLocation.getLongitude();
                        ConstantInfo.mCity = amapLocation.getCity();
                        // Street name and number are joined with no separator, for example a
                        // street and "12" give the street name directly followed by "12".
                        ConstantInfo.currentLocationInfo = amapLocation.getStreet() + amapLocation.getStreetNum();
                        tvLocation.setText(amapLocation.getCity());
                        // The fix can arrive after onStop has cleared the view; the check stops a
                        // list load from running against a null view.
                        if (robOrderView != null) {
                            getRobOrderData();
                        }
                    } else {
                        Log.e("AmapError", "location Error, ErrCode:"
                                + amapLocation.getErrorCode() + ", errInfo:"
                                + amapLocation.getErrorInfo());
                    }
                }
            }
        });
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        // One-shot mode: the client delivers a single fix and then stops.
        mLocationOption.setOnceLocation(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }
}
