// Stand-in for AMap's MapView: an empty FrameLayout that owns a stand-in AMap (nothing is rendered).
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final AMap map;

    public MapView(Context context) {
        this(context, (AttributeSet) null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        map = new AMap();
    }

    MapView(Context context, AMap map) {
        super(context);
        this.map = map;
    }

    public AMap getMap() {
        return map;
    }

    /**
     * Empty here; AMap's MapView needs these lifecycle calls forwarded to run its map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
