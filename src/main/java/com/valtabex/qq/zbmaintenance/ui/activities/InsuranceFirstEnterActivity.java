/*
 * Shows the premium combo list ("精品套餐") in a vertical RecyclerView through InsuranceFirstAdapter.
 * The data comes from one presenter request, getDiffRoleData(2), made at the end of init. Its
 * success callback passes the bean's data to the adapter, and its failure shows the message as a
 * toast. The other MComboView callbacks are left empty.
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
import com.valtabex.qq.zbmaintenance.ui.adapters.InsuranceFirstAdapter;
import com.valtabex.qq.zbmaintenance.utils.CustomDialog;
import com.valtabex.qq.zbmaintenance.utils.ToastUtil;

/**
 * 功能：精品套餐
 */
public class InsuranceFirstEnterActivity extends BaseOneActivity implements MComboView {

    @BindView(R.id.tv_title)    TextView mTvTitle;
    /**
     * Vertical list filled by InsuranceFirstAdapter, which receives its data in
     * getDiffRoleSuccess.
     */
    @BindView(R.id.diff_recycle)    RecyclerView diffRecycle;
    private MComboPresenter mComboPresenter;
    private InsuranceFirstAdapter insuranceFirstAdapter;
    private CustomDialog         customDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_insurance_first;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("精品套餐");
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        diffRecycle.setLayoutManager(manager);
        insuranceFirstAdapter = new InsuranceFirstAdapter(this);
        diffRecycle.setAdapter(insuranceFirstAdapter);
        // The presenter is created, started and attached before the request so the result reaches
        // this activity; the adapter is already set, so the callback can fill it directly.
        mComboPresenter = new MComboPresenter(this);
        mComboPresenter.onCreate();
        mComboPresenter.attachView(this);
        mComboPresenter.getDiffRoleData(2);
    }

    /**
     * Back finishes without setting a result.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Called through MComboView around the request; the dialog is created in init before the
     * request.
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
     * Only the getDiffRole callbacks matter for this list; the remaining MComboView callbacks are
     * intentionally empty.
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
    public void updateMorePictureSuccess(String msg,String images) {

    }

    @Override
    public void updateMorePictureFailed(String msg) {

    }

    @Override
    public void getDiffRoleSuccess(DiffRoleBean diffRoleBean) {
        // Replaces the adapter's content with the list carried by the response bean.
        insuranceFirstAdapter.setData(diffRoleBean.getData());
    }

    @Override
    public void getDiffRoleFailed(String msg) {
        // On failure the list stays as it was and the presenter's message is shown as a toast.
        ToastUtil.showToast(msg);
    }
}
