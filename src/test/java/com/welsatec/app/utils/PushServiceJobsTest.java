/*
 * Hands MyPushIntentService one push body for each type. Through Robolectric shadows it checks
 * which activity the posted notification opens and which broadcasts the service sent. push builds
 * the JSON body, runs the service once and reads back notification 100. broadcasts lists the
 * actions of every broadcast the application sent during the test, in order.
 */
package com.welsatec.app.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.welsatec.app.AppTestBase;
import com.welsatec.app.activitys.chat.ChatPushCommentListActivity;
import com.welsatec.app.activitys.contactlist.NewFriendActivity;
import com.welsatec.app.activitys.map.GroupMapActivity;
import com.welsatec.app.activitys.mine.MessageCenterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A push of each type, as the push service hands it over, opens its screen. */
public class PushServiceJobsTest extends AppTestBase {

    @Test
    public void aPushOfEachTypeOpensItsScreen() {
        // Type "0" opens the group map, and the push's id travels on as releaseId.
        Intent map = push("0", "41");
        assertEquals(GroupMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("41", map.getStringExtra("releaseId"));
        assertEquals(MessageCenterActivity.class.getName(), push("3", "").getComponent().getClassName());
        Intent comments = push("5", "42");
        assertEquals(ChatPushCommentListActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("42", comments.getStringExtra("releaseId"));
        assertEquals(NewFriendActivity.class.getName(), push("6", "").getComponent().getClassName());
        // Type "7", and a push with no type at all, both give an intent with no component.
        assertNull(push("7", "9").getComponent());
        assertNull(push(null, "9").getComponent());
        // The seven pushes together produced five broadcasts, in this order.
        assertEquals(java.util.Arrays.asList("action_chat_push", "action_chat_push", "other_invilite_add_friend",
                "other_agree_add_friend", "other_agree_add_friend"), broadcasts());
    }

    /** Hands the service a push of this type (none when null) about id; answers what its notification opens. */
    private static Intent push(String type, String id) {
        // For type "3" with id "" this gives {"body":{…},"extra":{"type":"3","id":""}}; a null
        // type leaves the "type" key out entirely.
        String body = "{\"body\":{\"title\":\"千应\",\"text\":\"新消息\",\"ticker\":\"千应\"},"
                + "\"extra\":{" + (type == null ? "" : "\"type\":\"" + type + "\",") + "\"id\":\"" + id + "\"}}";
        Robolectric.buildService(MyPushIntentService.class, new Intent().putExtra("body", body)).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Every push is posted under id 100, so each call reads the notification it has just
        // posted.
        Notification notification = shadowOf(manager).getNotification(100);
        assertEquals("新消息", shadowOf(notification).getContentText().toString());
        // The notification's PendingIntent is unwrapped to the intent it would start.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    private static List<String> broadcasts() {
        List<String> actions = new ArrayList<>();
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            actions.add(intent.getAction());
        }
        return actions;
    }
}
