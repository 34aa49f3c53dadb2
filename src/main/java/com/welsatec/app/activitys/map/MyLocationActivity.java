/*
 * Lets the user pick a place near their current position and returns it to the calling screen.
 * onCreate wires the location client, map, geocoder and list, then asks for coarse location
 * permission. On grant, the first location fix centres the map and reverse-geocodes it. The nearby
 * points of interest fill the list, and every later map pan reverse-geocodes the new centre to
 * refresh that list. The top bar's right button returns the selected PoiInfo, with its address
 * replaced by the edit field's text, under the key "poiInfo" with RESULT_OK.
 */
package com.welsatec.app.activitys.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.map.LocationUtil;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.renlavex.utils.CommonUtils;
import com.hyphenate.chatuidemo.runtimepermissions.PermissionsManager;
import com.hyphenate.chatuidemo.runtimepermissions.PermissionsResultAction;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.syralio.oceans.widget.TopBar;
import com.welsatec.app.R;
import com.welsatec.app.base.BaseActivity;
import com.welsatec.app.utils.CompatPermissionChecker;

import java.util.List;

/**
 * Acts as its own map-status and geocoder listener, so both reverse-geocode paths end in
 * onGetReverseGeoCodeResult.
 */
public class MyLocationActivity extends BaseActivity implements BaiduMap.OnMapStatusChangeListener,
        OnGetGeoCoderResultListener {

    private static final String TAG = "MyLocationActivity";
    @Bind(R.id.top_bar)
    TopBar topBar;
    @Bind(R.id.map_view)
    MapView mapView;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.edt_location)
    EditText edtLocation;
    private BaiduMap baiduMap;
    /**
     * One instance serves both the first-fix lookup and every pan lookup; it is released in
     * onDestroy.
     */
    private GeoCoder geoCoder;
    private LocationAdapter locationAdapter;

    private int lastContents;

    /**
     * Started only when permission is granted, stopped after the first fix in setLocation, and
     * stopped again in onDestroy.
     */
    private LocationClient locationClient;
    private MyLocationListener myLocationListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_location);
        // Must follow setContentView, because every later step in onCreate dereferences the bound
        // fields.
        ButterKnife.bind(this);

        locationClient = LocationUtil.getLocationClient();
        LocationClientOption option = LocationUtil.getDetaultLocationClientOption();

        locationClient.setLocOption(option);
        myLocationListener = new MyLocationListener();
        locationClient.registerLocationListener(myLocationListener);

        baiduMap = mapView.getMap();
        // Turns on the my-location layer so the setMyLocationData call in setLocation has
        // something to draw.
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // Zoom 15 is set once here; setLocation only moves the centre, so this zoom stays.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15);
        baiduMap.setMapStatus(msu);
        baiduMap.setOnMapStatusChangeListener(this);
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);

        locationAdapter = new LocationAdapter(this);
        listView.setAdapter(locationAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only moves the selection index and redraws; convert then copies the selected
                // row's label into edtLocation.
                locationAdapter.select(position);
            }
        });
        topBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PoiInfo selectPoiInfo = locationAdapter.getSelectPoiInfo();
                // Null while the list is empty, for example before any reverse-geocode result has
                // arrived.
                if (selectPoiInfo == null) {
                    toastWarning("请选择位置");
                } else {
                    String toString = edtLocation.getText().toString().trim();
                    // Overwrites the address on the PoiInfo object the adapter holds, so the
                    // returned place carries the user's text, even an empty string.
                    selectPoiInfo.address = toString;
                    Intent intent = new Intent();
                    intent.putExtra("poiInfo", selectPoiInfo);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });


        // This result is only logged; whether location starts is decided by the permission
        // callbacks below.
        boolean hasLocationPermission = CompatPermissionChecker.hasLocationPermisson(this);
        Log.i(TAG, "hasLocationPermission: " + hasLocationPermission);
        // On denial nothing is started, so the list stays empty and the right button only warns.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{android.Manifest
                .permission.ACCESS_COARSE_LOCATION}, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                showLoading("定位中...");
                locationClient.start();
            }

            @Override
            public void onDenied(String permission) {
                showSettingDialog("定位权限被禁止");
            }
        });
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    /**
     * Runs after each pan or zoom and reverse-geocodes the new centre, so the list follows the
     * map; no loading indicator is shown for these lookups.
     */
    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(mapStatus);
        baiduMap.animateMapStatus(msu);
        LatLng latLng = mapStatus.target;
        ReverseGeoCodeOption option = new ReverseGeoCodeOption();
        option.location(latLng);
        geoCoder.reverseGeoCode(option);
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
    }

    @Override
    public void onGetReverseGeoCodeResult(final ReverseGeoCodeResult reverseGeoCodeResult) {
        // Hops to the UI thread because the adapter and the loading indicator are touched here.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                // A null result still clears the loading indicator but leaves the previous list in
                // place.
                if (reverseGeoCodeResult == null) {
                    return;
                }
                List<PoiInfo> poiList = reverseGeoCodeResult.getPoiList();
                // An empty POI list is dropped by LocationAdapter.replaceAll, so the old places
                // stay visible.
                locationAdapter.replaceAll(poiList);
                Log.i(TAG, "onGetReverseGeoCodeResult: 地理");
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the grant results to PermissionsManager so it can dispatch to the action
        // registered in onCreate.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    /**
     * Moves to the UI thread before hiding the loading indicator, revealing the list and updating
     * the map.
     */
    private class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(final BDLocation bdLocation) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissLoading();
                    listView.setVisibility(View.VISIBLE);
                    toast("定位成功");
                    setLocation(bdLocation);
                }
            });
        }
    }

    private void setLocation(BDLocation bdLocation) {
        // mapView is nulled in onDestroy, so a fix that arrives afterwards is ignored.
        if (null != bdLocation && mapView != null) {
            // Stopping on the first fix makes this a one-shot position; after that, list updates
            // come only from map pans.
            locationClient.stop();
            double latitude = bdLocation.getLatitude();
            double longitude = bdLocation.getLongitude();
            Log.i(TAG, "onReceiveLocation: " + latitude);
            Log.i(TAG, "onReceiveLocation: " + longitude);
            BDLocation lastKnownLocation = locationClient.getLastKnownLocation();
            Log.i(TAG, "lastKnownLocation: " + lastKnownLocation.getLatitude());
            Log.i(TAG, "lastKnownLocation: " + lastKnownLocation.getLongitude());
            Log.i(TAG, "onReceiveLocation:定位成功 ");
            LatLng latLng = new LatLng(latitude, longitude);
            // The fix's radius becomes the accuracy circle drawn around the position.
            MyLocationData locData = new MyLocationData.Builder().accuracy(bdLocation.getRadius())
                    .latitude(latitude).longitude(longitude).build();
            baiduMap.setMyLocationData(locData);
            MapStatusUpdate ms = MapStatusUpdateFactory.newLatLng(latLng);
            baiduMap.setMapStatus(ms);

            ReverseGeoCodeOption reOption = new ReverseGeoCodeOption();
            reOption.location(latLng);
            // This indicator is dismissed in onGetReverseGeoCodeResult once the lookup answers.
            showLoading("加载中...");
            geoCoder.reverseGeoCode(reOption);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs the activity's lifecycle forwarded to it.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the geocoder and detaches the location listener; nulling mapView makes
        // setLocation skip any late fix.
        geoCoder.destroy();
        mapView.onDestroy();
        locationClient.unRegisterLocationListener(myLocationListener);
        locationClient.stop();
        baiduMap = null;
        mapView = null;
    }

    private class LocationAdapter extends QuickAdapter<PoiInfo> {
        /**
         * Starts at 0, so the first place is selected as soon as the list has items.
         */
        private int selectposition = 0;

        public LocationAdapter(Context context) {
            super(context, R.layout.item_location);
        }

        public void select(int position) {
            selectposition = position;
            notifyDataSetChanged();
        }

        public PoiInfo getSelectPoiInfo() {
            // Only emptiness is checked here; the index stays in range because replaceAll resets
            // it when the list shrinks.
            return data.size() <= 0 ? null : data.get(selectposition);
        }

        @Override
        public void replaceAll(List<PoiInfo> elem) {
            // Inputs CommonUtils treats as empty are ignored, keeping the current items and
            // selection.
            if (CommonUtils.isEmptyList(elem))
                return;
            // Suppose item 7 is selected. A new list of 5 items resets the selection to 0. A new
            // list of 10 items keeps index 7, which now points at a different place.
            if (elem.size() < getCount())
                selectposition = 0;
            super.replaceAll(elem);
        }

        @Override
        protected void convert(BaseAdapterHelper helper, PoiInfo poiInfo) {
            String name;
            // Each line falls back to the other field when its own trims to blank, so a row shows
            // a value as long as one field has text; name and address must not be null, since trim
            // is called on both.
            if (CommonUtils.isStringNull(poiInfo.name.trim()))
                name = poiInfo.address;
            else
                name = poiInfo.name;
            helper.setText(R.id.tv_location, name);
            helper.setText(R.id.tv_address, CommonUtils.isStringNull(poiInfo.address.trim()) ? poiInfo.name :
                    poiInfo.address);
            View view = helper.getView(R.id.iv_select);
            int position = helper.getPosition();
            // Only the selected row shows the check mark.
            view.setVisibility(position == selectposition ? View.VISIBLE : View.GONE);
            if (helper.getPosition() == selectposition) {
                // Each time the selected row is bound, for example after select or scrolling, its
                // label overwrites whatever the user typed. The cursor is then put at the end of
                // the text.
                edtLocation.setText(name);
                if (!CommonUtils.isStringNull(name))
                    edtLocation.setSelection(name.length());
            }
        }
    }
}
