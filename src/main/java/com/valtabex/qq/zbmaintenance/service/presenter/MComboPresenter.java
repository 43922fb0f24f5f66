/*
 * Drives the combo-package screens. Each public request method asks DataManager for an Rx
 * Observable, runs it on the IO scheduler, delivers the result on the Android main thread, and
 * reports the outcome to the attached MComboView. Each response arrives in onNext and is stored in
 * a presenter field; onCompleted then reads that field, where a code of 1000 selects the success
 * callback and any other code the failure callback. Typed replies come already parsed from
 * DataManager, while raw ResponseBody replies are read to a string here and parsed with Gson or
 * org.json. onCreate must run before any request because it builds the DataManager, the
 * subscription holder and Gson, and attachView must run first too because the callbacks reach into
 * the view.
 */
package com.valtabex.qq.zbmaintenance.service.presenter;

import android.content.Context;
import android.util.Log;

import com.valtabex.qq.zbmaintenance.base.BasePresenter;
import com.valtabex.qq.zbmaintenance.base.BaseView;
import com.valtabex.qq.zbmaintenance.service.manager.DataManager;
import com.valtabex.qq.zbmaintenance.service.model.AllComboBean;
import com.valtabex.qq.zbmaintenance.service.model.ComboBuyBean;
import com.valtabex.qq.zbmaintenance.service.model.ComboDetailBean;
import com.valtabex.qq.zbmaintenance.service.model.DiffRoleBean;
import com.valtabex.qq.zbmaintenance.service.model.MyBuyComboBean;
import com.valtabex.qq.zbmaintenance.service.view.MComboView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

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

public class MComboPresenter implements BasePresenter {
    private Context mContext;
    /**
     * Collects the subscription of every request so that onStop can cancel them all in one call.
     */
    private CompositeSubscription mCompositeSubscription;
    private DataManager dataManager;
    private MComboView mComboView;
    //全部套餐
    private AllComboBean comboBean;
    //套餐详情
    private ComboDetailBean comboDetailBean;
    //购买套餐
    private ComboBuyBean comboBuyBean;
    /**
     * Raw text of the purchase reply, kept so onNext can both parse it into comboBuyBean and log
     * it.
     */
    private String buyComboJson;
    //内容详情json
    private String comboRichTextJson;
    //维修申报json
    private String mComboDeclareJson;
    //我的套餐
    private MyBuyComboBean myBuyComboBean;
    /**
     * Raw text of the delete reply, set in onNext and parsed as JSON in onCompleted.
     */
    private String deleteMyComboJson;
    /**
     * Builds a default Gson in onCreate; in this class it only turns the purchase reply into
     * ComboBuyBean.
     */
    private GsonBuilder gsonBuilder;
    private Gson gson;
    //上传多张图片
    List<MultipartBody.Part> parts = new ArrayList<>();
    /**
     * 上传多张图片数据json字符串
     */
    private String mImagesJson;
    /**
     * Last role-dependent result, written in onNext of getDiffRoleData and judged in its
     * onCompleted.
     */
    private DiffRoleBean mDiffRoleBean;
    /**
     * Only stores the context, so no request works until onCreate has run.
     */
    public MComboPresenter(Context context) {
        mContext=context;
    }
    @Override
    public void onCreate() {
        // The DataManager gets the same context, and every request in this class goes through it.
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
        // Unsubscribing comes before the view is cleared, which stops pending subscribers from
        // calling back into a null view.
        if (mCompositeSubscription.hasSubscriptions()){
            mCompositeSubscription.unsubscribe();
        }
        mComboView = null;
    }
    @Override
    public void pause() {

    }

    @Override
    public void attachView(BaseView view) {
        // The cast throws ClassCastException if the view does not implement MComboView.
        mComboView = (MComboView) view;
    }

    /**
     * Loads one page of combos for a city and apply type. No progress indicator is shown, and on
     * error the view gets no callback, only a log line.
     */
    public void getAllComboData(String cityName, int pageNo,int applyType) {
        mCompositeSubscription.add(dataManager.getAllComboData(cityName,pageNo,applyType)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<AllComboBean>() {
            @Override
            public void onCompleted() {
                // When no bean is stored, neither view callback fires.
                if (comboBean != null) {
                    // 1000 is the success code in every handler here: a reply with code 1000 goes
                    // to getMComboSuccess, and any other code goes to getMComboFailed with the
                    // server's message.
                    if (comboBean.getCode() == 1000) {
                        mComboView.getMComboSuccess(comboBean);
                    } else {
                        mComboView.getMComboFailed(comboBean.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", "" + e.getMessage());
            }

            @Override
            public void onNext(AllComboBean allComboBean) {
                // The bean is only stored here. Rx calls onCompleted after the last onNext, and
                // the result is judged there.
                comboBean = allComboBean;
            }
        }));
    }

    public void getComboDetailData(int id,int applyType) {
        // The indicator is shown before subscribing. Both onCompleted and onError hide it, so
        // either way the request ends it closes.
        mComboView.showProgress();
        mCompositeSubscription.add(dataManager.getComboDetailData(id,applyType)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<ComboDetailBean>() {
            @Override
            public void onCompleted() {
                if (comboDetailBean != null) {
                    if (comboDetailBean.getCode() == 1000) {
                        mComboView.getMComboDetailSuccess(comboDetailBean);
                    } else {
                        mComboView.getMComboDetailFailed(comboDetailBean.getMessage());
                    }
                }
                // Runs even when no bean arrived, so the indicator is hidden whenever the stream
                // completes.
                mComboView.hideProgress();
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", "" + e.getMessage());
                mComboView.hideProgress();
            }

            @Override
            public void onNext(ComboDetailBean detailBean) {
                comboDetailBean = detailBean;
            }


        }));
    }

    /**
     * Submits a purchase with buyer details, quantity and amount. The reply arrives as a raw
     * ResponseBody rather than a typed bean, so it is parsed in onNext below.
     */
    public void toBuyCombo(int objectId, String name, String telePhone, String IDCard, String fullCity,
                           String detailAddress, String specialReq,int quantity, double payAmount, int type) {
        mComboView.showProgress();
        mCompositeSubscription.add(dataManager.toBuyMCombo(objectId, name, telePhone, IDCard, fullCity, detailAddress, specialReq,quantity, payAmount, type
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                if (comboBuyBean != null) {
                    if (comboBuyBean.getCode() == 1000) {
                        mComboView.buyComboSuccess(comboBuyBean);
                    } else {
                        mComboView.buyComboFailed(comboBuyBean.getMessage());
                    }
                }
                mComboView.hideProgress();
            }

            @Override
            public void onError(Throwable e) {

                Log.i("error", "" + e.getMessage());
                mComboView.hideProgress();
            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    // body.string() consumes the body in a single read, so the text is kept in a
                    // field for both the Gson parse and the log line.
                    buyComboJson = body.string();
                    comboBuyBean = gson.fromJson(buyComboJson, ComboBuyBean.class);
                    Log.i("json",buyComboJson);
                } catch (IOException e) {
                    e.printStackTrace();
                    // With the bean cleared, onCompleted skips both view callbacks and only hides
                    // the progress indicator.
                    comboBuyBean = null;
                }

            }
        }));
    }



    /**
     * Files a repair declaration for an order, with the images passed as one string. No progress
     * indicator is shown, and the reply text lands in mComboDeclareJson.
     */
    public void mComboDeclare(int categoryId, int classId, String images,
                              String orderNo, String explain) {
        mCompositeSubscription.add(dataManager.mComboDeclare(categoryId, classId, images,
                orderNo, explain).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        if (mComboDeclareJson!= null) {
                           try {
                               // getString("message") and getInt("code") throw JSONException when
                               // a key is missing. The catch below only prints it, so the view
                               // then gets no callback.
                               JSONObject jsonObject = new JSONObject(mComboDeclareJson);
                               String error = jsonObject.getString("message");
                               if (jsonObject.getInt("code")==1000) {
                                   // On success the view gets a fixed message rather than the
                                   // server's; on failure it gets the server's "message" text.
                                   mComboView.mComboDeclareSuccess("维修申报成功！");
                               } else {
                                   mComboView.mComboDeclareFailed(error);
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
                    public void onNext(ResponseBody body) {
                        try {
                            // The body can be read only once, so the text is stored here for
                            // onCompleted to parse.
                            mComboDeclareJson = body.string();
                            Log.i("error", mComboDeclareJson);

                        } catch (IOException e) {
                            e.printStackTrace();
                            mComboDeclareJson = null;
                        }
                    }
                }));
    }
    /**
     * Files an insurance claim with policy and applicant details. Handling matches mComboDeclare:
     * it writes the same mComboDeclareJson field and reports through the same mComboDeclareSuccess
     * and mComboDeclareFailed callbacks.
     */
    public void mInsuranceDeclare(int categoryId, int classId,String insuranceCompany,String insuranceNumber,
                                  String applicantName,String applicantPhone,String fullCity,String detailAddress,
                                  String images,String explain,int insuranceType) {
        mCompositeSubscription.add(dataManager.mInsuranceDeclare(categoryId, classId, insuranceCompany,insuranceNumber,
                applicantName,applicantPhone,fullCity,detailAddress,images,explain,insuranceType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        if (mComboDeclareJson!= null) {
                            try {
                                // Same parsing as the repair declaration: a missing key ends in
                                // the printed JSONException and no view callback.
                                JSONObject jsonObject = new JSONObject(mComboDeclareJson);
                                String error = jsonObject.getString("message");
                                if (jsonObject.getInt("code")==1000) {
                                    mComboView.mComboDeclareSuccess("维修申报成功！");
                                } else {
                                    mComboView.mComboDeclareFailed(error);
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
                    public void onNext(ResponseBody body) {
                        try {
                            mComboDeclareJson = body.string();
                            Log.i("error", mComboDeclareJson);

                        } catch (IOException e) {
                            e.printStackTrace();
                            mComboDeclareJson = null;
                        }
                    }
                }));
    }

    /**
     * Lists the user's purchased combos for a given type, with a progress indicator around the
     * request.
     */
    public void getMyBuyCombo(int type) {
        mComboView.showProgress();
        mCompositeSubscription.add(dataManager.getMyBuyCombos(type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<MyBuyComboBean>() {
                    @Override
                    public void onCompleted() {
                        if (myBuyComboBean!=null) {
                            if (myBuyComboBean.getCode() == 1000) {
                                mComboView.getMyBuyComboSuccess(myBuyComboBean);
                            } else if (myBuyComboBean.getCode() == 8007) {
                                mComboView.getMyBuyComboFailed("请先去登陆吧！");
                            } else {
                                mComboView.getMyBuyComboFailed(myBuyComboBean.getMessage());
                            }
                        }
                        mComboView.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Hiding the indicator on error keeps the screen from staying stuck when
                        // the request fails before completing.
                        mComboView.hideProgress();
                        Log.i("error", "" + e.getMessage());
                    }

                    @Override
                    public void onNext(MyBuyComboBean bean) {
                        myBuyComboBean = bean;
                    }
                }));
    }

    /**
     * Deletes a purchased combo by id and apply type. Success sends a fixed message and failure
     * the server's message. No progress indicator is shown.
     */
    public void deleteMyCombo(int comboId, int applyType) {
        mCompositeSubscription.add(dataManager.deleteMyCombo(comboId,applyType).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                if (deleteMyComboJson!= null) {
                    try {
                        // As in the declaration handlers, a reply without "message" or "code" ends
                        // in the printed JSONException with no view callback.
                        JSONObject jsonObject = new JSONObject(deleteMyComboJson) ;
                        String error = jsonObject.getString("message");
                        if (jsonObject.getInt("code")==1000) {
                            mComboView.deleteMyComboSuccess("删除成功！");
                        } else {
                            mComboView.deleteMyComboFailed(error);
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
            public void onNext(ResponseBody body) {
                try {
                    // Unlike the other raw replies, this text is not logged.
                    deleteMyComboJson = body.string();
                } catch (IOException e) {
                    e.printStackTrace();
                    deleteMyComboJson = null;
                }
            }
        }));
    }


    /**  上传多张图片
     * @param mDataPath 照片数据路径数组
     */
    public void updatePics(List<String> mDataPath) {
        // The indicator goes up before the parts are built, and both onCompleted and onError take
        // it down.
        mComboView.showProgress();
        // parts is a field reused by every upload. Clearing it drops the previous call's parts, so
        // two paths given here produce exactly two parts in the request.
        parts.clear();
        for (int i = 0; i <mDataPath.size() ; i++) {
            // Each path becomes a form part named "file" that carries the file's own name. OkHttp
            // reads the file contents only when the request body is written, not while the part is
            // built.
            File file = new File(mDataPath.get(i));
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            parts.add(part);
        }

        // All parts travel in one request, and its single reply covers the whole batch.
        mCompositeSubscription.add(dataManager.updateImages(parts).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        if (mImagesJson != null) {
                            JSONObject jsonObject  = null;
                            try {
                                jsonObject = new JSONObject(mImagesJson);
                                String msg = jsonObject.getString("message");
                                // A failure reply carries no "data", which then reads as "".
                                String data = jsonObject.optString("data");
                                if (jsonObject.getInt("code") == 1000) {
                                    // For a reply such as {"code":1000,"message":"ok","data":"x"},
                                    // the view receives updateMorePictureSuccess("ok","x").
                                    mComboView.updateMorePictureSuccess(msg,data);
                                } else {
                                    mComboView.updateMorePictureFailed(msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Runs even when no reply text was stored, so the progress indicator is
                        // always hidden on completion.
                        mComboView.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mComboView.hideProgress();
                        Log.i("error", "" + e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // The body is read once, logged, and kept for the parse in
                            // onCompleted.
                            mImagesJson = body.string();
                            Log.i("json", mImagesJson);
                        } catch (IOException e) {
                            e.printStackTrace();
                            mImagesJson = null;
                        }
                    }
                }));
    }
    /**
     * Loads role-dependent data for an apply type. It follows the same pattern as
     * getComboDetailData: progress shown, the bean stored in onNext, then judged in onCompleted.
     */
    public void getDiffRoleData(int applyType) {
        mComboView.showProgress();
        mCompositeSubscription.add(dataManager.getDiffRoleData(applyType).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DiffRoleBean>() {
            @Override
            public void onCompleted() {
                if (mDiffRoleBean!=null) {
                    if (mDiffRoleBean.getCode() == 1000) {
                        mComboView.getDiffRoleSuccess(mDiffRoleBean);
                    } else {
                        mComboView.getDiffRoleFailed(mDiffRoleBean.getMessage());
                    }
                }
                // Hidden whether or not a bean arrived, matching the other progress-wrapped
                // requests.
                mComboView.hideProgress();
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", "" + e.getMessage());
                mComboView.hideProgress();
            }

            @Override
            public void onNext(DiffRoleBean diffRoleBean) {
                mDiffRoleBean = diffRoleBean;
            }
        }));
    }

    /**
     * Fetches a rich-text content block. It takes no arguments and shows no progress indicator.
     */
    public void getComboRichText(){
        mCompositeSubscription.add(dataManager.getMealRichText().subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

                if (comboRichTextJson!= null) {
                    try {
                        JSONObject jsonObject = new JSONObject(comboRichTextJson) ;
                       // The data object is read before the code is checked. A reply whose "data"
                       // is missing or is not an object throws JSONException, which is caught
                       // below, and the view gets nothing.
                       String text = jsonObject.getJSONObject("data").getString("text");
                        // Only code 1000 reaches the view, and no failure callback is called for
                        // other codes.
                        if (jsonObject.getInt("code")==1000) {
                            mComboView.deleteMyComboSuccess(text);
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
            public void onNext(ResponseBody body) {
                try {
                    // The reply text is stored for onCompleted. If reading fails, the field is set
                    // to null, and onCompleted then skips parsing altogether.
                    comboRichTextJson= body.string();

                } catch (IOException e) {
                    e.printStackTrace();
                    comboRichTextJson = null;
                }

            }
        }));

    }



}
