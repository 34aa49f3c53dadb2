/*
 * Builds the form for a new post and sends it to the release endpoint, attaching the place picked
 * on the map as longitude, latitude and an address line. Both methods build the same parameter map
 * with the token helper and call the same endpoint. They differ only in the bean class the reply
 * is parsed into. Optional fields are added only when the release type or media mode calls for
 * them.
 */
package com.welsatec.app.models;

import android.app.Activity;

import com.baidu.mapapi.search.core.PoiInfo;
import com.renlavex.utils.CommonUtils;
import com.welsatec.app.base.BaseModel;
import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.AskZhuBean;
import com.welsatec.app.bean.CreateGroupBean;
import com.welsatec.app.utils.MyHttpUtil;

import java.util.HashMap;

public class PublishModel extends BaseModel {
    public PublishModel(Activity activity) {
        super(activity);
    }

    /**
     * poiInfo and its location must be non-null, because longitude and latitude are read without a
     * check. releaseType "2" adds cryForHelpType. releaseMode "2" adds mediatime and "3" adds
     * videopic, so a post in mode "1" sends neither of those.
     */
    public void publish(String releaseName, String releaseDoc, PoiInfo poiInfo, String releaseType, String releaseMode, String cryForHelpType, String releaseUrl, String mediatime, String videopic,
                        DataCallback<CreateGroupBean> callback) {
        HashMap<String, String> params = MyHttpUtil.createParamsWithToken();
        params.put("releaseName", releaseName);
        params.put("releaseDoc", releaseDoc);

        // Coordinates become decimal strings through concatenation, so 116.4 is sent as "116.4".
        // Longitude goes under the key releaseLog and latitude under releaseLat.
        params.put("releaseLog", poiInfo.location.longitude + "");
        params.put("releaseLat", poiInfo.location.latitude + "");
        params.put("releaseType", releaseType);
        //1图片2音频3视频
        params.put("releaseMode", releaseMode);
        if (!CommonUtils.isStringNull(releaseUrl)) {
            params.put("releaseUrl", releaseUrl);
        }
        if ("2".equals(releaseType)) {
            params.put("cryForHelpType", cryForHelpType);
        }
        // Falls back to the POI name when the address is null or empty, so a place that has only a
        // name still gets an address line.
        params.put("momentnewsaddress", !CommonUtils.isStringNull(poiInfo.address) ? poiInfo.address : poiInfo.name);
        if ("2".equals(releaseMode)) {
            params.put("mediatime", mediatime);
        }
        if ("3".equals(releaseMode)) {
            params.put("videopic", videopic);
        }
        httpUtil.setUrl("http://203.0.113.10/welsatec/re/auth/release.json")
                .setParams(params)
                .request(CreateGroupBean.class, callback);
    }

    /**
     * Sends the same parameters under the same rules as publish; use it when the caller expects
     * the reply as an AskZhuBean.
     */
    public void publishAskZhu(String releaseName, String releaseDoc, PoiInfo poiInfo, String releaseType, String releaseMode, String cryForHelpType, String releaseUrl, String mediatime, String videopic,
                              DataCallback<AskZhuBean> callback) {
        HashMap<String, String> params = MyHttpUtil.createParamsWithToken();
        params.put("releaseName", releaseName);
        params.put("releaseDoc", releaseDoc);

        params.put("releaseLog", poiInfo.location.longitude + "");
        params.put("releaseLat", poiInfo.location.latitude + "");
        params.put("releaseType", releaseType);
        //1图片2音频3视频
        params.put("releaseMode", releaseMode);
        if (!CommonUtils.isStringNull(releaseUrl)) {
            params.put("releaseUrl", releaseUrl);
        }
        if ("2".equals(releaseType)) {
            params.put("cryForHelpType", cryForHelpType);
        }
        params.put("momentnewsaddress", !CommonUtils.isStringNull(poiInfo.address) ? poiInfo.address : poiInfo.name);
        if ("2".equals(releaseMode)) {
            params.put("mediatime", mediatime);
        }
        if ("3".equals(releaseMode)) {
            params.put("videopic", videopic);
        }
        httpUtil.setUrl("http://203.0.113.10/welsatec/re/auth/release.json")
                .setParams(params)
                .request(AskZhuBean.class, callback);
    }

}
