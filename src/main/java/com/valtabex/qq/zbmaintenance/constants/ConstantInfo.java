package com.valtabex.qq.zbmaintenance.constants;

/**
 * State shared across the screens: the signed-in user (restored by MyApplication from what the
 * login keeps), the chosen city and location, and flags one screen sets for another.
 */
public class ConstantInfo {
    /** 0 guest, 1 customer, 2 worker. */
    public static int userRole = 0;
    /**
     * Only the user fields that restoreUser reads come back after the process restarts; all other
     * values here start again from these defaults.
     */
    public static int userId = 0;
    public static String userName = "";
    /**
     * Null, not empty, when no icon is kept.
     */
    public static String userIcon;
    public static String userPhone = "";
    /** 1 while the account has no password yet (AccountAndHealthActivity then offers to set one). */
    public static int passType = 0;
    public static String servicePhone = "";

    /** Empty until a city is located or chosen. */
    public static String mCity = "";
    /**
     * Both 0 until a location is set.
     */
    public static double lat;
    public static double lng;
    public static String currentLocationInfo = "";
    public static String currentAddress = "";
    /** False once a place was picked from the search list rather than by moving the map. */
    public static boolean judgeMoveOrClick = true;

    /** 1 replacement repair, 2 simple repair. */
    public static int mRepairType = 2;
    public static int mDetailType = 1;
    public static int materialType = 1;

    public static boolean cancelLookDetail = false;
    public static boolean robIntentFlag = false;
    public static boolean judgeWechatPaySuccess = false;
    public static boolean updateMessagePage = false;
    public static boolean paySuccessIntentOrderDetail = false;
    /** 1 shows workerNum on the pay screen. */
    public static int isShowWorkerNum = 0;
    public static int workerNum = 0;
}
