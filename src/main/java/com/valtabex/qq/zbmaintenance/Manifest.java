/*
 * Holds the package-scoped JPUSH_MESSAGE permission name as a string constant.
 */
package com.valtabex.qq.zbmaintenance;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.valtabex.qq.zbmaintenance.permission.JPUSH_MESSAGE";
    }
}
