/*
 * Receives location results: successful fixes go to onLcationed, failed ones to onError.
 */
package com.qualeria.culturalSXJZ.theThird.Map.map;

import com.amap.api.location.AMapLocation;

public interface LocationCallback {

    void onLcationed(AMapLocation aMapLocation);

    void onError(AMapLocation aMapLocation);
}
