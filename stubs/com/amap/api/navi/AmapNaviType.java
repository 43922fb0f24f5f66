// Stand-in for AMap's com.amap.api.navi.AmapNaviType: the way of travel of a route.
package com.amap.api.navi;

public enum AmapNaviType {
    DRIVER, WALK, RIDE
}
