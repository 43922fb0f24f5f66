/*
 * Drives the material shop screen: each public method shows the view's progress indicator, runs a
 * DataManager request on the IO scheduler and delivers its callbacks on the Android main thread.
 * Every request follows the same two steps: onNext stores the reply in a field (a parsed bean, or
 * the raw body text for replies read by hand), and onCompleted inspects that field, treating code
 * 1000 as success and any other code as failure carrying the reply's message. Call order matters:
 * onCreate builds the DataManager, subscription holder and Gson before any request, attachView
 * must supply the view before a request touches it, and onStop cancels pending requests and drops
 * the view.
 */
package com.valtabex.qq.zbmaintenance.service.presenter;

import android.content.Context;
import android.util.Log;

import com.valtabex.qq.zbmaintenance.base.BasePresenter;
import com.valtabex.qq.zbmaintenance.base.BaseView;
import com.valtabex.qq.zbmaintenance.service.manager.DataManager;
import com.valtabex.qq.zbmaintenance.service.model.CustomerBean;
import com.valtabex.qq.zbmaintenance.service.model.MaterialShopBean;
import com.valtabex.qq.zbmaintenance.service.model.ReturnExplainBean;
import com.valtabex.qq.zbmaintenance.service.model.WXBean;
import com.valtabex.qq.zbmaintenance.service.view.MaterialShopView;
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

public class MaterialShopPresenter implements BasePresenter {
    /**
     * Kept from the constructor only so onCreate can build the DataManager with it.
     */
    private Context mContext;
    private MaterialShopView materialShopView;
    /**
     * Holds every request's subscription so onStop can cancel them together; once unsubscribed,
     * RxJava 1 unsubscribes anything added later at once, so requests made after onStop deliver
     * nothing until onCreate builds a new one.
     */
    private CompositeSubscription mCompositeSubscription;
    private DataManager dataManager;
    /**
     * Result fields: each is written by one request's onNext and read by that same request's
     * onCompleted, and keeps its value between calls.
     */
    private MaterialShopBean mMaterialShopBean;
    /**
     * Raw reply text parsed by hand with org.json in onCompleted; null marks a body that could not
     * be read.
     */
    private String downOrderJson;
    private ReturnExplainBean mExplainBean;
    private String weChatPayJson;
    private WXBean wxBean;
    private CustomerBean mCustomerBean;
    private GsonBuilder gsonBuilder;
    private Gson gson;
    private String alipyJson;


    public MaterialShopPresenter(Context context) {
        mContext = context;

    }

    @Override
    public void onCreate() {
        // Built here rather than in the constructor, so a request method called before onCreate
        // finds dataManager and mCompositeSubscription still null.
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
        // Unsubscribing cancels in-flight requests, so their callbacks never reach the view that
        // is nulled below.
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
        // Releasing the view keeps the presenter from holding the stopped screen; attachView must
        // run again before the next request.
        materialShopView = null;
    }

    @Override
    public void pause() {

    }

    @Override
    public void attachView(BaseView view) {
        // The cast throws ClassCastException if the view passed in is not a MaterialShopView.
        materialShopView = (MaterialShopView) view;
    }

    /**
     * 获取材料商城数据
     */
    public void getMaterialShopData(String name) {
        materialShopView.showProgress();
        // subscribeOn moves the network call to the IO pool; observeOn runs every callback on the
        // main thread, where the view may be touched.
        mCompositeSubscription.add(dataManager.getMaterialShopData(name).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribe(new Subscriber<MaterialShopBean>() {
            @Override
            public void onCompleted() {
                // A null bean means onNext never ran, so neither result callback fires, but the
                // progress indicator below is still hidden.
                if (mMaterialShopBean != null) {
                    if (mMaterialShopBean.getCode() == 1000) {
                        materialShopView.getMaterialDataSuccess(mMaterialShopBean);
                    } else {
                        materialShopView.getMaterialDataFailed(mMaterialShopBean.getMessage());
                    }
                }
                materialShopView.hideProgress();
            }

            @Override
            public void onError(Throwable e) {
                // Concatenating with an empty string turns a null exception message into the text
                // "null", so Log.i always gets a string.
                Log.i("error", "" + e.getMessage());
                materialShopView.hideProgress();
                // This is the only request in this class whose transport error reaches the view as
                // a failure message.
                materialShopView.getMaterialDataFailed("网络连接异常,请检查后重试");
            }

            @Override
            public void onNext(MaterialShopBean materialShopBean) {
                // Only stores the bean; the view hears about it in onCompleted, after the stream
                // ends.
                mMaterialShopBean = materialShopBean;
            }
        }));
    }

    /**
     * 下材料订单
     */
    public void downMaterialOrder(int addressId, String dictoryIds, String dictoryNumbers, int orderType, double price, String serviceDate,
                                  int type) {
        materialShopView.showProgress();
        // The reply is taken as a raw ResponseBody because what its data holds depends on type and
        // is read field by field in onCompleted.
        mCompositeSubscription.add(dataManager.addMaterialOrder(addressId, dictoryIds, dictoryNumbers, orderType, price, serviceDate, type)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        if (downOrderJson != null) {
                            try {
                                // Type 1 expects payment details inside data; any other type only
                                // uses code and message.
                                if (type == 1) {
                                    JSONObject jsonObject = new JSONObject(downOrderJson);
                                    // getString throws JSONException when message is absent, which
                                    // skips both view callbacks.
                                    String msg = jsonObject.getString("message");
                                    // The data fields are read only on success: a failure reply
                                    // carries none.
                                    if (jsonObject.getInt("code") == 1000) {
                                        // For a reply
                                        // {"code":1000,"message":"ok","data":{"payPrice":12.5,"id":7,"type":2}}
                                        // the view gets downMaterialOrderSuccess(12.5, 7, 2); the
                                        // local orderType is the server's value and shadows the
                                        // method parameter.
                                        JSONObject dataJson = jsonObject.getJSONObject("data");
                                        double payPriceAll = dataJson.getDouble("payPrice");
                                        int orderId = dataJson.getInt("id");
                                        int orderType = dataJson.getInt("type");
                                        materialShopView.downMaterialOrderSuccess(payPriceAll, orderId, orderType);
                                    } else {
                                        materialShopView.downMaterialOrderFailed(msg);
                                    }
                                } else {
                                    JSONObject jsonObject = new JSONObject(downOrderJson);
                                    String msg = jsonObject.getString("message");
                                    if (jsonObject.getInt("code") == 1000) {
                                        materialShopView.workerMDownOrderSuccess(msg);
                                    } else {
                                        materialShopView.workerMDownOrderFailed(msg);
                                    }
                                }
                            } catch (JSONException e) {
                                // A malformed reply is only logged: neither success nor failure is
                                // reported, but the progress indicator is still hidden below.
                                e.printStackTrace();
                            }
                        }
                        materialShopView.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error only hides the progress indicator; the view receives
                        // no failure callback.
                        materialShopView.hideProgress();
                        Log.i("error", "" + e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() reads the whole body, which can be consumed only once, so
                            // the text is kept for onCompleted.
                            downOrderJson = responseBody.string();
                            Log.i("json", downOrderJson);
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Clearing the field stops onCompleted from parsing a reply left over
                            // from an earlier order.
                            downOrderJson = null;
                        }
                    }
                }));
    }

    /**
     * 获取退货说明内容
     */
    public void getReturnExplainData() {
        materialShopView.showProgress();
        mCompositeSubscription.add(dataManager.getReturnExplain().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribe(new Subscriber<ReturnExplainBean>() {
            @Override
            public void onCompleted() {
                // As with the shop data, a missing bean skips both callbacks while the indicator
                // is still hidden.
                if (mExplainBean != null) {
                    if (mExplainBean.getCode() == 1000) {
                        materialShopView.lookReturnExplainSuccess(mExplainBean);
                    } else {
                        materialShopView.lookReturnExplainFailed(mExplainBean.getMessage());
                    }
                }
                materialShopView.hideProgress();
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", "" + e.getMessage());
                // Transport errors only hide the indicator here; no failure text reaches the view.
                materialShopView.hideProgress();
            }

            @Override
            public void onNext(ReturnExplainBean explainBean) {
                mExplainBean = explainBean;
            }
        }));
    }

    /**
     * 获取微信支付的信息
     */
    public void getWeChatPayInfo(int id, double payPrice, int type) {
        materialShopView.showProgress();
        mCompositeSubscription.add(dataManager.getWeChatPayInfo(id, payPrice, type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        if (wxBean != null) {
                            if (wxBean.getCode() == 1000) {
                                materialShopView.getWeChatPayInfoSuccess(wxBean);
                            } else {
                                materialShopView.getWeChatPayInfoFailed(wxBean.getMessage());
                            }
                        }
                        materialShopView.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", "" + e.getMessage());
                        materialShopView.hideProgress();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            weChatPayJson = responseBody.string();
                            Log.i("json", weChatPayJson);
                            // The WeChat reply is mapped straight to WXBean with Gson, so
                            // onCompleted can check its code like the bean-returning requests.
                            wxBean = gson.fromJson(weChatPayJson, WXBean.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                            // A null bean makes onCompleted skip both view callbacks.
                            wxBean = null;
                        }
                    }
                }));
    }

    /**
     * 获取支付宝支付信息
     */
    public void getAlipyOrderInfo(int id, double payPrice, int type) {
        materialShopView.showProgress();
        mCompositeSubscription.add(dataManager.getAlipyPayInfo(id, payPrice, type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        if (alipyJson != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(alipyJson);
                                String msg = jsonObject.getString("message");
                                if (jsonObject.getInt("code") == 1000) {
                                    // data is read as a plain string and handed to the view
                                    // unchanged as the payment order text.
                                    String payOrder = jsonObject.getString("data");
                                    materialShopView.getAlipayPayInfoSuccess(payOrder);
                                } else {
                                    materialShopView.getAlipayPayInfoFailed(msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        materialShopView.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", "" + e.getMessage());
                        materialShopView.hideProgress();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            alipyJson = responseBody.string();
                            Log.i("json", alipyJson);
                        } catch (IOException e) {
                            e.printStackTrace();
                            // A null string makes onCompleted skip parsing and only hide the
                            // indicator.
                            alipyJson = null;
                        }
                    }
                }));
    }

    /**
     * 订户个人信息数据
     */
    public void getCustomerData() {
        materialShopView.showProgress();
        mCompositeSubscription.add(dataManager.getCustomerData().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CustomerBean>() {
                    @Override
                    public void onCompleted() {
                        // Success or failure is decided only from the stored bean; a missing bean
                        // leads to neither callback.
                        if (mCustomerBean != null) {
                            if (mCustomerBean.getCode() == 1000) {
                                materialShopView.getCustomerDataSuccess(mCustomerBean);
                            } else {
                                materialShopView.getCustomerDataFailed(mCustomerBean.getMessage());
                            }
                        }
                        materialShopView.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", "" + e.getMessage());
                        materialShopView.hideProgress();
                    }

                    @Override
                    public void onNext(CustomerBean customerBean) {
                        mCustomerBean = customerBean;
                        // The indicator is hidden here as well as in onCompleted, so it disappears
                        // as soon as the bean arrives.
                        materialShopView.hideProgress();
                    }
                }));
    }
}
