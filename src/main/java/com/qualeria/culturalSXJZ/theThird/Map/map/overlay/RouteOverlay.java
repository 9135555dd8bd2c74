/*
 * Base for route overlays: it places start and end markers and lets each subclass draw its steps
 * through addStep. addStep records every polyline, marker and point, so removeFromMap can take
 * them all off the map and zoomToSpan can frame the route. Call addToMap before zoomToSpan, or the
 * frame covers only the start and end points.
 */
package com.qualeria.culturalSXJZ.theThird.Map.map.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.qualeria.culturalSXJZ.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 路线图层基类：起终点标记、每段路线的折线与节点标记、移除、缩放到路线范围
 */
public abstract class RouteOverlay {
    protected static final int WALK_COLOR = Color.parseColor("#6DB74D");
    protected static final int BUS_COLOR = Color.parseColor("#537EDC");
    /**
     * Driving and bus lines share the same color.
     */
    protected static final int DRIVE_COLOR = Color.parseColor("#537EDC");

    protected AMap mAMap;
    private LatLng startPoint;
    private LatLng endPoint;
    /**
     * Read inside addStep, so changing it affects only steps drawn afterwards.
     */
    private boolean nodeIconVisible = true;
    /**
     * These lists hold everything this overlay has added, so removeFromMap can undo exactly that.
     */
    private List<Marker> markers = new ArrayList<>();
    private List<Polyline> polylines = new ArrayList<>();
    /**
     * Every point drawn so far, kept only for zoomToSpan's bounds.
     */
    private List<LatLng> allPoints = new ArrayList<>();

    public RouteOverlay(Context context, AMap amap, LatLonPoint start, LatLonPoint end) {
        mAMap = amap;
        startPoint = toLatLng(start);
        endPoint = toLatLng(end);
    }

    //画出各段路线
    protected abstract void addSteps();

    /**
     * Start and end markers go on first, then the subclass's steps; calling this twice draws
     * everything twice.
     */
    public void addToMap() {
        addMarker(startPoint, R.mipmap.icon_map);
        addMarker(endPoint, R.mipmap.icon_mapon);
        addSteps();
    }

    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        for (Polyline line : polylines) {
            line.remove();
        }
        markers.clear();
        polylines.clear();
        // After clearing, zoomToSpan frames only the start and end points.
        allPoints.clear();
    }

    //按起终点与路线上各点的范围移动镜头
    public void zoomToSpan() {
        double minLat = Math.min(startPoint.latitude, endPoint.latitude);
        double maxLat = Math.max(startPoint.latitude, endPoint.latitude);
        double minLon = Math.min(startPoint.longitude, endPoint.longitude);
        double maxLon = Math.max(startPoint.longitude, endPoint.longitude);
        for (LatLng p : allPoints) {
            minLat = Math.min(minLat, p.latitude);
            maxLat = Math.max(maxLat, p.latitude);
            minLon = Math.min(minLon, p.longitude);
            maxLon = Math.max(maxLon, p.longitude);
        }
        // The larger of the latitude and longitude spans, in degrees, with a floor of 0.0001 so
        // that a single point gives no division by zero.
        double span = Math.max(Math.max(maxLat - minLat, maxLon - minLon), 0.0001);
        // Each zoom level halves the degrees shown, so zoom is log2(360/span) minus one step of
        // margin, capped at 19. With a span of 0.01, log2(36000) is about 15.14, giving 14.14; the
        // 0.0001 floor gives about 20.78, which is capped to 19.
        float zoom = (float) Math.min(19, Math.log(360 / span) / Math.log(2) - 1);
        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng((minLat + maxLat) / 2, (minLon + maxLon) / 2), zoom));
    }

    /**
     * Existing node markers stay as they are; only later steps are affected.
     */
    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
    }

    //画一段折线，withNode 时在段首加节点标记
    protected void addStep(List<LatLonPoint> points, int color, boolean withNode) {
        // An empty or null segment draws nothing and adds no node.
        if (points == null || points.isEmpty()) {
            return;
        }
        PolylineOptions options = new PolylineOptions().width(18).color(color);
        for (LatLonPoint p : points) {
            LatLng latLng = toLatLng(p);
            options.add(latLng);
            // Points are recorded even when node icons are off, so the zoom still covers the whole
            // line.
            allPoints.add(latLng);
        }
        polylines.add(mAMap.addPolyline(options));
        if (withNode && nodeIconVisible) {
            // The node marks the segment's first point.
            addMarker(toLatLng(points.get(0)), R.mipmap.icon_ding);
        }
    }

    private void addMarker(LatLng position, int icon) {
        markers.add(mAMap.addMarker(new MarkerOptions().position(position).icon(BitmapDescriptorFactory.fromResource(icon))));
    }

    private static LatLng toLatLng(LatLonPoint p) {
        // Converts the search service's point type to the map's type; a null point throws.
        return new LatLng(p.getLatitude(), p.getLongitude());
    }
}
