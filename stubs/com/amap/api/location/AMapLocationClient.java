// Stand-in for AMap's location client (com.amap.api.location.AMapLocationClient): answers with the position the settings give.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The position comes from system properties, each with a default: zb.location.lat, zb.location.lng,
 * zb.location.province, zb.location.city, zb.location.district, zb.location.street,
 * zb.location.streetNum, zb.location.cityCode, zb.location.aoi.
 */
public class AMapLocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            if (option.isOnceLocation()) {
                started = false;
            } else {
                handler.postDelayed(this, Math.max(option.getInterval(), 1000));
            }
            if (listener != null) {
                listener.onLocationChanged(currentLocation(option.isNeedAddress()));
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        started = true;
        handler.removeCallbacks(locate);
        handler.post(locate);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(locate);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /**
     * The device's real position is never read: latitude and longitude come from system properties
     * or their fixed defaults. A value that does not parse gives error code 10 with no address.
     */
    private static AMapLocation currentLocation(boolean withAddress) {
        AMapLocation location = new AMapLocation("lbs");
        location.setTime(System.currentTimeMillis());
        location.setAccuracy(30f);
        try {
            location.setLatitude(Double.parseDouble(System.getProperty("zb.location.lat", "39.908692")));
            location.setLongitude(Double.parseDouble(System.getProperty("zb.location.lng", "116.397477")));
        } catch (NumberFormatException e) {
            location.setErrorCode(10);
            location.setErrorInfo("bad zb.location.lat/lng: " + e.getMessage());
            return location;
        }
        if (withAddress) {
            location.setCountry("中国");
            location.setProvince(System.getProperty("zb.location.province", "北京市"));
            location.setCity(System.getProperty("zb.location.city", "北京市"));
            location.setDistrict(System.getProperty("zb.location.district", "东城区"));
            location.setStreet(System.getProperty("zb.location.street", "东长安街"));
            location.setStreetNum(System.getProperty("zb.location.streetNum", "1号"));
            location.setCityCode(System.getProperty("zb.location.cityCode", "010"));
            location.setAoiName(System.getProperty("zb.location.aoi", "天安门广场"));
            // Here the address is built by joining the parts, and the city is left out when it
            // equals the province.
            String city = location.getCity().equals(location.getProvince()) ? "" : location.getCity();
            location.setAddress(location.getProvince() + city + location.getDistrict()
                    + location.getStreet() + location.getStreetNum());
        }
        return location;
    }
}
