/*
 * Backs the common-questions and feedback screens with four DataManager requests: the full
 * question list, a lookup by title, a feedback submission and a multi-image upload. Each one shows
 * the view's progress, runs on the IO scheduler and stores the reply in a field during onNext. It
 * then reports to the attached MQuestionView from onCompleted on the main thread, treating code
 * 1000 as success. Both question requests write the same questionBean and call the same view
 * callbacks. onCreate must precede any request, and onStop cancels pending requests and detaches
 * the view.
 */
package com.valtabex.qq.zbmaintenance.service.presenter;

import android.content.Context;
import android.util.Log;

import com.valtabex.qq.zbmaintenance.base.BasePresenter;
import com.valtabex.qq.zbmaintenance.base.BaseView;
import com.valtabex.qq.zbmaintenance.service.manager.DataManager;
import com.valtabex.qq.zbmaintenance.service.model.MQuestionBean;
import com.valtabex.qq.zbmaintenance.service.view.MQuestionView;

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

public class MaintenanceQuestionPresenter implements BasePresenter {
    private Context mContext;
    private MQuestionView mQuestionView;
    private DataManager dataManager;
    private CompositeSubscription mCompositeSubscription;
    private MQuestionBean questionBean;
    private String questionJson;
    /**
     * Raw reply bodies for the feedback and upload requests. Each is null when reading its body
     * threw IOException, and onCompleted then skips parsing.
     */
    private String mImagesJson;

    /**
     * The parts of the upload in progress; updatePics clears it before adding the chosen images.
     */
    List<MultipartBody.Part> parts = new ArrayList<>();

    public MaintenanceQuestionPresenter(Context context) {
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
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
        // Requests after this need attachView again. Once unsubscribed, the composite also cancels
        // any subscription added to it later, so onCreate must rebuild it.
        mQuestionView = null;
    }

    @Override
    public void pause() {

    }

    @Override
    public void attachView(BaseView view) {
        // The view passed in must implement MQuestionView; any other BaseView fails this cast with
        // ClassCastException.
        mQuestionView = (MQuestionView) view;
    }

    /**
     * 常见问题列表接口
     */
    public void getMQuestionData() {
        mQuestionView.showProgress();
        mCompositeSubscription.add(dataManager.getAllMQuestion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MQuestionBean>() {
                    @Override
                    public void onCompleted() {
                        // questionBean is shared with getSingleMQuestionData, so the reply stored
                        // most recently by either request is the one checked.
                        if (questionBean != null) {
                            if (questionBean.getCode() == 1000) {
                                mQuestionView.getMQuestionSuccess(questionBean);
                            } else {
                                mQuestionView.getMQuestionFailed(questionBean.getMessage());
                            }
                        }
                        mQuestionView.hideProgress();

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", "" + e.getMessage());
                        mQuestionView.hideProgress();
                    }

                    @Override
                    public void onNext(MQuestionBean mQuestionBean) {
                        questionBean = mQuestionBean;

                    }
                }));
    }

    /**
     * title 标题
     */
    public void getSingleMQuestionData(String title) {
        mQuestionView.showProgress();
        // Same flow and callbacks as getMQuestionData, with the title passed to DataManager, so
        // the view cannot tell which of the two requests produced a result.
        mCompositeSubscription.add(dataManager.getSingleMQuestion(title)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MQuestionBean>() {
                    @Override
                    public void onCompleted() {
                        if (questionBean != null) {
                            if (questionBean.getCode() == 1000) {
                                mQuestionView.getMQuestionSuccess(questionBean);
                            } else {
                                mQuestionView.getMQuestionFailed(questionBean.getMessage());
                            }
                        }
                        mQuestionView.hideProgress();

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", "" + e.getMessage());
                        mQuestionView.hideProgress();
                    }

                    @Override
                    public void onNext(MQuestionBean mQuestionBean) {
                        questionBean = mQuestionBean;

                    }
                }));
    }


    /**
     * 问题反馈接口
     */
    public void userQuestionFeedback(String name, String phone, String address, String detailAddress, String explain, String images) {
        mQuestionView.showProgress();
        mCompositeSubscription.add(dataManager.userFeedBack(name, phone, address, detailAddress, explain, images)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        if (questionJson != null) {
                            try {
                                // A missing message or code throws JSONException, which is only
                                // printed. The view then gets neither callback, though progress is
                                // still hidden.
                                JSONObject jsonObject = new JSONObject(questionJson);
                                String msg = jsonObject.getString("message");
                                int code = jsonObject.getInt("code");

                                if (code == 1000) {
                                    // Success shows a fixed text instead of the server's message;
                                    // msg is used only on failure.
                                    mQuestionView.MQuestionFeedBackSuccess("问题反馈成功！");
                                } else {
                                    mQuestionView.MQuestionFeedBackFailed(msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        mQuestionView.hideProgress();

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", "" + e.getMessage());
                        mQuestionView.hideProgress();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            questionJson = responseBody.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                            questionJson = null;
                        }
                    }
                }));
    }

    /**
     * 上传多张图片
     */
    public void updatePics(List<String> mDataPath) {
        mQuestionView.showProgress();
        // Clearing first keeps parts from an earlier upload out of this request.
        parts.clear();
        for (int i = 0; i < mDataPath.size(); i++) {
            Log.i("img" + i, mDataPath.get(i));
            // Each path becomes one part under its own file name; for example, paths a.jpg and
            // b.png yield two parts, both with form name file.
            File file = new File(mDataPath.get(i));

            // The File is wrapped as it is, with media type multipart/form-data. OkHttp reads its
            // bytes when the request is written, not here.
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);

            // MultipartBody.Part is used to send also the actual file name
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            parts.add(part);

        }
        // All parts go out in one request. With an empty path list, the list passed on is empty.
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
                                // A failure reply carries no data field, which then reads as "".
                                String data = jsonObject.optString("data");
                                Log.i("data", data);
                                int code = jsonObject.getInt("code");
                                // On success the view receives both the message and the data text
                                // exactly as the server sent them.
                                if (code == 1000) {
                                    mQuestionView.updateMorePictureSuccess(msg, data);
                                } else {
                                    mQuestionView.updateMorePictureFailed(msg);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        mQuestionView.hideProgress();

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view gets no failure callback on a transport error; progress is
                        // hidden and the message logged.
                        mQuestionView.hideProgress();
                        Log.i("error", "" + e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            mImagesJson = responseBody.string();
                            Log.i("json", mImagesJson);
                        } catch (IOException e) {
                            e.printStackTrace();
                            mImagesJson = null;
                        }
                    }
                }));
    }
}
