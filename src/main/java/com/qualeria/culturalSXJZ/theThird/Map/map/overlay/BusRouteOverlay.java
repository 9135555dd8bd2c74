/*
 * Draws a bus route on the map. Each step of the path adds its walking segments first, then its
 * bus line segments. The base class handles markers, removal and zoom.
 */
package com.qualeria.culturalSXJZ.theThird.Map.map.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.WalkStep;

/**
 * 公交路线图层：每段先步行、再乘车
 */
public class BusRouteOverlay extends RouteOverlay {
    private BusPath busPath;

    public BusRouteOverlay(Context context, AMap amap, BusPath path, LatLonPoint start, LatLonPoint end) {
        super(context, amap, start, end);
        busPath = path;
    }

    @Override
    protected void addSteps() {
        // The order of steps is the order of drawing; a step may have a walk, bus lines, both or
        // neither.
        for (BusStep step : busPath.getSteps()) {
            if (step.getWalk() != null) {
                for (WalkStep walkStep : step.getWalk().getSteps()) {
                    // Every walking and bus segment gets a node marker at its start, unless node
                    // icons are turned off.
                    addStep(walkStep.getPolyline(), WALK_COLOR, true);
                }
            }
            if (step.getBusLines() != null) {
                for (RouteBusLineItem line : step.getBusLines()) {
                    addStep(line.getPolyline(), BUS_COLOR, true);
                }
            }
        }
    }
}
