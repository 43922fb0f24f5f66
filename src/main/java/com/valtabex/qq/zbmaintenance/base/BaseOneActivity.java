package com.valtabex.qq.zbmaintenance.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

/**
 * Base of the screens with their own white title bar: a white status bar with dark icons above
 * it, the rest as BaseActivity.
 */
public abstract class BaseOneActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The light-icon flag needs API 23; older devices keep the system bar. It is set before
        // super.onCreate, so before the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.WHITE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        super.onCreate(savedInstanceState);
    }
}
