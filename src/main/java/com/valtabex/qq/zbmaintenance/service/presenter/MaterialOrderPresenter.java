/*
 * Loads material orders for the attached MaterialOrderView: a paged list, and the detail of one
 * order, both fetched through DataManager as typed beans. Each request shows progress, runs on the
 * IO scheduler and keeps the bean from onNext in a field. In onCompleted on the main thread it
 * calls the success callback for code 1000, or the failure callback with the server's message.
 * onCreate must run before any request, and onStop cancels outstanding requests and drops the
 * view.
 */
package com.valtabex.qq.zbmaintenance.service.presenter;

import android.content.Context;
import android.util.Log;

import com.valtabex.qq.zbmaintenance.base.BasePresenter;
import com.valtabex.qq.zbmaintenance.base.BaseView;
import com.valtabex.qq.zbmaintenance.service.manager.DataManager;
import com.valtabex.qq.zbmaintenance.service.model.MaterialOrderBean;
import com.valtabex.qq.zbmaintenance.service.model.MaterialOrderDetailBean;
import com.valtabex.qq.zbmaintenance.service.view.MaterialOrderView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MaterialOrderPresenter implements BasePresenter{
    private MaterialOrderView materialOrderView;
    private DataManager dataManager;
    private CompositeSubscription mCompositeSubscription;
    private Context mContext;
    /**
     * The last beans delivered by onNext. They are not reset between requests, so onCompleted
     * reads whichever reply was stored most recently.
     */
    private MaterialOrderBean mMaterialOrderBean;
    private MaterialOrderDetailBean mOrderDetailBean;

    public MaterialOrderPresenter(Context context) {
        mContext = context;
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
        // After unsubscribe, the composite cancels anything added to it later, so further requests
        // need onCreate again. The nulled view needs attachView again.
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
        materialOrderView = null;
    }

    @Override
    public void pause() {

    }

    @Override
    public void attachView(BaseView view) {
        // The view passed in must implement MaterialOrderView; any other BaseView fails this cast
        // with ClassCastException.
        materialOrderView = (MaterialOrderView) view;
    }

    /**
     * 获取物料订单列表
     */
    public void getAllMaterialOrder(int pageNo,int type) {
        materialOrderView.showProgress();
        // pageNo and type go to DataManager unchanged; this class does no paging arithmetic.
        mCompositeSubscription.add(dataManager.getAllMaterialOrder(pageNo, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MaterialOrderBean>() {
                    @Override
                    public void onCompleted() {
                        if (mMaterialOrderBean != null) {
                            if (mMaterialOrderBean.getCode() == 1000) {
                                materialOrderView.getAllMaterialOrderSuccess(mMaterialOrderBean);
                            } else {
                                materialOrderView.getAllMaterialOrderFailed(mMaterialOrderBean.getMessage());
                            }
                        }
                        materialOrderView.hideProgress();

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", "" + e.getMessage());
                        // A transport error only logs and hides progress; the view gets no failure
                        // callback.
                        materialOrderView.hideProgress();
                    }

                    @Override
                    public void onNext(MaterialOrderBean materialOrderBean) {
                        mMaterialOrderBean = materialOrderBean;

                    }
                }));
    }

    /**
     * 获取物料订单详情
     */
    public void getMaterialOrderDetail(int id) {
        materialOrderView.showProgress();
        mCompositeSubscription.add(dataManager.getMaterialOrderDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MaterialOrderDetailBean>() {
                    @Override
                    public void onCompleted() {
                        if (mOrderDetailBean != null) {
                            // Code 1000 sends the whole bean to the view; any other code passes
                            // only its message.
                            if (mOrderDetailBean.getCode()==1000) {
                                materialOrderView.getMaterialOrderDetailSuccess(mOrderDetailBean);
                            } else {
                                materialOrderView.getMaterialOrderDetailFailed(mOrderDetailBean.getMessage());
                            }
                        }
                        materialOrderView.hideProgress();

                    }

                    @Override
                    public void onError(Throwable e) {
                        materialOrderView.hideProgress();
                        Log.i("error", "" + e.getMessage());
                    }

                    @Override
                    public void onNext(MaterialOrderDetailBean materialOrderDetailBean) {
                        mOrderDetailBean = materialOrderDetailBean;

                    }
                }));
    }

}
