/*
 * Runs an AMap route search between two LatLng points off the UI thread. doInBackground builds a
 * RouteSearch bound to the given listener, wraps both points as LatLonPoint and starts a drive,
 * bus or walk query chosen by type. The query call is itself asynchronous, so the task finishes
 * once the search is started, and results arrive only through the listener. mode is passed through
 * unchanged as the query's mode argument.
 */
package com.qualeria.culturalSXJZ.theThird.Map.map;

import android.content.Context;
import android.os.AsyncTask;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;

public class RouteTask extends AsyncTask<Void,Void,Void> {
    private Context context;
    private LatLng from;
    private LatLng to;
    private RouteSearch.OnRouteSearchListener listener;
    private int type;
    private int mode;
    public RouteTask(Context context, LatLng from, LatLng to,  RouteSearch.OnRouteSearchListener listener, int mode,int type) {
        this.context = context;
        this.from = from;
        this.to = to;
        this.listener = listener;
        this.mode = mode;
        this.type = type;
    }

    @Override
    protected Void doInBackground(Void... params) {
        //构造 RouteSearch 对象，并设置监听
        RouteSearch routeSearch = new RouteSearch(context);
        routeSearch.setRouteSearchListener(listener);

        //起点
        LatLonPoint fromPoint = new LatLonPoint(from.latitude, from.longitude);

        //终点
        LatLonPoint toPoint = new LatLonPoint(to.latitude, to.longitude);
        RouteSearch.FromAndTo mFromAndTo = new RouteSearch.FromAndTo(fromPoint, toPoint);

        // A type outside TYPE_WALK to TYPE_DRIVE matches no case and starts no search;
        // MapController.route rejects such values before a task is built.
        switch (type) {
            case MapController.TYPE_DRIVE:

                RouteSearch.DriveRouteQuery mDriveRouteQuery = new RouteSearch.DriveRouteQuery(
                        mFromAndTo, mode, null, null,
                        "");
                routeSearch.calculateDriveRouteAsyn(mDriveRouteQuery);
                break;
            case MapController.TYPE_BUS:
                // The bus query needs a city argument; this fixed value is used for every bus
                // search, whatever the points are.
                String city = "021";

                RouteSearch.BusRouteQuery mBusRouteQuery = new RouteSearch.BusRouteQuery(
                        mFromAndTo, mode, city, 1);
                routeSearch.calculateBusRouteAsyn(mBusRouteQuery);
                break;
            case MapController.TYPE_WALK:

                RouteSearch.WalkRouteQuery mWalkRouteQuery = new RouteSearch.WalkRouteQuery(
                        mFromAndTo, mode);
                routeSearch.calculateWalkRouteAsyn(mWalkRouteQuery);
                break;
        }

        return null;
    }

}
