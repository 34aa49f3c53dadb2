/*
 * Keeps one process-wide Baidu LocationClient and builds the default location options and
 * my-location display settings. init must run before getLocationClient, which throws otherwise.
 * Calling init again replaces the stored client. The two factory methods build a new object on
 * each call and share no state.
 */
package com.baidu.map;

import android.content.Context;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.welsatec.app.R;

/**
 * 定位端封装类
 */

public class LocationUtil {

    private LocationUtil() {
    }

    /**
     * Static, so every caller in the process gets the same client. It stays null until init runs.
     */
    private static LocationClient client;

    public static void init(Context context) {
        client = new LocationClient(context);
    }

    public static LocationClient getLocationClient() {
        if (client == null) {
            // Fails loudly when init was never called, rather than handing back null.
            throw new NullPointerException("LocationUtilinit方法未调用");
        }
        return client;
    }

    /**
     * The method name is spelled as written, Detault, and callers must use that spelling.
     */
    public static LocationClientOption getDetaultLocationClientOption() {
        LocationClientOption option = new LocationClientOption();
        //设置定位模式：高精度
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
//设置返回经纬度坐标类型
//bd09ll：百度经纬度坐标；
        option.setCoorType("bd09ll");
//设置使用gps
        option.setOpenGps(true);
//设置当GPS有效时输出GPS结果
        option.setLocationNotify(true);
//设置在stop的时候杀死定位进程
        option.setIgnoreKillProcess(false);
//不允许模拟GPS结果
        option.setEnableSimulateGps(false);
//设置需要地址信息
        option.setIsNeedAddress(true);
        return option;
    }


    public static MyLocationConfiguration getDefaultMyLocationConfiguration() {
        BitmapDescriptor biemapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.weizhi);
        // NORMAL mode with direction enabled, drawing the bitmap above as the custom location
        // marker.
        MyLocationConfiguration myLocationConfiguration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL,
                true, biemapDescriptor, 0xAAFFFF88, 0xAA00FF00);
        return myLocationConfiguration;
    }
}
