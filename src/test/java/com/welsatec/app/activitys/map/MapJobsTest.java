/*
 * Robolectric tests of the two map screens. Each test puts the device at a point of its own, makes
 * users and events through the server API, and opens QianyingMapActivity or GroupMapActivity
 * through the base class's openMap, startMap or startRotatedMap, so that teardown pauses their
 * marker pictures. waitFor then polls until markers, badges, dialog counts or toasts appear.
 * Clicks are checked through the intent each screen starts, which is read without running the next
 * screen, and positions uploaded by the app are read back from the server through members.
 */
package com.welsatec.app.activitys.map;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.welsatec.app.MainActivity;
import com.welsatec.app.R;
import com.welsatec.app.activitys.discover.HuodongActivity;
import com.welsatec.app.activitys.discover.MsgListQiuzhuActivity;
import com.welsatec.app.activitys.events.EventActivity;
import com.welsatec.app.activitys.events.EventsTestBase;
import com.welsatec.app.windows.EventCountDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MapJobsTest extends EventsTestBase {

    @Test
    public void nearbyEventShowsAsMarkerThatOpensItsCard() throws Exception {
        // Each test uses a point far from the others, because openMap waits for a marker for every
        // event the server returns near the device, and another test's events would change that
        // count.
        fixAt(30.1, 110.1);
        String[] owner = user("18708080001");
        post("userNewController/auth/updateUserInfo.json", "token", owner[0], "userpic", "");
        // The two events are 0.1° of latitude apart (30.101 against 30.2); the assertion below
        // shows that only the first is near enough to get a marker.
        String near = publish(owner[0], 0, "被困电梯", 30.101, 110.101);
        String far = publish(owner[0], 0, "山中迷路", 30.2, 110.1);
        // A second account signs in, so the map is viewed by someone other than the publisher.
        loginAs("18708080002", "pw");
        QianyingMapActivity map = openMap(near);
        assertEquals(View.VISIBLE, map.findViewById(R.id.map_view).getVisibility());
        assertNull(marker(map, far));
        // The marker's click must start EventActivity with the event id under "releaseId".
        map(map).clickMarker(marker(map, near));
        Intent card = shadowOf(map).getNextStartedActivity();
        assertEquals(EventActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(near, card.getStringExtra("releaseId"));

        // The map is destroyed and re-created as on rotation, and it must draw the same event's
        // marker again.
        QianyingMapActivity rotated = startRotatedMap(QianyingMapActivity.class, null);
        waitFor(() -> marker(rotated, near) != null);
    }

    @Test
    public void refreshMoveStatisticsAndRecentre() throws Exception {
        fixAt(30.4, 110.4);
        String[] owner = user("18708080003");
        // Types 0 and 1 lie next to the device, and type 2 lies 0.1° north, at the point the
        // camera moves to later.
        String rescue = publish(owner[0], 0, "车辆故障", 30.401, 110.4);
        publish(owner[0], 1, "寻找失物", 30.4, 110.401);
        String elsewhere = publish(owner[0], 2, "安全威胁", 30.5, 110.4);
        loginAs("18708080004", "pw");
        QianyingMapActivity map = openMap(rescue);

        // Refresh selects its button at once, and the test waits for the screen to deselect it
        // before going on.
        map.findViewById(R.id.iv_refresh).performClick();
        assertTrue(map.findViewById(R.id.iv_refresh).isSelected());
        waitFor(() -> !map.findViewById(R.id.iv_refresh).isSelected());

        click(map, R.id.iv_shijian_tongji);
        EventCountDialog counts = (EventCountDialog) ShadowDialog.getLatestDialog();
        assertTrue(counts.isShowing());
        // The counts arrive after the dialog shows, so they are polled; each expects the single
        // type 0 or type 1 event published by the device.
        waitFor(() -> "1".equals(text(counts.findViewById(R.id.tv_qiujiu_count)))
                && "1".equals(text(counts.findViewById(R.id.tv_qiuzhu_count))));

        // Moving the camera to 30.5, 110.4 must load that area's marker; the top bar's centre
        // button must then put the target back at the device point exactly.
        map(map).setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(30.5, 110.4)));
        waitFor(() -> marker(map, elsewhere) != null);
        map.findViewById(R.id.top_bar).findViewById(R.id.tv_center).performClick();
        assertEquals(new LatLng(30.4, 110.4), map(map).getMapStatus().target);
    }

    @Test
    public void unreadHelpMessagesAndEntries() throws Exception {
        fixAt(30.7, 110.7);
        String[] me = user("18708080005");
        String[] other = user("18708080006");
        String help = publish(me[0], 1, "借用轮椅", 30.7, 110.7);
        post("reComment/auth/insertCommentInfo.json", "token", other[0], "releaseid", help,
                "newsuserid", me[1], "commentcontent", "我家有一台");
        loginAs(me);
        QianyingMapActivity map = openMap(help);
        TextView badge = (TextView) map.findViewById(R.id.tv_msg);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", text(badge));
        click(map, R.id.iv_xiaoxi);
        assertEquals(MsgListQiuzhuActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
        click(map, R.id.iv_guanfanghuodong);
        assertEquals(HuodongActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void groupMapShowsPublisherAndMembersAndLocatesMe() throws Exception {
        fixAt(31.0, 111.0);
        String[] owner = user("18708080007");
        post("userNewController/auth/updateUserInfo.json", "token", owner[0], "userpic", "");
        String[] helper = user("18708080008");
        String rescue = publish(owner[0], 0, "落水求助", 31.0, 111.0);
        post("re/auth/help.json", "token", helper[0], "releaseId", rescue);
        // The helper joins the event and uploads a position 0.001° from the event point.
        post("mbuser/auth/upLocal.json", "token", helper[0], "lat", "31.001", "lng", "111.001");
        loginAs("18708080009", "pw");
        GroupMapActivity groupMap = startMap(GroupMapActivity.class, new Intent().putExtra("releaseId", rescue));
        waitForToast("定位成功");
        // The wait expects three markers. The loop keeps the last one carrying extra info, and the
        // next assertion places that one at the event's own point.
        waitFor(() -> map(groupMap).getMarkers().size() == 3);
        Marker publisher = null;
        for (Marker marker : map(groupMap).getMarkers()) {
            if (marker.getExtraInfo() != null) {
                publisher = marker;
            }
        }
        assertEquals(new LatLng(31.0, 111.0), publisher.getPosition());
        // clickMarker answers true here, and the started intent carries the event id.
        assertTrue(map(groupMap).clickMarker(publisher));
        assertEquals(rescue, shadowOf(groupMap).getNextStartedActivity().getStringExtra("releaseId"));

        GroupMapActivity rotated = startRotatedMap(GroupMapActivity.class, new Intent().putExtra("releaseId", rescue));
        waitFor(() -> map(rotated).getMarkers().size() == 3);
    }

    @Test
    public void signedInUserUploadsPosition() throws Exception {
        fixAt(31.3, 111.3);
        String[] owner = user("18708080010");
        String[] me = user("18708080011");
        String rescue = publish(owner[0], 0, "老人走失", 31.3, 111.3);
        post("re/auth/help.json", "token", me[0], "releaseId", rescue);
        loginAs(me);
        // Only MainActivity is started. The position upload it causes is read back by the owner
        // from the event's member list, and userlat must equal the device latitude set above.
        start(MainActivity.class);
        waitFor(() -> members(owner[0], rescue).length() == 1);
        JSONObject position = members(owner[0], rescue).getJSONObject(0);
        assertEquals(me[1], position.getString("userid"));
        assertEquals("31.3", position.getString("userlat"));
        assertFalse(position.getString("userlng").isEmpty());
    }

    /**
     * Posts qyMap.json as the given user and answers data.list. A JSONException becomes an
     * IllegalStateException, so the caller need not declare it and a malformed answer fails the
     * test.
     */
    private static JSONArray members(String token, String releaseId) {
        try {
            return new JSONObject(post("re/auth/qyMap.json", "token", token, "releaseId", releaseId))
                    .getJSONObject("data").getJSONArray("list");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
