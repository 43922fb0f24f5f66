/*
 * Loads the data of several screens from DataManager and hands each result to the attached
 * HomePageView; it also gets the device location once. Each request runs on an io thread and is
 * observed on the main thread. Each request is also added to one CompositeSubscription, so onStop
 * can cancel all pending requests before it drops the view. The bean or body text arrives in
 * onNext and is kept in a field, and onCompleted then reads that field and chooses the success or
 * failed callback by whether the code is 1000. The service phone and the location go into static
 * ConstantInfo fields rather than to the view.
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
import com.valtabex.qq.zbmaintenance.service.model.AllCommentBean;
import com.valtabex.qq.zbmaintenance.service.model.FirstPageBean;
import com.valtabex.qq.zbmaintenance.service.model.OrderNumBean;
import com.valtabex.qq.zbmaintenance.service.model.VersionBean;
import com.valtabex.qq.zbmaintenance.service.model.ZBDateBean;
import com.valtabex.qq.zbmaintenance.service.view.HomePageView;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter of the home page, the introduction and mine pages, the version check, the comment list
 * and the feedback screen. onCreate and attachView must run before any request.
 */
public class HomePagePresenter implements BasePresenter {
    /**
     * Used only to build DataManager in onCreate and the location client in startLocation.
     */
    private Context mContext;
    private HomePageView homePageView;
    private DataManager dataManager;
    /**
     * Holds every running request. It is created in onCreate, so a request made before onCreate
     * throws a NullPointerException.
     */
    private CompositeSubscription mCompositeSubscription;
    /**
     * One result field per request kind. onNext writes the field and the same subscriber's
     * onCompleted reads it, both on the main thread.
     */
    private FirstPageBean mFirstPageBean;
    private OrderNumBean mOrderNumBean;
    private ZBDateBean mZBDateBean;
    private AllCommentBean mAllCommentBean;
    private VersionBean mVersionBean;
    /**
     * Raw reply text of the phone and feedback requests. An OkHttp ResponseBody can be read only
     * once, so the text is read in onNext and parsed later in onCompleted. It is null when reading
     * fails.
     */
    private String phoneJson, feedbackJson;
    /**
     * These fields are public and are replaced by a new client and option on each startLocation
     * call.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    public HomePagePresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onCreate() {
        // Every request method dereferences dataManager and mCompositeSubscription, so this must
        // run before any of them.
        dataManager = new DataManager(mContext);
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // Pending requests are cancelled before the view reference is dropped, so no callback can
        // reach a null view.
        if (mCompositeSubscription.hasSubscriptions()) {
            // An unsubscribed CompositeSubscription cancels anything added to it later, so
            // requests made after onStop need a fresh onCreate.
            mCompositeSubscription.unsubscribe();
        }
        homePageView = null;
    }

    @Override
    public void pause() {

    }

    @Override
    public void attachView(BaseView view) {
        // The cast is unchecked, so the view passed in must implement HomePageView or a
        // ClassCastException is thrown.
        homePageView = (HomePageView) view;
    }

    //首页数据
    public void getHomepageData() {
        // Progress is shown before subscribing and is hidden in both onCompleted and onError, so
        // the spinner stops on a good reply, on a bad code and on a transport failure.
        homePageView.showProgress();
        mCompositeSubscription.add(dataManager.getHomePageData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FirstPageBean>() {
                    @Override
                    public void onCompleted() {
                        // A null field means no bean was stored. In that case neither callback
                        // fires and only the progress is hidden.
                        if (mFirstPageBean != null) {
                            // Code 1000 sends the whole bean to the success callback; any other
                            // code sends the server's message to the failed callback.
                            if (mFirstPageBean.getCode() == 1000) {
                                homePageView.getHomePageDataSuccess(mFirstPageBean);
                            } else {
                                homePageView.getHomePageDataFailed(mFirstPageBean.getMessage());
                            }
                        }
                        homePageView.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged and the progress is hidden; the view gets no
                        // failed callback on this path.
                        Log.i("error", "" + e.getMessage());
                        homePageView.hideProgress();
                    }

                    @Override
                    public void onNext(FirstPageBean bean) {
                        mFirstPageBean = bean;
                    }
                }));
    }

    //我的界面的订单数量
    public void getOrderNum() {
        // No progress is shown for the order count, and an error is only logged.
        mCompositeSubscription.add(dataManager.getOrderNum()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OrderNumBean>() {
                    @Override
                    public void onCompleted() {
                        if (mOrderNumBean != null) {
                            if (mOrderNumBean.getCode() == 1000) {
                                homePageView.getAllOrderNumSuccess(mOrderNumBean);
                            } else {
                                homePageView.getAllOrderNumFailed(mOrderNumBean.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", "" + e.getMessage());
                    }

                    @Override
                    public void onNext(OrderNumBean bean) {
                        mOrderNumBean = bean;
                    }
                }));
    }

    //众帮介绍
    public void getZBData() {
        // Same flow as getHomepageData, applied to the introduction data. An error here also hides
        // the progress without any failed callback.
        homePageView.showProgress();
        mCompositeSubscription.add(dataManager.getZBData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ZBDateBean>() {
                    @Override
                    public void onCompleted() {
                        if (mZBDateBean != null) {
                            if (mZBDateBean.getCode() == 1000) {
                                homePageView.getZBDataSuccess(mZBDateBean);
                            } else {
                                homePageView.getZBDataFailed(mZBDateBean.getMessage());
                            }
                        }
                        homePageView.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", "" + e.getMessage());
                        homePageView.hideProgress();
                    }

                    @Override
                    public void onNext(ZBDateBean bean) {
                        mZBDateBean = bean;
                    }
                }));
    }

    //分页获取评论，type 1 全部，2 有图
    public void getAllCommentFromPage(int pageNo, int type) {
        homePageView.showProgress();
        // pageNo and type are passed to DataManager unchanged.
        mCompositeSubscription.add(dataManager.getAllComment(pageNo, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AllCommentBean>() {
                    @Override
                    public void onCompleted() {
                        if (mAllCommentBean != null) {
                            if (mAllCommentBean.getCode() == 1000) {
                                homePageView.getAllCommentListSuccess(mAllCommentBean);
                            } else {
                                homePageView.getAllCommentListFailed(mAllCommentBean.getMessage());
                            }
                        }
                        homePageView.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", "" + e.getMessage());
                        homePageView.hideProgress();
                        // Unlike the other loaders in this class, a transport error here also
                        // reaches the failed callback, with a fixed network-error text, after the
                        // progress is hidden.
                        homePageView.getAllCommentListFailed("网络连接异常,请检查后重试");
                    }

                    @Override
                    public void onNext(AllCommentBean bean) {
                        mAllCommentBean = bean;
                    }
                }));
    }

    //客服电话，存到ConstantInfo.servicePhone
    public void getServicePeoplePhone() {
        // Runs without progress and reports nothing to the view. Its only effect is on the static
        // ConstantInfo.servicePhone.
        mCompositeSubscription.add(dataManager.getServicePhone()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        if (phoneJson != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(phoneJson);
                                // Only code 1000 overwrites servicePhone with the data string.
                                // Another code or a JSONException leaves the earlier value in
                                // place.
                                if (jsonObject.getInt("code") == 1000) {
                                    ConstantInfo.servicePhone = jsonObject.getString("data");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", "" + e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The whole body is read here because it can be consumed only once. An
                            // IOException leaves the field null, so onCompleted does nothing.
                            phoneJson = responseBody.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                            phoneJson = null;
                        }
                    }
                }));
    }

    //版本信息
    public void getVersionData() {
        // No progress is shown. Only a reply with code 1000 reaches getVersionDataSuccess, and
        // transport errors are only logged.
        mCompositeSubscription.add(dataManager.getVersionData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VersionBean>() {
                    @Override
                    public void onCompleted() {
                        if (mVersionBean != null) {
                            if (mVersionBean.getCode() == 1000) {
                                homePageView.getVersionDataSuccess(mVersionBean);
                            } else {
                                homePageView.getVersionDataFailed(mVersionBean.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", "" + e.getMessage());
                    }

                    @Override
                    public void onNext(VersionBean bean) {
                        mVersionBean = bean;
                    }
                }));
    }

    //提交意见反馈
    public void commitFeedback(String content) {
        homePageView.showProgress();
        mCompositeSubscription.add(dataManager.commitFeedback(content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        if (feedbackJson != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(feedbackJson);
                                // The message is read before the code, so a reply without a
                                // message key throws JSONException and neither feedback callback
                                // fires. The progress is still hidden after the try.
                                String msg = jsonObject.getString("message");
                                if (jsonObject.getInt("code") == 1000) {
                                    homePageView.commitFeedbackSuccess(msg);
                                } else {
                                    homePageView.commitFeedbackFailed(msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        homePageView.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", "" + e.getMessage());
                        homePageView.hideProgress();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            feedbackJson = responseBody.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                            feedbackJson = null;
                        }
                    }
                }));
    }

    /**
     * Locates once. On success the city goes into the given TextView and ConstantInfo.mCity, and
     * the coordinates and address into ConstantInfo; on an error code it only logs.
     */
    public void startLocation(final TextView tvLocation) {
        // Each call builds a new client. The listener captures tvLocation and writes to it when
        // the location callback arrives.
        mLocationClient = new AMapLocationClient(mContext);
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // A null location is ignored. Error code 0 is the only case that stores the fix;
                // any other code is only logged.
                if (amapLocation != null) {
                    if (amapLocation.getErrorCode() == 0) {
                        ConstantInfo.lat = amapLocation.getLatitude();
                        ConstantInfo.lng = amapLocation.getLongitude();
                        ConstantInfo.mCity = amapLocation.getCity();
                        ConstantInfo.currentAddress = amapLocation.getAddress();
                        // Street and number are joined with no separator; for example, street
                        // "Main St" and number "12" give "Main St12".
                        ConstantInfo.currentLocationInfo = amapLocation.getStreet() + amapLocation.getStreetNum();
                        tvLocation.setText(amapLocation.getCity());
                    } else {
                        Log.e("AmapError", "location Error, ErrCode:"
                                + amapLocation.getErrorCode() + ", errInfo:"
                                + amapLocation.getErrorInfo());
                    }
                }
            }
        });
        mLocationOption = new AMapLocationClientOption();
        // High-accuracy mode is used. The address option is needed for getCity, getAddress and
        // getStreet to be filled, and the once flag asks for a single fix.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setOnceLocation(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }
}
