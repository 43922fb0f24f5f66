/*
 * Runs a maintenance-help screen that either shows a searchable list of maintenance questions with
 * a feedback tab (type 0) or opens straight onto a repair request form (any other type).
 * MaintenanceQuestionPresenter loads and searches the question list and reports back through the
 * MQuestionView callbacks implemented here. Submitting the form is a two-step chain: the picked
 * photo paths are uploaded first, and only updateMorePictureSuccess sends the feedback with the
 * image string the upload returns. A successful submit shows a blocking popup whose button
 * finishes the activity. Picked photos live in two index-aligned lists, mData and mDataPath, which
 * the grid adapter reads directly.
 */
package com.valtabex.qq.zbmaintenance.ui.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.base.BaseOneActivity;
import com.valtabex.qq.zbmaintenance.constants.ConstantInfo;
import com.valtabex.qq.zbmaintenance.constants.MyApplication;
import com.valtabex.qq.zbmaintenance.service.model.MQuestionBean;
import com.valtabex.qq.zbmaintenance.service.presenter.MaintenanceQuestionPresenter;
import com.valtabex.qq.zbmaintenance.service.view.MQuestionView;
import com.valtabex.qq.zbmaintenance.ui.adapters.MQuestionAdapter;
import com.valtabex.qq.zbmaintenance.ui.widget.CommonDialog;
import com.valtabex.qq.zbmaintenance.ui.widget.MyGridView;
import com.valtabex.qq.zbmaintenance.utils.CustomDialog;
import com.valtabex.qq.zbmaintenance.utils.GifSizeFilter;
import com.valtabex.qq.zbmaintenance.utils.GlideUtil;
import com.valtabex.qq.zbmaintenance.utils.KeyboardUtils;
import com.valtabex.qq.zbmaintenance.utils.RecycleViewDivider;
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
 * Serves as the presenter's view, so showProgress, hideProgress and the success and failure
 * callbacks below are driven by MaintenanceQuestionPresenter rather than called from this class.
 */
public class MaintenanceQuestionActivity extends BaseOneActivity implements MQuestionView {

    @BindView(R.id.maintenance_knowledge)
    TextView maintenanceKnowledge;
    @BindView(R.id.question_feedback)
    TextView questionFeedback;
    @BindView(R.id.knowledge_recycle)
    RecyclerView knowledgeRecycle;
    @BindView(R.id.ll_maintenance_knowledge)
    LinearLayout llMaintenanceKnowledge;
    @BindView(R.id.ll_placeholder)
    LinearLayout llPlaceholder;
    @BindView(R.id.edt_input_name)
    EditText edtInputName;
    @BindView(R.id.edt_phone_number)
    EditText edtPhoneNumber;
    @BindView(R.id.tv_select_area)
    TextView tvSelectArea;
    @BindView(R.id.edt_detail_address)
    EditText edtDetailAddress;
    @BindView(R.id.grid_picture)
    MyGridView gridPicture;
    @BindView(R.id.edt_input_content)
    EditText edtInputContent;
    @BindView(R.id.rl_feedback)
    RelativeLayout rlFeedback;
    @BindView(R.id.edt_search_content)
    EditText edtSearchContent;
    @BindView(R.id.iv_delete_text)
    ImageView ivDeleteText;
    @BindView(R.id.ll_question_main)
    LinearLayout llQuestionMain;
    @BindView(R.id.tv_maintenance_apply)
    TextView tvMaintenanceApply;

    private CustomDialog customDialog;
    private MQuestionAdapter questionAdapter;
    private MaintenanceQuestionPresenter questionPresenter;
    /**
     * Request code for the Matisse photo picker, checked in onActivityResult; the map area picker
     * uses the separate code 100.
     */
    public static final int REQUEST_CODE_CHOOSE = 23;  //请求码
    private UriAdapter mAdapter;  //图片存储的adapter
    /**
     * Holds the picked image Uris used for drawing the grid; it must stay index-aligned with
     * mDataPath because both are appended together and removed at the same position.
     */
    private ArrayList<Uri> mData;  //Uri数据
    /**
     * Local file paths of the picked images; this list, not mData, is what updatePics uploads.
     */
    private List<String> mDataPath;  //图片Path数据
    private GlideUtil glideUtil;

    /**
     * Read from the "type" intent extra; a missing extra leaves 0, so the default layout is the
     * question list with the tab header.
     */
    private int type = 0;//0是快速问题定位，1是维修报修
    /**
     * Captured when the form is validated and kept until updateMorePictureSuccess, so the feedback
     * request sends the values that passed validation even though it runs after the upload
     * finishes.
     */
    private String name, phone, area, detail, content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_maintenance;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        if (getIntent() != null) {
            type = getIntent().getIntExtra("type", 0);
            if (type == 0) {
                llQuestionMain.setVisibility(View.VISIBLE);
                tvMaintenanceApply.setVisibility(View.GONE);
            } else {
                llQuestionMain.setVisibility(View.GONE);
                tvMaintenanceApply.setVisibility(View.VISIBLE);

                // With the tab header hidden there is no way to switch tabs, so the feedback form
                // is forced visible here.
                llMaintenanceKnowledge.setVisibility(View.GONE);
                rlFeedback.setVisibility(View.VISIBLE);
            }
        }

        glideUtil = new GlideUtil();

        mData = new ArrayList<>();
        mDataPath = new ArrayList<>();

        customDialog = new CustomDialog(this, R.style.CustomDialog);

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        knowledgeRecycle.setLayoutManager(manager);

        questionAdapter = new MQuestionAdapter(this);
        knowledgeRecycle.setAdapter(questionAdapter);
        knowledgeRecycle.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(R.color.divide)));

        questionPresenter = new MaintenanceQuestionPresenter(this);
        questionPresenter.onCreate();
        // attachView runs before getMQuestionData so the presenter has this view to report the
        // loaded list to.
        questionPresenter.attachView(this);
        questionPresenter.getMQuestionData();

        mAdapter = new UriAdapter();
        gridPicture.setAdapter(mAdapter);
        gridPicture.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //选择照片按钮的位置
                if (i == adapterView.getChildCount() - 1) {
                    addMainPicture();
                }
            }
        });


        edtSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //搜索框清空后重新加载全部问题
                if ("".equals(editable.toString())) {
                    KeyboardUtils.hideKeyboard(edtSearchContent);
                    questionPresenter.getMQuestionData();
                }
            }
        });

    }

    @OnClick({R.id.back, R.id.maintenance_knowledge, R.id.question_feedback, R.id.tv_service, R.id.tv_select_area, R.id.tv_commit_feedback, R.id.tv_search, R.id.iv_delete_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                //退出维修界面
                finish();
                break;
            case R.id.maintenance_knowledge:
                //维修知识
                maintenanceKnowledge.setBackgroundResource(R.drawable.shape_question_select_back);
                maintenanceKnowledge.setTextColor(getResources().getColor(R.color.white));

                // Passing 0 removes the highlight background, so only the tapped tab looks
                // selected.
                questionFeedback.setBackgroundResource(0);
                questionFeedback.setTextColor(getResources().getColor(R.color.textColor));

                llMaintenanceKnowledge.setVisibility(View.VISIBLE);
                rlFeedback.setVisibility(View.GONE);
                break;
            case R.id.question_feedback:
                //问题反馈
                maintenanceKnowledge.setBackgroundResource(0);
                maintenanceKnowledge.setTextColor(getResources().getColor(R.color.textColor));

                questionFeedback.setBackgroundResource(R.drawable.shape_question_select_back);
                questionFeedback.setTextColor(getResources().getColor(R.color.white));

                llMaintenanceKnowledge.setVisibility(View.GONE);
                rlFeedback.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_service:
                //联系客服
                new CommonDialog.Builder(this)
                        .setCanceledOnTouchOutside(false)
                        .setTitle("友情提示")
                        .setMessage("确定要给优修客服打电话吗？")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RichTextUtils.requestPermission(ConstantInfo.servicePhone, MaintenanceQuestionActivity.this);
                            }
                        })
                        .setNegativeButton("取消", null).show();
                break;
            case R.id.tv_select_area:
                //选择地区
                KeyboardUtils.hideKeyboard(edtPhoneNumber);

                Intent intent = new Intent(this, SelectAddressFromMapActivity.class);
                // The map screen answers with result code 102 and a "locationAddress" extra,
                // handled in onActivityResult.
                startActivityForResult(intent, 100);
                break;
            case R.id.tv_commit_feedback:
                //提交反馈
                name = edtInputName.getText().toString();
                phone = edtPhoneNumber.getText().toString();
                area = tvSelectArea.getText().toString();
                detail = edtDetailAddress.getText().toString();
                // Joins the image paths with commas and then drops the trailing comma, so paths
                // a.jpg and b.jpg give "a.jpg,b.jpg," and then "a.jpg,b.jpg"; with no photos the
                // string stays empty. It is used only for the empty check below.
                StringBuilder stringBuilder = new StringBuilder();
                String images = "";
                for (int i = 0; i < mDataPath.size(); i++) {
                    stringBuilder.append(mDataPath.get(i)).append(",");
                }
                if (stringBuilder.toString().length() > 0) {
                    images = stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1);
                }
                content = edtInputContent.getText().toString();

                // Checks run in form order and stop at the first missing field, so only one toast
                // shows and nothing is sent until all six pass.
                if ("".equals(name)) {
                    ToastUtil.showToast("请输入您的名字");
                } else if ("".equals(phone)) {
                    ToastUtil.showToast("请输入您的手机号");
                } else if ("请选择您所在地区".equals(area)) {
                    ToastUtil.showToast("请选择您所在地区");
                } else if ("".equals(detail)) {
                    ToastUtil.showToast("请输入您的详细地址");
                } else if ("".equals(images)) {
                    ToastUtil.showToast("上传照片有助于维修工帮您快速找到问题哦！");
                } else if ("".equals(content)) {
                    ToastUtil.showToast("请输入现场实际情况");
                } else {
                    // Upload comes first; the feedback itself is sent from
                    // updateMorePictureSuccess once the server returns the image string.
                    questionPresenter.updatePics(mDataPath);
                }
                break;
            case R.id.tv_search:
                //搜索
                String searchContent = edtSearchContent.getText().toString();
                if ("".equals(searchContent)) {
                    ToastUtil.showToast("请输入您想搜索的问题！");
                } else {
                    KeyboardUtils.hideKeyboard(edtSearchContent);
                    questionPresenter.getSingleMQuestionData(searchContent);
                }

                break;
            case R.id.iv_delete_text:
                //清空Text
                edtPhoneNumber.setText("");
                break;
        }
    }

    private PopupWindow citySelectWindow;

    /**
     * Builds a bottom-anchored city picker whose confirm writes the address into tvSelectArea and
     * closes the popup; the window is dimmed to 0.3 while it shows, and the shared dismiss
     * listener restores full opacity.
     */
    private void selectCityPopWindow() {
        citySelectWindow = new PopupWindow();

        View convertView = LayoutInflater.from(this).inflate(R.layout.item_pop_city_select, null);
        AddressPickerView addressView = convertView.findViewById(R.id.apvAddress);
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
        citySelectWindow.setOutsideTouchable(true);
        citySelectWindow.setAnimationStyle(R.style.style_down_to_up_animation);
        backgroundAlpha(0.3f);

        citySelectWindow.setFocusable(true);

        citySelectWindow.showAtLocation((View) findViewById(R.id.ll_question), Gravity.BOTTOM | Gravity.LEFT, 0, 0);
        citySelectWindow.setOnDismissListener(new poponDismissListener());

    }

    private PopupWindow popFeedBack;

    /**
     * Shows the submit success popup in the centre. It is neither focusable nor dismissed by
     * outside touches, so its tv_know button is the way out, and that button also finishes the
     * activity.
     */
    private void feedBackPopWindow() {
        popFeedBack = new PopupWindow();

        View convertView = LayoutInflater.from(this).inflate(R.layout.item_pop_feedback, null);
        ScreenAdapterTools.getInstance().loadView(convertView);

        TextView tvKnow = convertView.findViewById(R.id.tv_know);

        tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popFeedBack.dismiss();
                finish();
            }
        });

        popFeedBack.setContentView(convertView);

        popFeedBack.setWidth(MyApplication.screenWidth);
        popFeedBack.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popFeedBack.setBackgroundDrawable(new ColorDrawable(0));
        popFeedBack.setTouchable(true);
        popFeedBack.setOutsideTouchable(false);
        popFeedBack.setAnimationStyle(R.style.style_down_to_up_animation);
        backgroundAlpha(0.3f);
        popFeedBack.setFocusable(false);

        popFeedBack.showAtLocation((View) findViewById(R.id.ll_question), Gravity.CENTER, 0, 0);
        popFeedBack.setOnDismissListener(new poponDismissListener());

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //反馈成功弹窗显示时屏蔽其他触摸事件
        if (popFeedBack != null && popFeedBack.isShowing()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Sets the whole activity window's alpha: 0.3 dims it behind a popup and 1 restores it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Shared by both popups so that any dismissal undims the window.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);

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
    public void getMQuestionSuccess(MQuestionBean mQuestionBean) {
        // An empty result shows the placeholder, and setData still runs with the empty list so
        // rows from an earlier search are cleared.
        if (mQuestionBean.getData().size() == 0) {
            llPlaceholder.setVisibility(View.VISIBLE);
        } else {
            llPlaceholder.setVisibility(View.GONE);
        }
        questionAdapter.setData(mQuestionBean.getData());
    }

    @Override
    public void getMQuestionFailed(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void MQuestionFeedBackSuccess(String msg) {

        feedBackPopWindow();
    }

    @Override
    public void MQuestionFeedBackFailed(String msg) {
        ToastUtil.showToast(msg);
    }


    @Override
    public void updateMorePictureSuccess(String msg, String images) {
        questionPresenter.userQuestionFeedback(name, phone, area, detail, content, images);
    }

    @Override
    public void updateMorePictureFailed(String msg) {
        ToastUtil.showToast(msg);
    }

    private void addMainPicture() {
        // The six-image limit counts only images already picked, before the picker opens.
        if (mData.size() >= 6) {
            Toast.makeText(this, "上传图片不能超过6张", Toast.LENGTH_SHORT).show();
        } else {
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            // The picker opens only after the storage permission is granted; it
                            // allows 6 minus the current count, so with 2 images already picked up
                            // to 4 more can be chosen.
                            if (aBoolean) {
                                Matisse.from(MaintenanceQuestionActivity.this)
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
                                Toast.makeText(MaintenanceQuestionActivity.this, R.string.permission_request_denied, Toast.LENGTH_SHORT).show();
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
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            // New picks are appended to what was already chosen rather than replacing it; Uris and
            // paths are added from the same result in the same order so their indexes stay
            // aligned.
            mAdapter.setData(Matisse.obtainResult(data), Matisse.obtainPathResult(data));
            mData.addAll(Matisse.obtainResult(data));
            mDataPath.addAll(Matisse.obtainPathResult(data));
        } else if (requestCode == 100
                && resultCode == 102) {
            String locationAddress = data.getStringExtra("locationAddress");
            tvSelectArea.setText(locationAddress);
            tvSelectArea.setTextColor(getResources().getColor(R.color.textColor));
        }
    }

    /**
     * The grid's cells come from the activity's mData, not from this adapter's own mUris and
     * mPaths fields.
     */
    private class UriAdapter extends BaseAdapter {
        private List<Uri> mUris;
        private List<String> mPaths;

        public void setData(List<Uri> uris, List<String> paths) {
            mUris = uris;
            mPaths = paths;
            notifyDataSetChanged();
        }

        /**
         * 图片少于6张时，需要多加载一个加号的view。
         *
         * @return
         */
        @Override
        public int getCount() {
            // Fewer than six images adds one cell for the add tile, so 3 images give 4 cells; at
            // six images there are exactly 6 cells and no add tile.
            int nums = 0;

            if (mData.size() < 6) {
                if (mData != null) {
                    nums = mData.size() + 1;
                }
            } else {
                if (mData != null) {
                    nums = mData.size();
                }
            }
            return nums;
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
            final ViewHolder holder = new ViewHolder();
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_picture, null);
            ScreenAdapterTools.getInstance().loadView(itemView);
            holder.imgUrl = itemView.findViewById(R.id.img_url);
            holder.deleteImg = itemView.findViewById(R.id.delete_picture);
            // Positions below the image count show a picked image; the one position equal to the
            // count is the add tile, whose delete icon is hidden.
            if (position < mData.size()) {
                //当图片路径的位置，不是在最后一个的时候，就加载正常编辑的图片。
                glideUtil.attach(holder.imgUrl).loadRectangleWithNull(mData.get(position).toString(), MaintenanceQuestionActivity.this);
                Log.i("uri", mData.get(position).toString());
            } else {
                //当位置在图片的最后一个了，就该显示添加图片的按钮了。
                holder.imgUrl.setImageResource(R.mipmap.add_pic);
                holder.deleteImg.setVisibility(View.GONE);
            }

            // The position is captured when the cell is bound, and the same index is removed from
            // both lists to keep them aligned; notifyDataSetChanged then rebuilds the cells so
            // later positions shift down by one.
            holder.deleteImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mData.remove(position);
                    mDataPath.remove(position);
                    UriAdapter.this.notifyDataSetChanged();
                }
            });

            if (position < mData.size()) { //图片缩略图的点击事件。
                holder.imgUrl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            }

            return itemView;
        }

        class ViewHolder {
            ImageView imgUrl, deleteImg;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the presenter here pairs with onStop in onDestroy; the null check covers a pause
        // after the presenter has been released.
        if (questionPresenter != null) {
            questionPresenter.pause();
        }
    }

    @Override
    public void onDestroy() {
        if (questionPresenter != null) {
            // The presenter is stopped and released before super.onDestroy so it no longer holds
            // this activity as its view.
            questionPresenter.onStop();
            questionPresenter = null;
        }
        super.onDestroy();
    }
}
