/*
 * Shows a Baidu map that tracks the device's position. After the first location fix, it asks the
 * data manager for wifi access points near that fix and drops a marker for each one.
 * shouldInitData sets up the map and starts a LocationClient that reports to LocationReceiver, and
 * initData then asks for an immediate fix. The firstLocate flag is shared between the receiver and
 * the request callback: it makes the centring and lookup run once, and the failure path turns it
 * back on. Tapping a marker shows its access-point name in a popup, and touching the map hides it.
 */
package com.velvador.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.zalvilor.base.generic.Holder;
import com.velvador.R;
import com.velvador.app.AppContext;
import com.velvador.bean.base.Result;
import com.velvador.bean.v1.GetAroundWifiRequest;
import com.velvador.bean.v1.GetAroundWifiResponse;
import com.velvador.ui.base.BaseActivity;
import com.velvador.util.StringUtils;
import com.velvador.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class AroundActivity extends BaseActivity {
    /**
     * Filled in by FinalActivity.initInjectedView in shouldInitData, so it is null before that
     * call.
     */
    @ViewInject(id = R.id.bmapView)
    MapView mapView;

    /**
     * Registered on locationClient in shouldInitData and called for each fix, which the scan span
     * there sets to about every 5000 ms.
     */
    public class LocationReceiver implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {

            // A null fix, or a map view not yet injected, is ignored.
            if (location == null || mapView == null) {
                return;
            }
            // Rebuilt for every fix so the my-location layer follows the device: accuracy radius
            // and coordinates come from the fix, and the heading is fixed at 100.
            myLocationData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(100)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            baiduMap.setMyLocationData(myLocationData);

            // Center the map and load nearby wifi only on the first fix
            if (firstLocate) {
                // Cleared before the asynchronous request, so fixes arriving every 5 s while it is
                // pending do not start more lookups.
                firstLocate = false;
                MapStatusUpdate statusUpdate = MapStatusUpdateFactory
                        .newLatLng(new LatLng(location.getLatitude(), location
                                .getLongitude()));
                baiduMap.animateMapStatus(statusUpdate);

                // The server gets the coordinates as decimal strings, e.g. a latitude of 30.25 is
                // sent as "30.25".
                GetAroundWifiRequest request = new GetAroundWifiRequest();
                request.setLat(Double.toString(location.getLatitude()));
                request.setLon(Double.toString(location.getLongitude()));
                AppContext.getInstance().getDataManager().getAroundWifi(request, new Holder<Result<List<GetAroundWifiResponse>>>() {

                    @Override
                    public void setValue(Result<List<GetAroundWifiResponse>> value) {
                        // A null or empty list only shows the no-wifi toast; firstLocate stays
                        // false, so no retry follows.
                        if (value.getList() != null &&
                                value.getList().size() > 0) {
                            addMarkers(value.getList());
                        } else {
                            ToastUtil.show(getContext(), R.string.str_no_wifi_found);
                        }
                    }

                    @Override
                    public void setValue(String value) {
                        // On failure the flag is turned back on, so the next periodic fix centres
                        // the map again and repeats the lookup.
                        firstLocate = true;
                        ToastUtil.show(getContext(), value);
                    }
                });

            }
        }
    }

    private void addMarkers(List<GetAroundWifiResponse> list) {
        for (GetAroundWifiResponse wifi : list) {
            addMarker(wifi.apname, wifi.lat, wifi.lon);
        }
    }

    /**
     * Coordinates arrive as strings; 30 and 120 are passed to parseDoubleOrDefault as the fallback
     * latitude and longitude. Every marker uses markerIcon and sits at zIndex 9.
     */
    private void addMarker(String apName, String lat, String lon) {
        LatLng latLng = new LatLng(StringUtils.parseDoubleOrDefault(lat, 30d), StringUtils
                .parseDoubleOrDefault(lon, 120d));
        MarkerOptions mo = new MarkerOptions().position(latLng)
                .icon(markerIcon).zIndex(9).draggable(true);

        Marker marker = (Marker) baiduMap.addOverlay(mo);
        Bundle bundle = new Bundle();
        // The name travels in the marker's extra bundle under "apName", and the marker click
        // listener reads it back from there to fill the popup.
        bundle.putString("apName", apName);
        marker.setExtraInfo(bundle);
        if (marker != null) {
            markers.add(marker);
        }
    }

    LocationClient locationClient;
    public LocationReceiver locationReceiver = new LocationReceiver();
    private BaiduMap baiduMap;
    /**
     * True until a fix has centred the map and started the wifi lookup; set back to true when that
     * lookup fails.
     */
    private boolean firstLocate = true;
    private MyLocationData myLocationData;
    /**
     * One descriptor used by every marker; recycled in onDestroy.
     */
    BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.home_logo_shang);
    private List<Marker> markers = new ArrayList<Marker>();
    /**
     * Holds the popup for the most recently tapped marker; each tap builds a new one.
     */
    private InfoWindow infoWindow;

    /**
     * Must run after baiduMap has been set in shouldInitData.
     */
    private void initMapListeners() {
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

            @Override
            public boolean onMarkerClick(Marker marker) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_map_popup, null);
                TextView tvApName = (TextView) view.findViewById(R.id.tv_wifi_ap_name);
                tvApName.setText(marker.getExtraInfo().getString("apName"));
                // Renders the inflated popup to a bitmap and anchors it at the marker's position
                // with a vertical offset of -60; its click handler does nothing.
                infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(view), marker.getPosition(),
                        -60, new InfoWindow.OnInfoWindowClickListener() {
                    @Override
                    public void onInfoWindowClick() {
                    }
                });
                baiduMap.showInfoWindow(infoWindow);
                // Returning true marks the tap as handled.
                return true;
            }
        });

        baiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {

            @Override
            public void onTouch(MotionEvent event) {
                // Any touch on the map closes the open popup.
                baiduMap.hideInfoWindow();
            }
        });
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_around;
    }

    @Override
    protected void onCustomClick(int viewId) {

    }

    @Override
    protected boolean shouldInitData(Bundle savedInstanceState) {
        // Injection must come first, because mapView is null until this call and the next lines
        // use it.
        FinalActivity.initInjectedView(this);
        setTitleBar("", R.string.str_title_of_around_wifi, null);
        baiduMap = mapView.getMap();
        // The map starts at zoom level 14 before any fix arrives.
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(14.0f));
        // NORMAL mode shows the position without moving the map, so centring is left to the
        // receiver's first fix; true turns on the direction display.
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, true, null));
        baiduMap.setMyLocationEnabled(true);

        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(locationReceiver);
        LocationClientOption locationClientOption = new LocationClientOption();
        locationClientOption.setOpenGps(true);
        // bd09ll requests Baidu latitude/longitude coordinates to match the map, and a scan span
        // of 5000 asks for a fix every 5 seconds.
        locationClientOption.setCoorType("bd09ll");
        locationClientOption.setScanSpan(5000);
        locationClient.setLocOption(locationClientOption);
        locationClient.start();
        initMapListeners();
        return true;
    }

    @Override
    protected String getTag() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Asks for a fix right away instead of waiting for the first scan interval; it relies on
        // locationClient having been created in shouldInitData.
        locationClient.requestLocation();
    }

    @Override
    protected void onDestroy() {
        // Location updates stop and the my-location layer is switched off before the map view
        // itself is destroyed.
        locationClient.stop();
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        super.onDestroy();
        markerIcon.recycle();
    }

    @Override
    protected void onPause() {
        // MapView needs the activity's pause and resume calls forwarded to it.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }
}
