/*
 * Drives the account-security screen: it validates a phone number, requests an SMS code while
 * running a 60-second countdown on the button, and submits phone-change, password-change and
 * password-set requests. Every request runs through DataManager on an IO thread and delivers
 * results on the main thread. onNext reads the raw body into a per-request String field, and
 * onCompleted parses it, treating code 1000 as success and otherwise passing the server's message
 * to the view. attachView and onCreate must both run before any request, since they supply the
 * view, the DataManager and the subscription set; onStop unsubscribes everything, cancels the
 * timer and drops the view.
 */
package com.valtabex.qq.zbmaintenance.service.presenter;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import com.valtabex.qq.zbmaintenance.base.BasePresenter;
import com.valtabex.qq.zbmaintenance.base.BaseView;
import com.valtabex.qq.zbmaintenance.service.manager.DataManager;
import com.valtabex.qq.zbmaintenance.service.view.AccountSafeView;
import com.valtabex.qq.zbmaintenance.utils.CheckInternetUtil;
import com.valtabex.qq.zbmaintenance.utils.ToastUtil;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Body text is kept in fields rather than locals because reading it (onNext) and parsing it
 * (onCompleted) happen in separate callbacks.
 */
public class AccountSafePresenter implements BasePresenter {
    /**
     * Set by attachView and nulled by onStop; every request and checkVerifyCode dereference it, so
     * calls after onStop throw.
     */
    private AccountSafeView accountSafeView;
    private Context mContext;
    /**
     * Created in onCreate; after onStop unsubscribes it, RxJava 1 unsubscribes anything added
     * later at once, so requests are dropped until onCreate runs again.
     */
    private CompositeSubscription mCompositeSubscription;
    private DataManager dataManager;
    /**
     * Raw body of the latest change-phone response, written in onNext and parsed in onCompleted.
     */
    private String changePhoneJson;

    /**
     * At most one timer is live, because startCountDown cancels the previous one before creating a
     * new one.
     */
    CountDownTimer countDownTimer;
    /**
     * Raw body of the latest change-password response.
     */
    private String modifyPassJson;
    /**
     * Raw body of the latest set-password response.
     */
    private String setPassJson;
    /**
     * Raw body of the latest verification-code response.
     */
    private String jsonStr;

    /**
     * Only stores the context; the DataManager and subscription set do not exist until onCreate.
     */
    public AccountSafePresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void onCreate() {
        dataManager = new DataManager(mContext);
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // Unsubscribing first keeps pending callbacks from reaching the view that is nulled below.
        if (mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        accountSafeView = null;
    }

    /**
     * Calling onFinish directly restores the button text and enabled state at once; the timer
     * itself is cancelled only in onStop or by the next startCountDown.
     */
    @Override
    public void pause() {
        if (countDownTimer != null) {
            countDownTimer.onFinish();
        }
    }

    @Override
    public void attachView(BaseView view) {
        accountSafeView = (AccountSafeView) view;
    }

    /**
     * Validation runs before the network check, so an invalid number shows its toast even when
     * offline. For example, 13812345678 passes, while 12812345678 is rejected because 12 is not a
     * listed prefix.
     */
    public void isSend(String phoneNumber, final TextView getVerificationCode) {
        if (isMobile(phoneNumber)) {
            if (!CheckInternetUtil.isEnable()) {
                ToastUtil.showToast("网络连接异常,请检查后重试");
            } else {
                // The request and the countdown start together, so the button stays disabled for
                // the full minute even if the request fails.
                getCodeFromInterface(phoneNumber);
                startCountDown(getVerificationCode);  //不管有没有收到验证码,直接倒计时60s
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
                        // Stays null if the body could not be read, in which case the view gets no
                        // callback.
                        if (jsonStr != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(jsonStr);
                                String message = jsonObject.getString("message");
                                int status = jsonObject.getInt("code");
                                // 1000 is the only success code; both branches show the server's
                                // message. A response missing either key throws JSONException,
                                // which is only printed.
                                if (status == 1000) {
                                    accountSafeView.getVerificationCodeSuccess(message);
                                } else {
                                    accountSafeView.getVerificationCodeFailed(message);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Only logs: by the Rx contract onCompleted does not follow onError, so the
                    // view is never told the request failed.
                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", e.getMessage() + "are you sure");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            jsonStr = responseBody.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * Accepts exactly 11 digits: a prefix from 13x, 14x, 15x, 16x, 18x or 19x with any third
     * digit, or 170 to 178, followed by eight digits. For example, 17912345678 fails because 9 is
     * outside 0 to 8. A null number throws in matcher, and the pattern is recompiled on each call.
     */
    private static boolean isMobile(String number) {
        //验证手机号的正则表达式
        String regex = "^((13[0-9])|(15[0-9])|(16[0-9])|(17[0-8])|(18[0-9])|(19[0-9])|(14[0-9]))\\d{8}$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(number);
        return matcher.matches();
    }

    private void startCountDown(final TextView getVerificationCode) {  //点击之后开始倒计时
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Runs for 60000 ms with a tick every 1000 ms; integer division truncates, so 59400 ms
        // left shows as 59 seconds.
        countDownTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick re-disables the button, so it cannot be tapped again until onFinish.
                if (getVerificationCode != null) {
                    getVerificationCode.setEnabled(false);
                    getVerificationCode.setText("剩余" + (millisUntilFinished / 1000) + "秒");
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
     * Checks only for empty input, not format or length, and asks the view to prompt the user when
     * the field is empty.
     */
    public boolean checkVerifyCode(EditText edtInputCode) {
        String inputCode = edtInputCode.getText().toString();
        if (TextUtils.isEmpty(inputCode)) {
            accountSafeView.checkVerificationCode();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Progress is shown before subscribing and hidden on both the completion and error paths.
     */
    public void changePhone(String phone, String code) {
        accountSafeView.showProgress();
        mCompositeSubscription.add(dataManager.changePhone(phone, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        if (changePhoneJson != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(changePhoneJson);
                                String message = jsonObject.getString("message");
                                int status = jsonObject.getInt("code");
                                if (status == 1000) {
                                    // On success a fixed text is shown instead of the server's
                                    // message; the failure branch still passes the server message.
                                    accountSafeView.changePhoneSuccess("更换手机号成功！");
                                } else {
                                    accountSafeView.changePhoneFailed(message);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Runs after the parse attempt, so the progress indicator is hidden even
                        // when the JSON is malformed or the body was never read.
                        accountSafeView.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", "" + e.getMessage());
                        accountSafeView.hideProgress();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            changePhoneJson = responseBody.string();
                            // Logs the full response body.
                            Log.i("json", changePhoneJson);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * The new password goes first and the old one second, matching the argument order of
     * dataManager.modifyPass.
     */
    public void modifyPassWord(String newPassword, String oldPassword) {
        accountSafeView.showProgress();
        mCompositeSubscription.add(dataManager.modifyPass(newPassword, oldPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        if (modifyPassJson != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(modifyPassJson);
                                String msg = jsonObject.getString("message");
                                int status = jsonObject.getInt("code");
                                if (status == 1000) {
                                    accountSafeView.modifyPassSuccess("修改密码成功！");
                                } else {
                                    accountSafeView.modifyPassFailed(msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Hidden regardless of the parse outcome, as in changePhone.
                        accountSafeView.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        accountSafeView.hideProgress();
                        Log.i("error", "" + e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            modifyPassJson = responseBody.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * Same flow as modifyPassWord but with one password; success shows a fixed text and failure
     * shows the server message.
     */
    public void setPassword(String password) {
        accountSafeView.showProgress();
        mCompositeSubscription.add(dataManager.setPassword(password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        if (setPassJson != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(setPassJson);
                                String msg = jsonObject.getString("message");
                                int status = jsonObject.getInt("code");
                                if (status == 1000) {
                                    accountSafeView.setPassSuccess("设置密码成功！");
                                } else {
                                    accountSafeView.setPassFailed(msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Hidden whether or not setPassJson could be read or parsed.
                        accountSafeView.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", "" + e.getMessage());
                        accountSafeView.hideProgress();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            setPassJson = responseBody.string();
                            Log.i("json", setPassJson);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }
}
