/*
 * Drives the login screen: password login, SMS-code login, third-party login by openId, binding a
 * phone to that openId, requesting an SMS code with a 60-second resend countdown, and registering
 * a push alias. Each request runs on the io scheduler, delivers on the main thread, and is added
 * to one CompositeSubscription so onStop can cancel them all together. onNext stores the single
 * response in a field, and onCompleted reads that field to choose the success or failure callback
 * on the attached LoginView, with code 1000 meaning success. onCreate must run before any request,
 * and attachView before any request that reports to the view.
 */
package com.valtabex.qq.zbmaintenance.service.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.valtabex.qq.zbmaintenance.base.BasePresenter;
import com.valtabex.qq.zbmaintenance.base.BaseView;
import com.valtabex.qq.zbmaintenance.constants.MyApplication;
import com.valtabex.qq.zbmaintenance.service.manager.DataManager;
import com.valtabex.qq.zbmaintenance.service.model.LoginBean;
import com.valtabex.qq.zbmaintenance.service.model.ThreeLoginBean;
import com.valtabex.qq.zbmaintenance.service.view.LoginView;
import com.valtabex.qq.zbmaintenance.utils.CheckInternetUtil;
import com.valtabex.qq.zbmaintenance.utils.ToastUtil;

import java.io.IOException;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class LoginPresenter implements BasePresenter {

    private Context mContext;
    private LoginView loginView;
    private LoginBean loginBean;
    private DataManager dataManager;
    private CompositeSubscription mCompositeSubscription;

    /**
     * Raw JSON body of the last SMS-code request; kept across requests and not reset before a new
     * one.
     */
    private String loginJson;

    private String jsonStr;

    /**
     * Raw JSON body of the last phone-binding request; like jsonStr it is not reset between
     * requests.
     */
    private String bindJson;

    private ThreeLoginBean threePartBean;
    private LoginBean codeLoginBean;

    public LoginPresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void onCreate() {
        // Until onCreate runs, both fields are null and every request method throws
        // NullPointerException.
        dataManager = new DataManager(mContext);
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // After unsubscribe an RxJava 1 CompositeSubscription stays unsubscribed, so anything
        // added later is unsubscribed at once; onCreate has to run again before new requests.
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The view is dropped only after the subscriptions and timer are cancelled, so no pending
        // callback reaches a null view.
        loginView = null;
    }

    @Override
    public void pause() {
        // Calls onFinish directly to re-enable the resend button and restore its label; the timer
        // itself is not cancelled here, which is left to onStop.
        if (countDownTimer != null) {
            countDownTimer.onFinish();
        }
    }

    @Override
    public void attachView(BaseView view) {
        // A view that does not implement LoginView throws ClassCastException here.
        loginView = (LoginView) view;
    }

    /**
     * 登陆
     *
     * @param phone
     * @param password
     */
    public void toLoginApp(String phone, String password) {
        // The stored token is blanked with a synchronous commit before the request, so a failed
        // login leaves no earlier token behind.
        SharedPreferences.Editor editor = MyApplication.getSharedreferences().edit();
        editor.putString("token", "");
        editor.commit();

        loginView.showProgress();
        mCompositeSubscription.add(dataManager.LoginAccount(phone, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LoginBean>() {
                    @Override
                    public void onCompleted() {
                        // If the stream completes without an onNext, neither login callback fires
                        // and only the progress indicator is hidden.
                        if (loginBean != null) {
                            if (loginBean.getCode() == 1000) {
                                loginView.loginAppSuccess(loginBean);
                            } else {
                                loginView.loginAppFailed(loginBean.getMessage());
                            }
                        }
                        loginView.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; the view gets no failure message, just
                        // hideProgress.
                        Log.i("error", "" + e.getMessage());
                        loginView.hideProgress();
                    }

                    @Override
                    public void onNext(LoginBean loginBean) {
                        // Written to the outer field because onCompleted reads it; phoneCodeLogin
                        // shares the same field.
                        LoginPresenter.this.loginBean = loginBean;
                    }
                })
        );
    }




    /**
     * The countdown starts as soon as the request is sent, without waiting for the server's reply,
     * so the button is locked even if the code request later fails.
     */
    public void isSend(String phoneNumber, TextView getVerificationCode) {
        if (isMobile(phoneNumber)) {
            if (!CheckInternetUtil.isEnable()) {
                ToastUtil.showToast("网络连接异常,请检查后重试");
            } else {
                getCodeFromInterface(phoneNumber);
                startCountDown(getVerificationCode);
            }
        } else {
            ToastUtil.showToast("手机号输入不合法！");
        }
    }

    private void getCodeFromInterface(String phoneNumber) {
        mCompositeSubscription.add(dataManager.getRegisterCode(phoneNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        // A body without "code" or "message" throws JSONException, which is
                        // printed and leads to no view callback.
                        if (jsonStr != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(jsonStr);
                                String message = jsonObject.getString("message");
                                if (jsonObject.getInt("code") == 1000) {
                                    loginView.getVerificationCodeSuccess(message);
                                } else {
                                    loginView.getVerificationCodeFailed(message);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only logged; the countdown started by isSend keeps running.
                        Log.i("error", e.getMessage() + "are you sure");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() reads the whole body once; on IOException jsonStr keeps
                            // whatever it held before.
                            jsonStr = responseBody.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * Matches eleven digits: "1", a second digit from 3 to 9 with the listed third digits, then
     * eight more digits. For example "13812345678" matches via "138", while "17912345678" fails
     * because 17 allows only 0 to 8 next, and a null argument throws NullPointerException from
     * matcher.
     */
    private static boolean isMobile(String mobile) {
        String pattern = "^((13[0-9])|(15[0-9])|(16[0-9])|(17[0-8])|(18[0-9])|(19[0-9])|(14[0-9]))\\d{8}$";
        Pattern r = Pattern.compile(pattern);
        Matcher m = r.matcher(mobile);
        return m.matches();
    }

    /**
     * Shared by startCountDown, pause and onStop; holds the only active timer.
     */
    CountDownTimer countDownTimer;

    private void startCountDown(TextView getVerificationCode) {
        // Cancelling the previous timer keeps two timers from writing to the same button.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Runs 60000 ms with a tick every 1000 ms; the label uses integer division, so a tick at l
        // = 59400 shows 59 seconds.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                if (getVerificationCode != null) {
                    getVerificationCode.setEnabled(false);
                    getVerificationCode.setText("剩余" + l / 1000 + "秒");
                }
            }

            @Override
            public void onFinish() {
                if (getVerificationCode != null) {
                    getVerificationCode.setEnabled(true);
                    getVerificationCode.setText("重新获取验证码");
                }
            }
        };

        countDownTimer.start();
    }


    /**
     * Only an empty string counts as missing; input of spaces returns true. On false the view is
     * told to prompt for the code.
     */
    public boolean checkVerifyCode(EditText edtInputCode) {
        boolean hasCode;
        final String inputCode = edtInputCode.getText().toString();
        if (TextUtils.isEmpty(inputCode)) {
            hasCode = false;
            loginView.checkVerificationCode();
        } else {
            hasCode = true;
        }
        return hasCode;
    }


    /**
     * 验证码登陆
     * @param phone
     * @param code
     */
    public void phoneCodeLogin(String phone, String code) {
        SharedPreferences.Editor editor = MyApplication.getSharedreferences().edit();
        editor.putString("token", "");
        editor.commit();

        loginView.showProgress();
        // DataManager takes the code first and the phone second, the reverse of this method's
        // parameters.
        mCompositeSubscription.add(dataManager.phoneCodeLogin(code, phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LoginBean>() {
                    @Override
                    public void onCompleted() {
                        if (loginBean != null) {
                            if (loginBean.getCode() == 1000) {
                                loginView.loginAppSuccess(loginBean);
                            } else {
                                loginView.loginAppFailed(loginBean.getMessage());
                            }
                        }
                        loginView.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", "" + e.getMessage());
                        loginView.hideProgress();
                    }

                    @Override
                    public void onNext(LoginBean loginBean) {
                        LoginPresenter.this.loginBean = loginBean;
                    }
                })
        );
    }

    /**
     * 第三方登陆
     * @param openId
     */
    public void threePartiesLogin(String openId) {

        SharedPreferences.Editor editor = MyApplication.getSharedreferences().edit();
        editor.putString("token", "");
        editor.commit();

        loginView.showProgress();
        mCompositeSubscription.add(dataManager.threePartLogin(openId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ThreeLoginBean>() {
                    @Override
                    public void onCompleted() {
                        // Third-party login has its own result field, separate from loginBean.
                        if (threePartBean != null) {
                            if (threePartBean.getCode() == 1000) {
                                Log.i("code", threePartBean.getCode() + "");
                                loginView.threePartLoginSuccess(threePartBean);
                            } else {
                                loginView.threePartLoginFailed(threePartBean.getMessage());
                            }
                        }
                        loginView.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", "" + e.getMessage());
                        loginView.hideProgress();
                    }

                    @Override
                    public void onNext(ThreeLoginBean loginBean) {
                        threePartBean = loginBean;
                    }
                })
        );
    }

    /**
     * Unlike the login methods, binding does not clear the stored token first.
     */
    public void threePartLoginBindPhone(String code, String openId, String phone) {

        loginView.showProgress();
        mCompositeSubscription.add(dataManager.threeLoginBindPhone(code, openId, phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        if (bindJson != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(bindJson);
                                String msg = jsonObject.getString("message");
                                if (jsonObject.getInt("code") == 1000) {
                                    // Success shows a fixed message, while failure passes the
                                    // server's message through.
                                    loginView.threeLoginBindSuccess("绑定手机号成功,快去点击微信登陆吧！");
                                } else {
                                    loginView.threeLoginBindFailed(msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Progress is hidden even when the body was missing or could not be
                        // parsed.
                        loginView.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", "" + e.getMessage());
                        loginView.hideProgress();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            bindJson = responseBody.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                })
        );
    }

    /**
     * Message type that the handler turns into an alias-setting call; other types are only logged.
     */
    private static final int MSG_SET_ALIAS = 1001;
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d("TAG", "Set alias in handler.");
                    JPushInterface.setAliasAndTags(mContext, (String) msg.obj, null, mAliasCallback);
                    break;

                default:
                    Log.i("TAG", "Unhandled msg - " + msg.what);
            }
        }
    };

    public void setAlias(String alias) {
        // String concatenation turns a null alias into the text "null", which is then registered
        // as the alias.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, "" + alias));
    }


    //设置别名回调
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs ;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success" + alias;
                    Log.i("TAGSuccess", logs);
                    break;

                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i("TAG", logs);
                    // Posts the same alias again after 1000 * 60 = 60000 ms; this repeats each
                    // time 6002 comes back, with no limit on attempts.
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e("TAG", logs);
            }
        }
    };



}
