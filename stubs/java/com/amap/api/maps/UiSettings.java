// Stand-in for AMap's UiSettings: on-map controls; nothing is drawn, the switches are only accepted.
package com.amap.api.maps;

public final class UiSettings {

    UiSettings() {
    }

    public void setCompassEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
