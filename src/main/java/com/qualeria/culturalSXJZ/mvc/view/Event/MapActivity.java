/*
 * Shows one place on an AMap map. The address text and the coordinates come from the intent
 * extras. initMap sets up the map through MapController, adds a marker at the point, centres the
 * camera there and zooms to level 18. This activity is registered as the location callback, but
 * both of its callback methods are empty, and no network response is handled.
 */
package com.qualeria.culturalSXJZ.mvc.view.Event;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.LatLng;
import com.andexert.library.RippleView;
import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.base.BaseMvcActivity;
import com.qualeria.culturalSXJZ.theThird.Map.map.LocationCallback;
import com.qualeria.culturalSXJZ.theThird.Map.map.MapController;

public class MapActivity extends BaseMvcActivity  implements  LocationCallback {
    private MapController mController;
    private SupportMapFragment mSupportMapFragment;
    private double lat;
    private  double lon;
    private TextView addressTv;
    String adress;


    @Override
    protected boolean isUseDefaultBroadCastReceiver() {
        return false;
    }

    @Override
    protected boolean isUseDefaultHeader() {
        return true;
    }

    @Override
    protected boolean isUseDefaultLoading() {
        return true;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        adress=getIntent().getExtras().getString("address");
        // Missing coordinates default to 0, which places the marker and the camera at 0,0.
        lat=getIntent().getExtras().getDouble("lat",0);
        lon=getIntent().getExtras().getDouble("lon",0);

        titleTv.setText("地图");
        backRv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setImageResource(R.mipmap.nav_back_n);
        addressTv= (TextView) findViewById(R.id.adress_tv);

    }

    @Override
    protected void initialized() {
        // Relies on setupViews having already read the coordinates and found addressTv.
        initMap();
        addressTv.setText(adress);

    }

    @Override
    protected void setListeners() {
        backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                finishHasAnim();
            }
        });
    }

    private void initMap() {
        mController=new MapController();
        // The map fragment comes from the layout's R.id.map and is handed to the controller before
        // init is called.
        mSupportMapFragment=(SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.map);
        mController.createMapIfNeed(mSupportMapFragment);
        mController.init();

        // This activity is passed both as the context and as the LocationCallback. Because the
        // callbacks are empty, the device location never moves the camera away from the given
        // point.
        mController.initDefaultLocation(this ,this);//定位
        //根据经纬度设置Marker标记
        mController.addMarkersToMap(new LatLng(lat,lon));
        //设置中心点
        mController.moveTo(new LatLng(lat,lon));
        //设置缩放地图级别
        mController.mMap.moveCamera(CameraUpdateFactory.zoomTo(18));
    }



    @Override
    public void onLcationed(AMapLocation aMapLocation) {

    }

    @Override
    public void onError(AMapLocation aMapLocation) {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_event_map;
    }

    @Override
    public void loadDataSuccess(Object object, String url) {
    }
}
