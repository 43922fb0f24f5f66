/*
 * Lets the user set a quantity for each listed material and saves the nonzero ones through a
 * MaintenancePresenter, using the id from the "id" extra, which defaults to 0. init loads the list
 * with getMaterialListData(id, ConstantInfo.materialType), and the adapter holds the rows and
 * their chosen numbers in mData. On confirm, the rows with a nonzero number are joined into two
 * parallel comma-separated strings of ids and numbers and sent with saveMaterialData. A successful
 * save returns result 102 and closes the screen. A load or save failure with code 8007 opens
 * LoginActivity with request code 18; its result either reloads the list (11) or closes this
 * screen (12).
 */
package com.valtabex.qq.zbmaintenance.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.valtabex.qq.zbmaintenance.ui.adapters.SelectMaterialAdapter;
import com.valtabex.qq.zbmaintenance.utils.CButtonUtils;
import com.valtabex.qq.zbmaintenance.utils.CustomDialog;
import com.valtabex.qq.zbmaintenance.utils.ToastUtil;

/**
 * 选择材料
 */
public class SelectMaterialActivity extends BaseOneActivity implements MaintenanceView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycle_select_material)
    RecyclerView recycleSelectMaterial;
    private MaintenancePresenter maintenancePresenter;
    private CustomDialog customDialog;
    @BindView(R.id.ll_placeholder)
    LinearLayout llPlaceholder;
    private SelectMaterialAdapter materialAdapter;
    /**
     * Reused buffers for the joined ids and numbers. They are emptied before each save and
     * replaced before a reload after login.
     */
    private StringBuilder materialIds;
    private StringBuilder materialNumbers;
    /**
     * Sent with both the list request and the save. It stays 0 when the intent has no "id" extra.
     */
    private int id ;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_material;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        tvTitle.setText("选择材料");
        materialIds = new StringBuilder();
        materialNumbers = new StringBuilder();
        if (getIntent() != null) {
            id = getIntent().getIntExtra("id", 0);
        }
        maintenancePresenter = new MaintenancePresenter(this);
        maintenancePresenter.onCreate();
        maintenancePresenter.attachView(this);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycleSelectMaterial.setLayoutManager(manager);
        materialAdapter = new SelectMaterialAdapter(this);
        recycleSelectMaterial.setAdapter(materialAdapter);
        // The material type comes from the shared ConstantInfo value, not from the intent.
        maintenancePresenter.getMaterialListData(id, ConstantInfo.materialType);
    }

    @OnClick({R.id.back, R.id.btn_select_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_select_ok:
                // Taps that CButtonUtils reports as too fast are rejected with a toast, so rapid
                // repeat taps do not each start a save.
                if (CButtonUtils.isFastDoubleClick(R.id.btn_select_ok)) {
                    ToastUtil.showToast("请不要连续过快点击！");
                    return;
                }
                // While no data has been loaded, confirming sends nothing and the screen stays
                // open.
                if (materialAdapter.mData != null) {
                    // start from empty lists so a retried save does not repeat entries
                    materialIds.setLength(0);
                    materialNumbers.setLength(0);
                    // Rows with a number of 0 are skipped, and every other row appends "id," and
                    // "number,". For example, ids 5, 7 and 9 with numbers 2, 0 and 3 give "5,9,"
                    // and "2,3,".
                    for (int i = 0; i < materialAdapter.mData.size(); i++) {
                        if (materialAdapter.mData.get(i).getNumber() == 0) {
                            continue;
                        } else {
                            materialIds.append(materialAdapter.mData.get(i).getId()).append(",");
                            materialNumbers.append(materialAdapter.mData.get(i).getNumber()).append(",");
                        }
                    }
                    // An empty id string means every row was 0, so empty strings are sent for both
                    // lists; trimming an empty string would fail.
                    if ("".equals(materialIds.toString())) {
                        maintenancePresenter.saveMaterialData("", "",id);
                    } else {
                        // Dropping the last character removes the trailing comma, turning "5,9,"
                        // into "5,9" and "2,3," into "2,3". Both strings keep row order, so each
                        // id lines up with its number.
                        String mIds = materialIds.toString().substring(0, materialIds.toString().length() - 1);
                        String mNumbers = materialNumbers.toString().substring(0, materialNumbers.toString().length() - 1);
                        maintenancePresenter.saveMaterialData(mIds, mNumbers,id);
                    }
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

    }

    @Override
    public void getMClassifyDataFailed(String msg) {

    }

    @Override
    public void getMClassifyDetailSuccess(MSmallClassifyDetailBean detailBean) {

    }

    @Override
    public void getMClassifyDetailFailed(String msg) {

    }

    @Override
    public void getMaterialListDataSuccess(MaterialListBean materialListBean) {
        // The placeholder shows for an empty list. setData still runs in that case, so the adapter
        // takes the empty list as well.
        if (materialListBean.getData().size() == 0) {
            llPlaceholder.setVisibility(View.VISIBLE);
        } else {
            llPlaceholder.setVisibility(View.GONE);
        }
        materialAdapter.setData(materialListBean.getData());
    }

    @Override
    public void getMaterialListDataFailed(String msg, int code) {
        ToastUtil.showToast(msg);
        // Every load failure shows the placeholder. Only code 8007 also opens the login screen
        // with request code 18.
        llPlaceholder.setVisibility(View.VISIBLE);
        if (code == 8007) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, 18);
        }
    }

    @Override
    public void saveMaterialSuccess(String msg) {
        ToastUtil.showToast(msg);
        // The caller gets only result code 102, with no data attached.
        setResult(102);
        finish();
    }

    @Override
    public void saveMaterialFailed(String msg, int code) {
        ToastUtil.showToast(msg);
        // Unlike a load failure, a failed save leaves the placeholder as it is. Code 8007 still
        // routes to login with request code 18.
        if (code == 8007) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, 18);
        }
    }

    @Override
    public void appointSuccess(AppointBean bean) {

    }

    @Override
    public void appointFailed(String msg) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When login returns 11, the old rows and both builders are discarded before the list is
        // reloaded, so old quantities are not resent. Result 12 closes this screen, and any other
        // result does nothing.
        if (requestCode == 18) {
            if (resultCode == 11) {
                if (materialAdapter.mData != null) {
                    materialAdapter.mData.clear();
                }
                materialIds = new StringBuilder();
                materialNumbers = new StringBuilder();
                maintenancePresenter.getMaterialListData(id, ConstantInfo.materialType);
            } else if (resultCode == 12) {
                finish();
            }
        }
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
        // The presenter is stopped and released before the superclass tears the activity down.
        if (maintenancePresenter != null) {
            maintenancePresenter.onStop();
            maintenancePresenter = null;
        }
        super.onDestroy();
    }

}
