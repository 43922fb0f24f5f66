/*
 * Handles sign-in by password, by SMS verification code, or by WEIXIN authorization through
 * UMShareAPI, and passes each one to LoginPresenter, whose results come back through the LoginView
 * callbacks. In init the "WhichPage" extra and the global ConstantInfo.userRole decide whether the
 * saved token is wiped and whether the role-change area stays visible. loginType switches the two
 * input fields between password mode and code mode. userType holds the role seen at launch and
 * later decides where a role-1 login goes. Each successful login copies the user fields into
 * ConstantInfo statics and SharedPreferences before it navigates.
 */
package com.valtabex.qq.zbmaintenance.ui.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtabex.qq.zbmaintenance.MainActivity;
import com.valtabex.qq.zbmaintenance.R;
import com.valtabex.qq.zbmaintenance.base.BaseActivity;
import com.valtabex.qq.zbmaintenance.constants.ConstantInfo;
import com.valtabex.qq.zbmaintenance.constants.MyApplication;
import com.valtabex.qq.zbmaintenance.service.model.LoginBean;
import com.valtabex.qq.zbmaintenance.service.model.ThreeLoginBean;
import com.valtabex.qq.zbmaintenance.service.presenter.LoginPresenter;
import com.valtabex.qq.zbmaintenance.service.view.LoginView;
import com.valtabex.qq.zbmaintenance.utils.CustomDialog;
import com.valtabex.qq.zbmaintenance.utils.ToastUtil;
import com.valtabex.qq.zbmaintenance.worker.activities.WorkMainActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class LoginActivity extends BaseActivity implements LoginView {
    /**
     * Request code used both for RegisterActivity and for BindPhoneActivity, so a result of 11
     * from either one fills the login fields in onActivityResult.
     */
    private final int REGISTER_CODE = 100;
    private LoginPresenter loginPresenter;
    private UMShareAPI mShareAPI;
    /**
     * Holds the "WhichPage" extra; it is null when the extra is absent, and only the exact value
     * "UserId" keeps the saved token.
     */
    private String type;
    private String openId;
    private CustomDialog customDialog;
    /**
     * 0 means password mode and 1 means verification-code mode; the other_login click flips it,
     * and btn_login reads it to choose which presenter call to make.
     */
    private int loginType = 0;
    /**
     * Role captured in init before any login happens; role 1 and any unknown role both become 1,
     * so only a launch-time role of 2 makes a role-1 login open MainActivity.
     */
    private int userType = 0;

    @BindView(R.id.input_login_phone)
    EditText inputLoginPhone;
    @BindView(R.id.edt_input_pass)
    EditText edtInputPass;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.other_login)
    TextView otherLogin;
    @BindView(R.id.rl_change_role_hidden)
    RelativeLayout rlChangeRoleHidden;
    @Override
    protected int getLayoutId() {
        // On API 21 and above, the content is laid out behind a transparent status bar before the
        // layout id is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        return R.layout.activity_login;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        // The presenter is created, started and attached here, before any click handler can call
        // it.
        loginPresenter = new LoginPresenter(this);
        loginPresenter.onCreate();
        loginPresenter.attachView(this);
        if (getIntent() != null) {
            type = getIntent().getStringExtra("WhichPage");
            // Any entry other than "UserId", including a missing extra, blanks the stored token;
            // commit writes synchronously, so the token is already empty when init continues.
            if(!"UserId".equals(type)){
                SharedPreferences.Editor editor = MyApplication.getSharedreferences().edit();
                editor.putString("token", "");
                editor.commit();
            }
        }
        // Role 2 hides the role-change area unless the screen was opened with "UserId"; role 1
        // always hides it; any other role leaves it visible.
        if (ConstantInfo.userRole == 2) {
            userType = 2;
            if (!"UserId".equals(type)){
                rlChangeRoleHidden.setVisibility(View.GONE);
            }
        }else if(ConstantInfo.userRole == 1){
            userType = 1;
            rlChangeRoleHidden.setVisibility(View.GONE);
        }else {
            userType = 1;
        }
    }


    @OnClick({R.id.tv_to_register,R.id.tv_three_login,R.id.btn_login,
            R.id.click_agreement, R.id.click_policy, R.id.other_login,R.id.tv_get_code})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_to_register:
                intent = new Intent(this, RegisterActivity.class);
                startActivityForResult(intent, REGISTER_CODE);
                break;
            case R.id.tv_three_login:
                // The dialog opens before the install check, and it is closed either on the
                // not-installed branch or in every listener callback.
                customDialog.show();
                mShareAPI = UMShareAPI.get(this);
                final SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
                boolean isInstall = mShareAPI.isInstall(this,platform);
                if(isInstall){
                    // The result arrives later in umGetInfoListener, and the SDK also depends on
                    // onActivityResult being forwarded to it.
                    mShareAPI.getPlatformInfo(LoginActivity.this, platform, umGetInfoListener);
                }else{
                    ToastUtil.showToast("您还没有安装微信!");
                    customDialog.dismiss();
                }
                break;
            case R.id.btn_login:
                String userName = inputLoginPhone.getText().toString();
                String userPassword = edtInputPass.getText().toString();
                // Only an exactly empty string is rejected, so input made only of spaces passes;
                // unlike the code request, the username here is not trimmed.
                if ("".equals(userName)) {
                    ToastUtil.showToast("请输入用户名！");
                } else if ("".equals(userPassword)) {
                    ToastUtil.showToast("请输入登录密码！");
                } else {
                    if (loginType == 0){
                        loginPresenter.toLoginApp(userName, userPassword);
                    } else {
                        // In code mode the password field carries the SMS code; phoneCodeLogin is
                        // sent only when the presenter's check on that field returns true.
                        boolean check = loginPresenter.checkVerifyCode(edtInputPass);
                        if (check){
                            loginPresenter.phoneCodeLogin(userName, userPassword);
                        }
                    }
                }
                break;
            //获取验证码
            case R.id.tv_get_code:
                String phoneNumber = inputLoginPhone.getText().toString().trim();
                if ("".equals(phoneNumber)) {
                    ToastUtil.showToast("请先输入您的手机号！");
                } else {
                    // The presenter receives tvGetCode together with the trimmed number.
                    loginPresenter.isSend(phoneNumber,tvGetCode);
                }
                break;
            //用户协议
            case R.id.click_agreement:
                intent = new Intent(this, UserRegisterAgreementActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("urlLoad", "http://api.service.example/api/doc");
                startActivity(intent);
                break;
            //隐私政策
            case R.id.click_policy:
                intent = new Intent(this, UserRegisterAgreementActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("urlLoad", "http://static.service.example:10002/privacy.html");
                startActivity(intent);
                break;
            case R.id.other_login:
                // Neither field is cleared on a switch, so text typed in one mode stays in the
                // shared password field when the mode changes.
                if(loginType == 0){
                    loginType = 1;
                    tvGetCode.setVisibility(View.VISIBLE);
                    otherLogin.setText("账号密码登录");
                    edtInputPass.setHint("请输入验证码");
                }else if(loginType == 1){
                    loginType = 0;
                    tvGetCode.setVisibility(View.GONE);
                    otherLogin.setText("手机验证码登录");
                    edtInputPass.setHint("请输入密码");
                }
                break;
        }
    }
    private UMAuthListener umGetInfoListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> data) {
            // Dismissing first closes the dialog on every completion; if data is null, nothing
            // else happens.
            customDialog.dismiss();
            if (data != null) {
                String uid = "";
                // uid is filled only for WEIXIN; any other platform leaves it empty and falls
                // through to the failure toast.
                if (share_media==SHARE_MEDIA.WEIXIN){
                    uid = data.get("openid");
                    String unionid = data.get("unionid");//微信平台的用户id
                    String iconurl = data.get("profile_image_url");//微信平台的用户头像
                    String name = data.get("screen_name");//微信平台的用户姓名
                    String sex = data.get("gender");//微信平台的性别 男，女 汉字
                }
                // openId is kept in the field and then sent to the server for the third-party
                // login.
                openId = uid;
                Log.i("openId",String.valueOf(openId));
                if (!TextUtils.isEmpty(uid)){
                    //将openId传递到服务器 与服务器的结合 实现登录功能
                    loginPresenter.threePartiesLogin(openId);
                }else{
                    Toast.makeText(LoginActivity.this, "登录失败:uid为null", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
            Toast.makeText(getApplicationContext(), "授权失败"+throwable.getMessage(), Toast.LENGTH_SHORT).show();
            Log.i("throw", "" + throwable.getMessage());
            customDialog.dismiss();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int action) {
            Toast.makeText(getApplicationContext(), "授权取消", Toast.LENGTH_SHORT).show();
            customDialog.dismiss();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // mShareAPI stays null until the third-party button is tapped; once set, every result is
        // handed to the SDK so it can finish authorization.
        if(mShareAPI !=null){
            mShareAPI.onActivityResult(requestCode, resultCode, data);
        }
        // For example, BindPhoneActivity finishing with 11 and extras phone and password fills
        // both fields, and the cursor goes after the last password character.
        if (requestCode == REGISTER_CODE && resultCode == 11) {
            inputLoginPhone.setText(data.getStringExtra("phone"));
            edtInputPass.setText(data.getStringExtra("password"));
            edtInputPass.setSelection(data.getStringExtra("password").length());
        }
    }

    @Override
    public void loginAppSuccess(LoginBean loginBean) {
        // The statics are set first because setAlias reads ConstantInfo.userId; the same fields
        // are then saved under the preference keys.
        ConstantInfo.userRole = loginBean.getData().getType();
        ConstantInfo.userName = loginBean.getData().getName();
        ConstantInfo.userId = loginBean.getData().getId();
        ConstantInfo.userIcon = loginBean.getData().getHeadImage();
        ConstantInfo.userPhone = loginBean.getData().getMobile();
        ConstantInfo.passType = loginBean.getData().getPassType();
        //设置别名
        loginPresenter.setAlias(ConstantInfo.userId+"");
        SharedPreferences.Editor editor = MyApplication.getSharedreferences().edit();
        editor.putInt("userRole", loginBean.getData().getType());
        editor.putString("userName", loginBean.getData().getName());
        editor.putString("userIcon", loginBean.getData().getHeadImage());
        editor.putInt("userId", loginBean.getData().getId());
        editor.putString("userPhone", loginBean.getData().getMobile());
        editor.putInt("passType", loginBean.getData().getPassType());
        editor.commit();

        // For example, a launch-time role of 2 followed by a login returning type 1 opens
        // MainActivity; with a launch-time role of 1 the screen returns 11 to its caller. Role 2
        // starts WorkMainActivity without finishing, and any other role does nothing here.
        if (ConstantInfo.userRole == 1){
            if (userType == 2){
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
            }else {
                setResult(11);
                finish();
            }
        } else if (ConstantInfo.userRole == 2){
            Intent intent = new Intent(this, WorkMainActivity.class);
            startActivity(intent);
        }


    }

    @Override
    public void loginAppFailed(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void getVerificationCodeSuccess(String msg) {

    }

    @Override
    public void getVerificationCodeFailed(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void checkVerificationCode() {
        ToastUtil.showToast("验证码不正确！");
    }

    @Override
    public void threePartLoginSuccess(ThreeLoginBean threePartBean) {
        // Status 0 follows the same path as loginAppSuccess; any other status opens
        // BindPhoneActivity with the server's openId under REGISTER_CODE, so a bound account's
        // result 11 fills the fields.
        if (threePartBean.getData().getStatus() == 0) {
            ConstantInfo.userRole = threePartBean.getData().getType();
            ConstantInfo.userName = threePartBean.getData().getName();
            ConstantInfo.userId = threePartBean.getData().getId();
            ConstantInfo.userPhone = threePartBean.getData().getMobile();
            ConstantInfo.userIcon = threePartBean.getData().getHeadImage();
            ConstantInfo.passType = threePartBean.getData().getPassType();
            //设置别名
            loginPresenter.setAlias(ConstantInfo.userId+"");
            SharedPreferences.Editor editor = MyApplication.getSharedreferences().edit();
            editor.putInt("userRole", threePartBean.getData().getType());
            editor.putString("userName", threePartBean.getData().getName());
            editor.putString("userIcon", threePartBean.getData().getHeadImage());
            editor.putInt("userId", threePartBean.getData().getId());
            editor.putString("userPhone", threePartBean.getData().getMobile());
            editor.putInt("passType", threePartBean.getData().getPassType());
            editor.commit();

            if (ConstantInfo.userRole == 1){
                if (userType == 2){
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }else {
                    setResult(11);
                    finish();
                }
            } else if (ConstantInfo.userRole == 2){
                Intent intent = new Intent(this, WorkMainActivity.class);
                startActivity(intent);
            }
        } else{
            Intent intent = new Intent(this, BindPhoneActivity.class);
            intent.putExtra("openId", threePartBean.getData().getOpenId());
            startActivityForResult(intent, REGISTER_CODE);
        }
    }

    @Override
    public void threePartLoginFailed(String msg) {
      ToastUtil.showToast(msg);
    }

    @Override
    public void threeLoginBindSuccess(String msg) {

    }

    @Override
    public void threeLoginBindFailed(String msg) {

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
    public void onBackPressed() {
        // Result 12 is set before super finishes the activity, so the caller can tell a back-out
        // apart from 11.
        setResult(12);
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (loginPresenter != null) {
            loginPresenter.pause();
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is stopped and nulled before super.onDestroy; the null checks here and in
        // onPause guard against it already being gone.
        if (loginPresenter != null) {
            loginPresenter.onStop();
            loginPresenter = null;
        }
        super.onDestroy();
    }

}
