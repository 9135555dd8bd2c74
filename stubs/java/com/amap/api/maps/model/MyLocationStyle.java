// Stand-in for AMap's MyLocationStyle: the look of the my-location dot; nothing is drawn, so nothing is kept.
package com.amap.api.maps.model;

public final class MyLocationStyle {

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        return this;
    }
}
