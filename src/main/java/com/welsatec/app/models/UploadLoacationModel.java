/*
 * Gets a position fix and uploads it. The constructor configures the location client and registers
 * a listener. postLoacation starts the client, each fix it receives calls upLoad, and a successful
 * upload stops the client. Until an upload succeeds, every new fix starts another upload.
 */
package com.welsatec.app.models;

import android.app.Activity;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.map.LocationUtil;
import com.welsatec.app.base.BaseModel;
import com.welsatec.app.base.DataCallback;
import com.welsatec.app.utils.MyHttpUtil;

import java.util.HashMap;

public class UploadLoacationModel extends BaseModel {
    /**
     * Shared by the fix listener and the upload callback; this shared field is how a successful
     * upload can stop further fixes.
     */
    private LocationClient locationClient;

    public UploadLoacationModel(Activity activity) {
        super(activity);
        locationClient = LocationUtil.getLocationClient();
        locationClient.setLocOption(LocationUtil.getDetaultLocationClientOption());
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // A null fix is ignored, and the client keeps running to deliver the next one.
                if (bdLocation != null) {
                    //获取经度
                    double lng = bdLocation.getLongitude();
                    //获取纬度
                    double lat = bdLocation.getLatitude();

                    // Latitude comes first to match upLoad's parameter order; swapping them would
                    // put each coordinate under the wrong key.
                    upLoad(lat + "", lng + "");
                }
            }
        });
    }

    public void postLoacation() {
        // The client is started only when it is not already running, so repeated calls do not
        // restart an active request.
        if (!locationClient.isStarted()) {
            locationClient.start();
        }
    }

    public void upLoad(String lat, String lng) {
        HashMap<String, String> params = MyHttpUtil.createParamsWithToken();
        params.put("lat", lat);
        params.put("lng", lng);
        httpUtil.setUrl("http://203.0.113.10/welsatec/mbuser/auth/upLocal.json").setParams(params)
                .requestSimple(new DataCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // 上传成功后停止定位
                        locationClient.stop();
                    }

                    // On failure the client is left running, so the next fix triggers another
                    // upload attempt.
                    @Override
                    public void onFiled(int errCode, String errMessage) {

                    }
                });
    }

}
