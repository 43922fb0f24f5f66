/*
 * Lets the user type feedback and sends it through HomePagePresenter, which answers through the
 * HomePageView callbacks; here only the progress and feedback callbacks act, the others are empty.
 * Blank text shows a prompt instead of reaching the presenter, a successful commit shows the
 * returned message and closes the screen, and a failure shows the message and keeps the typed
 * text.
 */
package com.valtabex.qq.zbmaintenance.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.base.BaseOneActivity;
import com.valtabex.qq.zbmaintenance.service.model.AllCommentBean;
import com.valtabex.qq.zbmaintenance.service.model.FirstPageBean;
import com.valtabex.qq.zbmaintenance.service.model.OrderNumBean;
import com.valtabex.qq.zbmaintenance.service.model.VersionBean;
import com.valtabex.qq.zbmaintenance.service.model.ZBDateBean;
import com.valtabex.qq.zbmaintenance.service.presenter.HomePagePresenter;
import com.valtabex.qq.zbmaintenance.service.view.HomePageView;
import com.valtabex.qq.zbmaintenance.utils.CustomDialog;
import com.valtabex.qq.zbmaintenance.utils.ToastUtil;

public class UserFeedbackActivity extends BaseOneActivity implements HomePageView {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edt_feedback)
    EditText edtFeedback;
    private HomePagePresenter homePagePresenter;
    /**
     * Shown and dismissed by showProgress and hideProgress while the presenter works.
     */
    private CustomDialog customDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_feedback;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("意见反馈");
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        homePagePresenter = new HomePagePresenter(this);
        homePagePresenter.onCreate();
        // Attaching the view lets the presenter's results reach this activity's callbacks.
        homePagePresenter.attachView(this);
    }


    @OnClick({R.id.back, R.id.tv_commit_feedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_commit_feedback:
                String content = edtFeedback.getText().toString();
                // Only an exactly empty string is rejected; text of spaces alone is still sent.
                if ("".equals(content)) {
                    ToastUtil.showToast("请给我们提点意见建议再提交吧！");
                } else {
                    homePagePresenter.commitFeedback(content);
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
    public void getHomePageDataSuccess(FirstPageBean firstPageBean) {

    }

    @Override
    public void getHomePageDataFailed(String msg) {

    }

    @Override
    public void getZBDataSuccess(ZBDateBean zbDateBean) {
    }

    @Override
    public void getZBDataFailed(String msg) {
    }

    @Override
    public void commitFeedbackSuccess(String msg) {
        ToastUtil.showToast(msg);
        // Closing happens only on success; commitFeedbackFailed leaves the screen open so the user
        // can resubmit.
        finish();
    }

    @Override
    public void commitFeedbackFailed(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void getAllOrderNumSuccess(OrderNumBean orderNumBean) {

    }

    @Override
    public void getAllOrderNumFailed(String msg) {

    }

    @Override
    public void getVersionDataSuccess(VersionBean versionBean) {
    }

    @Override
    public void getVersionDataFailed(String msg) {
    }

    @Override
    public void getAllCommentListSuccess(AllCommentBean allCommentBean) {

    }

    @Override
    public void getAllCommentListFailed(String msg) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Checked for null because onDestroy clears the presenter.
        if (null != homePagePresenter) {
            homePagePresenter.pause();
        }
    }


    @Override
    public void onDestroy() {
        // The presenter is stopped and released before super.onDestroy.
        if (null != homePagePresenter) {
            homePagePresenter.onStop();
            homePagePresenter = null;
        }
        super.onDestroy();
    }
}
