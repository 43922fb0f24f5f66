// Stand-in for AMap's navigation engine (com.amap.api.navi.AMapNavi): holds the navigation settings.
package com.amap.api.navi;

import android.content.Context;

public class AMapNavi {

    private static AMapNavi instance;

    /**
     * Stored only; this stub speaks no navigation voice.
     */
    private boolean useInnerVoice;

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    public void setUseInnerVoice(boolean useInnerVoice) {
        this.useInnerVoice = useInnerVoice;
    }
}
