// Stand-in for the JPush client (cn.jpush.android.api.JPushInterface): no push service here; setting the alias is kept and answered with success (0).
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public class JPushInterface {

    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        context.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE).edit()
                .putString("alias", alias).apply();
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Always 0; the real client also reports failures.
                    callback.gotResult(0, alias, tags);
                }
            });
        }
    }
}
