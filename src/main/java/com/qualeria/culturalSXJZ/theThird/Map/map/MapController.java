/*
 * Wraps one AMap instance taken from a SupportMapFragment and routes map actions through a
 * MapOper, using the inner DefaultMapOper when none is supplied. Callers must call createMapIfNeed
 * first; every other public method checks that mMap is set and throws NullPointerException through
 * Utils.check when it is not. Route display happens in two steps. First, route starts a RouteTask
 * whose results reach the caller's listener. Then the caller passes a path to addWalkRouteOverlay,
 * addBusRouteOverlay or addDriveRouteOverlay, which clear the map and draw it. destroy releases
 * the location client and clears both fields.
 */
package com.qualeria.culturalSXJZ.theThird.Map.map;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.theThird.Map.map.overlay.BusRouteOverlay;
import com.qualeria.culturalSXJZ.theThird.Map.map.overlay.DrivingRouteOverlay;
import com.qualeria.culturalSXJZ.theThird.Map.map.overlay.WalkRouteOverlay;

public class MapController {

    /**
     * Zoom level used by init and moveTo; addFocuseMarkersToMap and the first location fix keep
     * the current zoom instead.
     */
    private static final float DEFAULT_ZOOM = 11;
    /**
     * Camera centre set by init before any location fix arrives.
     */
    private static final double LAT = 31.279182;
    private static final double LNG = 121.438095;
    /**
     * Route types checked by route and switched on in RouteTask; values outside 0 to 2 are
     * rejected.
     */
    public static final int TYPE_WALK = 0;
    public static final int TYPE_BUS = 1;
    public static final int TYPE_DRIVE = 2;

    public static final boolean DEBUG = false;
    public AMap mMap;
    public MapOper mMapOper;


    /**
     * Set once the first successful fix has recentred the camera. It belongs to the controller,
     * not to the location client, so deactivating and reactivating location does not reset it.
     */
    private boolean mFirstLocationed = false;



    public MapController() {
        initMapOper();
    }

    /**
     * A null MapOper falls back to DefaultMapOper, so mMapOper is set after either constructor.
     */
    public MapController(MapOper mapOper) {

        if (mapOper == null) {
            initMapOper();
        } else {
            this.mMapOper = mapOper;
        }
    }

    private void initMapOper() {
        this.mMapOper = new DefaultMapOper();
    }


    /**
     * Takes the map from the fragment only while mMap is null; once a map is held, later calls
     * ignore the argument, even a null one.
     */
    public void createMapIfNeed(SupportMapFragment toAddToFragment) {
        if (mMap == null) {
            Utils.check(toAddToFragment != null, "fragment is null");
            mMap = toAddToFragment.getMap();
        }

    }

    public void enableCompass() {
        Utils.check(mMap != null, "mMap is null");
        mMap.getUiSettings().setCompassEnabled(true);
    }


    public void init() {
        Utils.check(mMap != null, "mMap is null");

        // Centres on LAT/LNG at DEFAULT_ZOOM and hides the on-screen zoom buttons.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(LAT, LNG), DEFAULT_ZOOM));
        mMap.getUiSettings().setZoomControlsEnabled(false);
    }

    public void setOnMarkClickListener(final AMap.OnMarkerClickListener listener) {
        Utils.check(mMap != null, "mMap is null");
        Utils.check(listener != null, "listener is null");
        mMap.setOnMarkerClickListener(listener);
    }

    public void setOnInfoWindowListener(AMap.OnInfoWindowClickListener listener) {
        Utils.check(mMap != null, "mMap is null");
        Utils.check(listener != null, "listener is null");
        mMap.setOnInfoWindowClickListener(listener);
    }

    /**
     * Lets the MapOper clear the map and release its location client before the fields are nulled,
     * because destory needs the map. Afterwards every checked method throws from its mMap check.
     */
    public void destroy() {
        if (mMapOper != null) {
            mMapOper.destory(mMap);
            mMapOper = null;
        }
        if (mMap != null) {
            mMap = null;
        }
    }

    public void setMapType(int type) {
        Utils.check(mMap != null, "mMap is null");
        // Accepts only 1 to 4 inclusive; anything else throws IllegalArgumentException before the
        // map sees it.
        Utils.checkArgument(1 <= type && 4 >= type, "type is error");
        mMap.setMapType(type);
    }


    public void initDefaultLocation(Context context, LocationCallback locationCallback) {
        Utils.check(mMap != null, "mMap is null");
        Utils.check(context != null, "context is null");
        Utils.check(locationCallback != null, "locationCallback is null");
        mMapOper.initDefaultLocation(context, mMap, locationCallback);
    }

    public void moveTo(LatLng latLng) {
        Utils.check(mMap != null, "mMap is null");
        Utils.check(latLng != null, "latlng is null");
        // Always resets the zoom to DEFAULT_ZOOM, unlike addFocuseMarkersToMap, which only pans.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, DEFAULT_ZOOM));
    }

    public void addMarkersToMap(LatLng latLng) {
        Utils.check(mMap != null, "mMap is null");
        Utils.check(latLng != null, "latlng is null");
        mMapOper.addMarkersToMap(mMap, latLng);
    }

    public void addFocuseMarkersToMap(LatLng latLng) {
        Utils.check(mMap != null, "mMap is null");
        Utils.check(latLng != null, "latlng is null");
        // Adds the highlighted marker, then pans to it at the current zoom.
        mMapOper.addFocuseMarkersToMap(mMap, latLng);
        mMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
    }

    public void clearMarkers(boolean keepMyLocation) {
        Utils.check(mMap != null, "mMap is null");
        mMapOper.clearMarkers(mMap, keepMyLocation);
    }

    public AsyncTask<?, ?, ?> route(Context context, LatLng from, LatLng to, RouteSearch.OnRouteSearchListener listener, int mode, int type) {
        Utils.check(mMap != null, "mMap is null");
        Utils.check(context != null, "context is null");
        Utils.check(from != null, "from is null");
        Utils.check(to != null, "to is null");
        Utils.check(listener != null, "listener is null");
        // Only type is range-checked; mode goes unchecked into the query. The returned task is
        // already started, and the route itself arrives later through listener.
        Utils.checkArgument(type >= TYPE_WALK && TYPE_DRIVE >= type, "type is error");

        return mMapOper.route(context, from, to, listener, mode, type);
    }

    public void addWalkRouteOverlay(Context context, WalkPath walkPath, LatLonPoint start, LatLonPoint target) {
        Utils.check(mMap != null, "mMap is null");
        Utils.check(context != null, "context is null");
        Utils.check(walkPath != null, "walkPath is null");
        Utils.check(start != null, "start is null");
        Utils.check(target != null, "target is null");
        // Clears existing markers and overlays first, keeping the my-location layer as
        // clearMarkers(true) does, so only one route is shown at a time.
        mMap.clear(true);
        mMapOper.addWalkRouteOverlay(context, mMap, walkPath, start, target);
    }

    public void addBusRouteOverlay(Context context, BusPath busPath, LatLonPoint start, LatLonPoint target) {
        Utils.check(mMap != null, "mMap is null");
        Utils.check(context != null, "context is null");
        Utils.check(busPath != null, "walkPath is null");
        Utils.check(start != null, "start is null");
        Utils.check(target != null, "target is null");
        mMap.clear(true);
        mMapOper.addBusRouteOverlay(context, mMap, busPath, start, target);
    }

    public void addDriveRouteOverlay(Context context, DrivePath drivePath, LatLonPoint start, LatLonPoint target) {
        Utils.check(mMap != null, "mMap is null");
        Utils.check(context != null, "context is null");
        Utils.check(drivePath != null, "walkPath is null");
        Utils.check(start != null, "start is null");
        Utils.check(target != null, "target is null");
        mMap.clear(true);
        mMapOper.addDriveRouteOverlay(context, mMap, drivePath, start, target);
    }

    /**
     * Default MapOper that also owns the location client. It builds the client when the map
     * activates the location source and tears it down on deactivate or destory.
     */
    class DefaultMapOper implements MapOper {
        /**
         * Map-side listener handed over in activate; it is null while location is inactive, which
         * makes onLocationChanged drop fixes.
         */
        private LocationSource.OnLocationChangedListener mOnLocationChangedListener;
        private AMapLocationClient mAMapLocationClient;
        private AMapLocationClientOption mAMapLocationClientOption;
        private LocationCallback mLocationCallback;
        private AMapLocationListener mAMapLocationListener;

        /**
         * Accuracy circle colours: the outline has alpha 180 of 255 and the fill alpha 10, so the
         * fill is almost transparent.
         */
        final int STROKE_COLOR = Color.argb(180, 3, 145, 255);
        final int FILL_COLOR = Color.argb(10, 0, 0, 180);

        @Override
        public void initDefaultLocation(Context context, final AMap map, LocationCallback locationCallback) {
            // Installs the custom location source and hides the built-in location button; the map
            // activates the source once my-location is enabled.
            map.setLocationSource(getDefaultLocationSource(context, map));
            map.getUiSettings().setMyLocationButtonEnabled(false);
            map.setMyLocationEnabled(true);
            map.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);

            setupLocationStyle(map);
            mLocationCallback = locationCallback;
        }

        private void setupLocationStyle(AMap map) {
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map));

            myLocationStyle.strokeColor(STROKE_COLOR);
            myLocationStyle.strokeWidth(5);

            myLocationStyle.radiusFillColor(FILL_COLOR);

            map.setMyLocationStyle(myLocationStyle);
        }

        /**
         * Builds the source and the client listener together. The listener is stored in
         * mAMapLocationListener before returning, so activate, which runs later, can hand it to
         * the new client.
         */
        private LocationSource getDefaultLocationSource(final Context context, final AMap map) {
            LocationSource source = new LocationSource() {
                @Override
                public void activate(OnLocationChangedListener onLocationChangedListener) {
                    mOnLocationChangedListener = onLocationChangedListener;
                    // Creates the client only when none exists, so repeated activate calls just
                    // replace the map listener; the options request high-accuracy fixes every 30 *
                    // 1000 = 30000 ms.
                    if (mAMapLocationClient == null) {
                        mAMapLocationClient = new AMapLocationClient(context);
                        mAMapLocationClientOption = new AMapLocationClientOption();

                        mAMapLocationClient.setLocationListener(mAMapLocationListener);

                        mAMapLocationClientOption.setLocationMode(
                                AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                        mAMapLocationClientOption.setInterval(30 * 1000);

                        mAMapLocationClient.setLocationOption(mAMapLocationClientOption);

                        mAMapLocationClient.startLocation();
                    }
                }

                @Override
                public void deactivate() {
                    // Stops and destroys the client and nulls both fields so the next activate
                    // builds a fresh one.
                    mOnLocationChangedListener = null;
                    if (mAMapLocationClient != null) {
                        mAMapLocationClient.stopLocation();
                        mAMapLocationClient.onDestroy();
                    }
                    mAMapLocationClient = null;
                    mAMapLocationClientOption = null;
                }
            };
            mAMapLocationListener = new AMapLocationListener() {
                @Override
                public void onLocationChanged(final AMapLocation aMapLocation) {
                    // Ignores fixes while inactive or when no location is given. Error code 0 is
                    // treated as success; any other code goes to onError.
                    if (mOnLocationChangedListener != null && aMapLocation != null) {

                        if (null != aMapLocation && aMapLocation.getErrorCode() == 0) {
                            // Only the first successful fix is passed to the map's listener and
                            // recentres the camera, panning without changing zoom; later fixes
                            // reach just the LocationCallback.
                            if (!mFirstLocationed) {
                                mOnLocationChangedListener.onLocationChanged(aMapLocation);
                                double lat = aMapLocation.getLatitude();
                                double lng  = aMapLocation.getLongitude();
                                //更新用户定位
                                CameraUpdate update = CameraUpdateFactory.changeLatLng(new LatLng(lat,lng));
                                map.moveCamera(update);
                                mFirstLocationed = true;
                            }
                            mLocationCallback.onLcationed(aMapLocation);
                        } else {
                            mLocationCallback.onError(aMapLocation);
                        }
                    }
                }
            };
            return source;
        }


        @Override
        public void addMarkersToMap(AMap aMap, LatLng latLng) {
            // Normal marker using the same icon as the my-location style; addFocuseMarkersToMap
            // differs only in using icon_mapon.
            aMap.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map))
                    .position(latLng));
        }

        @Override
        public void addFocuseMarkersToMap(AMap aMap, LatLng latLng) {
            aMap.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mapon))
                    .position(latLng));
        }

        @Override
        public void clearMarkers(AMap aMap, boolean keepMyLocation) {
            aMap.clear(keepMyLocation);
        }

        @Override
        public AsyncTask<?, ?, ?> route(Context context, LatLng from, LatLng to, RouteSearch.OnRouteSearchListener listener, int mode, int type) {
            // Each call builds and executes a new RouteTask, so the returned task is already
            // running.
            return new RouteTask(context, from, to, listener, mode, type).execute();
        }

        @Override
        public void addWalkRouteOverlay(Context context, AMap aMap, WalkPath walkPath, LatLonPoint from, LatLonPoint to) {
            // Builds an overlay for this path, draws it and fits the camera to it; the bus and
            // drive versions follow the same three steps.
            WalkRouteOverlay overlay = new WalkRouteOverlay(context, aMap, walkPath, from, to);
            overlay.removeFromMap();
            overlay.addToMap();
            overlay.zoomToSpan();
        }

        @Override
        public void addBusRouteOverlay(Context context, AMap aMap, BusPath busPath, LatLonPoint from, LatLonPoint to) {
            BusRouteOverlay overlay = new BusRouteOverlay(context, aMap, busPath, from, to);
            overlay.removeFromMap();
            overlay.addToMap();
            overlay.zoomToSpan();
        }

        @Override
        public void addDriveRouteOverlay(Context context, AMap aMap, DrivePath drivePath, LatLonPoint from, LatLonPoint to) {
            // The last constructor argument is null, and node icons along the route are hidden.
            DrivingRouteOverlay overlay = new DrivingRouteOverlay(context, aMap, drivePath, from, to, null);
            overlay.setNodeIconVisibility(false);
            overlay.setIsColorfulline(true);//用颜色展示交通拥堵情况
            overlay.removeFromMap();
            overlay.addToMap();
            overlay.zoomToSpan();
        }

        @Override
        public void destory(AMap aMap) {
            // Clears the whole map with the no-argument clear; a null map is skipped so the client
            // is still released.
            if (aMap != null) {
                aMap.clear();
            }
            // Destroys the client and drops its options and listener; mAMapLocationListener is
            // only rebuilt by getDefaultLocationSource.
            if (mAMapLocationClient != null) {
                mAMapLocationClient.onDestroy();
                mAMapLocationClient = null;
                mAMapLocationClientOption = null;
                mAMapLocationListener = null;
            }
        }


    }
}
