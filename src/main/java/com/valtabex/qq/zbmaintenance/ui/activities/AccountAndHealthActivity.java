/*
 * Shows the account and security screen and sends each tap to the change-phone, modify-password or
 * set-password screen, or closes the screen. Each time the screen resumes, it decides from the
 * shared ConstantInfo values whether the change-phone and set-password entries are shown.
 */
package com.valtabex.qq.zbmaintenance.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.base.BaseOneActivity;
import com.valtabex.qq.zbmaintenance.constants.ConstantInfo;

public class AccountAndHealthActivity extends BaseOneActivity {

    @BindView(R.id.tv_change_phone)
    TextView tvChangePhone;
    @BindView(R.id.tv_set_pass)
    TextView tvSetPass;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_health;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("账号与安全");
    }

    /**
     * Visibility is worked out here rather than in init, so a change to ConstantInfo.userRole or
     * passType made while another screen was on top shows up when this one returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Role 2 hides both entries. For any other role, only the set-password entry depends on
        // passType: 1 shows it and any other value hides it, while the change-phone entry is left
        // as the layout declares it.
        if (ConstantInfo.userRole==2){//该角色不显示修改手机号和设置密码
            tvChangePhone.setVisibility(View.GONE);
            tvSetPass.setVisibility(View.GONE);
        }else {
            if (ConstantInfo.passType==1){
                tvSetPass.setVisibility(View.VISIBLE);
            }else {
                tvSetPass.setVisibility(View.GONE);
            }
        }


    }

    /**
     * The modify-password entry has no bound field, so no role or password type hides it.
     */
    @OnClick({R.id.tv_change_phone, R.id.tv_modify_pass, R.id.back, R.id.tv_set_pass})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_change_phone:
                intent = new Intent(this, ChangePhoneActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_modify_pass:
                intent = new Intent(this, ModifyPassActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_set_pass:
                intent = new Intent(this, SetPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.back:
                finish();
                break;
        }
    }
}
