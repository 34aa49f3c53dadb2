/*
 * Handles push messages delivered by the Umeng SDK. The JSON body is parsed into a UMessage, and
 * its "type" and "id" extras choose a target activity and which in-app broadcasts to send. A
 * notification is then posted whose tap opens that activity. The do-not-disturb flag in the "sys"
 * shared preferences is read on each message; when it is on, the notification is suppressed
 * between 22:00 and 07:59. The type and id are held in instance fields, so they carry over between
 * calls on the same service instance.
 */
package com.welsatec.app.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v7.app.NotificationCompat;
import android.text.format.Time;
import android.util.Log;

import com.welsatec.app.R;
import com.welsatec.app.activitys.chat.ChatPushCommentListActivity;
import com.welsatec.app.activitys.contactlist.NewFriendActivity;
import com.welsatec.app.activitys.map.GroupMapActivity;
import com.welsatec.app.activitys.mine.MessageCenterActivity;
import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPushIntentService extends UmengMessageService {

    /**
     * Keeps the previous message's value when a message arrives with no extras map, and becomes
     * null when the map lacks the key.
     */
    private String messageType = "";
    private String Id ="";

    @Override
    public void onMessage(Context context, Intent intent) {
        // Only JSON parse errors are caught; a missing "body" extra throws out of this method.
        try {
            String message = intent.getStringExtra("body");
            // UMessage is built from the raw body so that title, text, ticker and extras are all
            // available to showNotifications.
            UMessage msg = new UMessage(new JSONObject(message));
            final Map<String, String> extra = msg.extra;
            Intent intentAct = new Intent();
            if (extra != null) {
                messageType = extra.get("type");
                Id = extra.get("id");
            }

            // Switching on a null String throws NullPointerException, so a missing type is mapped
            // to "" and lands in default, which leaves the intent without a target class.
            switch (messageType == null ? "" : messageType) {
                // Types "0" to "2" are handled the same way: open the group map for the given id
                // and notify listeners with the "action_chat_push" broadcast.
                case "0":
                    intentAct.setClass(context, GroupMapActivity.class);
                    intentAct.putExtra("releaseId", Id);
                    sendBroadcast(new Intent("action_chat_push"));
                    break;
                case "1":
                    intentAct.setClass(context, GroupMapActivity.class);
                    intentAct.putExtra("releaseId", Id);
                    sendBroadcast(new Intent("action_chat_push"));
                    break;
                case "2":
                    intentAct.setClass(context, GroupMapActivity.class);
                    intentAct.putExtra("releaseId", Id);
                    sendBroadcast(new Intent("action_chat_push"));
                    break;
                case "3":
                    intentAct.setClass(context, MessageCenterActivity.class);
                    break;
                case "4":
                    intentAct.setClass(context, MessageCenterActivity.class);
                    break;
                case "5":
                    intentAct.setClass(context, ChatPushCommentListActivity.class);
                    intentAct.putExtra("releaseId", Id);
                    sendBroadcast(new Intent("action_chat_push"));
                    break;
                // Type "6" sends two broadcasts, the second flagged "refuse", before pointing the
                // notification at the new-friend screen.
                case "6":
                    sendBroadcast(new Intent("other_invilite_add_friend"));
                    sendBroadcast(new Intent("other_agree_add_friend").putExtra("status","refuse"));
                    intentAct.setClass(context, NewFriendActivity.class);
                    break;
                // Type "7" only broadcasts the "agree" status; as in default, no activity class is
                // set on the notification's intent.
                case "7":
                    Log.i("broadcastManager", Id);
                    sendBroadcast(new Intent("other_agree_add_friend").putExtra("status", "agree"));
                    break;
                default:
                    break;
            }

            Log.i("MESSAGETYPE", message.toString());

            intentAct.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 必须要加，要不然启动不了activity
            SharedPreferences sp = context.getSharedPreferences("sys", MODE_PRIVATE);
            Time time = new Time();
            time.setToNow();
            // Time.setToNow uses the device's current time zone, so the quiet window follows local
            // clock hours.
            int hour = time.hour; // 0-23

            Log.i("DISTURB_MODE", sp.getBoolean("notdisturbstatus", false) + "");
            if (sp.getBoolean("notdisturbstatus", false)) {//免打扰是开启的
                // The quiet window spans midnight, hence the OR: at hour 23 or 3 the method
                // returns without notifying, while hour 8 or 21 falls through.
                if (22 <= hour || hour < 8) {
                    return;
                }
            }
            showNotifications(context, msg, intentAct);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.i("UMENGJSONException", e.toString());
        }
    }

    /**
     * 发送通知
     */
    public void showNotifications(Context context, UMessage msg, Intent intent) {
        // 获取系统的NotificationManager服务
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // 新建状态栏通知的建造者
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        // 对应的构造参数
        builder.setContentTitle(msg.title)  // 设置通知栏标题
                .setContentText(msg.text) // 设置通知栏显示内容
                .setTicker(msg.ticker) // 通知首次出现在通知栏时的提示
                .setWhen(System.currentTimeMillis())// 通知产生的时间：now
                .setSmallIcon(R.mipmap.qianyinglogo)// 设置通知小ICON
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.qianyinglogo))
                .setColor(Color.parseColor("#41b5ea"))
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true);//设置这个标志当用户单击面板就可以让通知将自动取消

        // 利用PendingIntent来包装我们的Intent对象，使其延迟跳转
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // Request code 0 with FLAG_UPDATE_CURRENT lets a matching pending intent from an earlier
        // message be reused with its extras replaced by this message's id, which fits the single
        // notification slot used below.
        builder.setContentIntent(contentIntent);
        // 通过通知管理器来发起通知，id固定，新通知会替换旧通知
        mNotificationManager.notify(100, builder.build());
    }


}
