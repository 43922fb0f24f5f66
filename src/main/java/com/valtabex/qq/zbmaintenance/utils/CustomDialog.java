package com.valtabex.qq.zbmaintenance.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.valtabex.qq.zbmaintenance.R;

/**
 * The waiting dialog shown while a request runs: a spinner with a short text, not closed by a
 * touch outside.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom_loading);
        // Only outside touches are blocked; the back key still cancels, as a Dialog is cancelable
        // by default.
        setCanceledOnTouchOutside(false);
    }
}
