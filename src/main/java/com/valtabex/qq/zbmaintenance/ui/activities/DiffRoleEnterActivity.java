/*
 * Shows a role list for one of two application types, taken from the "type" intent extra, in a
 * vertical RecyclerView backed by DiffRoleAdapter. init sets the title, creates and attaches an
 * MComboPresenter, installs the adapter and only then asks the presenter for data. The presenter
 * answers through the MComboView callbacks. Only the progress and role-list callbacks do anything
 * here; the dialog built at the start of init is what showProgress and hideProgress toggle.
 */
package com.valtabex.qq.zbmaintenance.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.base.BaseOneActivity;
import com.valtabex.qq.zbmaintenance.service.model.AllComboBean;
import com.valtabex.qq.zbmaintenance.service.model.ComboBuyBean;
import com.valtabex.qq.zbmaintenance.service.model.ComboDetailBean;
import com.valtabex.qq.zbmaintenance.service.model.DiffRoleBean;
import com.valtabex.qq.zbmaintenance.service.model.MyBuyComboBean;
import com.valtabex.qq.zbmaintenance.service.presenter.MComboPresenter;
import com.valtabex.qq.zbmaintenance.service.view.MComboView;
import com.valtabex.qq.zbmaintenance.ui.adapters.DiffRoleAdapter;
import com.valtabex.qq.zbmaintenance.utils.CustomDialog;
import com.valtabex.qq.zbmaintenance.utils.ToastUtil;

public class DiffRoleEnterActivity extends BaseOneActivity implements MComboView {

    @BindView(R.id.diff_recycle)
    RecyclerView diffRecycle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private int applyType = 0;//申请类型：1维修套餐、2出险报备
    private DiffRoleAdapter diffRoleAdapter;
    private MComboPresenter mComboPresenter;
    private CustomDialog customDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diff_role;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The dialog is created before the presenter, so it already exists if the request started
        // at the end of init calls showProgress.
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        if(getIntent() != null){
            // A missing extra gives 0, which leaves the layout's title unchanged but is still
            // passed to the adapter and the presenter.
            applyType = getIntent().getIntExtra("type", 0);
            if(applyType == 1){
                tvTitle.setText("维修套餐申报");
            }else if(applyType == 2){
                tvTitle.setText("出险报备");
            }
        }
        mComboPresenter = new MComboPresenter(this);
        mComboPresenter.onCreate();
        mComboPresenter.attachView(this);
        LinearLayoutManager manager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        diffRecycle.setLayoutManager(manager);
        // The adapter receives the same applyType as the request, so the rows it renders match the
        // kind of list that was asked for.
        diffRoleAdapter = new DiffRoleAdapter(this, applyType);
        diffRecycle.setAdapter(diffRoleAdapter);
        // The request is issued last because getDiffRoleSuccess writes into diffRoleAdapter, which
        // must already be set by then.
        mComboPresenter.getDiffRoleData(applyType);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showProgress() {
        customDialog.show();
    }

    @Override
    public void hideProgress() {
        customDialog.dismiss();
    }

    /**
     * The combo, purchase, declare, delete and picture callbacks belong to the shared view
     * interface and are left empty on this screen.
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

    }

    @Override
    public void mComboDeclareFailed(String msg) {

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

    }

    @Override
    public void updateMorePictureFailed(String msg) {

    }

    @Override
    public void getDiffRoleSuccess(DiffRoleBean diffRoleBean) {
        // Each successful response hands the bean's data list to the adapter in place of what it
        // held before.
        diffRoleAdapter.setData(diffRoleBean.getData());

    }

    @Override
    public void getDiffRoleFailed(String msg) {
        // On failure the message is only toasted, and the adapter is not touched.
        ToastUtil.showToast(msg);
    }
}
