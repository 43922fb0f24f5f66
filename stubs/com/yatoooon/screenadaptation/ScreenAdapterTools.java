// Stand-in for com.yatoooon.screenadaptation.ScreenAdapterTools: scales a view tree's sizes from the design width to the screen's width.
package com.yatoooon.screenadaptation;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public class ScreenAdapterTools {

    /**
     * The width, in dp, the layouts are drawn for. The application's manifest meta-data
     * "design_width_in_dp" may change it.
     */
    private static final int DEFAULT_DESIGN_WIDTH_DP = 360;

    private static final ScreenAdapterTools INSTANCE = new ScreenAdapterTools();

    private final Map<View, Boolean> scaled = Collections.synchronizedMap(new WeakHashMap<View, Boolean>());
    private Integer designWidthDp;

    public static ScreenAdapterTools getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        INSTANCE.designWidth(context);
    }

    /** Scales the view and its children once: sizes, margins, paddings and text sizes. */
    public void loadView(View view) {
        if (view == null) {
            return;
        }
        DisplayMetrics dm = view.getResources().getDisplayMetrics();
        float screenWidthDp = Math.min(dm.widthPixels, dm.heightPixels) / dm.density;
        float scale = screenWidthDp / designWidth(view.getContext());
        if (Math.abs(scale - 1f) < 0.01f) {
            return;
        }
        scale(view, scale);
    }

    private void scale(View view, float s) {
        if (scaled.put(view, Boolean.TRUE) == null) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp != null) {
                if (lp.width > 0) {
                    lp.width = Math.round(lp.width * s);
                }
                if (lp.height > 0) {
                    lp.height = Math.round(lp.height * s);
                }
                if (lp instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) lp;
                    m.setMargins(Math.round(m.leftMargin * s), Math.round(m.topMargin * s),
                            Math.round(m.rightMargin * s), Math.round(m.bottomMargin * s));
                }
                view.setLayoutParams(lp);
            }
            view.setPadding(Math.round(view.getPaddingLeft() * s), Math.round(view.getPaddingTop() * s),
                    Math.round(view.getPaddingRight() * s), Math.round(view.getPaddingBottom() * s));
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() * s);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                scale(group.getChildAt(i), s);
            }
        }
    }

    private int designWidth(Context context) {
        if (designWidthDp == null) {
            int width = DEFAULT_DESIGN_WIDTH_DP;
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (info.metaData != null && info.metaData.getInt("design_width_in_dp") > 0) {
                    width = info.metaData.getInt("design_width_in_dp");
                }
            } catch (PackageManager.NameNotFoundException ignored) {
                // no meta-data: the default width stays
            }
            designWidthDp = width;
        }
        return designWidthDp;
    }
}
