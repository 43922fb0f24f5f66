/*
 * Collects an insurance incident report (company, policy number, contact, area, detailed address,
 * up to six photos and a description) and submits it through MComboPresenter in two steps. The
 * commit click validates the form, stores the values in fields and uploads the picture paths.
 * updateMorePictureSuccess then sends the declaration with the uploaded image string.
 * mComboDeclareSuccess opens a popup whose button finishes the activity. Photos come from the
 * Matisse picker after a storage permission request; mData (Uris) and mDataPath (file paths) are
 * index-aligned lists that the grid adapter reads, so they are always appended and removed
 * together.
 */
package com.valtabex.qq.zbmaintenance.ui.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.base.BaseOneActivity;
import com.valtabex.qq.zbmaintenance.constants.ConstantInfo;
import com.valtabex.qq.zbmaintenance.constants.MyApplication;
import com.valtabex.qq.zbmaintenance.service.model.AllComboBean;
import com.valtabex.qq.zbmaintenance.service.model.ComboBuyBean;
import com.valtabex.qq.zbmaintenance.service.model.ComboDetailBean;
import com.valtabex.qq.zbmaintenance.service.model.DiffRoleBean;
import com.valtabex.qq.zbmaintenance.service.model.MyBuyComboBean;
import com.valtabex.qq.zbmaintenance.service.presenter.MComboPresenter;
import com.valtabex.qq.zbmaintenance.service.view.MComboView;
import com.valtabex.qq.zbmaintenance.ui.widget.CommonDialog;
import com.valtabex.qq.zbmaintenance.ui.widget.MyGridView;
import com.valtabex.qq.zbmaintenance.utils.CustomDialog;
import com.valtabex.qq.zbmaintenance.utils.GifSizeFilter;
import com.valtabex.qq.zbmaintenance.utils.GlideUtil;
import com.valtabex.qq.zbmaintenance.utils.KeyboardUtils;
import com.valtabex.qq.zbmaintenance.utils.RichTextUtils;
import com.valtabex.qq.zbmaintenance.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.ywp.addresspickerlib.AddressPickerView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：保险申报
 */
public class InsuranceDeclareActivity extends BaseOneActivity implements MComboView {
    @BindView(R.id.tv_title)    TextView mTvTitle;
    @BindView(R.id.iv_delete_text)    ImageView mIvDeleteText;
    @BindView(R.id.ll_judge_home_mine)  LinearLayout   llJudgeHomeMine;
    @BindView(R.id.ed_insurance_company)    EditText   edInsuranceCompany;
    @BindView(R.id.ed_insurance_number)    EditText    edInsuranceNumber;
    @BindView(R.id.edt_input_name)    EditText    edtInputName;
    @BindView(R.id.edt_phone_number)    EditText        edtPhoneNumber;
    @BindView(R.id.tv_select_area)    TextView        tvSelectArea;
    @BindView(R.id.edt_detail_address)    EditText    edtDetailAddress;
    @BindView(R.id.grid_picture)    MyGridView       gridPicture;
    @BindView(R.id.edt_input_content)    EditText     edtInputContent;
    private GlideUtil  glideUtil;
    private PopupWindow popFeedBack,citySelectWindow;
    /**
     * Comes from the "type" extra. "mine" hides the company/policy block. Only the exact value
     * "home" turns on the contact-field checks on commit, so a missing extra shows the block but
     * skips those checks.
     */
    private String mWhichPage="";//home :首页 mine :我的
    /**
     * id is read only in "mine" mode and categoryId only otherwise; the one not read stays 0, and
     * both are always passed to mInsuranceDeclare.
     */
    private int id,categoryId;
    /**
     * Filled on each commit click and read later in updateMorePictureSuccess, so the declaration
     * uses the values from the most recent submit.
     */
    String companyName,orderNumber,userName,userPhone,userAddress,userDetailAddress,content;
    private String sName;
    private MComboPresenter mComboPresenter;

    private UriAdapter mAdapter;
    /**
     * Holds the picked Uris; index i matches mDataPath index i, and its size drives both the
     * six-picture limit and the grid count.
     */
    private ArrayList mData;
    private List<String> mDataPath;// 上传图片路径数据
    private CustomDialog         customDialog;
    /**
     * Request code for the Matisse picker, matched in onActivityResult.
     */
    public static final int REQUEST_CODE_CHOOSE = 23;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_declare_insurance;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Default title; the non-"mine" branch below replaces it with the "name" extra.
        mTvTitle.setText("财产出险报备");
        if(getIntent()!=null){
            mWhichPage= getIntent().getStringExtra("type");
            if("mine".equals(mWhichPage)){
                id=getIntent().getIntExtra("id",0);
                llJudgeHomeMine.setVisibility(View.GONE);
            }else{
                llJudgeHomeMine.setVisibility(View.VISIBLE);
                sName= getIntent().getStringExtra("name");
                mTvTitle.setText(sName);
                categoryId=getIntent().getIntExtra("categoryId",0);
            }
        }
        glideUtil = new GlideUtil();
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        mData = new ArrayList();
        mDataPath = new ArrayList();
        mAdapter = new UriAdapter();
        gridPicture.setAdapter(mAdapter);
       // The add tile is the last grid child while fewer than six pictures exist. With six
       // pictures the last child is a photo, so tapping it reaches addMainPicture, which only
       // shows the limit toast.
       gridPicture.setOnItemClickListener(new AdapterView.OnItemClickListener() { //添加图片
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {
                if (position == parent.getChildCount() - 1) {
                    addMainPicture();
                }
            }
        });
        // The presenter is created, started and attached before any click can trigger an upload,
        // so its callbacks reach this view.
        mComboPresenter = new MComboPresenter(this);
        mComboPresenter.onCreate();
        mComboPresenter.attachView(this);
    }

    @OnClick({R.id.back, R.id.tv_commit_feedback, R.id.tv_select_area, R.id.tv_service,R.id.iv_delete_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Result code 101 tells the caller the screen was left by the back button.
                setResult(101);
                finish();
                break;
            case R.id.tv_commit_feedback:
                companyName=edInsuranceCompany.getText().toString();
                orderNumber=edInsuranceNumber.getText().toString();
                userName=edtInputName.getText().toString();
                userPhone=edtPhoneNumber.getText().toString();
                userAddress=tvSelectArea.getText().toString();
                userDetailAddress=edtDetailAddress.getText().toString();
                // Joins paths with commas and drops the trailing one, e.g. ["a.jpg","b.jpg"] gives
                // "a.jpg,b.jpg,", trimmed to "a.jpg,b.jpg". The string is only used for the empty
                // check; the upload receives the list itself.
                StringBuilder stringBuilder=new StringBuilder();
                String images="";
                for (int i = 0; i < mDataPath.size(); i++) {
                    stringBuilder.append(mDataPath.get(i)).append(",");
                }
                if(stringBuilder.toString().length()>0){
                    images=stringBuilder.toString().substring(0,stringBuilder.toString().length()-1);
                }
                content= edtInputContent.getText().toString();
                // The first failing check shows its toast and stops the submit. Photos and content
                // are required in every mode; the other fields only in "home" mode.
                if("".equals(companyName)&&"home".equals(mWhichPage)){
                        ToastUtil.showToast("请输入保险公司名称");
                }else if("".equals(orderNumber)&&"home".equals(mWhichPage)){
                        ToastUtil.showToast("请输入保险单号");
                }else if("".equals(userName)&&"home".equals(mWhichPage)){
                    ToastUtil.showToast("请输入您的姓名");
                }else if("".equals(userPhone)&&"home".equals(mWhichPage)) {
                    ToastUtil.showToast("请输入您的手机号");
                }else if("请选择您所在地区".equals(userAddress)&&"home".equals(mWhichPage)){
                        ToastUtil.showToast("请选择您所在地区");
                }else if("".equals(userDetailAddress)&&"home".equals(mWhichPage)) {
                    ToastUtil.showToast("请输入您的详细地址");
                }else if("".equals(images)){
                        ToastUtil.showToast("上传照片有助于维修工帮您快速找到问题哦！");
                }else if("".equals(content)){
                        ToastUtil.showToast("请输入现场实际情况");
                }else{
                    // Only the upload starts here; the declaration continues in
                    // updateMorePictureSuccess with the server's image string.
                    mComboPresenter.updatePics(mDataPath);
                }
                break;
            case R.id.tv_select_area:
                KeyboardUtils.hideKeyboard(edtPhoneNumber);
                Intent intent=new Intent(this, SelectAddressFromMapActivity.class);
                // Request code 100 is paired with result code 102 in onActivityResult, which
                // writes the chosen address into tvSelectArea.
                startActivityForResult(intent,100);
                break;
            case R.id.tv_service:
                // The confirmation dialog cannot be dismissed by an outside tap; only the positive
                // button calls RichTextUtils.requestPermission with the service number.
                new CommonDialog.Builder(this)
                        .setCanceledOnTouchOutside(false)
                        .setTitle("友情提示")
                        .setMessage("确定要给安达客服打电话吗？")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RichTextUtils.requestPermission(ConstantInfo.servicePhone, InsuranceDeclareActivity.this);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
            case R.id.iv_delete_text:
                break;
        }
    }

    //省市区三级联动
    private void selectCityPopWindow() {
        // Builds a province/city/district picker popup anchored at the bottom. Confirming writes
        // the address into tvSelectArea, switches it to the normal text color and dismisses the
        // popup. The window dims to 0.3 until the shared dismiss listener restores it.
        citySelectWindow = new PopupWindow();
        View convertView = LayoutInflater.from(this).inflate(R.layout.item_pop_city_select, null);
        AddressPickerView addressView=convertView.findViewById(R.id.apvAddress);
        citySelectWindow.setContentView(convertView);
        addressView.setOnAddressPickerSure(new AddressPickerView.OnAddressPickerSureListener() {
            @Override
            public void onSureClick(String address, String provinceCode, String cityCode, String districtCode) {
                tvSelectArea.setText(address);
                tvSelectArea.setTextColor(getResources().getColor(R.color.textColor));
                citySelectWindow.dismiss();
            }
        });

        citySelectWindow.setWidth(MyApplication.screenWidth);
        citySelectWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        citySelectWindow.setBackgroundDrawable(new ColorDrawable(0));
        citySelectWindow.setTouchable(true);
        citySelectWindow.setOutsideTouchable(false);
        citySelectWindow.setAnimationStyle(R.style.style_down_to_up_animation);
        backgroundAlpha(0.3f);
        citySelectWindow.setFocusable(false);
        citySelectWindow.showAtLocation((View) findViewById(R.id.pop_main), Gravity.LEFT | Gravity.BOTTOM, 0, 0);
        // Without this listener the window would stay dimmed at 0.3 after the popup closes.
        citySelectWindow.setOnDismissListener(new poponDismissListener());
    }

    //保险申报成功后提示
    private void feedBackPopWindow() {
        // Shown only from mComboDeclareSuccess; its button is the normal exit after a successful
        // declaration.
        popFeedBack = new PopupWindow();
        View convertView = LayoutInflater.from(this).inflate(R.layout.item_pop_feedback, null);
        ScreenAdapterTools.getInstance().loadView(convertView);
        TextView tvContent=convertView.findViewById(R.id.tv_prompt_content);
        tvContent.setText("您的申报信息已经提交成功，客服会在30分钟内联系您，请注意接听电话！");
        TextView tvKnow = convertView.findViewById(R.id.tv_know);
        tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popFeedBack.dismiss();
                // Only "mine" mode reports 101 to the caller before finishing; other modes finish
                // without setting a result here.
                if("mine".equals(mWhichPage)){
                    setResult(101);
                }
                finish();
            }
        });

        popFeedBack.setContentView(convertView);
        popFeedBack.setWidth(MyApplication.screenWidth);
        popFeedBack.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popFeedBack.setBackgroundDrawable(new ColorDrawable(0));
        popFeedBack.setTouchable(true);
        popFeedBack.setOutsideTouchable(true);
        popFeedBack.setAnimationStyle(R.style.style_down_to_up_animation);
        backgroundAlpha(0.3f);
        // Focusable so the popup receives key and touch input while the activity itself ignores
        // touches.
        popFeedBack.setFocusable(true);
        popFeedBack.showAtLocation((View) findViewById(R.id.pop_main), Gravity.CENTER, 0, 0);
        popFeedBack.setOnDismissListener(new poponDismissListener());
    }

    /**
     * While the success popup is showing, every touch on the activity window is swallowed, so the
     * form cannot be edited or resubmitted. The popup is its own window, so its button still
     * works.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (popFeedBack != null && popFeedBack.isShowing()) {
            return false;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    /**
     * Sets the whole activity window's alpha: 0.3 while a popup is open and 1 after it is
     * dismissed.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * Called through MComboView around presenter requests; the dialog is created in init, so it
     * exists before any request can start.
     */
    @Override
    public void showProgress() {
        customDialog.show();
    }

    @Override
    public void hideProgress() {
        customDialog.dismiss();
    }

    /**
     * This screen uses only the picture-upload and declare callbacks of MComboView; the combo,
     * role and purchase callbacks are left empty.
     */
    @Override
    public void getMComboSuccess(AllComboBean bean) {

    }

    @Override
    public void getMComboFailed(String msg) {

    }

    @Override
    public void getMComboDetailSuccess(ComboDetailBean detailBean) {

    }

    @Override
    public void getMComboDetailFailed(String msg) {

    }

    @Override
    public void buyComboSuccess(ComboBuyBean bean) {

    }

    @Override
    public void buyComboFailed(String msg) {

    }

    @Override
    public void mComboDeclareSuccess(String msg) {
        // A successful declaration opens the popup that finishes the activity.
        feedBackPopWindow();
    }

    @Override
    public void mComboDeclareFailed(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void getMyBuyComboSuccess(MyBuyComboBean bean) {

    }

    @Override
    public void getMyBuyComboFailed(String msg) {

    }

    @Override
    public void deleteMyComboSuccess(String msg) {

    }

    @Override
    public void deleteMyComboFailed(String msg) {

    }

    /**
     * Mode flag 1 is sent for "mine" and 2 otherwise. The images argument is the string returned
     * by the upload, not the local paths.
     */
    @Override
    public void updateMorePictureSuccess(String msg,String images) {
        if("mine".equals(mWhichPage)) {
            mComboPresenter.mInsuranceDeclare(1,id,companyName,orderNumber,userName,userPhone,userAddress,userDetailAddress,images,content,categoryId);
        }else{
            mComboPresenter.mInsuranceDeclare(2,id,companyName,orderNumber,userName,userPhone,userAddress,userDetailAddress,images,content,categoryId);
        }
    }

    @Override
    public void updateMorePictureFailed(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void getDiffRoleSuccess(DiffRoleBean diffRoleBean) {

    }

    @Override
    public void getDiffRoleFailed(String msg) {

    }

    /**
     * Enforces the six-picture cap twice: no picker at six, and maxSelectable limits the picker to
     * what is left, e.g. 4 chosen allows at most 2 more.
     */
    private void addMainPicture() {
        if(mData.size()>=6){
            Toast.makeText(this, "上传图片不能超过6张", Toast.LENGTH_SHORT).show();
        }else{
            RxPermissions rxPermissions = new RxPermissions(this);
            // The picker opens only when onNext reports the permission granted; a denial shows a
            // toast and leaves the grid unchanged.
            rxPermissions
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            if (aBoolean) {
                                Matisse.from(InsuranceDeclareActivity.this)
                                        .choose(MimeType.ofAll(), false)
                                        .countable(true)
                                        .capture(true)
                                        .captureStrategy(
                                                new CaptureStrategy(true, "com.valtabex.qq.zbmaintenance.fileprovider")) //与AndroidManifest文件中的authority一致
                                        .maxSelectable(6 - mData.size()) //最大选择数量
                                        .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                                        .gridExpectedSize(
                                                getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                        .thumbnailScale(0.85f) //缩放
                                        .imageEngine(new GlideEngine())   //加载器
                                        .forResult(REQUEST_CODE_CHOOSE);
                                // Triggers a grid refresh; the grid's content itself comes from
                                // mData, not from the lists passed here.
                                mAdapter.setData(null, null);
                            } else {
                                Toast.makeText(InsuranceDeclareActivity.this,
                                        R.string.permission_request_denied,
                                        Toast.LENGTH_SHORT)
                                        .show();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Shows each Uri in mData followed by one add tile while fewer than six pictures exist.
     * Deleting a picture removes the same index from mData and mDataPath.
     */
    private class UriAdapter extends BaseAdapter {
        private List<Uri> mUris;
        private List<String> mPaths;
        class ViewHolder {
            ImageView imgUrl;
            ImageView deleteImg;
        }
        public void setData(List<Uri> uris, List<String> paths) {
            mUris = uris;
            mPaths = paths;
            notifyDataSetChanged();
        }
        @Override
        public int getCount() {

            // For example, 3 pictures give 4 items (3 photos plus the add tile); 6 pictures give 6
            // items and no add tile.
            int count;if(mData.size()<6){
                count = mData == null ? 0 : mData.size() + 1;
            }else{
                count = mData == null ? 0 : mData.size();
            }
            return count;
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new view is inflated for every position and scaled by ScreenAdapterTools;
            // convertView is never reused.
            ViewHolder holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_picture, null);
            ScreenAdapterTools.getInstance().loadView(convertView);
            holder.imgUrl = convertView.findViewById(R.id.img_url);
            holder.deleteImg = convertView.findViewById(R.id.delete_picture);
            // Positions below mData.size() are photos. The position equal to the size is the add
            // tile, whose delete icon is hidden.
            if (position < mData.size()) {//本地图片
                glideUtil.attach(holder.imgUrl).loadRectangleWithNull(mData.get(position).toString(), InsuranceDeclareActivity.this);
            } else {
                holder.imgUrl.setImageResource(R.mipmap.add_pic);
                holder.deleteImg.setVisibility(View.GONE);
            }
            holder.deleteImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both lists lose the same index so they stay aligned. notifyDataSetChanged
                    // rebinds every cell, so each delete button gets its current position.
                    mData.remove(position);
                    mDataPath.remove(position);
                    notifyDataSetChanged();
                }
            });
            if (position < mData.size()) {
                holder.imgUrl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
            return convertView;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are appended in the same order to both lists, so index i of mData and
        // mDataPath refers to the same picture.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            mAdapter.setData(Matisse.obtainResult(data), Matisse.obtainPathResult(data));
            mData.addAll(Matisse.obtainResult(data));
            mDataPath.addAll(Matisse.obtainPathResult(data));
        }else if(requestCode==100&&resultCode==102){
            String locationAddress=data.getStringExtra("locationAddress");
            tvSelectArea.setText(locationAddress);
            tvSelectArea.setTextColor(getResources().getColor(R.color.textColor));
        }
    }
    // 点击返回键时
    @Override
    public void onBackPressed() {
        // The system back key reports 101, the same as the on-screen back button.
        setResult(101);
        super.onBackPressed();
    }
    @Override
    public void onPause() {
        super.onPause();
        if (mComboPresenter != null) {
            mComboPresenter.pause();
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is stopped and released before super.onDestroy, so no later callback
        // reaches a destroyed activity through this field.
        if (mComboPresenter != null) {
            mComboPresenter.onStop();
            mComboPresenter = null;
        }
        super.onDestroy();
    }
}
