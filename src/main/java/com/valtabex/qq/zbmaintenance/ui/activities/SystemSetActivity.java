package com.valtabex.qq.zbmaintenance.ui.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.base.BaseOneActivity;
import com.valtabex.qq.zbmaintenance.constants.AllActivitiesHolder;
import com.valtabex.qq.zbmaintenance.constants.ConstantInfo;
import com.valtabex.qq.zbmaintenance.constants.MyApplication;
import com.valtabex.qq.zbmaintenance.ui.widget.CommonDialog;

/**
 * Settings of both sides: account safety, switching identity, and logging out to the login
 * screen.
 */
public class SystemSetActivity extends BaseOneActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_set;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("设置");
    }

    @OnClick({R.id.back, R.id.tv_account_safe, R.id.tv_change_id, R.id.btn_logout})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_account_safe://账号与安全
                intent = new Intent(this, AccountAndHealthActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_change_id://切换身份
                intent = new Intent(this, ChangeUserIdActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_logout://退出登录
                // A tap outside does not close this dialog, so logging out happens only through
                // the confirm button.
                new CommonDialog.Builder(this)
                        .setCanceledOnTouchOutside(false)
                        .setTitle("友情提示")
                        .setMessage("确定要退出登录吗？")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                logout();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
        }
    }

    /**
     * Clears the kept token and opens the login screen. A worker's screens all close, and the
     * login screen (seeing role 2) opens the side of whoever logs in next; a user goes back to
     * the main screen as a guest under the login screen.
     */
    private void logout() {
        SharedPreferences.Editor editor = MyApplication.getSharedreferences().edit();
        // WelcomePageActivity treats an empty token as logged out and sends the user to the login
        // screen.
        editor.putString("token", "");
        // commit writes at once, so the login screen opened next already sees the cleared token.
        editor.commit();
        // Login is started before any screen finishes, so the app is never left with no screen.
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        if (ConstantInfo.userRole == 2) {
            AllActivitiesHolder.finishAllAct();
        } else {
            // Only the user side resets the role here. A worker keeps role 2 until the next login
            // changes it.
            ConstantInfo.userRole = 0;
            finish();
        }
    }
}
