/*
 * Drives a registration screen: it validates a mobile number, asks the server whether the number
 * is already registered, and if not, requests an SMS code and starts a 60-second countdown on the
 * send button; it then checks the entered code and passwords and submits the registration. Each
 * request runs on the IO scheduler, reports back on the main thread, and is kept in one
 * CompositeSubscription so onStop can cancel them together. Each handler stores the raw body
 * string in a field during onNext and parses it in onCompleted, where a "code" of 1000 selects the
 * success branch. onCreate must run before any request, and attachView before any view callback.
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
import com.valtabex.qq.zbmaintenance.service.view.RegisterView;
import com.valtabex.qq.zbmaintenance.utils.CheckInternetUtil;
import com.valtabex.qq.zbmaintenance.utils.ToastUtil;

import java.io.IOException;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class RegisterPresenter implements BasePresenter {
    private RegisterView registerView;
    private Context mContext;
    private DataManager dataManager;
    /**
     * Raw body of the latest verification-code request, written in onNext and read in onCompleted
     * of getCodeFromInterface.
     */
    private String jsonStr;
    /**
     * Raw body of the latest registration request, handed from onNext to onCompleted in
     * registerAccount.
     */
    private String registerJson;
    /**
     * Countdown shown on the send-code button; it is replaced on each new countdown and cancelled
     * in onStop.
     */
    CountDownTimer countDownTimer;
    /**
     * Raw body of the latest is-registered check, read in onCompleted to decide whether a code is
     * sent.
     */
    private String phoneOrNotRegisterJson;
    /**
     * Holds every request started here so onStop can cancel them together; it is created in
     * onCreate.
     */
    private CompositeSubscription mCompositeSubscription;

    public RegisterPresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void onCreate() {
        // Both objects are built here rather than in the constructor, so every request method
        // depends on onCreate having run first.
        dataManager = new DataManager(mContext);
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
        if (mCompositeSubscription.hasSubscriptions()){
            // In RxJava 1, once a composite is unsubscribed, anything added to it later is
            // unsubscribed at once, so requests made after onStop are cancelled immediately unless
            // onCreate builds a new composite.
            mCompositeSubscription.unsubscribe();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Cleared last, after the requests and the timer that call into the view have been
        // stopped.
        registerView = null;
    }

    @Override
    public void pause() {
        if (countDownTimer != null) {
            // Calls the timer's onFinish directly, which re-enables the button and sets its retry
            // text; the timer itself is not cancelled here.
            countDownTimer.onFinish();
        }
    }

    @Override
    public void attachView(BaseView view) {
        // The cast assumes the attached view implements RegisterView; any other BaseView throws
        // ClassCastException.
        registerView = (RegisterView) view;
    }

    public void isSend(final String phoneNumber, final TextView getVerificationCode) {
        // Format is checked before connectivity, so an invalid number shows only the format toast
        // even when offline.
        if (isMobile(phoneNumber)) {
            if (!CheckInternetUtil.isEnable()) {
                ToastUtil.showToast("网络连接异常,请检查后重试");
            } else {
                judgePhoneOrNotRegister(phoneNumber,getVerificationCode);
            }
        } else {
            ToastUtil.showToast("手机号输入不合法！");
        }
    }
    //判断该手机是否被注册
    private void judgePhoneOrNotRegister(final String phoneNumber, final TextView getVerificationCode) {
        // The button countdown starts only after the server answers this check with code 1000.
        mCompositeSubscription.add(dataManager.judgePhoneOrRegister(phoneNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        if (phoneOrNotRegisterJson != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(phoneOrNotRegisterJson);
                                jsonObject.getString("message");
                                // Code 1000 means the number is free; any other code is reported
                                // to the view as already registered.
                                int codeRegister = jsonObject.getInt("code");
                                if (codeRegister == 1000){
                                    // The code request and the countdown start together; the
                                    // countdown does not wait for the code request's result.
                                    getCodeFromInterface(phoneNumber);
                                    startCountDown(getVerificationCode);
                                }else {
                                    registerView.phoneHaveRegister("该手机号已注册！");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // ResponseBody.string() reads and closes the body, so it is read once
                            // here and parsed later in onCompleted.
                            phoneOrNotRegisterJson = responseBody.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    private void getCodeFromInterface(String phoneNumber) {
        mCompositeSubscription.add(dataManager.getRegisterCode(phoneNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        // Until a body has been read at least once, this stays null and nothing is
                        // reported to the view.
                        if (jsonStr != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(jsonStr);
                                String message = jsonObject.getString("message");
                                int code = jsonObject.getInt("code");
                                // The server's message goes to the view on both branches.
                                if (code == 1000) {
                                    registerView.getVerificationCodeSuccess(message);
                                } else {
                                    registerView.getVerificationCodeFailed(message);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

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


    //验证手机号是否合法
    private static boolean isMobile(String number) {
        // Accepts exactly 11 digits: a 1, a second digit from 3 to 9, a third digit (limited to
        // 0–8 after 17), then eight more. For example, 13912345678 matches, while 17912345678
        // fails on its third digit and a 10-digit number fails on length.
        return Pattern.compile("^((13[0-9])|(15[0-9])|(16[0-9])|(17[0-8])|(18[0-9])|(19[0-9])|(14[0-9]))\\d{8}$")
                .matcher(number).matches();
    }

    private void startCountDown(final TextView getVerificationCode) {
        // Cancels any running countdown so that two timers never drive the same button.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Runs for 60 seconds, ticking once per second.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (getVerificationCode != null) {
                    getVerificationCode.setEnabled(false);
                    // Integer division floors the remaining time; for example, 59,400 ms left
                    // shows 59 seconds.
                    getVerificationCode.setText("剩余" + millisUntilFinished / 1000 + "秒");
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


    public boolean checkVerifyCode(EditText edtInputCode) {
        boolean result = false;
        String inputCode = edtInputCode.getText().toString();
        // Only emptiness is checked here; the code's correctness is not checked in this method.
        if (TextUtils.isEmpty(inputCode)) {
            registerView.checkVerificationCode();
            result = false;
        } else {
            result = true;
        }
        return result;
    }


    public boolean judgePwd(EditText edtInputPass, EditText edtConfirmPass) {
        boolean result = false;
        String newPwd = edtInputPass.getText().toString();
        String againNewPwd = edtConfirmPass.getText().toString();
        // Length is checked before equality, so a 5-character password gets the length message
        // even when both fields match.
        if (newPwd.length() < 6) {
            registerView.passwordJudge("密码长度不得小于6位");
        } else if (!TextUtils.equals(newPwd, againNewPwd)) {
            registerView.passwordJudge("两次新密码输入不一致");
        } else {
            result = true;
        }
        return result;
    }
    /**调注册接口*/
    public void registerAccount(String registerMobile, String registerPwd, String latestCode) {
        // Progress is shown before the request and hidden in both onCompleted and onError, so it
        // clears on success, on a non-1000 code and on a failed call.
        registerView.showProgress();
        mCompositeSubscription.add(dataManager.registerAccount(registerMobile, registerPwd, latestCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        if (registerJson!=null){
                            try {
                                JSONObject jsonObject = new JSONObject(registerJson);
                                String msg = jsonObject.getString("message");
                                int code = jsonObject.getInt("code");
                                if (code == 1000){
                                    registerView.registerSuccess(msg);
                                }else {
                                    registerView.registerFailed(msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Runs even when parsing throws, because the JSONException is caught
                        // above.
                        registerView.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", "" + e.getMessage());
                        registerView.hideProgress();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            registerJson = responseBody.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }
}
