/*
 * Shares an existing post to the circle by sending its releaseId with the token map. The raw
 * string reply is handed to the callback unchanged.
 */
package com.welsatec.app.models;

import android.app.Activity;

import com.welsatec.app.base.BaseModel;
import com.welsatec.app.base.DataCallback;
import com.welsatec.app.utils.MyHttpUtil;

import java.util.HashMap;

public class ShareModel extends BaseModel {
    public ShareModel(Activity activity) {
        super(activity);
    }

    /**
     * 将某条发布分享到钱友圈
     */
    public void shareToCircle(String releaseId, DataCallback<String> callback) {
        HashMap<String, String> params = MyHttpUtil.createParamsWithToken();
        params.put("releaseId", releaseId);
        httpUtil.setUrl("http://203.0.113.10/welsatec/re/auth/shareToQy.json").setParams(params)
                .requestSimple(callback);
    }


}
