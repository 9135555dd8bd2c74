// Stand-in for AMap's AMapLocationListener: receives the stand-in client's position.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
