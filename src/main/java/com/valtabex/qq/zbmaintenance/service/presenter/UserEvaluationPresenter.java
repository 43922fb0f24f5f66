/*
 * Backs an order-review screen with three server calls: loading the available review labels,
 * uploading photos as multipart parts, and submitting the review text together with an image
 * string, labels and an order id. Each call runs on the IO scheduler, reports back on the main
 * thread and is kept in one CompositeSubscription that onStop cancels. Label data arrives already
 * parsed as a LabelBean, while the other two responses are read as raw strings in onNext and
 * parsed in onCompleted, where a "code" of 1000 selects the success callback. Calls that show
 * progress hide it in both onCompleted and onError.
 */
package com.valtabex.qq.zbmaintenance.service.presenter;

import android.content.Context;
import android.util.Log;

import com.valtabex.qq.zbmaintenance.base.BasePresenter;
import com.valtabex.qq.zbmaintenance.base.BaseView;
import com.valtabex.qq.zbmaintenance.service.manager.DataManager;
import com.valtabex.qq.zbmaintenance.service.model.LabelBean;
import com.valtabex.qq.zbmaintenance.service.view.UserEvaluationView;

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

public class UserEvaluationPresenter implements BasePresenter {
    private Context mContext;
    private UserEvaluationView userEvaluationView;
    /**
     * Raw body of the latest image upload; it is set to null when reading fails.
     */
    private String mImagesJson;
    private DataManager dataManager;
    /**
     * Parts for the current upload, cleared and rebuilt at the start of each updatePics call.
     */
    List<MultipartBody.Part> parts = new ArrayList<>();
    private CompositeSubscription mCompositeSubscription;
    /**
     * Last LabelBean received by getEvaLabelData, handed from onNext to onCompleted.
     */
    private LabelBean mLabelBean;
    /**
     * Raw body of the latest review submission; it is null when reading the body failed.
     */
    private String evaJson;

    public UserEvaluationPresenter(Context context){
        this.mContext = context;
    }
    @Override
    public void onCreate() {
        // Created here rather than in the constructor, so every request method needs onCreate to
        // have run.
        dataManager = new DataManager(mContext);
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        if (mCompositeSubscription.hasSubscriptions()){
            // After this, RxJava 1 cancels anything added to the same composite at once, so
            // onCreate must run again before further requests.
            mCompositeSubscription.unsubscribe();
        }
        userEvaluationView = null;
    }

    @Override
    public void pause() {

    }

    @Override
    public void attachView(BaseView view) {
        // The cast assumes the attached view implements UserEvaluationView.
        userEvaluationView = (UserEvaluationView) view;
    }
    public void getEvaLabelData(){
        mCompositeSubscription.add(dataManager.getAllLabelData().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LabelBean>() {
                    @Override
                    public void onCompleted() {
                        // Until a LabelBean has arrived, this is null and the view hears nothing.
                        if (mLabelBean!=null){
                            // With code 1000 the view receives the whole bean; otherwise it
                            // receives only the bean's message.
                            if (mLabelBean.getCode() == 1000){
                                userEvaluationView.getEvaLabelSuccess(mLabelBean);
                            }else{
                                userEvaluationView.getEvaLabelFailed(mLabelBean.getMessage());
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", "" + e.getMessage());
                    }

                    @Override
                    public void onNext(LabelBean labelBean) {
                        mLabelBean = labelBean;
                    }
                }));
    }
    /**
     * @param content 评论内容
     * @param images  多张图片拼接成字符串
     * @param label   标签
     * @param orderId 订单ID
     */
    public void userEvaluation(String content, String images, String label, int orderId) {
        // Progress is shown up front and hidden in both terminal callbacks.
        userEvaluationView.showProgress();
        mCompositeSubscription.add(dataManager.userEvaluationOrder(content, images, label, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        if (evaJson!=null){
                            try {
                                JSONObject jsonObject = new JSONObject(evaJson);
                                String msg = jsonObject.getString("message");
                                int code = jsonObject.getInt("code");
                                if (code == 1000){
                                    // On success the view gets fixed text; the server message is
                                    // used only on failure.
                                    userEvaluationView.userEvaluationSuccess("评论成功");
                                }else{
                                    userEvaluationView.userEvaluationFailed(msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                         // Runs even after a JSONException, because that exception is caught
                         // above.
                         userEvaluationView.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", "" + e.getMessage());
                        userEvaluationView.hideProgress();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            evaJson = responseBody.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Clearing the field makes onCompleted skip reporting instead of
                            // reusing an earlier reply.
                            evaJson = null;
                        }
                    }
                }));
    }


    public void updatePics(List<String> mDataPath) {
        userEvaluationView.showProgress();
        // Cleared first so that parts from an earlier upload are not sent again.
        parts.clear();
        for (int i = 0; i < mDataPath.size(); i++) {
            // Each path becomes one part under the form field "file", carrying the file's own
            // name.
            File file = new File(mDataPath.get(i));
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // MultipartBody.Part is used to send also the actual file name
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            parts.add(part);
        }

        mCompositeSubscription.add(dataManager.updateImages(parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        if (mImagesJson != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(mImagesJson);
                                String msg = jsonObject.getString("message");
                                // optString does not throw when "data" is absent, unlike getString
                                // for "message" and getInt for "code", so a reply without data
                                // still reaches a callback.
                                String data = jsonObject.optString("data");
                                int code = jsonObject.getInt("code");
                                if (code == 1000) {
                                    // On success the view receives both the message and the
                                    // returned data string.
                                    userEvaluationView.updateMorePictureSuccess(msg, data);
                                } else {
                                    userEvaluationView.updateMorePictureFailed(msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        userEvaluationView.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Progress is hidden on failure too, so the indicator also clears after an
                        // error.
                        userEvaluationView.hideProgress();
                        Log.i("error", "" + e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            mImagesJson = responseBody.string();
                            Log.i("json",mImagesJson);
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Cleared so that onCompleted does not report an earlier upload's
                            // reply.
                            mImagesJson = null;
                        }
                    }
                }));
    }
}
