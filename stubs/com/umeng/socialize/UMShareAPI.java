// Stand-in for umeng social's WeChat sign-in (com.umeng.socialize.UMShareAPI): signs in as a WeChat user made once and kept for this install.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {

    public static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** The stand-in itself plays the platform's app, so it is always there. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return true;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        SharedPreferences prefs = activity.getSharedPreferences("umeng_wx_stand_in", Context.MODE_PRIVATE);
        String openid = prefs.getString("openid", null);
        if (openid == null) {
            openid = "wx_" + UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("openid", openid)
                    .putString("unionid", "union_" + UUID.randomUUID().toString().replace("-", "")).apply();
        }
        final Map<String, String> data = new HashMap<>();
        data.put("openid", openid);
        data.put("unionid", prefs.getString("unionid", ""));
        data.put("screen_name", "微信用户" + openid.substring(openid.length() - 4));
        data.put("profile_image_url", "");
        data.put("gender", "男");
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, ACTION_GET_PROFILE, data);
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // the sign-in answers without another activity, so no result comes back here
    }
}
