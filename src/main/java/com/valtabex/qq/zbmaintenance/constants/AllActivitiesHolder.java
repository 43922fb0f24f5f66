package com.valtabex.qq.zbmaintenance.constants;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities that are open, added and removed by the base activities, so that
 * finishAllAct can close them all at once.
 */
public class AllActivitiesHolder {
    private static final List<Activity> activities = new ArrayList<>();

    public static void addAct(Activity activity) {
        activities.add(activity);
    }

    public static void removeAct(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAllAct() {
        // A copy is walked so that removeAct calls cannot disturb the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared here, so later onDestroy calls find nothing to remove.
        activities.clear();
    }
}
