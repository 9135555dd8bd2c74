// Stand-in for AMap's BitmapDescriptorFactory: icons are only recorded by resource id.
package com.amap.api.maps.model;

public final class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
