/*
 * Lets the user change their nickname and avatar. init fills the form from the values cached in
 * ConstantInfo and sets up the presenter. Tapping the avatar row opens the presenter's picker, and
 * onActivityResult sends a gallery pick to a zoom crop and a camera shot to a crop; either crop
 * sets isPicture and previews imageUri. Saving with a new picture uploads it first, then
 * updateSinglePicSuccess submits the name with the returned path, and modifyPersonalInfoSuccess
 * re-fetches the profile. getPersonalInfoSuccess caches the fetched profile and closes the screen.
 */
package com.valtabex.qq.zbmaintenance.ui.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.base.BaseOneActivity;
import com.valtabex.qq.zbmaintenance.constants.ConstantInfo;
import com.valtabex.qq.zbmaintenance.constants.MyApplication;
import com.valtabex.qq.zbmaintenance.service.model.PersonalInfoBean;
import com.valtabex.qq.zbmaintenance.service.presenter.PersonalInfoPresenter;
import com.valtabex.qq.zbmaintenance.service.view.PersonalView;
import com.valtabex.qq.zbmaintenance.utils.CustomDialog;
import com.valtabex.qq.zbmaintenance.utils.GlideUtil;
import com.valtabex.qq.zbmaintenance.utils.ImageUtils;
import com.valtabex.qq.zbmaintenance.utils.ToastUtil;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

public class PersonalInfoActivity extends BaseOneActivity implements PersonalView {
    @BindView(R.id.img_head_icon)
    CircleImageView imgHeadIcon;
    @BindView(R.id.edt_input_name)
    EditText edtInputName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private CustomDialog customDialog;

    //相册、拍照、裁剪的请求码
    public static final int CAMERA_REQUEST_CODE = 1;
    public static final int IMAGE_REQUEST_CODE = 0;
    public static final int RESULT_REQUEST_CODE = 2;

    //拍照图片文件名
    public static final String IMAGE_FILE_NAME = "head" + System.currentTimeMillis() + ".png";
    //存储拍完照后的图片
    File externalDir = Environment.getExternalStorageDirectory();
    /**
     * Sits at the external storage root under IMAGE_FILE_NAME, which is static and so computed
     * once when the class initializes; every instance in the same process shares that one name.
     */
    File imageFile = new File(externalDir, IMAGE_FILE_NAME);
    /**
     * Crop destination given to startPhotoZoom and cropImageUri, read back for the preview and
     * uploaded on save; it is rebuilt from imageFile each time the avatar row is tapped.
     */
    Uri imageUri = Uri.fromFile(imageFile);
    public static final int CROP_BIG_PICTURE = 3;
    private PersonalInfoPresenter personalInfoPresenter;

    //标志值
    private boolean isPicture = false;
    private GlideUtil glideUtil;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("个人信息");
        glideUtil = new GlideUtil();
        customDialog = new CustomDialog(this,R.style.CustomDialog);
        // Both fields start from ConstantInfo, which getPersonalInfoSuccess overwrites after a
        // successful save.
        glideUtil.attach(imgHeadIcon).injectImageWithNull(ConstantInfo.userIcon);
        edtInputName.setText(ConstantInfo.userName);
        // The presenter is created, started and given this view before any click can reach it;
        // onDestroy undoes this.
        personalInfoPresenter = new PersonalInfoPresenter(this);
        personalInfoPresenter.onCreate();
        personalInfoPresenter.attachView(this);
    }


    @OnClick({R.id.back, R.id.rl_head_icon,R.id.btn_save_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_head_icon:
                imageUri = Uri.fromFile(imageFile);
                personalInfoPresenter.selectHeadImagePopWindow();
                break;
            case R.id.btn_save_info://保存信息//做图片上传
                // isPicture only becomes true after a completed crop, so an unchanged image saves
                // just the name and keeps the existing icon URL.
                if(!isPicture){//图片没有修改，判断昵称是否修改
                    // Equality is checked before emptiness, so with a stored name of "" and an
                    // empty field the screen just closes without the empty-name toast or a
                    // request.
                    if(ConstantInfo.userName.equals(edtInputName.getText().toString())){//都没有修改，直接退出
                       finish();
                    }else if("".equals(edtInputName.getText().toString())){
                        ToastUtil.showToast("昵称不能为空！");
                    }else{//只提交名字修改
                        // Sends the current icon URL unchanged, so only the name differs on the
                        // server.
                        personalInfoPresenter.modifyPersonalInfo(ConstantInfo.userIcon,edtInputName.getText().toString());
                    }
                }else{//提交图片
                    // The name is not checked here; it is validated and sent in
                    // updateSinglePicSuccess once the server returns the uploaded image path.
                    personalInfoPresenter.singlePicUpdate(imageUri);
                }
                break;
        }
    }

    @Override
    public void showProgress() {
        customDialog.show();
    }

    @Override
    public void hideProgress() {
        customDialog.dismiss();
    }


    @Override
    public void modifyPersonalInfoSuccess(String msg) {
        // Rather than trusting the form, the profile is fetched again so the cached values come
        // from the server's reply.
        personalInfoPresenter.getPersonalInfo();
    }

    @Override
    public void modifyPersonalInfoFailed(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void updateSinglePicSuccess(String imagePath) {
        // The picture branch of the save click skipped the name check, so it happens here; an
        // empty name stops before modifyPersonalInfo although the image is already uploaded.
        if("".equals(edtInputName.getText().toString())){
            ToastUtil.showToast("昵称不能为空！");
        }else{
            personalInfoPresenter.modifyPersonalInfo(imagePath,edtInputName.getText().toString());
        }
    }

    @Override
    public void updateSinglePicFailed(String msg) {
        ToastUtil.showToast(msg);
    }


    @Override
    public void getPersonalInfoSuccess(PersonalInfoBean personalInfoBean) {
        ToastUtil.showToast("修改个人信息成功！");
        //存储值到常量类和SharedPreferences中
        ConstantInfo.userIcon = personalInfoBean.getData().getHeadImage();
        ConstantInfo.userName = personalInfoBean.getData().getName();
        SharedPreferences.Editor editor = MyApplication.getSharedreferences().edit();
        editor.putString("userName",personalInfoBean.getData().getName());
        editor.putString("userIcon",personalInfoBean.getData().getHeadImage());
        editor.commit();
        finish();
    }

    @Override
    public void getPersonalInfoFailed(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //如果是直接从相册获取
        if (requestCode == IMAGE_REQUEST_CODE) {
            if (data != null) {
                // The picked image is data.getData and the cropped output goes to imageUri;
                // resultCode is not read in this branch, so any non-null data proceeds.
                personalInfoPresenter.startPhotoZoom(data.getData(), imageUri);
            }
        } else if (requestCode == CAMERA_REQUEST_CODE) { //如果是调用相机拍照时
            if (resultCode == RESULT_OK) {
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    // The photo is read from the public DCIM folder under IMAGE_FILE_NAME, a
                    // different folder from imageFile, which receives the crop.
                    File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                    File file = new File(path, IMAGE_FILE_NAME);
                    personalInfoPresenter.cropImageUri(Uri.fromFile(file), 400, 400, imageUri);
                } else {
                    ToastUtil.showToast("未找到存储卡，无法存储照片！");
                }
            }
        } else if (requestCode == RESULT_REQUEST_CODE) {
            //有可能点击舍弃
            if (resultCode == RESULT_OK && imageUri != null) {
                // Both crop request codes do the same work: mark the image changed so save uploads
                // it, and preview the cropped bitmap loaded from imageUri.
                isPicture = true;
                Log.i("IMAGE", imageUri.toString());
                Glide.with(this).load(ImageUtils.getBitmapFromUri(imageUri, this)).into(imgHeadIcon);
            }
        } else if (requestCode == CROP_BIG_PICTURE) {
            if (resultCode == RESULT_OK && imageUri != null) {
                isPicture = true;
                Log.i("IMAGE", imageUri.toString());
                Glide.with(this).load(ImageUtils.getBitmapFromUri(imageUri, this)).into(imgHeadIcon);
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Guarded because onDestroy clears this field.
        if (personalInfoPresenter != null) {
            personalInfoPresenter.pause();
        }
    }

    @Override
    public void onDestroy() {
        if (personalInfoPresenter != null) {
            // Stops the presenter and drops the reference before the activity itself is torn down.
            personalInfoPresenter.onStop();
            personalInfoPresenter = null;
        }
        super.onDestroy();
    }

}
