// Stand-in for AMap's com.amap.api.services.core.AMapException: the result codes of a search.
package com.amap.api.services.core;

/**
 * Only two of AMap's result codes are defined in this stub.
 */
public class AMapException extends Exception {

    public static final int CODE_AMAP_SUCCESS = 1000;
    public static final int CODE_AMAP_INVALID_USER_KEY = 1002;
}
