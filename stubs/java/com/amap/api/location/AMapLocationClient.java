// Stand-in for AMap's AMapLocationClient (a device): each startLocation reports once, on the main looper, the position from system properties amap.lat/amap.lon (default Jinzhong 37.687, 112.752), amap.city (晋中市), amap.district (榆次区).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onLocationChanged(currentLocation());
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * The option is ignored here; AMap's client applies its mode and interval.
     */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /**
     * Error code stays 0 here; AMap's client reports a non-zero code when locating fails.
     */
    private static AMapLocation currentLocation() {
        AMapLocation location = new AMapLocation("lbs");
        location.setLatitude(Double.parseDouble(System.getProperty("amap.lat", "37.687")));
        location.setLongitude(Double.parseDouble(System.getProperty("amap.lon", "112.752")));
        location.setCity(System.getProperty("amap.city", "晋中市"));
        location.setDistrict(System.getProperty("amap.district", "榆次区"));
        location.setTime(System.currentTimeMillis());
        return location;
    }
}
