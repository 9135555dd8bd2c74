/*
 * Defines the map operations MapController delegates to. Each takes the AMap or context to act on,
 * so an implementation does not have to hold the map itself. MapController uses its own default
 * implementation when given none.
 */
package com.qualeria.culturalSXJZ.theThird.Map.map;

import android.content.Context;
import android.os.AsyncTask;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;

public interface MapOper {
    void addMarkersToMap(AMap aMap, LatLng latLng);

    void addFocuseMarkersToMap(AMap aMap, LatLng latLng);

    void clearMarkers(AMap aMap, boolean keepMyLocation);

    void initDefaultLocation(Context context, AMap aMap, LocationCallback locationCallback);

    /**
     * In the default implementation this starts a route search and returns the running task; the
     * route reaches the listener, not the return value.
     */
    AsyncTask<?, ?, ?> route(Context context, LatLng from, LatLng to, RouteSearch.OnRouteSearchListener listener, int mode, int type);

    void addWalkRouteOverlay(Context context, AMap aMap, WalkPath walkPath, LatLonPoint from, LatLonPoint to);

    void addBusRouteOverlay(Context context, AMap aMap, BusPath busPath, LatLonPoint from, LatLonPoint to);

    void addDriveRouteOverlay(Context context, AMap aMap, DrivePath drivePath, LatLonPoint from, LatLonPoint to);

    void destory(AMap aMap);
}
