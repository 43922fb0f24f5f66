/*
 * Loads pages of messages, marks one message read and deletes one message, reporting each result
 * to the attached MessageView. Requests run on an io thread and are observed on the main thread.
 * They are collected in one CompositeSubscription, which onStop cancels before it drops the view.
 * The list result is a MessageBean stored in onNext. The read and delete replies are JSON text
 * stored in onNext and parsed in onCompleted, and on success the caller's position is passed back
 * to the view unchanged.
 */
package com.valtabex.qq.zbmaintenance.service.presenter;

import android.content.Context;
import android.util.Log;

import com.valtabex.qq.zbmaintenance.base.BasePresenter;
import com.valtabex.qq.zbmaintenance.base.BaseView;
import com.valtabex.qq.zbmaintenance.service.manager.DataManager;
import com.valtabex.qq.zbmaintenance.service.model.MessageBean;
import com.valtabex.qq.zbmaintenance.service.view.MessageView;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter of the message lists (type 1 user, 2 worker): paged loading, marking one read and
 * deleting one. onCreate and attachView must run before any request.
 */
public class MessagePresenter implements BasePresenter {
    private Context mContext;
    private MessageView messageView;
    private DataManager dataManager;
    private CompositeSubscription mCompositeSubscription;
    private MessageBean mMessageBean;
    /**
     * Body text of the read and delete replies. It is read once in onNext and parsed in
     * onCompleted, and it is null after an IOException.
     */
    private String clickJson, deleteJson;

    public MessagePresenter(Context mContext) {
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
        // Cancelling first means no pending callback can run against the null view.
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
        messageView = null;
    }

    @Override
    public void pause() {

    }

    @Override
    public void attachView(BaseView view) {
        // The cast is unchecked, so the view must implement MessageView.
        messageView = (MessageView) view;
    }

    //获取消息列表
    public void getAllMessageData(int pageNo, int type) {
        messageView.showProgress();
        mCompositeSubscription.add(dataManager.getAllMessageData(pageNo, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MessageBean>() {
                    @Override
                    public void onCompleted() {
                        if (mMessageBean != null) {
                            // There are three outcomes. Code 1000 passes the bean on. Code 8007
                            // gets a fixed login prompt instead of the server's message. Any other
                            // code passes the server's message.
                            if (mMessageBean.getCode() == 1000) {
                                messageView.getAllMessageSuccess(mMessageBean);
                            } else if (mMessageBean.getCode() == 8007) {
                                messageView.getAllMessageFailed("请先去登录吧！");
                            } else {
                                messageView.getAllMessageFailed(mMessageBean.getMessage());
                            }
                        }
                        messageView.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", "" + e.getMessage());
                        messageView.hideProgress();
                        // A transport error also reaches getAllMessageFailed, with a fixed
                        // network-error text, after the progress is hidden.
                        messageView.getAllMessageFailed("网络连接异常,请检查后重试");
                    }

                    @Override
                    public void onNext(MessageBean bean) {
                        mMessageBean = bean;
                    }
                }));
    }

    //单条消息已读
    public void clickMessageBack(int messageId, final int position) {
        // No progress is shown for marking a message read. An error is only logged, and the view
        // is not told.
        mCompositeSubscription.add(dataManager.clickMessageBack(messageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        if (clickJson != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(clickJson);
                                // The message is read before the code, so a reply without a
                                // message key throws JSONException and no callback fires.
                                String msg = jsonObject.getString("message");
                                if (jsonObject.getInt("code") == 1000) {
                                    // position is not sent in the request; it only travels back to
                                    // the view with the success.
                                    messageView.clickMessageBackSuccess(msg, position);
                                } else {
                                    messageView.clickMessageBackFailed(msg);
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
                            clickJson = responseBody.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                            clickJson = null;
                        }
                    }
                }));
    }

    //删除消息
    public void deleteMessage(int messageId, final int position) {
        // Progress is shown here and hidden both after the try in onCompleted and in onError.
        messageView.showProgress();
        mCompositeSubscription.add(dataManager.deleteMessage(messageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        if (deleteJson != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(deleteJson);
                                String msg = jsonObject.getString("message");
                                if (jsonObject.getInt("code") == 1000) {
                                    messageView.deleteMessageSuccess(msg, position);
                                } else {
                                    messageView.deleteMessageFailed(msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        messageView.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", "" + e.getMessage());
                        // A transport failure of the delete only hides the progress;
                        // deleteMessageFailed is not called on this path.
                        messageView.hideProgress();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            deleteJson = responseBody.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                            deleteJson = null;
                        }
                    }
                }));
    }
}
