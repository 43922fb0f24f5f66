package com.valtabex.qq.zbmaintenance.utils;

/**
 * Tells a second click on the same button within a second from a fresh click.
 */
public class CButtonUtils {
    private static final long DIFF = 1000;
    private static long lastClickTime = 0;
    private static int lastButtonId = -1;

    public static boolean isFastDoubleClick(int buttonId) {
        long time = System.currentTimeMillis();
        // One record serves all buttons, so a click on another button counts as fresh. The time
        // updates even on a fast click, so clicks 900 ms apart stay fast.
        boolean fast = lastButtonId == buttonId && time - lastClickTime < DIFF;
        lastClickTime = time;
        lastButtonId = buttonId;
        return fast;
    }
}
