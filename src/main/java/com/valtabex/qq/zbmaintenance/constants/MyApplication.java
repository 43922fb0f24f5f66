package com.valtabex.qq.zbmaintenance.constants;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.yatoooon.screenadaptation.ScreenAdapterTools;

/**
 * The app's Application: screen size, the app's SharedPreferences, the screen scaling set up,
 * and the signed-in user restored from what the login kept.
 */
public class MyApplication extends Application {
    public static int screenWidth;
    public static int screenHeight;
    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first: getSharedreferences and getPxFromDp, used by restoreUser below, read it and
        // would throw before this.
        instance = this;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Read once at start, in the orientation the app starts in.
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        ScreenAdapterTools.init(this);
        restoreUser();
    }

    public static Context getContext() {
        return instance;
    }

    public static SharedPreferences getSharedreferences() {
        return instance.getSharedPreferences("zbmaintenance", Context.MODE_PRIVATE);
    }

    public static int getPxFromDp(float dp) {
        // Adding 0.5 before the cast rounds to nearest: 3 dp at density 1.5 gives 4.5 + 0.5 = 5
        // px.
        return (int) (dp * instance.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** A kept token means a signed-in user: the fields the login stored come back. */
    private static void restoreUser() {
        SharedPreferences sp = getSharedreferences();
        // Without a kept token the ConstantInfo defaults stay, so the user remains a guest.
        if (TextUtils.isEmpty(sp.getString("token", ""))) {
            return;
        }
        ConstantInfo.userRole = sp.getInt("userRole", 0);
        ConstantInfo.userId = sp.getInt("userId", 0);
        ConstantInfo.userName = sp.getString("userName", "");
        ConstantInfo.userIcon = sp.getString("userIcon", null);
        ConstantInfo.userPhone = sp.getString("userPhone", "");
        ConstantInfo.passType = sp.getInt("passType", 0);
    }
}
