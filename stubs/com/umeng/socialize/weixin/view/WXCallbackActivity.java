// Stand-in for umeng's com.umeng.socialize.weixin.view.WXCallbackActivity: WeChat's answer screen; the sign-in stand-in answers directly, so it just closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
