/*
 * Shows the user's current role and offers to switch. ConstantInfo.userRole 1 means a personal
 * user, and any other value is shown as a repair engineer. The switch button sends the user to
 * LoginActivity tagged with WhichPage "UserId". This screen stays on the back stack.
 */
package com.valtabex.qq.zbmaintenance.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.base.BaseOneActivity;
import com.valtabex.qq.zbmaintenance.constants.ConstantInfo;

public class ChangeUserIdActivity extends BaseOneActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_user)
    ImageView imgUser;
    @BindView(R.id.tv_current_id)
    TextView tvCurrentId;
    @BindView(R.id.btn_change)
    Button btnChange;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_user_id;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        tvTitle.setText("切换身份");

        // The picture and labels always show the current role, and the button names the other one.
        if (ConstantInfo.userRole == 1) {
            imgUser.setImageResource(R.mipmap.image_user);
            tvCurrentId.setText("个人用户");
            btnChange.setText("切换为“维修工程师”");
        } else {
            imgUser.setImageResource(R.mipmap.image_engineer);
            tvCurrentId.setText("维修工程师");
            btnChange.setText("切换为“个人用户”");
        }
    }


    @OnClick({R.id.back, R.id.btn_back, R.id.btn_change})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.back:
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_change://切换身份
                // The "UserId" extra tells LoginActivity where the user came from; this activity
                // does not finish here.
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("WhichPage", "UserId");
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
