// Stand-in for the app's own server, chats area: the pushes each user gets about help requests
// (sysmsg/auth/getListOne.json, sysmsg/auth/getList.json), kept in memory.
package com.welsatec.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * A push is of type 0 (求救), 1 (求助), 2 (好友求救) or 5 (求助回复, a comment or reply on the
 * user's help request); postid names the help request. Other areas' endpoints add pushes with
 * {@link #addPush} and mark one read with {@link #markRead} when the user opens what it is about.
 */
class ChatsApi {

    static class Push {
        String msgid;
        int type;
        String postid;
        String msgtitle;
        String msgcontent;
        long msgtime;
        /** 0 unread, 1 read. */
        int msgstatus;
        String usernick;
        String userpic;
    }

    private final AppServer app;
    /** Each user's pushes by uid, newest first. */
    private final Map<String, List<Push>> pushes = new HashMap<>();

    ChatsApi(AppServer app) {
        this.app = app;
        app.auth("sysmsg/auth/getListOne.json", this::newestOfEachType);
        app.auth("sysmsg/auth/getList.json", this::list);
    }

    /** Adds an unread push for the user `to` about help request postid, sent on behalf of `from`. */
    Push addPush(AppServer.User to, int type, AppServer.User from, String postid, String title, String content) {
        Push push = new Push();
        push.msgid = String.valueOf(app.nextId++);
        push.type = type;
        push.postid = postid;
        push.msgtitle = title;
        push.msgcontent = content;
        push.msgtime = System.currentTimeMillis();
        push.usernick = from.nick;
        push.userpic = from.userpic;
        pushesOf(to).add(0, push);
        return push;
    }

    void markRead(AppServer.User user, String msgid) {
        for (Push push : pushesOf(user)) {
            if (push.msgid.equals(msgid)) {
                push.msgstatus = 1;
            }
        }
    }

    private List<Push> pushesOf(AppServer.User user) {
        return pushes.computeIfAbsent(user.uid, uid -> new ArrayList<>());
    }

    private List<Push> ofType(AppServer.User user, String type) {
        return pushesOf(user).stream().filter(p -> String.valueOf(p.type).equals(type)).collect(Collectors.toList());
    }

    /** msg, msg1, msg2 and msg3 hold the newest push of type 0, 1, 2 and 5, with numner its type's unread count. */
    private AppServer.Reply newestOfEachType(AppServer.Request r) {
        Map<String, Object> data = new HashMap<>();
        String[] keys = {"msg", "msg1", "msg2", "msg3"};
        String[] types = {"0", "1", "2", "5"};
        for (int i = 0; i < keys.length; i++) {
            List<Push> list = ofType(r.user, types[i]);
            List<Map<String, Object>> newest = new ArrayList<>();
            if (!list.isEmpty()) {
                Map<String, Object> row = new HashMap<>();
                row.put("usernick", list.get(0).usernick);
                row.put("msgcontent", list.get(0).msgcontent);
                row.put("msgtime", list.get(0).msgtime);
                row.put("numner", list.stream().filter(p -> p.msgstatus == 0).count());
                newest.add(row);
            }
            data.put(keys[i], newest);
        }
        return AppServer.ok(data);
    }

    private AppServer.Reply list(AppServer.Request r) {
        return AppServer.ok(AppServer.page(ofType(r.user, r.param("type")), r));
    }
}
