/*
 * Shows the repair-category list for the current city and lets the user filter it by a search
 * term. init creates and attaches a MaintenancePresenter and asks it for categories using
 * ConstantInfo.mCity and searchName. The MaintenanceView callbacks return the result, which fills
 * ClassifyAdapter or shows an empty-list prompt. searchName is shared by the text listener, the
 * search button and the success callback, so the adapter receives the term set by the most recent
 * request. The presenter is paused in onPause, then stopped and released in onDestroy.
 */
package com.valtabex.qq.zbmaintenance.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.base.BaseOneActivity;
import com.valtabex.qq.zbmaintenance.constants.ConstantInfo;
import com.valtabex.qq.zbmaintenance.service.model.AppointBean;
import com.valtabex.qq.zbmaintenance.service.model.MClassifyBean;
import com.valtabex.qq.zbmaintenance.service.model.MSmallClassifyDetailBean;
import com.valtabex.qq.zbmaintenance.service.model.MaterialListBean;
import com.valtabex.qq.zbmaintenance.service.presenter.MaintenancePresenter;
import com.valtabex.qq.zbmaintenance.service.view.MaintenanceView;
import com.valtabex.qq.zbmaintenance.ui.adapters.ClassifyAdapter;
import com.valtabex.qq.zbmaintenance.utils.CustomDialog;
import com.valtabex.qq.zbmaintenance.utils.KeyboardUtils;
import com.valtabex.qq.zbmaintenance.utils.ToastUtil;

public class MaintenanceClassifyActivity extends BaseOneActivity implements MaintenanceView {

    @BindView(R.id.edt_search_classify)
    EditText edtSearchClassify;
    @BindView(R.id.iv_delete_search_content)
    ImageView deleteSearchContent;
    @BindView(R.id.classify_recycle)
    RecyclerView classifyRecycle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_all_order_prompt)
    LinearLayout llAllOrderPrompt;
    private ClassifyAdapter classifyAdapter;
    private MaintenancePresenter maintenancePresenter;
    /**
     * Starts empty, so the first request fetches the unfiltered list. It changes only when a
     * search is sent or the box is cleared.
     */
    private String searchName = "";
    private CustomDialog customDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_maintenance_classify;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("维修分类");

        customDialog = new CustomDialog(this, R.style.CustomDialog);
        // The presenter has to exist before the request at the end of init. It is released in
        // onDestroy.
        maintenancePresenter = new MaintenancePresenter(this);
        maintenancePresenter.onCreate();
        maintenancePresenter.attachView(this);

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        classifyRecycle.setLayoutManager(manager);
        classifyAdapter = new ClassifyAdapter(this, "user");
        classifyRecycle.setAdapter(classifyAdapter);

        // The initial load uses the empty searchName, so it is an unfiltered request for
        // ConstantInfo.mCity.
        maintenancePresenter.getMClassifyData(ConstantInfo.mCity, searchName);

        edtSearchClassify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // This only shows the clear icon. Hiding it is left to afterTextChanged, once the
                // text is actually empty.
                if (!"".equals(charSequence.toString()))
                    deleteSearchContent.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typing does not search. Only an emptied box sends a request: it resets
                // searchName and reloads the unfiltered list. This also runs when the clear icon
                // empties the box.
                if ("".equals(editable.toString())) {
                    deleteSearchContent.setVisibility(View.GONE);
                    searchName = "";
                    KeyboardUtils.hideKeyboard(edtSearchClassify);
                    maintenancePresenter.getMClassifyData(ConstantInfo.mCity, searchName);
                }
            }
        });
    }

    @OnClick({R.id.back, R.id.iv_delete_search_content, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                MaintenanceClassifyActivity.this.finish();
                break;
            case R.id.iv_delete_search_content:
                // Setting empty text fires afterTextChanged, which hides this icon and reloads the
                // full list, so no request is needed here.
                edtSearchClassify.setText("");
                break;
            case R.id.tv_search:
                // The text is trimmed, so a box holding only spaces counts as empty and shows the
                // prompt toast instead of searching.
                searchName = edtSearchClassify.getText().toString().trim();
                if (!"".equals(searchName)) {
                    KeyboardUtils.hideKeyboard(edtSearchClassify);
                    maintenancePresenter.getMClassifyData(ConstantInfo.mCity, searchName);
                } else
                    ToastUtil.showToast("请输入您想搜索的内容！");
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
    public void getMClassifyDataSuccess(MClassifyBean mClassifyBean) {
        // An empty result shows the no-data prompt. The adapter is still handed the empty list
        // together with the current searchName.
        if (mClassifyBean.getData().size() == 0) {
            llAllOrderPrompt.setVisibility(View.VISIBLE);
        }else{
            llAllOrderPrompt.setVisibility(View.GONE);
        }
        classifyAdapter.setData(mClassifyBean.getData(), searchName);
    }

    @Override
    public void getMClassifyDataFailed(String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * The remaining MaintenanceView callbacks are not used by this screen and do nothing.
     */
    @Override
    public void getMaterialListDataSuccess(MaterialListBean materialListBean) {

    }

    @Override
    public void getMaterialListDataFailed(String msg, int type) {

    }

    @Override
    public void getMClassifyDetailSuccess(MSmallClassifyDetailBean mSmallClassifyDetailBean) {

    }

    @Override
    public void getMClassifyDetailFailed(String msg) {

    }

    @Override
    public void saveMaterialSuccess(String msg) {

    }

    @Override
    public void saveMaterialFailed(String msg, int type) {

    }

    @Override
    public void appointSuccess(AppointBean appointBean) {

    }

    @Override
    public void appointFailed(String msg) {

    }

    @Override
    public void onPause() {
        super.onPause();
        if (maintenancePresenter != null) {
            maintenancePresenter.pause();
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is stopped and dropped before super.onDestroy. onPause checks for null
        // because the field is cleared here.
        if (maintenancePresenter != null) {
            maintenancePresenter.onStop();
            maintenancePresenter = null;
        }
        super.onDestroy();
    }
}
