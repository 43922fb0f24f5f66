/*
 * Requests the payment parameters for an order from DataManager, with one method for WeChat and
 * one for Alipay, and passes them to the attached PayView. Both methods take the same id, payPrice
 * and type and show progress until the request ends. The WeChat reply is mapped to a WXBean with
 * Gson in onNext. The Alipay reply is kept as text and parsed with JSONObject in onCompleted, and
 * only its data string is passed on. Code 1000 selects the success callback; any other code passes
 * the server's message.
 */
package com.valtabex.qq.zbmaintenance.service.presenter;

import android.content.Context;
import android.util.Log;

import com.valtabex.qq.zbmaintenance.base.BasePresenter;
import com.valtabex.qq.zbmaintenance.base.BaseView;
import com.valtabex.qq.zbmaintenance.service.manager.DataManager;
import com.valtabex.qq.zbmaintenance.service.model.WXBean;
import com.valtabex.qq.zbmaintenance.service.view.PayView;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter of the checkout screen: fetches the order info that the WeChat or Alipay payment
 * takes. onCreate and attachView must run before any request.
 */
public class PayPresenter implements BasePresenter {
    private Context mContext;
    private PayView payView;
    private DataManager dataManager;
    private CompositeSubscription mCompositeSubscription;
    /**
     * A single Gson instance, created in onCreate and reused for every WeChat reply.
     */
    private Gson gson;
    private WXBean wxBean;
    /**
     * Alipay reply text, read once in onNext. It is null after an IOException.
     */
    private String alipyJson;

    public PayPresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onCreate() {
        dataManager = new DataManager(mContext);
        mCompositeSubscription = new CompositeSubscription();
        gson = new Gson();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // Pending requests are cancelled before payView is nulled, so no callback reaches a null
        // view.
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
        payView = null;
    }

    @Override
    public void pause() {

    }

    @Override
    public void attachView(BaseView view) {
        payView = (PayView) view;
    }

    //获取微信支付的信息
    public void getWeChatPayInfo(int id, double payPrice, int type) {
        payView.showProgress();
        mCompositeSubscription.add(dataManager.getWeChatPayInfo(id, payPrice, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        // A null wxBean, for example after an IOException while reading, skips
                        // both callbacks and only hides the progress.
                        if (wxBean != null) {
                            if (wxBean.getCode() == 1000) {
                                payView.getWeChatPayInfoSuccess(wxBean);
                            } else {
                                payView.getWeChatPayInfoFailed(wxBean.getMessage());
                            }
                        }
                        payView.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", "" + e.getMessage());
                        // Transport errors only log and hide the progress; PayView gets no failed
                        // callback.
                        payView.hideProgress();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // Reading and parsing happen in one step: the whole reply JSON is
                            // mapped onto the WXBean fields.
                            wxBean = gson.fromJson(responseBody.string(), WXBean.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                            wxBean = null;
                        }
                    }
                }));
    }

    //获取支付宝支付信息，data 是交给支付宝的订单串
    public void getAlipyOrderInfo(int id, double payPrice, int type) {
        payView.showProgress();
        mCompositeSubscription.add(dataManager.getAlipyPayInfo(id, payPrice, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        if (alipyJson != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(alipyJson);
                                // The message is read before the code, so it must be present even
                                // on success; otherwise a JSONException skips both callbacks.
                                String msg = jsonObject.getString("message");
                                if (jsonObject.getInt("code") == 1000) {
                                    // On success only the data string goes to the view, not the
                                    // whole reply.
                                    payView.getAlipayPayInfoSuccess(jsonObject.getString("data"));
                                } else {
                                    payView.getAlipayPayInfoFailed(msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        payView.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", "" + e.getMessage());
                        // As with WeChat, a transport error only logs and hides the progress.
                        payView.hideProgress();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            alipyJson = responseBody.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                            alipyJson = null;
                        }
                    }
                }));
    }
}
