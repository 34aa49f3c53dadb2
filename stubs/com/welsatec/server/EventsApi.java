// Stand-in for the app's own server, events part: help events (rescue and help requests) with their
// positions, comments and replies, joins, help groups (kept with the other groups in ContactsApi),
// ratings and the users' uploaded positions, kept in memory; a share to the circle is a post of
// CircleApi. Created by AppServer; the encouragement texts come from events.json beside this class.
package com.welsatec.server;

import com.google.gson.Gson;
import com.welsatec.server.ContactsApi.Group;
import com.welsatec.server.ContactsApi.Member;
import com.welsatec.server.AppServer.Reply;
import com.welsatec.server.AppServer.Request;
import com.welsatec.server.AppServer.User;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static com.welsatec.server.AppServer.fail;
import static com.welsatec.server.AppServer.isEmpty;
import static com.welsatec.server.AppServer.ok;
import static com.welsatec.server.AppServer.page;

class EventsApi {

    /** The map lists the running events within this distance of its centre. */
    private static final double MAP_RADIUS_METRES = 3000;

    /**
     * A published event. releasetype 0 = 求救 (rescue), 1 = 求助 (help request, commented on),
     * 2 = 快捷求救 (quick SOS; cryforhelptype 0 安全, 1 医疗, 2 意外); releasemode 0 text, 1 pictures,
     * 2 voice, 3 video; releasestatus 0 running, 1 finished.
     */
    static class Release {
        String releaseid;
        User owner;
        int releasetype;
        int releasemode;
        int releasestatus;
        Integer cryforhelptype;
        String name;
        String doc;
        String address;
        String url;
        String mediatime;
        String videopic;
        double lat;
        double lng;
        long time;
        Group group;
        final List<User> helpers = new ArrayList<>();
        final List<Comment> comments = new ArrayList<>();
        final Map<User, Integer> ratings = new LinkedHashMap<>();
        final Set<User> hiddenFor = new HashSet<>();
    }

    static class Comment {
        String commentid;
        Release release;
        User user;
        String content;
        long time;
        boolean read;
        final List<Answer> replies = new ArrayList<>();
    }

    /** A reply to a comment (additionalmark 0) or to another reply (1). */
    static class Answer {
        String replyid;
        Comment comment;
        User user;
        User to;
        int additionalmark;
        String content;
        long time;
    }

    private static class Data {
        List<String> encouragements;
    }

    /** The statistics answer: data counts the rescue requests, content the help requests. */
    private static class CountReply extends Reply {
        final int content;

        CountReply(int rescues, int helps) {
            super(1, "查询成功", rescues);
            content = helps;
        }
    }

    private final AppServer app;
    private final Data data;
    private final Random random = new Random();
    private final List<Release> releases = new ArrayList<>();
    /** The last position each user uploaded: latitude, longitude. */
    final Map<User, double[]> positions = new HashMap<>();

    EventsApi(AppServer app) {
        this.app = app;
        data = new Gson().fromJson(new InputStreamReader(EventsApi.class.getResourceAsStream("events.json"),
                StandardCharsets.UTF_8), Data.class);
        app.auth("re/auth/release.json", this::publish);
        app.open("re/qyMapAll.json", this::mapEvents);
        app.open("re/qyTj.json", this::count);
        app.auth("re/auth/qyMap.json", this::groupMap);
        app.auth("re/auth/selectReleaseInfo.json", this::detail);
        app.auth("re/auth/selectReleaseList.json", r -> myEvents(r, e -> e.owner == r.user));
        app.auth("re/auth/selectPartakeReleaseInfo.json", r -> myEvents(r, e -> participants(e).contains(r.user)));
        app.auth("re/auth/removeReReleaseInfo.json", r -> hide(r, e -> e.owner == r.user));
        app.auth("re/auth/removePartakeReleaseInfo.json", r -> hide(r, e -> participants(e).contains(r.user)));
        app.auth("re/auth/help.json", this::join);
        app.auth("re/auth/selectHelpUserList.json", this::helpUsers);
        app.open("re/select.json", this::history);
        app.auth("re/auth/shareToQy.json", this::share);
        app.auth("re/auth/noReadList.json", this::unread);
        app.auth("reComment/auth/insertCommentInfo.json", this::comment);
        app.auth("reComment/auth/selectCommentListByReId.json", this::comments);
        app.auth("reReply/auth/insertReReplyInfo.json", this::reply);
        app.auth("reReply/auth/selectReplyInfoList.json", this::replies);
        app.auth("reEvaluateController/auth/insertReEvaluate.json", this::evaluate);
        app.auth("reEvaluateController/auth/selectReEvaluateByReleaseId.json", this::ratings);
        app.auth("imGroupMemeber/auth/disbandGroupMemeberInfo.json", this::complete);
        app.auth("reEncourage/auth/randomEncourageInfo.json", r -> ok(Map.of("encouragecontent",
                data.encouragements.get(random.nextInt(data.encouragements.size())))));
        app.auth("mbuser/auth/upLocal.json", this::uploadPosition);
    }

    // ---------------------------------------------------------------- publishing

    private Reply publish(Request r) {
        if (isEmpty(r.param("releaseName"))) {
            return fail(0, "标题不能为空");
        }
        if (isEmpty(r.param("releaseLat")) || isEmpty(r.param("releaseLog"))) {
            return fail(0, "请选择所在位置");
        }
        Release e = new Release();
        e.releaseid = String.valueOf(app.nextId++);
        e.owner = r.user;
        e.releasetype = Integer.parseInt(r.param("releaseType"));
        e.releasemode = Integer.parseInt(r.params.getOrDefault("releaseMode", "0"));
        e.cryforhelptype = e.releasetype == 2 ? Integer.valueOf(r.param("cryForHelpType")) : null;
        e.name = r.param("releaseName");
        e.doc = r.param("releaseDoc");
        e.address = r.param("momentnewsaddress");
        e.url = r.param("releaseUrl");
        e.mediatime = r.param("mediatime");
        e.videopic = r.param("videopic");
        e.lat = Double.parseDouble(r.param("releaseLat"));
        e.lng = Double.parseDouble(r.param("releaseLog"));
        e.time = System.currentTimeMillis();
        releases.add(e);
        app.chats.published(e.owner, e.releasetype == 1, e.releaseid, e.name, e.doc, positions.keySet().stream()
                .filter(u -> distance(e.lat, e.lng, positions.get(u)[0], positions.get(u)[1]) <= MAP_RADIUS_METRES)
                .collect(Collectors.toList()));
        if (e.releasetype == 1) {
            return ok("发布成功", Map.of("releaseid", e.releaseid));
        }
        Group group = app.contacts.addGroup(r.user, e.name, r.user.userpic, 1, e.releaseid, new ArrayList<>());
        e.group = group;
        Map<String, Object> created = new HashMap<>();
        created.put("groupchatno", group.groupchatno);
        created.put("groupchatname", group.groupchatname);
        created.put("groupchatpic", group.groupchatpic);
        return ok("发布成功", created);
    }

    // ---------------------------------------------------------------- the map

    private Reply mapEvents(Request r) {
        double lat = Double.parseDouble(r.param("lat"));
        double lng = Double.parseDouble(r.param("lng"));
        return ok(releases.stream()
                .filter(e -> e.releasestatus == 0 && distance(lat, lng, e.lat, e.lng) <= MAP_RADIUS_METRES)
                .map(e -> json(e, null))
                .collect(Collectors.toList()));
    }

    /** type "0" counts every running event, "1" those within distance metres of lat, lng. */
    private Reply count(Request r) {
        List<Release> running = releases.stream().filter(e -> e.releasestatus == 0).collect(Collectors.toList());
        if ("1".equals(r.param("type"))) {
            double lat = Double.parseDouble(r.param("lat"));
            double lng = Double.parseDouble(r.param("lng"));
            double within = Double.parseDouble(r.param("distance"));
            running.removeIf(e -> distance(lat, lng, e.lat, e.lng) > within);
        }
        int helps = (int) running.stream().filter(e -> e.releasetype == 1).count();
        return new CountReply(running.size() - helps, helps);
    }

    /** The event's position and its group members' uploaded positions (type 1: took the task). */
    private Reply groupMap(Request r) {
        Release e = find(r.param("releaseId"));
        if (e == null) {
            return fail(1000, "该事件已被删除");
        }
        app.chats.markRead(r.user, r.param("msgId"));
        Map<String, Object> map = new HashMap<>();
        map.put("reuserid", e.owner.uid);
        map.put("reuserpic", e.owner.userpic);
        map.put("releaseid", e.releaseid);
        map.put("releasetype", e.releasetype);
        map.put("cryforhelptype", e.cryforhelptype);
        map.put("relat", String.valueOf(e.lat));
        map.put("relng", String.valueOf(e.lng));
        List<Map<String, Object>> members = new ArrayList<>();
        for (User member : e.group == null ? e.helpers : e.group.members.stream().map(m -> m.user).collect(Collectors.toList())) {
            double[] position = positions.get(member);
            if (position != null) {
                Map<String, Object> m = new HashMap<>();
                m.put("type", member == e.owner ? 2 : 1);
                m.put("userid", member.uid);
                m.put("userpic", member.userpic);
                m.put("userlat", String.valueOf(position[0]));
                m.put("userlng", String.valueOf(position[1]));
                members.add(m);
            }
        }
        map.put("list", members);
        return ok(map);
    }

    private Reply uploadPosition(Request r) {
        positions.put(r.user, new double[]{Double.parseDouble(r.param("lat")), Double.parseDouble(r.param("lng"))});
        return ok("上传成功", null);
    }

    // ---------------------------------------------------------------- details and lists

    private Reply detail(Request r) {
        Release e = find(r.param("releaseId"));
        return e == null ? fail(1000, "该内容已被删除") : ok(json(e, r.user));
    }

    private Reply myEvents(Request r, Predicate<Release> mine) {
        String status = r.param("releaseStatus");
        return ok(page(newestFirst(e -> mine.test(e) && !e.hiddenFor.contains(r.user)
                && String.valueOf(e.releasestatus).equals(status)).stream()
                .map(e -> json(e, r.user)).collect(Collectors.toList()), r));
    }

    private Reply hide(Request r, Predicate<Release> mine) {
        int hidden = 0;
        for (String id : r.params.getOrDefault("releaseIds", "").split(",")) {
            Release e = find(id);
            if (e != null && mine.test(e) && e.hiddenFor.add(r.user)) {
                hidden++;
            }
        }
        return hidden == 0 ? fail(0, "请选择要删除的千应事件") : ok("删除成功", null);
    }

    /** The events a user published, for anyone to see. */
    private Reply history(Request r) {
        User user = app.userById(r.param("userid"));
        if (user == null) {
            return fail(0, "用户不存在");
        }
        return ok(page(newestFirst(e -> e.owner == user).stream().map(e -> {
            Map<String, Object> h = new HashMap<>();
            h.put("releaseid", e.releaseid);
            h.put("releasename", e.name);
            h.put("releasedoc", e.doc);
            h.put("releasetype", e.releasetype);
            h.put("releasestatus", e.releasestatus);
            h.put("releasetime", e.time);
            h.put("helpnumber", String.valueOf(participants(e).size()));
            h.put("userid", user.uid);
            h.put("userNick", user.nick);
            h.put("userPic", user.userpic);
            h.put("userGrade", grade(user));
            h.put("reputationValue", user.reputationvalue);
            return h;
        }).collect(Collectors.toList()), r));
    }

    /**
     * An event as the lists and the detail give it; participateType (for the viewer, or 0 without
     * one) is 2 for the publisher, 1 for a participant, 0 otherwise; mbUser is the helper nearest to
     * the event, by the positions they uploaded.
     */
    private Map<String, Object> json(Release e, User viewer) {
        Map<String, Object> m = new HashMap<>();
        m.put("releaseid", e.releaseid);
        m.put("releasename", e.name);
        m.put("releasedoc", e.doc);
        m.put("releasetype", e.releasetype);
        m.put("releasemode", e.releasemode);
        m.put("releasestatus", e.releasestatus);
        m.put("cryforhelptype", e.cryforhelptype);
        m.put("releasetime", e.time);
        m.put("releaselat", String.valueOf(e.lat));
        m.put("releaselog", String.valueOf(e.lng));
        m.put("releaseaddress", e.address);
        m.put("releaseurl", e.releasemode == 1 ? null : e.url);
        m.put("releasefmpic", e.videopic);
        m.put("releasemediatime", e.mediatime);
        m.put("del", 0);
        if (e.releasemode == 1 && e.url != null) {
            List<Map<String, String>> pictures = new ArrayList<>();
            for (String url : e.url.split(",")) {
                pictures.add(Map.of("releasepicid", String.valueOf(pictures.size() + 1), "releasepicurl", url,
                        "releaseid", e.releaseid));
            }
            m.put("releasepicList", pictures);
        }
        m.put("userid", e.owner.uid);
        m.put("userNick", e.owner.nick);
        m.put("userPic", e.owner.userpic);
        m.put("userpic", e.owner.userpic);
        m.put("userGrade", grade(e.owner));
        m.put("reputationValue", e.owner.reputationvalue);
        m.put("occupationId", e.owner.occupationid);
        m.put("occupationName", e.owner.occupationname);
        int members = participants(e).size();
        m.put("memberCount", members);
        m.put("countNum", members);
        if (e.group != null) {
            m.put("groupchatid", e.group.groupchatno);
            m.put("groupchatno", e.group.groupchatno);
            m.put("groupchatnoId", String.valueOf(e.group.groupchatid));
        }
        int participate = viewer == e.owner ? 2 : participants(e).contains(viewer) ? 1 : 0;
        m.put("participateType", participate);
        m.put("participatetype", participate);
        User nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        for (User helper : e.helpers) {
            double[] p = positions.get(helper);
            double d = p == null ? Double.MAX_VALUE : distance(e.lat, e.lng, p[0], p[1]);
            if (nearest == null || d < nearestDistance) {
                nearest = helper;
                nearestDistance = d;
            }
        }
        if (nearest != null) {
            Map<String, Object> mbUser = userJson(nearest);
            mbUser.put("usergrade", grade(nearest));
            m.put("mbUser", mbUser);
            m.put("latelyid", nearest.uid);
            m.put("distance", nearestDistance == Double.MAX_VALUE ? "" : nearestDistance < 1000
                    ? Math.round(nearestDistance) + "m" : String.format("%.1fkm", nearestDistance / 1000));
        }
        return m;
    }

    // ---------------------------------------------------------------- joining, completing, rating

    private Reply join(Request r) {
        Release e = find(r.param("releaseId"));
        if (e == null || e.releasestatus != 0) {
            return fail(0, "该事件已结束");
        }
        if (e.owner == r.user) {
            return fail(0, "不能帮助自己发布的事件");
        }
        if (!e.helpers.contains(r.user)) {
            e.helpers.add(r.user);
            if (e.group != null && e.group.member(r.user) == null) {
                e.group.members.add(new Member(r.user, "0"));
            }
        }
        return ok("加入成功", null);
    }

    /** Who took part: the helpers who joined, and for a help request the users who commented. */
    private List<User> participants(Release e) {
        Set<User> users = new LinkedHashSet<>(e.helpers);
        for (Comment c : e.comments) {
            users.add(c.user);
            for (Answer a : c.replies) {
                users.add(a.user);
            }
        }
        users.remove(e.owner);
        return new ArrayList<>(users);
    }

    private Reply helpUsers(Request r) {
        Release e = find(r.param("releaseId"));
        if (e == null) {
            return fail(0, "该事件已被删除");
        }
        return ok(participants(e).stream().map(EventsApi::userJson).collect(Collectors.toList()));
    }

    /** Finishes the publisher's event without rating; a rescue's group is disbanded (groupchatId). */
    private Reply complete(Request r) {
        Release e = find(r.param("releaseId"));
        if (e == null || e.owner != r.user) {
            return fail(0, "只有发布者可以完成事件");
        }
        if (e.group != null && !String.valueOf(e.group.groupchatid).equals(r.param("groupchatId"))) {
            return fail(0, "群组不存在");
        }
        finish(e);
        return ok("完成成功", null);
    }

    private void finish(Release e) {
        e.releasestatus = 1;
        if (e.group != null) {
            app.contacts.groups.remove(e.group.groupchatno);
        }
    }

    /** firstUserId, secondUserId and thirdUserId ("id,id,") are the helpers of tier 1, 2 and 3. */
    private Reply evaluate(Request r) {
        Release e = find(r.param("releaseId"));
        if (e == null || e.owner != r.user) {
            return fail(0, "只有发布者可以评分");
        }
        if (e.releasestatus != 0) {
            return fail(0, "该事件已结束");
        }
        List<User> allowed = participants(e);
        String[] tiers = {r.param("firstUserId"), r.param("secondUserId"), r.param("thirdUserId")};
        Map<User, Integer> ratings = new LinkedHashMap<>();
        for (int tier = 0; tier < tiers.length; tier++) {
            for (String id : tiers[tier] == null ? new String[0] : tiers[tier].split(",")) {
                User user = app.userById(id);
                if (!id.isEmpty() && (user == null || !allowed.contains(user))) {
                    return fail(0, "评分的用户没有参与该事件");
                }
                if (user != null) {
                    ratings.put(user, tier + 1);
                }
            }
        }
        if (ratings.isEmpty()) {
            return fail(0, "请选择要评分的帮助者");
        }
        e.ratings.putAll(ratings);
        finish(e);
        return ok("评分成功", null);
    }

    private Reply ratings(Request r) {
        Release e = find(r.param("releaseId"));
        if (e == null) {
            return fail(0, "该事件已被删除");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        e.ratings.forEach((user, tier) -> {
            Map<String, Object> m = new HashMap<>();
            m.put("newsuserid", e.owner.uid);
            m.put("userid", user.uid);
            m.put("userName", user.nick);
            m.put("userPic", user.userpic);
            m.put("evaluatetype", tier);
            list.add(m);
        });
        return ok(list);
    }

    /** Stars a user earned as a helper: 5 for a tier 1 rating, 3 for tier 2, 1 for tier 3. */
    private String grade(User user) {
        int stars = 0;
        for (Release e : releases) {
            Integer tier = e.ratings.get(user);
            if (tier != null) {
                stars += tier == 1 ? 5 : tier == 2 ? 3 : 1;
            }
        }
        return String.valueOf(stars);
    }

    // ---------------------------------------------------------------- comments and replies

    private Reply comment(Request r) {
        Release e = find(r.param("releaseid"));
        if (e == null || e.releasestatus != 0) {
            return fail(0, "该事件已结束");
        }
        if (isEmpty(r.param("commentcontent"))) {
            return fail(0, "评论内容不能为空");
        }
        Comment c = new Comment();
        c.commentid = String.valueOf(app.nextId++);
        c.release = e;
        c.user = r.user;
        c.content = r.param("commentcontent");
        c.time = System.currentTimeMillis();
        c.read = r.user == e.owner;
        e.comments.add(c);
        app.chats.commented(e.owner, r.user, e.releaseid, c.content);
        return ok("评论成功", null);
    }

    /** Newest first; the publisher reading them marks them read. */
    private Reply comments(Request r) {
        Release e = find(r.param("releaseId"));
        if (e == null) {
            return fail(1000, "该内容已被删除");
        }
        List<Comment> list = new ArrayList<>(e.comments);
        list.sort(Comparator.comparingLong((Comment c) -> c.time).reversed());
        list = page(list, r);
        if (r.user == e.owner) {
            list.forEach(c -> c.read = true);
        }
        app.chats.markRead(r.user, r.param("msgId"));
        return ok(list.stream().map(this::json).collect(Collectors.toList()));
    }

    private Map<String, Object> json(Comment c) {
        Map<String, Object> m = new HashMap<>();
        m.put("commentid", c.commentid);
        m.put("releaseid", c.release.releaseid);
        m.put("releasename", c.release.name);
        m.put("commentcontent", c.content);
        m.put("commenttime", c.time);
        m.put("userid", c.user.uid);
        m.put("usernick", c.user.nick);
        m.put("userPic", c.user.userpic);
        m.put("userpic", c.user.userpic);
        m.put("newsuserid", c.release.owner.uid);
        m.put("replyList", c.replies.stream().map(this::json).collect(Collectors.toList()));
        return m;
    }

    /** The comments on the user's running help requests that the user has not read. */
    private Reply unread(Request r) {
        return ok(releases.stream().filter(e -> e.owner == r.user && e.releasestatus == 0)
                .flatMap(e -> e.comments.stream()).filter(c -> !c.read)
                .sorted(Comparator.comparingLong((Comment c) -> c.time).reversed())
                .map(this::json).collect(Collectors.toList()));
    }

    private Reply reply(Request r) {
        Comment c = findComment(r.param("commentid"));
        if (c == null || c.release.releasestatus != 0) {
            return fail(0, "该事件已结束");
        }
        if (isEmpty(r.param("replycontent"))) {
            return fail(0, "回复内容不能为空");
        }
        Answer a = new Answer();
        a.replyid = String.valueOf(app.nextId++);
        a.comment = c;
        a.user = r.user;
        a.to = app.userById(r.param("berestoredid"));
        a.additionalmark = "1".equals(r.param("additionalmark")) ? 1 : 0;
        a.content = r.param("replycontent");
        a.time = System.currentTimeMillis();
        c.replies.add(a);
        app.chats.commented(a.to == null ? c.user : a.to, r.user, c.release.releaseid, a.content);
        return ok("回复成功", null);
    }

    private Reply replies(Request r) {
        Comment c = findComment(r.param("commentId"));
        if (c == null) {
            return fail(0, "该评论已被删除");
        }
        return ok(page(c.replies, r).stream().map(this::json).collect(Collectors.toList()));
    }

    private Map<String, Object> json(Answer a) {
        Map<String, Object> m = new HashMap<>();
        m.put("replyid", a.replyid);
        m.put("commentid", a.comment.commentid);
        m.put("replyuserid", a.user.uid);
        m.put("userName", a.user.nick);
        m.put("berestoredid", a.to == null ? null : a.to.uid);
        m.put("youName", a.to == null ? null : a.to.nick);
        m.put("additionalmark", a.additionalmark);
        m.put("replycontent", a.content);
        m.put("replytime", a.time);
        return m;
    }

    // ---------------------------------------------------------------- shares

    private Reply share(Request r) {
        Release e = find(r.param("releaseId"));
        if (e == null) {
            return fail(0, "该事件已被删除");
        }
        app.circle.share(r.user, e);
        return ok("分享成功", null);
    }

    // ---------------------------------------------------------------- helpers

    /** The operator takes the event off the server. */
    void remove(String releaseId) {
        releases.remove(find(releaseId));
    }

    Release find(String releaseId) {
        for (Release e : releases) {
            if (e.releaseid.equals(releaseId)) {
                return e;
            }
        }
        return null;
    }

    private Comment findComment(String commentId) {
        for (Release e : releases) {
            for (Comment c : e.comments) {
                if (c.commentid.equals(commentId)) {
                    return c;
                }
            }
        }
        return null;
    }

    private static Map<String, Object> userJson(User user) {
        Map<String, Object> m = new HashMap<>();
        m.put("userid", user.uid);
        m.put("usernick", user.nick);
        m.put("userpic", user.userpic);
        return m;
    }

    private List<Release> newestFirst(Predicate<Release> filter) {
        List<Release> list = releases.stream().filter(filter).collect(Collectors.toList());
        list.sort(Comparator.comparingLong((Release e) -> e.time).reversed());
        return list;
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
