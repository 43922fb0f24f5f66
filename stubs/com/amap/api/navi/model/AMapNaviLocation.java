// Stand-in for AMap's com.amap.api.navi.model.AMapNaviLocation: a position reported during navigation.
package com.amap.api.navi.model;

/**
 * This class is empty here, while AMap's class carries the navigation position.
 */
public class AMapNaviLocation {
}
