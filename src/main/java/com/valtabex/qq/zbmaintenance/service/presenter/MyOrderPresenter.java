/*
 * Backs the my-orders screen: it loads the order list, cancel reasons and order details, and sends
 * cancel, delete and return requests through DataManager. Each request runs on the IO scheduler,
 * delivers on the main thread, stores its reply in a field from onNext and reports to MyOrderView
 * in onCompleted, where code 1000 means success. Call onCreate before any request and attachView
 * before any method that uses the view; onStop cancels outstanding requests and clears the view.
 * The list, reason and delete requests never touch the progress indicator, while cancel, return
 * and detail requests show it first and hide it when done.
 */
package com.valtabex.qq.zbmaintenance.service.presenter;

import android.content.Context;
import android.util.Log;

import com.valtabex.qq.zbmaintenance.base.BasePresenter;
import com.valtabex.qq.zbmaintenance.base.BaseView;
import com.valtabex.qq.zbmaintenance.service.manager.DataManager;
import com.valtabex.qq.zbmaintenance.service.model.CancelOrderBean;
import com.valtabex.qq.zbmaintenance.service.model.CancelReasonBean;
import com.valtabex.qq.zbmaintenance.service.model.MyOrderBean;
import com.valtabex.qq.zbmaintenance.service.model.OrderDetailBean;
import com.valtabex.qq.zbmaintenance.service.view.MyOrderView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MyOrderPresenter implements BasePresenter {
    /**
     * Kept from the constructor only so onCreate can build the DataManager with it.
     */
    private Context mContext;
    private MyOrderView myOrderView;
    private CompositeSubscription mCompositeSubscription;
    private DataManager dataManager;
    /**
     * Result fields, each written by one request's onNext and read in its onCompleted; their
     * values persist between calls.
     */
    private MyOrderBean myOrderBean;
    private CancelReasonBean reasonBean;
    private CancelOrderBean cancelOrderBean;
    private GsonBuilder gsonBuilder;
    private Gson gson;
    /**
     * Raw reply text for replies parsed with org.json; null marks a body that could not be read.
     */
    private String mReturnJson;
    private OrderDetailBean mOrderDetailBean;
    private String mDeleteJson;
    private String cancelJson;

    public MyOrderPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void onCreate() {
        // Built here rather than in the constructor, so a request made before onCreate finds these
        // fields still null.
        dataManager = new DataManager(mContext);
        mCompositeSubscription = new CompositeSubscription();
        gsonBuilder = new GsonBuilder();
        gson = gsonBuilder.create();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // Cancels in-flight requests so none of their callbacks reach the view cleared below;
        // RxJava 1 unsubscribes anything added afterwards at once.
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
        myOrderView = null;
    }

    @Override
    public void pause() {

    }

    @Override
    public void attachView(BaseView view) {
        // The cast throws ClassCastException if the view passed in is not a MyOrderView.
        myOrderView = (MyOrderView) view;
    }

    /**
     * 获取我的订单的数据
     */
    public void getMyOrderData(int type) {
        // No progress indicator is shown for the list load, so the outcome surfaces only through
        // the view callbacks below.
        mCompositeSubscription.add(dataManager.getMyOrderData(type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribe(new Subscriber<MyOrderBean>() {
            @Override
            public void onCompleted() {
                if (myOrderBean != null) {
                    if (myOrderBean.getCode() == 1000) {
                        myOrderView.getMyOrderInfoSuccess(myOrderBean);
                    } else if (myOrderBean.getCode() == 8007) {
                        myOrderView.noUseTokenPrompt();
                    } else {
                        myOrderView.getMyOrderInfoFailed(myOrderBean.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport errors are only logged; the view gets no callback.
                Log.i("error", "" + e.getMessage());
            }

            @Override
            public void onNext(MyOrderBean bean) {
                myOrderBean = bean;
                // Re-serialises the bean with Gson only to log it, so the log shows the fields the
                // bean mapped rather than the raw reply.
                Log.i("json", gson.toJson(myOrderBean));
            }
        }));
    }

    /**
     * 获取取消订单的原因数据
     */
    public void getCancelReasonData() {
        mCompositeSubscription.add(dataManager.getCancelReason().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribe(new Subscriber<CancelReasonBean>() {
            @Override
            public void onCompleted() {
                if (reasonBean != null) {
                    if (reasonBean.getCode() == 1000) {
                        myOrderView.getCancelReasonSuccess(reasonBean);
                    } else {
                        myOrderView.getCancelReasonFailed(reasonBean.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", "" + e.getMessage());
            }

            @Override
            public void onNext(CancelReasonBean cancelReasonBean) {
                reasonBean = cancelReasonBean;
            }
        }));
    }

    /**
     * 取消我的订单
     */
    public void cancelMyOrder(int orderId, int reasonId) {
        myOrderView.showProgress();
        // The reply arrives as a raw body and is mapped to CancelOrderBean in onNext.
        mCompositeSubscription.add(dataManager.cancelMyOrder(orderId, reasonId).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                if (cancelOrderBean != null) {
                    if (cancelOrderBean.getCode() == 1000) {
                        myOrderView.cancelMyOrderSuccess(cancelOrderBean);
                    } else {
                        myOrderView.cancelMyOrderFailed(cancelOrderBean.getMessage());
                    }
                }
                myOrderView.hideProgress();
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", "" + e.getMessage());
                myOrderView.hideProgress();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    cancelJson = responseBody.string();
                    // Parsed in onNext so the bean is ready when onCompleted runs.
                    cancelOrderBean = gson.fromJson(cancelJson, CancelOrderBean.class);
                    Log.i("Json", cancelJson);
                } catch (IOException e) {
                    e.printStackTrace();
                    // Clearing the bean stops onCompleted from reporting a result left from an
                    // earlier cancel.
                    cancelOrderBean = null;
                }
            }
        }));
    }

    /**
     * Deletes an order: on success the view gets a fixed confirmation text, on failure the
     * server's message.
     */
    public void deleteMyOrder(int orderId) {
        mCompositeSubscription.add(dataManager.deleteMyOrder(orderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                if (mDeleteJson != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(mDeleteJson);
                        String msg = jsonObject.getString("message");
                        if (jsonObject.getInt("code") == 1000) {
                            // The server's message is read but not shown on success; a fixed text
                            // is used instead.
                            myOrderView.deleteMyOrderSuccess("删除订单成功！");
                        } else {
                            myOrderView.deleteMyOrderFailed(msg);
                        }
                    } catch (JSONException e) {
                        // A malformed reply is only logged and the view gets no callback.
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
                    mDeleteJson = responseBody.string();
                } catch (IOException e) {
                    e.printStackTrace();
                    // Clearing the field stops onCompleted from parsing a reply left over from an
                    // earlier delete.
                    mDeleteJson = null;
                }
            }
        }));
    }

    /**
     * 订户物品退货
     */
    public void materialOrderReturn(int orderId, int reasonId) {
        myOrderView.showProgress();
        mCompositeSubscription.add(dataManager.materialOrderReturn(reasonId, orderId).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                if (mReturnJson != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(mReturnJson);
                        String msg = jsonObject.getString("message");
                        if (jsonObject.getInt("code") == 1000) {
                            // Both outcomes forward the server's message text to the view.
                            myOrderView.materialReturnSuccess(msg);
                        } else {
                            myOrderView.materialReturnFailed(msg);
                        }
                    } catch (JSONException e) {
                        // A malformed reply is only logged, but the indicator is still hidden
                        // below.
                        e.printStackTrace();
                    }
                }
                myOrderView.hideProgress();
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", "" + e.getMessage());
                myOrderView.hideProgress();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    mReturnJson = responseBody.string();
                } catch (IOException e) {
                    e.printStackTrace();
                    mReturnJson = null;
                }
            }
        }));
    }


    //获取订单详情数据
    public void getOrderDetailData(int orderId) {
        myOrderView.showProgress();
        mCompositeSubscription.add(dataManager.getOrderDetailData(orderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribe(new Subscriber<OrderDetailBean>() {
            @Override
            public void onCompleted() {
                // If no bean arrived, no result callback fires, but the progress indicator is
                // still hidden.
                if (mOrderDetailBean != null) {
                    if (mOrderDetailBean.getCode() == 1000) {
                        myOrderView.getOrderDetailSuccess(mOrderDetailBean);
                    } else {
                        myOrderView.getOrderDetailFailed(mOrderDetailBean.getMessage());
                    }
                }
                myOrderView.hideProgress();
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", "" + e.getMessage());
                // A transport error only hides the indicator; no failure text reaches the view.
                myOrderView.hideProgress();
            }

            @Override
            public void onNext(OrderDetailBean orderDetailBean) {
                mOrderDetailBean = orderDetailBean;
            }
        }));
    }
}
