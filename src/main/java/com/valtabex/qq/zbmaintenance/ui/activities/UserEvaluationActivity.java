/*
 * Collects a written review, at least one chosen label name and up to six pictures for the order
 * whose id arrives in the intent, then submits them through UserEvaluationPresenter, which answers
 * through the UserEvaluationView callbacks. Label names come from the presenter's getEvaLabelData
 * and are shown as check boxes by TabAdapter, whose clicks add or remove names in mEvaList.
 * Pictures are picked with Matisse after a storage permission request, and their Uris and file
 * paths are appended to mData and mDataPath, which UriAdapter reads directly to draw the picture
 * grid. On submit, any chosen pictures are uploaded first and the evaluation is sent from
 * updateMorePictureSuccess with the returned picture string; with no pictures it is sent at once.
 */
package com.valtabex.qq.zbmaintenance.ui.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.base.BaseOneActivity;
import com.valtabex.qq.zbmaintenance.service.model.LabelBean;
import com.valtabex.qq.zbmaintenance.service.presenter.UserEvaluationPresenter;
import com.valtabex.qq.zbmaintenance.service.view.UserEvaluationView;
import com.valtabex.qq.zbmaintenance.ui.widget.MyGridView;
import com.valtabex.qq.zbmaintenance.utils.CustomDialog;
import com.valtabex.qq.zbmaintenance.utils.GifSizeFilter;
import com.valtabex.qq.zbmaintenance.utils.GlideUtil;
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

public class UserEvaluationActivity extends BaseOneActivity implements UserEvaluationView {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.grid_tab)
    MyGridView gridTab;
    @BindView(R.id.edt_input_content)
    EditText edtInputContent;
    @BindView(R.id.grid_picture)
    MyGridView gridPicture;
    private TabAdapter tabAdapter;
    /**
     * Passed to Matisse's forResult and checked in onActivityResult, so only picker results are
     * read there.
     */
    public static final int REQUEST_CODE_CHOOSE = 23;
    private GlideUtil glideUtil;
    /**
     * Uris of the chosen pictures in selection order; they feed the grid tiles and the six-picture
     * limit, and stay index-aligned with mDataPath.
     */
    private ArrayList mData;
    /**
     * File paths matching mData entry for entry; these, not the Uris, are what submit checks and
     * uploads.
     */
    private List<String> mDataPath;
    private UriAdapter mAdapter;
    /**
     * Names of the checked labels; a name is appended on check and its first equal entry removed
     * on uncheck.
     */
    private List<String> mEvaList;
    private UserEvaluationPresenter evaluationPresenter;
    private CustomDialog customDialog;
    /**
     * Text and joined labels are kept here while pictures upload, because updateMorePictureSuccess
     * needs them after the upload returns.
     */
    private String mContent = "";
    private String mStrLabels = "";
    private int orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_evaluation;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        if(getIntent()!= null){
            // Falls back to 0 when the intent has no "orderId" extra.
            orderId = getIntent().getIntExtra("orderId",0);
        }
        mEvaList = new ArrayList<>();
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        evaluationPresenter = new UserEvaluationPresenter(this);
        // The presenter is created and attached before getEvaLabelData is called at the end of
        // init, so its callbacks reach this view.
        evaluationPresenter.onCreate();
        evaluationPresenter.attachView(this);
        tvTitle.setText("评价");
        glideUtil = new GlideUtil();
        mData = new ArrayList();
        mDataPath = new ArrayList<>();
        mAdapter = new UriAdapter();
        gridPicture.setAdapter(mAdapter);
        gridPicture.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only the last visible child reacts: with fewer than six pictures that is the add
                // tile, and with six it is the last picture, where addMainPicture just shows the
                // limit toast.
                if (i == adapterView.getChildCount() - 1) {
                    addMainPicture();
                }
            }
        });
        evaluationPresenter.getEvaLabelData();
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
    public void getEvaLabelSuccess(LabelBean labelBean) {
        // Rebuilt each time labels arrive; a null label list gives an empty grid because
        // TabAdapter.getCount returns 0.
        tabAdapter = new TabAdapter(labelBean.getData());
        gridTab.setAdapter(tabAdapter);
    }

    @Override
    public void getEvaLabelFailed(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void userEvaluationSuccess(String msg) {
        ToastUtil.showToast(msg);
        // Result code 101 tells the calling screen that the evaluation was saved before this
        // screen closes.
        setResult(101);
        finish();
    }

    @Override
    public void userEvaluationFailed(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void updateMorePictureSuccess(String msg, String pictures) {
        // Second step of a submit with pictures: the pictures string returned for the uploaded
        // paths is sent with the stored content and labels.
        evaluationPresenter.userEvaluation(mContent,pictures,mStrLabels,orderId);
    }

    @Override
    public void updateMorePictureFailed(String msg) {
        ToastUtil.showToast(msg);
    }


    @OnClick({R.id.back, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back://返回
                finish();
                break;
            case R.id.tv_commit://提交
                // Labels are joined with commas and the trailing comma is cut, e.g.
                // ["Fast","Polite"] builds "Fast,Polite," and the substring gives "Fast,Polite";
                // an empty list leaves "".
                String content = edtInputContent.getText().toString();
                StringBuilder labelBuild = new StringBuilder();
                String strLabel = "";
                for (int i = 0; i < mEvaList.size(); i++) {
                    labelBuild.append(mEvaList.get(i)).append(",");
                }
                if (labelBuild.toString().length() > 0) {
                    strLabel = labelBuild.toString().substring(0, labelBuild.toString().length() - 1);
                }
                StringBuilder stringBuilder = new StringBuilder();
                String images = "";
                // Paths are joined the same way; images only decides whether an upload is needed
                // and, with no pictures, is sent as "".
                for (int i = 0; i < mDataPath.size(); i++) {
                    stringBuilder.append(mDataPath.get(i)).append(",");
                }
                if (stringBuilder.toString().length() > 0) {
                    images = stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1);
                }
                // Text is checked first, then at least one label; pictures are optional.
                if ("".equals(content)) {
                    ToastUtil.showToast("请输入对我们的评价吧！");
                } else if (mEvaList.size() == 0) {
                    ToastUtil.showToast("请给我们的安装师傅选择一个标签吧！");
                } else {
                    // Stored so the upload path can finish the submit later in
                    // updateMorePictureSuccess.
                    mContent = content;
                    mStrLabels = strLabel;
                    if (!"".equals(images))
                        evaluationPresenter.updatePics(mDataPath);
                    else
                        evaluationPresenter.userEvaluation(content,images,strLabel,orderId);
                }
                break;

            default:
                break;
        }

    }

    private void addMainPicture() {
        // The limit is counted from mData, so pictures deleted from the grid free their slots
        // again.
        if (mData.size() >= 6) {
            Toast.makeText(UserEvaluationActivity.this, "上传图片不能超过6张", Toast.LENGTH_SHORT).show();
        } else {
            RxPermissions rxPermissions = new RxPermissions(this); // where this is an Activity instance
            rxPermissions
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            if (aBoolean) {
                                // The picker allows only the remaining slots, e.g. two pictures
                                // already chosen leave up to four; camera capture uses the given
                                // file provider authority, and results return to onActivityResult
                                // under REQUEST_CODE_CHOOSE.
                                Matisse.from(UserEvaluationActivity.this)
                                        .choose(MimeType.ofAll(), false)
                                        .countable(true)
                                        .capture(true)
                                        .captureStrategy(
                                                new CaptureStrategy(true, "com.valtabex.qq.zbmaintenance.fileprovider"))
                                        .maxSelectable(6 - mData.size())
                                        .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                                        .gridExpectedSize(
                                                getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                        .thumbnailScale(0.85f)
                                        .imageEngine(new GlideEngine())
                                        .forResult(REQUEST_CODE_CHOOSE);
                                // Clears the adapter's own Uri and path lists and refreshes; tiles
                                // are drawn from mData, so existing pictures stay visible.
                                mAdapter.setData(null, null);
                            } else {
                                // A denied permission only shows a toast; the picker is not
                                // opened.
                                Toast.makeText(UserEvaluationActivity.this, R.string.permission_request_denied, Toast.LENGTH_SHORT)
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns a result other than RESULT_OK and leaves both lists unchanged.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            mAdapter.setData(Matisse.obtainResult(data), Matisse.obtainPathResult(data));
            // New selections are appended to both lists in the same order, so one index names the
            // same picture in each; tile deletion relies on this.
            mData.addAll(Matisse.obtainResult(data));
            mDataPath.addAll(Matisse.obtainPathResult(data));
        }
    }

    /**
     * 标签的Adapter
     */
    private class TabAdapter extends BaseAdapter {
        /**
         * Holds the label beans; it hides the activity's mData inside this adapter.
         */
        private List<LabelBean.DataBean> mData;

        public TabAdapter(List<LabelBean.DataBean> mData) {
            this.mData = mData;
        }

        @Override
        public int getCount() {
            // A null list from the server shows no tiles instead of failing.
            return mData == null ? 0 : mData.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup parent) {
            // The holder is stored in the view's tag, so a reused row skips inflating and
            // findViewById.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tab_grid, parent, false);
                ScreenAdapterTools.getInstance().loadView(convertView);
                holder = new ViewHolder();
                holder.cb_tab = convertView.findViewById(R.id.cb_tab);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.cb_tab.setText(mData.get(i).getName());
            final ViewHolder finalHolder = holder;
            // The listener is set again on each bind so it always reads the label text currently
            // shown.
            holder.cb_tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A CheckBox toggles before its click listener runs, so isChecked already
                    // gives the new state.
                    if (finalHolder.cb_tab.isChecked()) {
                        mEvaList.add(finalHolder.cb_tab.getText().toString());
                    } else {
                        // Only the first equal name is removed, so labels with the same name drop
                        // one entry per uncheck.
                        for (int i = 0; i < mEvaList.size(); i++) {
                            if (finalHolder.cb_tab.getText().toString().equals(mEvaList.get(i))) {
                                mEvaList.remove(i);
                                break;
                            }
                        }
                    }
                }
            });
            return convertView;
        }

        class ViewHolder {
            CheckBox cb_tab;
        }
    }

    /**
     * Draws the chosen pictures plus a trailing add tile, reading the activity's mData rather than
     * its own lists.
     */
    private class UriAdapter extends BaseAdapter {
        private List<Uri> mUris;
        private List<String> mPaths;

        /**
         * The stored lists are not read by getCount or getView; the call's effect on the grid is
         * the refresh from notifyDataSetChanged.
         */
        public void setData(List<Uri> uris, List<String> paths) {
            mUris = uris;
            mPaths = paths;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            int count;
            // Below six pictures an extra add tile is counted, e.g. three pictures give four
            // tiles; at six the add tile is dropped.
            if (mData.size() < 6) {
                count = mData == null ? 0 : mData.size() + 1;
            } else {
                count = mData == null ? 0 : mData.size();
            }
            return count;
        }

        @Override
        public Object getItem(int i) {
            return mData.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View v, ViewGroup viewGroup) {

            // A new view is inflated for every position, so nothing is reused and each tile's
            // listener keeps its own position.
            ViewHolder holder = new ViewHolder();
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.
                    item_grid_picture, null);
            ScreenAdapterTools.getInstance().loadView(view);
            holder.imgUrl = view.findViewById(R.id.img_url);
            holder.deleteImg = view.findViewById(R.id.delete_picture);

            if(i < mData.size()){

                // Pictures are loaded from the Uri's string form.
                glideUtil.attach(holder.imgUrl).loadRectangleWithNull(mData.get(i).toString(),UserEvaluationActivity.this);

            }else{
                // The position just past the last picture is the add tile, which has no delete
                // icon.
                holder.imgUrl.setImageResource(R.mipmap.add_pic);
                holder.deleteImg.setVisibility(View.GONE);
            }


            holder.deleteImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same index is removed from both lists to keep them aligned, and the
                    // refresh brings the add tile back once below six.
                    mData.remove(i);
                    mDataPath.remove(i);
                    notifyDataSetChanged();
                }
            });

            if (i < mData.size()) {
                holder.imgUrl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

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
    public void onPause() {
        super.onPause();
        // Checked for null because onDestroy clears the presenter.
        if (null != evaluationPresenter) {
            evaluationPresenter.pause();
        }
    }


    @Override
    public void onDestroy() {
        // The presenter is stopped and released before super.onDestroy.
        if (null != evaluationPresenter) {
            evaluationPresenter.onStop();
            evaluationPresenter = null;
        }

        super.onDestroy();
    }
}
