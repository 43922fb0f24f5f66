package com.valtabex.qq.zbmaintenance.utils;

import android.widget.Toast;

import com.valtabex.qq.zbmaintenance.constants.MyApplication;

/**
 * Short toasts on the application context; a new text replaces the one still showing.
 */
public class ToastUtil {
    private static Toast toast;

    public static void showToast(String msg) {
        // Cancelling the showing toast keeps quick messages from queueing up behind it.
        if (toast != null) {
            toast.cancel();
        }
        // The application context lets a toast outlive the activity that asked for it.
        toast = Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
