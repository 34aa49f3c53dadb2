// Stand-in for the app's own server, chats area: the pushes each user gets about help requests
// (sysmsg/auth/getListOne.json, sysmsg/auth/getList.json) and the group settings of each member,
// kept in memory; the groups themselves are ContactsApi's.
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

    /** A member's switches in one group: 0 on, 1 off. */
    static class GroupSettings {
        int groupmembersnick = 0;
        int disturb = 1;
        int addressbook = 1;
    }

    private final AppServer app;
    /** Each user's pushes by uid, newest first. */
    private final Map<String, List<Push>> pushes = new HashMap<>();
    /** By group number and uid. */
    private final Map<String, GroupSettings> groupSettings = new HashMap<>();

    ChatsApi(AppServer app) {
        this.app = app;
        app.auth("sysmsg/auth/getListOne.json", this::newestOfEachType);
        app.auth("sysmsg/auth/getList.json", this::list);
        app.auth("imGroupMemeber/auth/groupMemeberInfo.json", r -> inGroup(r, "groupchatId", this::groupSettings));
        app.auth("imGroupMemeber/auth/updateGroupMember.json", r -> inGroup(r, "groupchatid", this::updateGroupSettings));
        app.auth("groupchat/auth/updateGroupChatSetting.json", r -> inGroup(r, "groupchatno", this::renameGroup));
        app.auth("groupchat/auth/disbandGroupchat.json", r -> inGroup(r, "groupchatno", this::leaveGroup));
        app.auth("groupchat/auth/delMember.json", r -> inGroup(r, "groupchatno", this::removeMembers));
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

    /**
     * A published event pushes the users near it (1 求助 for a help request, else 0 求救) and, for
     * a rescue, the publisher's friends (2 好友求救).
     */
    void published(AppServer.User owner, boolean help, String releaseid, String title, String content, List<AppServer.User> nearby) {
        for (AppServer.User user : nearby) {
            if (user != owner) {
                addPush(user, help ? 1 : 0, owner, releaseid, title, content);
            }
        }
        if (!help) {
            for (AppServer.User friend : owner.friends) {
                addPush(friend, 2, owner, releaseid, title, content);
            }
        }
    }

    /** A comment or a reply on a help request pushes the user it answers (5), unless that is the writer. */
    void commented(AppServer.User to, AppServer.User from, String releaseid, String content) {
        if (to != from) {
            addPush(to, 5, from, releaseid, "求助回复", content);
        }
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

    /** A push about an event the operator took off the server comes without its sender and event. */
    private AppServer.Reply list(AppServer.Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Push push : AppServer.page(ofType(r.user, r.param("type")), r)) {
            boolean gone = app.events.find(push.postid) == null;
            Map<String, Object> row = new HashMap<>();
            row.put("msgid", push.msgid);
            row.put("postid", gone ? null : push.postid);
            row.put("msgtitle", push.msgtitle);
            row.put("msgcontent", push.msgcontent);
            row.put("msgtime", push.msgtime);
            row.put("msgstatus", push.msgstatus);
            row.put("usernick", gone ? null : push.usernick);
            row.put("userpic", push.userpic);
            list.add(row);
        }
        return AppServer.ok(list);
    }

    // ---------------------------------------------------------------- group settings

    interface GroupHandler {
        AppServer.Reply handle(AppServer.Request request, ContactsApi.Group group, ContactsApi.Member me);
    }

    /** Answers for the group named by the parameter, of which the user must be a member. */
    private AppServer.Reply inGroup(AppServer.Request r, String param, GroupHandler handler) {
        ContactsApi.Group group = app.contacts.groups.get(r.param(param));
        ContactsApi.Member me = group == null ? null : group.member(r.user);
        return me == null ? AppServer.fail(0, "你不在该群组中") : handler.handle(r, group, me);
    }

    private GroupSettings settingsOf(ContactsApi.Group group, AppServer.User user) {
        return groupSettings.computeIfAbsent(group.groupchatno + "/" + user.uid, k -> new GroupSettings());
    }

    private AppServer.Reply groupSettings(AppServer.Request r, ContactsApi.Group group, ContactsApi.Member me) {
        GroupSettings settings = settingsOf(group, r.user);
        Map<String, Object> data = new HashMap<>();
        data.put("groupnick", me.groupnick);
        data.put("groupmembersnick", settings.groupmembersnick);
        data.put("disturb", settings.disturb);
        data.put("addressbook", settings.addressbook);
        data.put("memberrole", Integer.parseInt(me.memberrole));
        return AppServer.ok(data);
    }

    /** Changes what is sent: my nick in the group, or my switches. */
    private AppServer.Reply updateGroupSettings(AppServer.Request r, ContactsApi.Group group, ContactsApi.Member me) {
        GroupSettings settings = settingsOf(group, r.user);
        me.groupnick = r.params.getOrDefault("groupnick", me.groupnick);
        settings.groupmembersnick = Integer.parseInt(r.params.getOrDefault("groupmembersnick", "" + settings.groupmembersnick));
        settings.disturb = Integer.parseInt(r.params.getOrDefault("disturb", "" + settings.disturb));
        settings.addressbook = Integer.parseInt(r.params.getOrDefault("addressbook", "" + settings.addressbook));
        return AppServer.ok("修改成功", null);
    }

    private AppServer.Reply renameGroup(AppServer.Request r, ContactsApi.Group group, ContactsApi.Member me) {
        group.groupchatname = r.param("groupchatname");
        return AppServer.ok("修改成功", null);
    }

    /** A member leaves; the owner leaving dissolves the group. */
    private AppServer.Reply leaveGroup(AppServer.Request r, ContactsApi.Group group, ContactsApi.Member me) {
        if ("1".equals(me.memberrole)) {
            app.contacts.groups.remove(group.groupchatno);
        } else {
            group.members.remove(me);
        }
        return AppServer.ok("退群成功", null);
    }

    /** The owner removes the members memberids, each of which must be another member. */
    private AppServer.Reply removeMembers(AppServer.Request r, ContactsApi.Group group, ContactsApi.Member me) {
        if (!"1".equals(me.memberrole)) {
            return AppServer.fail(0, "只有群主可以移除成员");
        }
        List<ContactsApi.Member> removed = new ArrayList<>();
        for (String id : r.params.getOrDefault("memberids", "").split(",", -1)) {
            ContactsApi.Member member = group.member(app.userById(id));
            if (member == null || member == me) {
                return AppServer.fail(0, "成员不存在");
            }
            removed.add(member);
        }
        group.members.removeAll(removed);
        return AppServer.ok("移除成功", null);
    }
}
