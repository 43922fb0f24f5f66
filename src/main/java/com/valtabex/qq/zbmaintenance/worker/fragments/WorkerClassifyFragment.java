/*
 * Shows a searchable list of classifications for the city held in ConstantInfo.mCity, requested
 * through MaintenancePresenter and delivered to getMClassifyDataSuccess, which passes the results
 * and the search term together to ClassifyAdapter. A search is sent only when the search button is
 * tapped with non-blank text. Emptying the box, by the delete icon or by erasing, resets the term
 * and reloads the unfiltered list. The presenter's showProgress and hideProgress calls drive a
 * dialog, and the presenter is paused in onPause and stopped and released in onDestroy.
 */
package com.valtabex.qq.zbmaintenance.worker.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.base.BaseFragment;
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

public class WorkerClassifyFragment extends BaseFragment implements MaintenanceView {
    @BindView(R.id.classify_recycle)
    RecyclerView classifyRecycle;
    @BindView(R.id.ll_all_order_prompt)
    LinearLayout llAllOrderPrompt;
    @BindView(R.id.edt_search_classify)
    EditText edtSearchClassify;
    @BindView(R.id.iv_delete_search_content)
    ImageView deleteSearchContent;

    private MaintenancePresenter maintenancePresenter;
    private ClassifyAdapter classifyAdapter;
    /**
     * Term of the latest request, empty for the full list; it is what the adapter receives with
     * each result, not the live text of the box.
     */
    private String searchName="";
    private CustomDialog customDialog;

    @Override
    public int initLayout() {
        return R.layout.fragment_worker_classify;
    }

    @Override
    public void initView(View view) {
        // The dialog and presenter are set up and the presenter attached before the first request
        // below, because the presenter's progress and result calls land on this fragment.
        customDialog = new CustomDialog(getActivity(), R.style.CustomDialog);
        maintenancePresenter = new MaintenancePresenter(getActivity());
        maintenancePresenter.onCreate();
        maintenancePresenter.attachView(this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        classifyRecycle.setLayoutManager(manager);
        classifyAdapter = new ClassifyAdapter(getActivity(),"worker");
        classifyRecycle.setAdapter(classifyAdapter);

        // Empty term, so the first load is the full list.
        maintenancePresenter.getMClassifyData( ConstantInfo.mCity, searchName);

        edtSearchClassify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The delete icon appears as soon as the box has text; hiding it is left to
                // afterTextChanged.
                if (!"".equals(s.toString())) {
                    deleteSearchContent.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing sends nothing; only a box that becomes empty triggers a reload, and this
                // also covers the delete icon, since its setText("") passes through this watcher.
                if ("".equals(s.toString())) {
                    deleteSearchContent.setVisibility(View.GONE);
                    searchName="";
                    KeyboardUtils.hideKeyboard(edtSearchClassify);
                    maintenancePresenter.getMClassifyData( ConstantInfo.mCity, searchName);
                }
            }
        });

    }

    @OnClick({R.id.iv_delete_search_content, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delete_search_content:
                edtSearchClassify.setText("");
                break;
            case R.id.tv_search:
                // searchName is set before the blank check, so a blank or spaces-only tap clears
                // the term and shows a toast without sending a request.
                searchName = edtSearchClassify.getText().toString().trim();
                if (!"".equals(searchName)) {
                    KeyboardUtils.hideKeyboard(edtSearchClassify);
                    maintenancePresenter.getMClassifyData( ConstantInfo.mCity, searchName);
                } else {
                    ToastUtil.showToast("请输入您想搜索的内容！");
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
    public void getMClassifyDataSuccess(MClassifyBean bean) {
        // The prompt shows for an empty result, whether from the full list or a search.
        if (bean.getData().size()==0){
            llAllOrderPrompt.setVisibility(View.VISIBLE);
        }else{
            llAllOrderPrompt.setVisibility(View.GONE);
        }
        classifyAdapter.setData(bean.getData(),searchName);
    }

    @Override
    public void getMClassifyDataFailed(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void getMClassifyDetailSuccess(MSmallClassifyDetailBean detailBean) {

    }

    @Override
    public void getMClassifyDetailFailed(String msg) {

    }

    @Override
    public void getMaterialListDataSuccess(MaterialListBean materialListBean) {

    }

    @Override
    public void getMaterialListDataFailed(String msg, int code) {

    }

    @Override
    public void saveMaterialSuccess(String msg) {

    }

    @Override
    public void saveMaterialFailed(String msg, int code) {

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
        // The presenter is stopped and set to null before the fragment's own teardown; the null
        // checks here and in onPause skip a presenter already released.
        if (maintenancePresenter != null) {
            maintenancePresenter.onStop();
            maintenancePresenter = null;
        }
        super.onDestroy();
    }
}
