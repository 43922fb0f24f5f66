/*
 * Lets a user file a repair-package declaration made of a description, up to six images picked
 * from storage or the camera, and, depending on the launch mode, a repair order number. The
 * intent's "type" extra sets the mode. "mine" reads an id, hides the number field and sends type
 * code 1; any other value shows the field and sends 2, and only "home" makes the number mandatory.
 * Submitting checks the inputs and uploads the image paths through MComboPresenter; the upload's
 * success callback then sends the declaration, and its success shows a confirmation popup whose
 * button closes the screen. mData and mDataPath are the image state shared by the picker, the grid
 * adapter and the submit step.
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
import com.valtabex.qq.zbmaintenance.utils.RichTextUtils;
import com.valtabex.qq.zbmaintenance.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MComboDeclareActivity extends BaseOneActivity implements MComboView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Launch mode copied from the intent's "type" extra; it is always compared as
     * "mine".equals(...) or "home".equals(...), so a null from a missing extra just counts as
     * neither mode.
     */
    private String mWhichPage = "";
    @BindView(R.id.edt_input_content)
    EditText edtInputContent;
    @BindView(R.id.tv_m_i)
    TextView tvMi;
    @BindView(R.id.edt_m_combo_number)
    EditText edtMComboNumber;
    @BindView(R.id.grid_picture)
    MyGridView gridPicture;
    /**
     * Set only in "mine" mode, from the "id" extra with default 0; in other modes it stays 0 and
     * is still passed to mComboDeclare.
     */
    private int id;
    /**
     * Request code for the image picker; onActivityResult only accepts results carrying it.
     */
    public static final int REQUEST_CODE_CHOOSE = 23;
    private UriAdapter mAdapter;
    private GlideUtil glideUtil;
    private MComboPresenter mComboPresenter;
    private CustomDialog customDialog;
    private PopupWindow popFeedBack;
    /**
     * mData holds the picked image Uris and mDataPath their file paths, appended together and
     * removed by the same index so position i in one matches position i in the other; the grid
     * draws from mData and the upload uses mDataPath.
     */
    private ArrayList mData;
    private List<String> mDataPath;
    private int categoryId;
    /**
     * Saved at submit time because the declaration is sent later, from updateMorePictureSuccess,
     * after the upload returns.
     */
    String orderNumber;
    String content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_combo_declare;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        if (getIntent() != null) {
            mWhichPage = getIntent().getStringExtra("type");
            if ("mine".equals(mWhichPage)) {
                id = getIntent().getIntExtra("id", 0);
                tvMi.setVisibility(View.GONE);
                edtMComboNumber.setVisibility(View.GONE);
                tvTitle.setText("维修套餐申报");
            } else {
                tvMi.setVisibility(View.VISIBLE);
                edtMComboNumber.setVisibility(View.VISIBLE);
                tvTitle.setText("维修套餐申报");
            }
        }
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        // The presenter is created and attached here, before any click can reach it; onDestroy
        // stops it and sets it to null.
        mComboPresenter = new MComboPresenter(this);
        mComboPresenter.onCreate();
        mComboPresenter.attachView(this);

        glideUtil = new GlideUtil();
        mData = new ArrayList();
        mDataPath = new ArrayList();
        mAdapter = new UriAdapter();
        gridPicture.setAdapter(mAdapter);
        // The test compares with the number of visible children: with under six images the last
        // child is the add tile; with six there is no add tile, so tapping the last image reaches
        // addMainPicture, which then only shows the limit toast.
        gridPicture.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //最后一个item，添加图片
                if (position == parent.getChildCount() - 1) {
                    addMainPicture();

                }
            }
        });


    }


    @OnClick({R.id.back, R.id.tv_commit_declare, R.id.tv_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Result code 101 is set on every back path (this button and onBackPressed), but
                // on success only in "mine" mode.
                setResult(101);
                finish();
                break;
            case R.id.tv_commit_declare:
                orderNumber = edtMComboNumber.getText().toString();
                StringBuilder stringBuilder = new StringBuilder();
                String images = "";
                // Joins the paths with commas and strips the trailing one, e.g. [a.jpg, b.jpg]
                // builds "a.jpg,b.jpg," and becomes "a.jpg,b.jpg"; with no paths the builder stays
                // empty and images stays "".
                for (int i = 0; i < mDataPath.size(); i++) {
                    stringBuilder.append(mDataPath.get(i)).append(",");
                }
                if (stringBuilder.toString().length() > 0) {
                    images = stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1);
                }
                content = edtInputContent.getText().toString();

                // The order number is mandatory only in "home" mode; in "mine" mode its field is
                // hidden, and in any other mode it is shown but may be left empty.
                if ("".equals(orderNumber) && "home".equals(mWhichPage)) {
                    ToastUtil.showToast("请输入维修单号");
                    return;
                }
                // The joined string only serves this emptiness check; the upload receives the path
                // list, and the declaration uses the images string returned by the upload.
                if ("".equals(images)) {
                    ToastUtil.showToast("上传照片有助于维修工帮您快速找到问题哦！");
                    return;
                }
                if ("".equals(content)) {
                    ToastUtil.showToast("请输入现场实际情况");
                    return;
                }
                // Only the upload starts here; the declaration follows in
                // updateMorePictureSuccess, so a failed upload ends with a toast and nothing is
                // declared.
                mComboPresenter.updatePics(mDataPath);
                break;
            case R.id.tv_service:
                // The service-phone call request runs only from this dialog's positive button.
                new CommonDialog.Builder(this)
                        .setCanceledOnTouchOutside(false)
                        .setTitle("友情提示")
                        .setMessage("确定要给优修客服打电话吗？")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                RichTextUtils.requestPermission(ConstantInfo.servicePhone, MComboDeclareActivity.this);

                            }
                        }).setNegativeButton("取消", null).show();

                break;
            default:
                break;
        }
    }

    /**
     * Shown after a successful declaration; its button dismisses the popup and finishes the
     * activity, setting result 101 first only in "mine" mode.
     */
    private void feedBackPopWindow() {
        popFeedBack = new PopupWindow();
        View convertView = LayoutInflater.from(this).inflate(R.layout.item_pop_feedback, null);
        ScreenAdapterTools.getInstance().loadView(convertView);
        TextView tvContent = convertView.findViewById(R.id.tv_prompt_content);
        tvContent.setText("您的申报信息已经提交成功，客服会在30分钟内联系您，请注意接听电话！");
        TextView tvKnow = convertView.findViewById(R.id.tv_know);
        tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popFeedBack.dismiss();
                if ("mine".equals(mWhichPage)) {
                    setResult(101);
                }
                finish();

            }
        });

        popFeedBack.setContentView(convertView);
        popFeedBack.setWidth(MyApplication.screenWidth);
        popFeedBack.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A fully transparent background drawable; the screen dimming comes from backgroundAlpha,
        // not from the popup.
        popFeedBack.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popFeedBack.setTouchable(true);
        popFeedBack.setOutsideTouchable(false);
        popFeedBack.setAnimationStyle(R.style.style_down_to_up_animation);
        // Dims the activity window to 0.3 while the popup shows; poponDismissListener puts it back
        // to 1 when the popup is dismissed.
        backgroundAlpha(0.3f);
        popFeedBack.setFocusable(false);
        popFeedBack.showAtLocation((View) findViewById(R.id.ll_combo), Gravity.CENTER, 0, 0);
        popFeedBack.setOnDismissListener(new poponDismissListener());

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // While the confirmation popup is showing, every touch on the activity's window is
        // swallowed and false is returned, so the form cannot be edited or resubmitted behind it.
        return !(popFeedBack != null && popFeedBack.isShowing()) && super.dispatchTouchEvent(event);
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

    @Override
    public void updateMorePictureSuccess(String msg, String images) {
        // Type code 1 for "mine" mode and 2 for every other mode; images here is the value handed
        // back by the upload, not the locally joined paths.
        if ("mine".equals(mWhichPage)) {
            mComboPresenter.mComboDeclare(1, id, images, orderNumber, content);
        } else {
            mComboPresenter.mComboDeclare(2, id, images, orderNumber, content);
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
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changing the window's alpha attribute fades the whole activity window, e.g. 0.3f while
        // the popup shows and 1f to restore it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;  //0.0-1.0
        getWindow().setAttributes(lp);
    }

    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    private void addMainPicture() {
        // Six images is the cap; at or above it only a toast is shown and no picker opens.
        if (mData.size() >= 6) {
            Toast.makeText(this, "上传图片不能超过6张", Toast.LENGTH_SHORT).show();
        } else {
            //请求获取存储空间权限
            RxPermissions rxPermissions = new RxPermissions(this); // where this is an Activity instance
            // Storage permission is requested on each add; the picker opens only when onNext
            // reports it granted, otherwise a denial toast is shown.
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            if (aBoolean) {
                                Matisse.from(MComboDeclareActivity.this)
                                        .choose(MimeType.ofAll(), false)
                                        .countable(true)
                                        .capture(true)
                                        .captureStrategy(new CaptureStrategy(true, "com.valtabex.qq.zbmaintenance.fileprovider"))
                                        .maxSelectable(6 - mData.size())
                                        .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                                        .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                        .thumbnailScale(0.85f)
                                        .imageEngine(new GlideEngine())
                                        .forResult(REQUEST_CODE_CHOOSE);
                                mAdapter.setData(null, null);
                            } else {
                                Toast.makeText(MComboDeclareActivity.this, R.string.permission_request_denied, Toast.LENGTH_SHORT).show();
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results with RESULT_OK count, so a cancelled pick leaves both lists
        // unchanged; new picks are appended to the existing ones rather than replacing them.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            mAdapter.setData(Matisse.obtainResult(data), Matisse.obtainPathResult(data));
            mData.addAll(Matisse.obtainResult(data));
            mDataPath.addAll(Matisse.obtainPathResult(data));
        }

    }

    /**
     * Grid adapter over mData: one tile per image plus a trailing add tile while fewer than six
     * images are chosen.
     */
    private class UriAdapter extends BaseAdapter {

        private List<Uri> mUris;
        private List<String> mPaths;

        public void setData(List<Uri> uris, List<String> paths) {
            mUris = uris;
            mPaths = paths;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // E.g. two images give three tiles (positions 0 and 1 show images, 2 is the add tile),
            // while six images give six tiles and no add tile.
            int count = 0;
            if (mData.size() < 6) {
                if (mData != null) {
                    count = mData.size() + 1;
                }
            } else {
                if (mData != null) {
                    count = mData.size();
                }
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
            // A new item view is inflated on every call, so convertView is not reused and the
            // holder is not stored on the view.
            final ViewHolder holder;


            holder = new ViewHolder();
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_picture, null);
            ScreenAdapterTools.getInstance().loadView(view);
            holder.imgUrl = view.findViewById(R.id.img_url);
            holder.deleteImg = view.findViewById(R.id.delete_picture);
            // Positions below mData.size() show the image from its Uri string; the one extra
            // position is the add tile, whose delete button is hidden so it cannot be removed.
            if (position < mData.size()) {
                glideUtil.attach(holder.imgUrl).loadRectangleWithNull(mData.get(position).toString(), MComboDeclareActivity.this);

            } else {
                holder.imgUrl.setImageResource(R.mipmap.add_pic);
                holder.deleteImg.setVisibility(View.GONE);

            }
            holder.deleteImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Removes the same index from both lists to keep them aligned, then redraws;
                    // getCount brings the add tile back once the count drops below six.
                    mData.remove(position);
                    mDataPath.remove(position);
                    notifyDataSetChanged();
                }
            });
            if (position < mData.size()) {
                holder.imgUrl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            }


            return view;
        }

        class ViewHolder {
            ImageView imgUrl;
            ImageView deleteImg;
        }
    }

    @Override
    public void onBackPressed() {
        // Sets result 101 before the default back handling finishes the activity.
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
        if (mComboPresenter != null) {
            // Stops and releases the presenter before the activity is torn down.
            mComboPresenter.onStop();
            mComboPresenter = null;
        }
        super.onDestroy();
    }
}
