/*
 * Drives the maintenance screens by running DataManager requests and reporting each result to the
 * attached MaintenanceView. Most request methods show the view's progress, run the call on the IO
 * scheduler and deliver callbacks on the main thread. Every subscriber stores the reply in a field
 * during onNext and decides success or failure only in onCompleted, where code 1000 counts as
 * success. Typed replies come straight from DataManager; ResponseBody replies are read as strings
 * and parsed with Gson or JSONObject. The required order is constructor, onCreate, attachView,
 * then requests; onStop cancels pending work and detaches the view. fromText renders HTML into a
 * TextView with images loaded by Glide.
 */
package com.valtabex.qq.zbmaintenance.service.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.widget.TextView;

import cc.shinichi.library.ImagePreview;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.base.BasePresenter;
import com.valtabex.qq.zbmaintenance.base.BaseView;
import com.valtabex.qq.zbmaintenance.constants.MyApplication;
import com.valtabex.qq.zbmaintenance.service.manager.DataManager;
import com.valtabex.qq.zbmaintenance.service.model.AppointBean;
import com.valtabex.qq.zbmaintenance.service.model.MClassifyBean;
import com.valtabex.qq.zbmaintenance.service.model.MSmallClassifyDetailBean;
import com.valtabex.qq.zbmaintenance.service.model.MaterialListBean;
import com.valtabex.qq.zbmaintenance.service.view.MaintenanceView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.List;

import me.wcy.htmltext.HtmlImageLoader;
import me.wcy.htmltext.HtmlText;
import me.wcy.htmltext.OnTagClickListener;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MaintenancePresenter implements BasePresenter {

    private Context mContext;
    private MaintenanceView maintenanceView;
    private DataManager dataManager;
    private CompositeSubscription mCompositeSubscription;
    /**
     * Reply fields: each onNext stores its result here and the matching onCompleted reads it back.
     * They are not reset between requests.
     */
    private MClassifyBean mClassifyBean;
    private MSmallClassifyDetailBean smallClassifyDetailBean;
    private MaterialListBean materialListBean;
    /**
     * Raw JSON bodies of the three ResponseBody requests. Each is set to null when reading its
     * body throws IOException, and onCompleted then skips parsing.
     */
    private String materialSaveJson;
    private String listjson;
    private String appointJson;
    private AppointBean appointBean;
    /**
     * One Gson instance, built in onCreate and reused for every parse. gsonBuilder gets no extra
     * settings, so it behaves like a default Gson.
     */
    private Gson gson;
    private GsonBuilder gsonBuilder;

    public MaintenancePresenter(Context context) {
        mContext = context;
    }

    @Override
    public void onCreate() {
        // onCreate must run before any request, because each request method dereferences
        // dataManager and mCompositeSubscription, which are first assigned here.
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
        // The composite is unsubscribed only when it holds subscriptions. Once unsubscribed, an
        // RxJava CompositeSubscription immediately unsubscribes anything added later, so requests
        // after onStop need onCreate to build a new one.
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
        // attachView must be called again before the next request, since each request method calls
        // into maintenanceView.
        maintenanceView = null;

    }

    @Override
    public void pause() {

    }

    @Override
    public void attachView(BaseView view) {
        // The view passed in must implement MaintenanceView; any other BaseView fails this cast
        // with ClassCastException.
        maintenanceView = (MaintenanceView) view;
    }

    /**
     * 维修分类列表接口
     */
    public void getMClassifyData(String cityName, String searchName) {
        // Progress is shown before subscribing and hidden in both onCompleted and onError, so
        // either ending of the stream closes it.
        maintenanceView.showProgress();
        // The work is subscribed on the IO scheduler and observed on the Android main thread, so
        // the callbacks below may touch the view. The subscription is kept in the composite so
        // onStop can cancel it.
        mCompositeSubscription.add(dataManager.getAllClassifyData(cityName, searchName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MClassifyBean>() {
                    @Override
                    public void onCompleted() {
                        if (mClassifyBean != null) {
                            // RxJava delivers onNext before onCompleted, so the stored bean is
                            // ready here. Code 1000 is success; any other code sends the server's
                            // message to the failure callback.
                            if (mClassifyBean.getCode() == 1000) {
                                maintenanceView.getMClassifyDataSuccess(mClassifyBean);
                            } else {
                                maintenanceView.getMClassifyDataFailed(mClassifyBean.getMessage());
                            }
                        }
                        maintenanceView.hideProgress();

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error only the message is logged and progress hidden. The view gets
                        // no failure callback, and onCompleted does not run after onError.
                        Log.i("error", "" + e.getMessage());
                        maintenanceView.hideProgress();
                    }

                    @Override
                    public void onNext(MClassifyBean bean) {
                        mClassifyBean = bean;

                    }
                }));
    }

    /**
     * 选取二级大类列表详情接口
     */
    public void getMClassifyDetailData(int id, int type, int costType) {
        // Unlike the other requests, this one neither shows nor hides progress, and its error path
        // only logs.
        mCompositeSubscription.add(dataManager.getMClassifyDetailData(id, type, costType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MSmallClassifyDetailBean>() {
                    @Override
                    public void onCompleted() {
                        if (smallClassifyDetailBean != null) {
                            if (smallClassifyDetailBean.getCode() == 1000) {
                                maintenanceView.getMClassifyDetailSuccess(smallClassifyDetailBean);
                            } else {
                                maintenanceView.getMClassifyDetailFailed(smallClassifyDetailBean.getMessage());
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", "" + e.getMessage());
                    }

                    @Override
                    public void onNext(MSmallClassifyDetailBean mClassifyDetailBean) {
                        smallClassifyDetailBean = mClassifyDetailBean;

                    }
                }));
    }

    /**
     * 物料列表接口
     * subCategoryId	二级分类ID
     */
    public void getMaterialListData(int subCategoryId, int type) {
        maintenanceView.showProgress();
        mCompositeSubscription.add(dataManager.getMaterialData(subCategoryId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        // listjson holds this request's body, or null when reading it failed.
                        if (listjson != null) {
                            // Gson returns null for an empty string, and malformed JSON is only
                            // printed, as the other replies' parse failures are; the next check
                            // covers both.
                            try {
                                materialListBean = gson.fromJson(listjson, MaterialListBean.class);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                                materialListBean = null;
                            }
                            if (materialListBean != null) {
                                if (materialListBean.getCode() == 1000) {
                                    maintenanceView.getMaterialListDataSuccess(materialListBean);
                                } else {
                                    // The failure callback here also receives the numeric code;
                                    // for example, a reply with code 1001 yields
                                    // getMaterialListDataFailed(message, 1001).
                                    maintenanceView.getMaterialListDataFailed(materialListBean.getMessage(), materialListBean.getCode());
                                }
                            }
                        }

                        maintenanceView.hideProgress();

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", "" + e.getMessage());
                        maintenanceView.hideProgress();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // An OkHttp ResponseBody can be read only once, so the whole body is read
                        // here and kept as a string for onCompleted.
                        try {
                            //获得物料列表的json
                            listjson = responseBody.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                            listjson = null;
                        }
                    }
                }));
    }

    /**
     * 物料选择接口
     */
    public void saveMaterialData(String materialIds, String materialNumbers, int subCategoryId) {
        maintenanceView.showProgress();
        mCompositeSubscription.add(dataManager.saveSelectMaterial(materialIds, materialNumbers, subCategoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        if (materialSaveJson != null) {
                            try {
                                // Both message and code are required: getString or getInt throws
                                // JSONException when either is missing. The exception is then only
                                // printed, no view callback runs, and progress is still hidden
                                // below.
                                JSONObject jsonObject = new JSONObject(materialSaveJson);
                                String message = jsonObject.getString("message");
                                int code = jsonObject.getInt("code");
                                if (code == 1000) {
                                    maintenanceView.saveMaterialSuccess(message);
                                } else {
                                    maintenanceView.saveMaterialFailed(message, code);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        maintenanceView.hideProgress();


                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", "" + e.getMessage());
                        maintenanceView.hideProgress();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            materialSaveJson = responseBody.string();
                            Log.i("json", materialSaveJson);
                        } catch (IOException e) {
                            e.printStackTrace();
                            materialSaveJson = null;
                        }
                    }
                }));
    }

    /**
     * 用户预约接口
     */
    public void userAppointMaintenance(int subCategoryId, int type, String serviceDate, int addressId, int costType) {
        maintenanceView.showProgress();
        mCompositeSubscription.add(dataManager.userAppoint(subCategoryId, type, serviceDate, addressId, costType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        if (appointJson != null) {
                            try {
                                // The same body is used twice: Gson already turned it into
                                // appointBean in onNext, and here JSONObject pulls out code and
                                // message to pick the callback.
                                JSONObject jsonObject = new JSONObject(appointJson);
                                String msg = jsonObject.getString("message");
                                int code = jsonObject.getInt("code");

                                if (code == 1000) {
                                    // On success the view receives the Gson-built appointBean, not
                                    // the JSONObject.
                                    maintenanceView.appointSuccess(appointBean);
                                } else {
                                    maintenanceView.appointFailed(msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        maintenanceView.hideProgress();

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", "" + e.getMessage());
                        maintenanceView.hideProgress();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            appointJson = responseBody.string();
                            Log.i("json", appointJson);
                            // Gson parses the same string into appointBean at this point, so
                            // onCompleted only has to check code and message.
                            appointBean = gson.fromJson(appointJson, AppointBean.class);

                        } catch (IOException e) {
                            e.printStackTrace();
                            appointJson = null;
                        }
                    }
                }));
    }

    /**
     * 解析html并赋值控件
     *
     * @param taskVariablesLocal
     * @param tvRichText
     */
    public void fromText(String taskVariablesLocal, TextView tvRichText) {
        //设置textview可点击
        tvRichText.setMovementMethod(LinkMovementMethod.getInstance());
        // HtmlText parses the HTML string and writes the styled result into tvRichText. Images in
        // it are fetched through the loader below, and taps go to the listener. The
        // LinkMovementMethod set above lets those clickable spans receive taps.
        HtmlText.from(taskVariablesLocal)
                .setImageLoader(new HtmlImageLoader() {
                    @Override
                    public void loadImage(String url, final Callback callback) {
                        // Glide decodes each image URL as a Bitmap into a SimpleTarget, whose two
                        // callbacks report back to HtmlText's callback. Glide is bound to the
                        // presenter's mContext.
                        Glide.with(mContext)
                                .load(url)
                                .asBitmap()
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        callback.onLoadComplete(resource);
                                    }

                                    @Override
                                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                        callback.onLoadFailed();
                                    }
                                });
                    }

                    @Override
                    public Drawable getDefaultDrawable() {
                        // The same mipmap serves as both the default drawable and the error
                        // drawable.
                        return ContextCompat.getDrawable(mContext, R.mipmap.bg_jianjie);
                    }

                    @Override
                    public Drawable getErrorDrawable() {
                        return ContextCompat.getDrawable(mContext, R.mipmap.bg_jianjie);
                    }

                    @Override
                    public int getMaxWidth() {
                        // Image width is capped at the static MyApplication.screenWidth value.
                        return MyApplication.screenWidth;
                    }

                    @Override
                    public boolean fitWidth() {
                        return false;
                    }
                })
                //处理文本中相关点击事件
                .setOnTagClickListener(new OnTagClickListener() {
                    // A tapped image opens ImagePreview at its index among all image URLs in the
                    // text; tapping the second image, for example, gives position 1. The
                    // presenter's mContext is used, not the context argument.
                    @Override
                    public void onImageClick(Context context, List<String> imageUrlList, int position) {
                        // 预览图片
                        ImagePreview
                                .getInstance()
                                .setContext(mContext)
                                //设置从第几张开始看（索引从0开始）
                                .setIndex(position)
                                .setImageList(imageUrlList)
                                //开始预览
                                .start();
                    }

                    // Link taps are received, but no action is taken.
                    @Override
                    public void onLinkClick(Context context, String url) {
                    }
                })
                .into(tvRichText);
    }
}
