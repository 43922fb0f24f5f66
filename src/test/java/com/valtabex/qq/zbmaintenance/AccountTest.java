/*
 * Drives the account screens end to end under Robolectric by typing into fields, tapping views and
 * following the intents each screen starts. Replies come from the server behind the app's base
 * URL. Outcomes are read from toasts, from the values the app keeps in ConstantInfo, and from its
 * shared preferences, where an empty token means no one is logged in. Taps go through click, which
 * idles the main looper so the next tap is not swallowed. Anything that waits on a reply uses
 * waitUntil, because replies arrive asynchronously.
 */
package com.valtabex.qq.zbmaintenance;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valtabex.qq.zbmaintenance.constants.ConstantInfo;
import com.valtabex.qq.zbmaintenance.constants.MyApplication;
import com.valtabex.qq.zbmaintenance.service.manager.RetrofitService;
import com.valtabex.qq.zbmaintenance.ui.activities.AccountAndHealthActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.BindPhoneActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.ChangePhoneActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.ChangeUserIdActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.LoginActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.ModifyPassActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.RegisterActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.SetPasswordActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.SystemSetActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.UserRegisterAgreementActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.WelcomePageActivity;
import com.valtabex.qq.zbmaintenance.worker.activities.WorkMainActivity;
import com.valtabex.qq.zbmaintenance.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account jobs: logging in (password, SMS code, WeChat), registering, and the account's safety screens. */
public class AccountTest extends AppTestBase {

    /**
     * Sets the text directly with no key events, so it works for any TextView, EditText included,
     * and text-change listeners still run.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Taps a view; the looper runs after it, as ButterKnife takes taps again only then. */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * An absent token reads as the empty string, which the tests treat as logged out.
     */
    private static String token() {
        return MyApplication.getSharedreferences().getString("token", "");
    }

    /**
     * Robolectric keeps the latest toast text, so a check sees whatever was shown last. Where a
     * new toast depends on a server reply, the tests wait for its text instead of asserting at
     * once.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the button that asks for a code and types the code the phone received. */
    private void receiveCode(Activity a, int getCode, String phone, int codeField) {
        // The code exists only once the request has reached the server, hence the wait. settle
        // then lets the screen handle the reply before the code is typed.
        click(a, getCode);
        waitUntil(() -> server.sentCode(phone) != null);
        settle();
        type(a, codeField, server.sentCode(phone));
    }

    /** Taps login on the login screen and waits until it has led somewhere. */
    private static void submit(LoginActivity login) {
        // The started activities are kept app-wide: drop the earlier ones, such as a former login's.
        while (shadowOf(login).getNextStartedActivity() != null) {
        }
        click(login, R.id.btn_login);
        // Both outcomes occur below. The login reached from the welcome screen sets result 11,
        // while a login launched directly is followed by a started main screen.
        waitUntil(() -> login.isFinishing() || shadowOf(login).peekNextStartedActivity() != null);
    }

    @Test
    public void aCustomerLogsInThroughTheWelcomeAndAWorkerOntoTheWorkerSide() {
        // The welcome screen's next button starts the login, and that intent is launched as it is,
        // so the login sees the same extras.
        WelcomePageActivity welcome = launch(WelcomePageActivity.class, new Intent());
        click(welcome, R.id.bt_next);
        Intent toLogin = shadowOf(welcome).getNextStartedActivity();
        LoginActivity login = launch(LoginActivity.class, toLogin);
        type(login, R.id.input_login_phone, "13800000001");
        type(login, R.id.edt_input_pass, "123456");
        shot(login, "acct-login");
        submit(login);
        // Result 11 is what the welcome screen is fed later through receiveResult, after which it
        // starts the customer main screen.
        assertEquals(11, shadowOf(login).getResultCode());
        assertFalse(token().isEmpty());
        assertEquals(1, ConstantInfo.userRole);
        assertEquals("张三", ConstantInfo.userName);
        assertEquals("13800000001", ConstantInfo.userPhone);
        assertEquals(ConstantInfo.userId, MyApplication.getSharedreferences().getInt("userId", 0));
        assertEquals("13800000001", MyApplication.getSharedreferences().getString("userPhone", ""));
        // settle lets the alias registration finish before its preference is read; the alias must
        // be the user id as text.
        settle();
        assertEquals(ConstantInfo.userId + "", RuntimeEnvironment.getApplication()
                .getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE).getString("alias", ""));
        shadowOf(welcome).receiveResult(toLogin, 11, null);
        Activity main = next(welcome);
        assertEquals(MainActivity.class, main.getClass());
        shot(main, "acct-login-customer-main");

        // A second login on a fresh screen replaces the stored user with role 2 and the worker's
        // name, and leads to the worker main screen.
        LoginActivity workerLogin = launch(LoginActivity.class, new Intent());
        type(workerLogin, R.id.input_login_phone, "13800000002");
        type(workerLogin, R.id.edt_input_pass, "123456");
        submit(workerLogin);
        assertEquals(2, ConstantInfo.userRole);
        assertEquals("李师傅", MyApplication.getSharedreferences().getString("userName", ""));
        Activity work = next(workerLogin);
        assertEquals(WorkMainActivity.class, work.getClass());
        shot(work, "acct-login-worker-main");
    }

    @Test
    public void theLoginScreenRefusesEmptyFieldsAndShowsTheServersRefusal() {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        // These toasts are asserted without waiting, so each empty field is refused on the device
        // itself, phone before password.
        click(login, R.id.btn_login);
        assertEquals("请输入用户名！", toast());
        type(login, R.id.input_login_phone, "13800000001");
        click(login, R.id.btn_login);
        assertEquals("请输入登录密码！", toast());
        type(login, R.id.edt_input_pass, "654321");
        click(login, R.id.btn_login);
        // A wrong password is refused by the server: no token is stored, the screen stays open and
        // the role is still 0.
        waitUntil(() -> "密码错误".equals(toast()));
        assertTrue(token().isEmpty());
        assertFalse(login.isFinishing());
        assertEquals(0, ConstantInfo.userRole);
    }

    @Test
    public void anSmsCodeLogsInOnlyWhenItIsTheCodeSent() {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        click(login, R.id.other_login);
        // other_login switches the screen to code login, which shows the get-code button.
        assertEquals(View.VISIBLE, login.findViewById(R.id.tv_get_code).getVisibility());
        type(login, R.id.input_login_phone, "13800000002");
        receiveCode(login, R.id.tv_get_code, "13800000002", R.id.edt_input_pass);
        String code = server.sentCode("13800000002");
        // The wrong code is whichever of 000000 and 111111 differs from the sent one: a sent
        // 000000 makes it 111111, and any other code makes it 000000.
        type(login, R.id.edt_input_pass, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.btn_login);
        waitUntil(() -> "验证码错误".equals(toast()));
        assertTrue(token().isEmpty());
        type(login, R.id.edt_input_pass, code);
        shot(login, "acct-code-login");
        submit(login);
        assertFalse(token().isEmpty());
        // This phone is the worker account from the first test, so the code login opens the worker
        // main screen.
        assertEquals(WorkMainActivity.class, next(login).getClass());
    }

    @Test
    public void anUnknownWechatUserBindsAPhoneAndThenSignsInAsThatAccount() {
        // Checks that an intent naming WXEntryActivity resolves, that is, the activity is declared
        // in the manifest.
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(new Intent().setComponent(new ComponentName(
                        RuntimeEnvironment.getApplication(), WXEntryActivity.class)), 0).size() > 0);
        LoginActivity login = launch(LoginActivity.class, new Intent());
        click(login, R.id.tv_three_login);
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent toBind = shadowOf(login).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), toBind.getComponent().getClassName());
        // An unknown WeChat user gets no token, and the bind screen receives an openId beginning
        // with wx_.
        assertTrue(toBind.getStringExtra("openId").startsWith("wx_"));
        assertTrue(token().isEmpty());

        BindPhoneActivity bind = launch(BindPhoneActivity.class, toBind);
        type(bind, R.id.edt_input_phone, "13800000003");
        receiveCode(bind, R.id.tv_get_code, "13800000003", R.id.edt_input_code);
        shot(bind, "acct-wechat-bind");
        click(bind, R.id.btn_bind);
        waitUntil(bind::isFinishing);
        assertEquals("绑定手机号成功,快去点击微信登陆吧！", toast());

        // The second WeChat login finds the bound phone and signs in as that account, with role 2
        // and a stored token.
        click(login, R.id.tv_three_login);
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals("13800000003", ConstantInfo.userPhone);
        assertEquals(2, ConstantInfo.userRole);
        assertFalse(token().isEmpty());
        assertEquals(WorkMainActivity.class, next(login).getClass());
    }

    @Test
    public void registeringIsRefusedForAKnownPhoneAndANewAccountCanLogIn() {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        click(login, R.id.click_policy);
        Intent policy = shadowOf(login).getNextStartedActivity();
        // The policy and the agreement are told apart by type, 2 and 1, and each carries an http
        // address.
        assertEquals(2, policy.getIntExtra("type", 0));
        assertTrue(policy.getStringExtra("urlLoad").startsWith("http"));
        click(login, R.id.tv_to_register);
        Intent toRegister = shadowOf(login).getNextStartedActivity();
        RegisterActivity register = launch(RegisterActivity.class, toRegister);

        click(register, R.id.click_agreement);
        Intent agreement = shadowOf(register).getNextStartedActivity();
        assertEquals(UserRegisterAgreementActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(1, agreement.getIntExtra("type", 0));
        assertTrue(agreement.getStringExtra("urlLoad").startsWith("http"));
        // The screen is opened on the stand-in's address, never the network's.
        Activity doc = launch(UserRegisterAgreementActivity.class, agreement.putExtra("urlLoad", "http://127.0.0.1:18080/doc"));
        assertEquals("用户协议", ((TextView) doc.findViewById(R.id.tv_title)).getText().toString());
        shot(doc, "acct-agreement");
        assertEquals("http://127.0.0.1:18080/doc", shadowOf((WebView) doc.findViewById(R.id.agreement_web)).getLastLoadedUrl());

        type(register, R.id.edt_input_phone, "13800000001");
        click(register, R.id.tv_get_code);
        // A known phone is refused before any code goes out, so none is recorded for it.
        waitUntil(() -> "该手机号已注册！".equals(toast()));
        assertNull(server.sentCode("13800000001"));

        type(register, R.id.edt_input_phone, "13900000009");
        receiveCode(register, R.id.tv_get_code, "13900000009", R.id.edt_input_code);
        type(register, R.id.edt_input_pass, "abcdef");
        type(register, R.id.edt_confirm_pass, "abcdef");
        click(register, R.id.btn_register);
        // The agreement box is ticked only afterwards, so this toast, asserted without waiting,
        // comes from the screen itself.
        assertEquals("请先同意遵守用户协议", toast());
        ((CheckBox) register.findViewById(R.id.checkbox)).setChecked(true);
        shot(register, "acct-register");
        click(register, R.id.btn_register);
        waitUntil(register::isFinishing);
        assertEquals(11, shadowOf(register).getResultCode());
        // Registering must not leave the password in preferences.
        assertFalse(MyApplication.getSharedreferences().contains("userPassword"));

        // The register result is handed back to the login screen, which fills in the new phone.
        // The login that follows succeeds without the test typing a password.
        shadowOf(login).receiveResult(toRegister, 11, shadowOf(register).getResultIntent());
        assertEquals("13900000009", ((TextView) login.findViewById(R.id.input_login_phone)).getText().toString());
        submit(login);
        assertEquals(11, shadowOf(login).getResultCode());
        assertEquals("13900000009", ConstantInfo.userPhone);
        assertEquals(1, ConstantInfo.userRole);
    }

    @Test
    public void aCodeAskedForAgainAfterAPauseCountsDownOnce() {
        // Built through an ActivityController rather than launch, so the test can pause and resume
        // it.
        ActivityController<RegisterActivity> controller = Robolectric.buildActivity(RegisterActivity.class, new Intent()).setup();
        RegisterActivity register = controller.get();
        TextView getCode = register.findViewById(R.id.tv_get_code);
        type(register, R.id.edt_input_phone, "13900000009");
        click(register, R.id.tv_get_code);
        waitUntil(() -> !getCode.isEnabled());
        // 10500 ms into the first countdown the screen is paused and resumed, then the code is
        // asked for again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10500));
        controller.pause().resume();
        click(register, R.id.tv_get_code);
        waitUntil(() -> !getCode.isEnabled());
        // 60s after the first tap, the second countdown still has 10s to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(49700));
        assertFalse(getCode.isEnabled());
        // 10500 plus 49700 ms puts the clock 60.2 s after the first tap. The second countdown has
        // run 49.7 s of it, and the label must still show 11 seconds left with the button
        // disabled.
        assertEquals("剩余11秒", getCode.getText().toString());
    }

    @Test
    public void theLoginAndTheRegisterSendThePasswordInTheBodyNotInTheAddress() {
        List<Request> sent = new ArrayList<>();
        // A separate Retrofit with the app's base URL, Gson and RxJava adapters records every
        // request in an interceptor before sending it on.
        RetrofitService service = new Retrofit.Builder()
                .baseUrl(RuntimeEnvironment.getApplication().getString(R.string.base_url))
                .client(new OkHttpClient.Builder().addInterceptor(chain -> {
                    sent.add(chain.request());
                    return chain.proceed(chain.request());
                }).build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build().create(RetrofitService.class);
        // toBlocking waits for the reply before the code is compared.
        assertEquals(1000, service.loginApp("13800000001", "123456").toBlocking().first().getCode());
        service.registerAccount("000000", "abcdef", "13900000009").toBlocking().first();
        // Exactly two requests went out, and neither carries a password query parameter.
        assertEquals(2, sent.size());
        for (Request request : sent) {
            assertNull(request.url().queryParameter("password"));
        }
    }

    @Test
    public void modifyingThePasswordChecksTheFieldsAndTheOldPassword() {
        loginAs("13800000001", "123456");
        SystemSetActivity set = launch(SystemSetActivity.class, new Intent());
        click(set, R.id.tv_account_safe);
        Activity safe = next(set);
        assertEquals(AccountAndHealthActivity.class, safe.getClass());
        // tv_set_pass is hidden for an account that already has a password.
        assertEquals(View.GONE, safe.findViewById(R.id.tv_set_pass).getVisibility());
        shot(safe, "acct-safety");
        click(safe, R.id.tv_modify_pass);
        Activity modify = next(safe);
        assertEquals(ModifyPassActivity.class, modify.getClass());

        // The checks run in order, each reported by a toast asserted without waiting: an empty old
        // password, a new one under 6 characters, a mismatched confirmation. Only then does the
        // server check the old password.
        click(modify, R.id.btn_confirm);
        assertEquals("旧密码不能为空！", toast());
        type(modify, R.id.edt_input_old_pass, "000000");
        type(modify, R.id.edt_input_new_pass, "12345");
        type(modify, R.id.edt_confirm_new_pass, "12345");
        click(modify, R.id.btn_confirm);
        assertEquals("密码长度不得小于6位", toast());
        type(modify, R.id.edt_input_new_pass, "654321");
        click(modify, R.id.btn_confirm);
        assertEquals("两次新密码输入不一致", toast());
        type(modify, R.id.edt_confirm_new_pass, "654321");
        click(modify, R.id.btn_confirm);
        waitUntil(() -> "原密码错误".equals(toast()));
        assertFalse(modify.isFinishing());
        type(modify, R.id.edt_input_old_pass, "123456");
        shot(modify, "acct-modify-pass");
        click(modify, R.id.btn_confirm);
        waitUntil(modify::isFinishing);

        // Logging in with the new password shows the change reached the server.
        loginAs("13800000001", "654321");
        assertEquals(1, ConstantInfo.userRole);
    }

    @Test
    public void anAccountMadeByCodeSetsAPasswordAndChangesItsPhone() {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        click(login, R.id.other_login);
        type(login, R.id.input_login_phone, "13700000007");
        receiveCode(login, R.id.tv_get_code, "13700000007", R.id.edt_input_pass);
        submit(login);
        // An account made by code login has passType 1, and the safety screen then offers
        // tv_set_pass.
        assertEquals(1, ConstantInfo.passType);

        Activity safe = launch(AccountAndHealthActivity.class, new Intent());
        assertEquals(View.VISIBLE, safe.findViewById(R.id.tv_set_pass).getVisibility());
        click(safe, R.id.tv_set_pass);
        Activity setPass = next(safe);
        assertEquals(SetPasswordActivity.class, setPass.getClass());
        type(setPass, R.id.edt_input_new_pass, "abcdef");
        type(setPass, R.id.edt_confirm_new_pass, "abcdeg");
        click(setPass, R.id.btn_confirm);
        assertEquals("两次密码输入不一致", toast());
        type(setPass, R.id.edt_confirm_new_pass, "abcdef");
        shot(setPass, "acct-set-pass");
        click(setPass, R.id.btn_confirm);
        waitUntil(setPass::isFinishing);
        // Setting a password turns passType to 0, as for an account made with a password.
        assertEquals(0, ConstantInfo.passType);

        click(safe, R.id.tv_change_phone);
        Activity change = next(safe);
        assertEquals(ChangePhoneActivity.class, change.getClass());
        type(change, R.id.change_input_phone, "13800000002");
        receiveCode(change, R.id.change_get_code, "13800000002", R.id.change_input_code);
        click(change, R.id.btn_confirm);
        // A phone already in use is refused even with a valid code sent to it.
        waitUntil(() -> "该手机号已被使用".equals(toast()));
        type(change, R.id.change_input_phone, "13700000008");
        receiveCode(change, R.id.change_get_code, "13700000008", R.id.change_input_code);
        // The code was sent for the previous phone, so swapping in another number before
        // confirming makes the code wrong for the number submitted.
        type(change, R.id.change_input_phone, "13700000009");
        click(change, R.id.btn_confirm);
        waitUntil(() -> "验证码错误".equals(toast()));
        assertFalse(change.isFinishing());
        type(change, R.id.change_input_phone, "13700000008");
        shot(change, "acct-change-phone");
        click(change, R.id.btn_confirm);
        waitUntil(change::isFinishing);
        assertEquals("更换手机号成功！", toast());

        // The changed phone, with the password set above, logs in.
        loginAs("13700000008", "abcdef");
        assertEquals(0, ConstantInfo.passType);
    }

    @Test
    public void switchingIdentityLogsInAgainKeepingTheTokenUntilTheOtherSideLogsIn() {
        loginAs("13800000002", "123456");
        String workerToken = token();
        SystemSetActivity set = launch(SystemSetActivity.class, new Intent());
        click(set, R.id.tv_change_id);
        Activity change = next(set);
        assertEquals(ChangeUserIdActivity.class, change.getClass());
        assertEquals("维修工程师", ((TextView) change.findViewById(R.id.tv_current_id)).getText().toString());
        shot(change, "acct-change-id");
        click(change, R.id.btn_change);
        Intent toLogin = shadowOf(change).getNextStartedActivity();
        assertEquals("UserId", toLogin.getStringExtra("WhichPage"));
        LoginActivity login = launch(LoginActivity.class, toLogin);
        // Opening the login to switch sides leaves the worker's token in place.
        assertEquals(workerToken, token());
        // The login reached this way shows rl_change_role_hidden.
        assertEquals(View.VISIBLE, login.findViewById(R.id.rl_change_role_hidden).getVisibility());
        type(login, R.id.input_login_phone, "13800000001");
        type(login, R.id.edt_input_pass, "123456");
        submit(login);
        // Only the customer login replaces the role and leads to MainActivity.
        assertEquals(1, ConstantInfo.userRole);
        assertEquals(MainActivity.class, next(login).getClass());
    }
}
