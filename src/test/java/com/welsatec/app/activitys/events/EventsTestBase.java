package com.welsatec.app.activitys.events;

import android.Manifest;
import android.app.Activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.welsatec.app.AppTestBase;
import com.welsatec.app.R;
import com.welsatec.app.activitys.map.QianyingMapActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Events, map and publishing tests: the device's position fix (location.fix) and the BOS folder
 * (bos.dir) of the stand-ins, users and events made through the server's API.
 */
public abstract class EventsTestBase extends AppTestBase {

    /** Near the places that the map search stand-in knows. */
    protected static final String HERE = "39.9088,116.4040,北京市东城区东长安街";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void device() {
        System.setProperty("location.fix", HERE);
        System.setProperty("bos.dir", tmp.getRoot().getPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
    }

    /** Other tests run without a fix, so their screens make no location requests. */
    @After
    public void noFix() {
        System.clearProperty("location.fix");
    }

    /** Puts the device at a point of its own, far from the other tests' events. */
    protected static void fixAt(double lat, double lng) {
        System.setProperty("location.fix", lat + "," + lng);
    }

    /** Registers a user with an avatar through the API; answers {token, uid}. */
    protected static String[] user(String phone) throws Exception {
        post("mbUserPer/getCode.json", "phoneNum", phone, "forwhat", "1");
        post("mbuser/regSetPassword.json", "phoneNum", phone, "userCode", server.lastSmsCode(phone),
                "passWord", "pw", "appType", "1", "userNumber", "11010519491231002X");
        JSONObject login = new JSONObject(post("mbuser/login.json", "userNumber", phone, "passWord", "pw")).getJSONObject("data");
        String token = login.getString("token");
        String avatar = new JSONObject(post("userNewController/auth/selectUserInfo.json", "token", token))
                .getJSONObject("data").getString("qrcode");
        post("userNewController/auth/updateUserInfo.json", "token", token, "userpic", avatar);
        return new String[]{token, login.getString("uid")};
    }

    /** Publishes an event at a point; answers its id. */
    protected static String publish(String token, int type, String title, double lat, double lng) throws Exception {
        post("re/auth/release.json", "token", token, "releaseName", title, "releaseDoc", title + "的经过",
                "releaseType", String.valueOf(type), "releaseMode", "0", "cryForHelpType", "0",
                "releaseLat", String.valueOf(lat), "releaseLog", String.valueOf(lng), "momentnewsaddress", "东长安街");
        JSONArray mine = new JSONObject(post("re/auth/selectReleaseList.json", "token", token, "releaseStatus", "0"))
                .getJSONArray("data");
        return mine.getJSONObject(0).getString("releaseid");
    }

    protected static JSONObject detail(String token, String releaseId) throws Exception {
        return new JSONObject(post("re/auth/selectReleaseInfo.json", "token", token, "releaseId", releaseId))
                .getJSONObject("data");
    }

    /** Opens the map screen and waits until the event's marker shows. */
    protected static QianyingMapActivity openMap(String releaseId) {
        QianyingMapActivity map = start(QianyingMapActivity.class);
        waitFor(() -> marker(map, releaseId) != null);
        return map;
    }

    protected static BaiduMap map(Activity activity) {
        return ((MapView) activity.findViewById(R.id.map_view)).getMap();
    }

    protected static Marker marker(Activity activity, String releaseId) {
        for (Marker marker : map(activity).getMarkers()) {
            if (marker.getExtraInfo() != null && releaseId.equals(marker.getExtraInfo().getString("releaseid"))) {
                return marker;
            }
        }
        return null;
    }

    /** Taps the event's marker on the map and opens the card it starts. */
    protected static EventActivity openCard(String releaseId) {
        QianyingMapActivity map = openMap(releaseId);
        map(map).clickMarker(marker(map, releaseId));
        EventActivity card = follow(map, EventActivity.class);
        waitFor(() -> card.findViewById(R.id.fl_bottom).getVisibility() == android.view.View.VISIBLE);
        return card;
    }
}
