/*
 * Draws a driving route on the map. Each step is drawn either as one polyline or, when colored
 * lines are on and traffic data exists, as one polyline per traffic segment, colored by its
 * status. Markers, removal and zoom come from the base class.
 */
package com.qualeria.culturalSXJZ.theThird.Map.map.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.TMC;

import java.util.List;

/**
 * 驾车路线图层：可按路况（TMC）分色显示
 */
public class DrivingRouteOverlay extends RouteOverlay {
    private DrivePath drivePath;
    /**
     * Off by default; it must be set before addToMap, because addSteps reads it only while
     * drawing.
     */
    private boolean isColorfulline = false;

    //throughPoints：途经点，暂未标注
    public DrivingRouteOverlay(Context context, AMap amap, DrivePath path, LatLonPoint start, LatLonPoint end, List<LatLonPoint> throughPoints) {
        super(context, amap, start, end);
        drivePath = path;
    }

    public void setIsColorfulline(boolean isColorfulline) {
        this.isColorfulline = isColorfulline;
    }

    @Override
    protected void addSteps() {
        for (DriveStep step : drivePath.getSteps()) {
            // A step falls back to a single line in the default color when coloring is off or when
            // it has no traffic segments.
            if (isColorfulline && step.getTMCs() != null && !step.getTMCs().isEmpty()) {
                for (int i = 0; i < step.getTMCs().size(); i++) {
                    TMC tmc = step.getTMCs().get(i);
                    // Only the first traffic segment gets a node marker, so each step still has
                    // one node, as in the plain branch.
                    addStep(tmc.getPolyline(), getTrafficColor(tmc.getStatus()), i == 0);
                }
            } else {
                addStep(step.getPolyline(), DRIVE_COLOR, true);
            }
        }
    }

    /**
     * Four known status strings map to green, yellow, red and a dark red; any other status, null
     * included, falls back to DRIVE_COLOR.
     */
    private int getTrafficColor(String status) {
        if ("畅通".equals(status)) {
            return Color.GREEN;
        } else if ("缓行".equals(status)) {
            return Color.YELLOW;
        } else if ("拥堵".equals(status)) {
            return Color.RED;
        } else if ("严重拥堵".equals(status)) {
            return Color.parseColor("#990033");
        }
        return DRIVE_COLOR;
    }
}
