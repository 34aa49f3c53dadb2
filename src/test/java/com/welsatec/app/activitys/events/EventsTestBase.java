package com.welsatec.app.activitys.events;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.bumptech.glide.Glide;
import com.welsatec.app.AppTestBase;
import com.welsatec.app.R;
import com.welsatec.app.activitys.map.QianyingMapActivity;
import com.welsatec.app.utils.AccountHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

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
    public void device() throws Exception {
        System.setProperty("location.fix", HERE);
        System.setProperty("bos.dir", tmp.getRoot().getPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        // FileProvider keeps the folders of the first test that used it, and each test has folders of its own.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Map screens whose marker pictures may still be loading. */
    private static final List<FragmentActivity> maps = new ArrayList<>();

    /**
     * Other tests run without a fix, so their screens make no location requests, and no marker
     * picture of this test reaches them. ButterKnife's click debounce is shared by every test: its
     * re-enabling runnable must run before the test ends.
     */
    @After
    public void noFix() {
        System.clearProperty("location.fix");
        for (FragmentActivity map : maps) {
            Glide.with(map).pauseRequests();
        }
        maps.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts a map screen, whose marker pictures stop loading when the test ends. */
    protected static <T extends FragmentActivity> T startMap(Class<T> screen, Intent intent) {
        T map = start(screen, intent);
        maps.add(map);
        return map;
    }

    /** Starts a map screen and re-creates it as a rotation does, destroying the first without finishing it. */
    protected static <T extends FragmentActivity> T startRotatedMap(Class<T> screen, Intent intent) {
        T map = Robolectric.buildActivity(screen, intent).setup().recreate().get();
        maps.add(map);
        return map;
    }

    /** Puts the device at a point of its own, far from the other tests' events. */
    protected static void fixAt(double lat, double lng) {
        System.setProperty("location.fix", lat + "," + lng);
    }

    /** Registers a user with an avatar through the API; answers {token, uid, phone}. */
    protected static String[] user(String phone) throws Exception {
        post("mbUserPer/getCode.json", "phoneNum", phone, "forwhat", "1");
        post("mbuser/regSetPassword.json", "phoneNum", phone, "userCode", server.lastSmsCode(phone),
                "passWord", "pw", "appType", "1", "userNumber", "11010519491231002X");
        JSONObject login = new JSONObject(post("mbuser/login.json", "userNumber", phone, "passWord", "pw")).getJSONObject("data");
        String token = login.getString("token");
        String avatar = new JSONObject(post("userNewController/auth/selectUserInfo.json", "token", token))
                .getJSONObject("data").getString("qrcode");
        post("userNewController/auth/updateUserInfo.json", "token", token, "userpic", avatar);
        return new String[]{token, login.getString("uid"), phone};
    }

    /** Signs the app in as a user made by user(). */
    protected static void loginAs(String[] user) {
        AccountHelper.login(RuntimeEnvironment.getApplication(), user[0], "qyjz" + user[1], user[1], user[2]);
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

    /** Presses the positive button of the alert dialog on top. */
    protected static void confirm() {
        positiveButton(ShadowDialog.getLatestDialog()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for an alert dialog other than the given one and presses its positive button. */
    protected static void confirmNext(Dialog previous) {
        waitFor(() -> ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog().isShowing()
                && positiveButton(ShadowDialog.getLatestDialog()) != null);
        confirm();
    }

    private static View positiveButton(Dialog dialog) {
        View button = null;
        if (dialog instanceof android.app.AlertDialog) {
            button = ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        } else if (dialog instanceof android.support.v7.app.AlertDialog) {
            button = ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        }
        return button != null && button.getVisibility() == View.VISIBLE ? button : null;
    }

    /**
     * Opens the map screen and waits until the event's marker shows, and with it the marker of
     * every event near the device, so that no avatar is still loading when the test ends.
     */
    protected static QianyingMapActivity openMap(String releaseId) throws JSONException {
        String[] fix = System.getProperty("location.fix").split(",");
        int events = new JSONObject(post("re/qyMapAll.json", "lat", fix[0], "lng", fix[1])).getJSONArray("data").length();
        QianyingMapActivity map = startMap(QianyingMapActivity.class, null);
        waitFor(() -> marker(map, releaseId) != null && map(map).getMarkers().stream()
                .map(marker -> marker.getExtraInfo().getString("releaseid")).distinct().count() == events);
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
    protected static EventActivity openCard(String releaseId) throws JSONException {
        QianyingMapActivity map = openMap(releaseId);
        map(map).clickMarker(marker(map, releaseId));
        EventActivity card = follow(map, EventActivity.class);
        waitFor(() -> card.findViewById(R.id.fl_bottom).getVisibility() == View.VISIBLE);
        return card;
    }
}
