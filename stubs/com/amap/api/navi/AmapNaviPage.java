// Stand-in for AMap's route page (com.amap.api.navi.AmapNaviPage): accepts the route, tells its straight-line length and answers the callback.
package com.amap.api.navi;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.util.Locale;

public class AmapNaviPage {

    /** The route could not be planned: a start or end point is missing. */
    public static final int ERROR_NO_POINT = 2;

    private static final AmapNaviPage INSTANCE = new AmapNaviPage();

    private int nextRouteId = 1;

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    /**
     * Unlike AMap's, which opens its navigation page, this opens no page and plans no route. It
     * posts to the main thread, toasts the straight-line distance, reports a counter as the route
     * id, and ignores waypoints and travel type.
     */
    public void showRouteActivity(final Context context, final AmapNaviParams params, final INaviInfoCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (params.start == null || params.end == null
                        || params.start.getCoordinate() == null || params.end.getCoordinate() == null) {
                    if (callback != null) {
                        callback.onCalculateRouteFailure(ERROR_NO_POINT);
                    }
                    return;
                }
                float[] meters = new float[1];
                Location.distanceBetween(params.start.getCoordinate().latitude, params.start.getCoordinate().longitude,
                        params.end.getCoordinate().latitude, params.end.getCoordinate().longitude, meters);
                String text = String.format(Locale.CHINA, "从 %s 到 %s，直线约 %.1f 公里",
                        params.start.getName(), params.end.getName(), meters[0] / 1000f);
                Toast.makeText(context, text, Toast.LENGTH_LONG).show();
                if (callback != null) {
                    callback.onCalculateRouteSuccess(new int[]{nextRouteId++});
                    callback.onGetNavigationText(text);
                }
            }
        });
    }
}
