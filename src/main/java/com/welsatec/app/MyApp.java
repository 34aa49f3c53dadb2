/*
 * Records itself in a static field on creation, so any code can reach the application through
 * getInstance, and hands itself to the map SDK and LocationUtil before any screen runs. getToken
 * reads the stored account token through AccountHelper.
 */
package com.welsatec.app;

import android.app.Application;

import com.baidu.map.LocationUtil;
import com.baidu.mapapi.SDKInitializer;
import com.welsatec.app.utils.AccountHelper;

/**
 * 应用入口：保存全局实例，启动各个没有其他启动者的组件
 */
public class MyApp extends Application {

    // 百度云存储的账号配置，由 UploadBaiDu 读取
    public static String ACCESS_KEY_ID = "YOUR_ACCESS_KEY_ID";
    public static String SECRET_ACCESS_KEY = "YOUR_SECRET_ACCESS_KEY";
    public static String ENDPOINT_BOS = "bj.bcebos.com";

    private static MyApp instance;

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SDKInitializer.initialize(this);
        LocationUtil.init(this);
    }

    public String getToken() {
        return AccountHelper.getToken(this);
    }
}
