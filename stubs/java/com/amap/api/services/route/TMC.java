// Stand-in for AMap search's TMC: one traffic section of a driving step: its line and status (畅通/缓行/拥堵...).
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class TMC {
    private final List<LatLonPoint> polyline = new ArrayList<>();
    private String status;

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    public String getStatus() {
        return status;
    }
}
