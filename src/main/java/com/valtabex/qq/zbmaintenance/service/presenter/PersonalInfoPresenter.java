/*
 * Loads and saves the user's name and head image through DataManager, uploads a chosen picture as
 * a multipart file, and drives the flow for taking or picking a new head image and then cropping
 * it. Network requests run on an io thread and are observed on the main thread. They are collected
 * in one CompositeSubscription, which onStop cancels before it drops the PersonalView. The photo
 * steps only start other activities for a result through the held Activity, so results return to
 * that activity under the PersonalInfoActivity request codes. Each launch first checks that some
 * app can handle the intent.
 */
package com.valtabex.qq.zbmaintenance.service.presenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valtabex.qq.zbmaintenance.base.BasePresenter;
import com.valtabex.qq.zbmaintenance.base.BaseView;
import com.valtabex.qq.zbmaintenance.service.manager.DataManager;
import com.valtabex.qq.zbmaintenance.service.model.PersonalInfoBean;
import com.valtabex.qq.zbmaintenance.service.view.PersonalView;
import com.valtabex.qq.zbmaintenance.ui.activities.PersonalInfoActivity;
import com.valtabex.qq.zbmaintenance.utils.ToastUtil;

import java.io.File;
import java.io.IOException;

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

/**
 * Presenter of the personal info screen: reads and saves name and head image, uploads the new
 * head image, and offers taking a photo or picking one, then cropping it. onCreate and attachView
 * must run before any request.
 */
public class PersonalInfoPresenter implements BasePresenter {
    /**
     * This is an Activity rather than just a Context because the popup needs its window and the
     * photo steps call startActivityForResult on it.
     */
    private Activity mContext;
    private PersonalView personalView;
    private DataManager dataManager;
    private CompositeSubscription mCompositeSubscription;
    private PersonalInfoBean mPersonalInfoBean;
    /**
     * Body text of the save and upload replies. It is read once in onNext and parsed in
     * onCompleted, and it is null after an IOException.
     */
    private String modifyJson, picJson;

    public PersonalInfoPresenter(Activity mContext) {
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
        // Pending requests are cancelled before the view reference is dropped.
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
        personalView = null;
    }

    @Override
    public void pause() {

    }

    @Override
    public void attachView(BaseView view) {
        // The cast is unchecked, so the view must implement PersonalView.
        personalView = (PersonalView) view;
    }

    //获取个人信息
    public void getPersonalInfo() {
        personalView.showProgress();
        mCompositeSubscription.add(dataManager.getPersonalInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PersonalInfoBean>() {
                    @Override
                    public void onCompleted() {
                        // A null bean skips both callbacks. Code 1000 passes the bean on; any
                        // other code passes the server's message.
                        if (mPersonalInfoBean != null) {
                            if (mPersonalInfoBean.getCode() == 1000) {
                                personalView.getPersonalInfoSuccess(mPersonalInfoBean);
                            } else {
                                personalView.getPersonalInfoFailed(mPersonalInfoBean.getMessage());
                            }
                        }
                        personalView.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", "" + e.getMessage());
                        personalView.hideProgress();
                    }

                    @Override
                    public void onNext(PersonalInfoBean bean) {
                        mPersonalInfoBean = bean;
                    }
                }));
    }

    //修改头像和昵称
    public void modifyPersonalInfo(String headImage, String name) {
        personalView.showProgress();
        mCompositeSubscription.add(dataManager.modifyPersonalInfo(headImage, name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        if (modifyJson != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(modifyJson);
                                // The message is read before the code, so a reply without a
                                // message key throws JSONException and neither callback fires. The
                                // progress is still hidden after the try.
                                String msg = jsonObject.getString("message");
                                if (jsonObject.getInt("code") == 1000) {
                                    personalView.modifyPersonalInfoSuccess(msg);
                                } else {
                                    personalView.modifyPersonalInfoFailed(msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        personalView.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", "" + e.getMessage());
                        personalView.hideProgress();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            modifyJson = responseBody.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                            modifyJson = null;
                        }
                    }
                }));
    }

    //上传单张图片，成功时把服务器返回的图片路径交给界面
    public void singlePicUpdate(Uri imageUri) {
        personalView.showProgress();
        // The uri's path is used directly as a file path, so imageUri must name a file on local
        // storage.
        File file = new File(imageUri.getPath());
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The file goes into a form part named "file", carrying the file's own name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        mCompositeSubscription.add(dataManager.updateSinglePic(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        if (picJson != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(picJson);
                                if (jsonObject.getInt("code") == 1000) {
                                    // On code 1000 the data string is handed to the view as is.
                                    personalView.updateSinglePicSuccess(jsonObject.getString("data"));
                                } else {
                                    // Here the code is checked first and the message is read only
                                    // on failure, so a success reply needs no message key.
                                    personalView.updateSinglePicFailed(jsonObject.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        personalView.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", "" + e.getMessage());
                        personalView.hideProgress();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            picJson = responseBody.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                            picJson = null;
                        }
                    }
                }));
    }

    /**
     * The head image choice at the bottom of the screen: take a photo (saved under DCIM as
     * PersonalInfoActivity.IMAGE_FILE_NAME), pick one from the gallery, or cancel.
     */
    public void selectHeadImagePopWindow() {
        // The popup is built in code as a vertical white layout holding one centred TextView per
        // item.
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        // The true flag makes the popup focusable, so it takes touches and the back key while it
        // is shown.
        final PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        String[] items = {"拍照", "从相册选择", "取消"};
        for (int i = 0; i < items.length; i++) {
            // The loop index is copied into a final local so that each click listener keeps its
            // own item: 0 is the camera, 1 is the gallery and 2 is cancel.
            final int which = i;
            TextView item = new TextView(mContext);
            item.setText(items[i]);
            item.setTextSize(16);
            item.setTextColor(Color.DKGRAY);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, 36, 0, 36);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The popup is dismissed before any launch, so the cancel item, index 2, only
                    // closes it.
                    popupWindow.dismiss();
                    if (which == 0) {
                        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The camera writes the photo to the DCIM file given as EXTRA_OUTPUT
                        // instead of returning it in the result, so the activity must read it from
                        // that same file.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(new File(dir, PersonalInfoActivity.IMAGE_FILE_NAME)));
                        startForResult(intent, PersonalInfoActivity.CAMERA_REQUEST_CODE);
                    } else if (which == 1) {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setType("image/*");
                        // The gallery result comes back under IMAGE_REQUEST_CODE, which keeps it
                        // apart from the camera's CAMERA_REQUEST_CODE.
                        startForResult(intent, PersonalInfoActivity.IMAGE_REQUEST_CODE);
                    }
                }
            });
            layout.addView(item);
        }
        // A background drawable combined with outside-touchable lets a touch outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        // The popup is anchored to the decor view with bottom gravity and zero offsets, so it
        // spans the bottom edge of the activity window at full width.
        popupWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    //裁剪从相册选出的图片，结果写到 outputUri
    public void startPhotoZoom(Uri uri, Uri outputUri) {
        // The output is fixed at 300 by 300. The result returns under RESULT_REQUEST_CODE,
        // distinct from CROP_BIG_PICTURE used for the camera crop, so the activity can tell the
        // two crops apart.
        startForResult(cropIntent(uri, 300, 300, outputUri), PersonalInfoActivity.RESULT_REQUEST_CODE);
    }

    //裁剪拍下的图片，结果写到 outputUri
    public void cropImageUri(Uri uri, int outputX, int outputY, Uri outputUri) {
        startForResult(cropIntent(uri, outputX, outputY, outputUri), PersonalInfoActivity.CROP_BIG_PICTURE);
    }

    /**
     * Builds the crop request: a square 1:1 aspect, scaled to outputX by outputY and written as
     * PNG to outputUri. return-data false keeps the image out of the result intent, so the caller
     * reads it from outputUri. The read-permission flag lets the crop app open uri.
     */
    private Intent cropIntent(Uri uri, int outputX, int outputY, Uri outputUri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.putExtra("outputFormat", "PNG");
        return intent;
    }

    /**
     * Before launching, checks that an installed app can handle the intent. If none can, a toast
     * is shown instead of letting startActivityForResult throw ActivityNotFoundException.
     */
    private void startForResult(Intent intent, int requestCode) {
        if (intent.resolveActivity(mContext.getPackageManager()) == null) {
            ToastUtil.showToast("没有可用的应用");
        } else {
            mContext.startActivityForResult(intent, requestCode);
        }
    }
}
