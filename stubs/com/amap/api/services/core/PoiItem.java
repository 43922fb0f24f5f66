// Stand-in for AMap's com.amap.api.services.core.PoiItem: one place found by a search.
package com.amap.api.services.core;

public class PoiItem {

    private final String poiId;
    private final String title;
    private final String snippet;
    private final LatLonPoint latLonPoint;
    private final String cityName;

    public PoiItem(String poiId, LatLonPoint latLonPoint, String title, String snippet, String cityName) {
        this.poiId = poiId;
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.snippet = snippet;
        this.cityName = cityName;
    }

    public String getPoiId() {
        return poiId;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getCityName() {
        return cityName;
    }
}
