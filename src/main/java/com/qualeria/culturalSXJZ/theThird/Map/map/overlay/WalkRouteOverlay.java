/*
 * Turns a walking route from AMap route search into map lines. The constructor hands context, map
 * and end points to RouteOverlay and keeps the WalkPath. addSteps then feeds each step's polyline
 * to the inherited addStep with WALK_COLOR.
 */
package com.qualeria.culturalSXJZ.theThird.Map.map.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;

/**
 * 步行路线图层
 */
public class WalkRouteOverlay extends RouteOverlay {
    private WalkPath walkPath;

    public WalkRouteOverlay(Context context, AMap amap, WalkPath path, LatLonPoint start, LatLonPoint end) {
        super(context, amap, start, end);
        walkPath = path;
    }

    @Override
    protected void addSteps() {
        // path must not be null, because the constructor stores it unchecked and it is first used
        // here; steps are passed on in path order.
        for (WalkStep step : walkPath.getSteps()) {
            addStep(step.getPolyline(), WALK_COLOR, true);
        }
    }
}
