// Stand-in for the app's own server, contacts part: friend requests and friendships, remark names,
// tags, the phone-book match and group chats with their members and QR codes, kept in memory.
package com.welsatec.server;

import com.welsatec.server.AppServer.Reply;
import com.welsatec.server.AppServer.Request;
import com.welsatec.server.AppServer.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static com.welsatec.server.AppServer.fail;
import static com.welsatec.server.AppServer.isEmpty;
import static com.welsatec.server.AppServer.ok;
import static com.welsatec.server.AppServer.page;

/**
 * My relation to another user ("flag", as the app's screens read it): 0 none, 1 their request waits
 * for me, 2 friends, 3 they refused my request, 4 my request waits, 6 I refused theirs. Accepted
 * friends are the users' friends lists. Group types: 0 life group, 1 help group of one event.
 */
public class ContactsApi {

    /** A friend request between two users and, once accepted, their friendship. */
    static class Friendship {
        final String friendshipid;
        /** False for friends that were given without a request (the seed friends). */
        final boolean request;
        User inviter;
        User invitee;
        String addmsg = "";
        /** 0 waiting, 1 friends, 2 refused. */
        int status;
        /** Whether the invitee has listed the request since it came. */
        boolean seen;
        /** The remark name each side gave the other, by the giver. */
        final Map<User, String> reminds = new HashMap<>();

        Friendship(String friendshipid, boolean request, User inviter, User invitee, int status) {
            this.friendshipid = friendshipid;
            this.request = request;
            this.inviter = inviter;
            this.invitee = invitee;
            this.status = status;
        }

        User other(User me) {
            return me == inviter ? invitee : inviter;
        }
    }

    /** A tag a user made. */
    static class Label {
        String labelid;
        User owner;
        String labelname;
    }

    /** A tag given to one friendship. */
    static class LabelLink {
        String labelfriendshipid;
        Label label;
        Friendship friendship;
    }

    /** A group chat: type 0 life group, 1 help group of the event releaseId; the owner is the first member. */
    public static class Group {
        int groupchatid;
        String groupchatno;
        String groupchatname;
        String groupchatpic;
        int groupchattype;
        String releaseId;
        String groupchatqrcode;
        final List<Member> members = new ArrayList<>();

        Member member(User user) {
            for (Member member : members) {
                if (member.user == user) {
                    return member;
                }
            }
            return null;
        }
    }

    /** A member of a group: role "1" for the owner, "0" for the others; groupnick is the name used in the group. */
    static class Member {
        final User user;
        final String memberrole;
        String groupnick = "";

        Member(User user, String memberrole) {
            this.user = user;
            this.memberrole = memberrole;
        }
    }

    /** getGroupByNo.json answers the group's event beside its data. */
    static class GroupReply extends Reply {
        final List<Map<String, String>> content;

        GroupReply(Object data, String releaseId) {
            super(1, "查询成功", data);
            content = Collections.singletonList(Collections.singletonMap("releaseid", releaseId));
        }
    }

    private final AppServer app;
    private final List<Friendship> friendships = new ArrayList<>();
    private final List<Label> labels = new ArrayList<>();
    private final List<LabelLink> links = new ArrayList<>();
    final Map<String, Group> groups = new LinkedHashMap<>();

    ContactsApi(AppServer app) {
        this.app = app;
        app.auth("friendship/auth/getList.json", this::friends);
        app.auth("friendship/auth/searchFromAddrList.json", this::searchFriends);
        app.auth("friendship/auth/addFriendsBySearch.json", this::searchUsers);
        app.auth("mbuser/auth/getOtherUserById.json", this::profile);
        app.auth("friendship/auth/applyFriending.json", this::apply);
        app.auth("friendship/auth/replyMsg.json", this::requestMessage);
        app.auth("friendship/auth/getAddRecord.json", this::requests);
        app.auth("friendship/auth/getFriengShipStatus.json", this::newRequests);
        app.auth("friendship/auth/acceptMakeFriendsAsk.json", this::accept);
        app.auth("friendship/auth/delFriend.json", this::deleteFriend);
        app.auth("friendship/auth/setRemind.json", this::setRemind);
        app.auth("mbLabel/getList.json", r -> ok(labels.stream().filter(l -> l.owner == r.user)
                .map(l -> labelJson(l, null)).collect(Collectors.toList())));
        app.auth("mbLabelfriendship/auth/select.json", this::friendLabels);
        app.auth("mbLabel/auth/addLabel.json", this::addLabel);
        app.auth("mbLabel/delLabel.json", this::deleteLabel);
        app.auth("groupchat/auth/buildGroupchat.json", this::buildGroup);
        app.auth("groupchat/auth/myGroupList.json", this::myGroups);
        app.auth("groupchat/auth/getMyGroups.json", this::searchGroups);
        app.open("groupchat/getGroupByNo.json", this::group);
        app.open("groupchat/getMemberListByNo.json", this::members);
        app.auth("groupchat/auth/addMemToGroup.json", this::addMembers);
    }

    /** Opens a help group (type 1) of this user's event, as publishing a help request does; answers its number. */
    public String openHelpGroup(String ownerPhone, String releaseId) {
        synchronized (app) {
            return addGroup(app.usersByPhone.get(ownerPhone), "求救群组", null, 1, releaseId, new ArrayList<>()).groupchatno;
        }
    }

    /** Opens a group owned by owner, with the other members given; its QR code joins it. */
    Group addGroup(User owner, String name, String pic, int type, String releaseId, List<User> members) {
        Group group = new Group();
        group.groupchatid = app.nextId++;
        group.groupchatno = String.valueOf(100000 + group.groupchatid);
        group.groupchatname = name;
        group.groupchatpic = pic;
        group.groupchattype = type;
        group.releaseId = releaseId == null ? "" : releaseId;
        group.groupchatqrcode = app.qrcode("group-" + group.groupchatno + ".png",
                "welsatec?0" + group.groupchatno + "?" + group.releaseId);
        group.members.add(new Member(owner, "1"));
        addMembers(group, members);
        groups.put(group.groupchatno, group);
        return group;
    }

    // ---------------------------------------------------------------- friends

    /** The record between the two users; friends given without a request get one. */
    private Friendship between(User me, User other) {
        for (Friendship f : friendships) {
            if (f.inviter == me && f.invitee == other || f.inviter == other && f.invitee == me) {
                return f;
            }
        }
        if (!me.friends.contains(other)) {
            return null;
        }
        Friendship f = new Friendship(String.valueOf(app.nextId++), false, other, me, 1);
        friendships.add(f);
        return f;
    }

    private int flag(User me, User other) {
        if (me.friends.contains(other)) {
            return 2;
        }
        Friendship f = between(me, other);
        if (f == null || f.status == 1) {
            return 0;
        }
        boolean mine = f.inviter == me;
        return f.status == 0 ? (mine ? 4 : 1) : (mine ? 3 : 6);
    }

    private String remind(User me, User other) {
        Friendship f = between(me, other);
        return f == null ? "" : f.reminds.getOrDefault(me, "");
    }

    private static Map<String, Object> userJson(User user) {
        Map<String, Object> entry = new HashMap<>();
        entry.put("userid", user.uid);
        entry.put("usernick", user.nick);
        entry.put("userpic", user.userpic);
        return entry;
    }

    /** My friends, without the ones I put on the blacklist; remind and remarks are my remark name. */
    private Reply friends(Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (User friend : r.user.friends) {
            if (!r.user.blacklist.containsValue(friend)) {
                Map<String, Object> entry = userJson(friend);
                entry.put("userName", friend.nick);
                entry.put("remind", remind(r.user, friend));
                entry.put("remarks", remind(r.user, friend));
                list.add(entry);
            }
        }
        return ok(list);
    }

    /** My friends whose nick or remark name contains the text. */
    private Reply searchFriends(Request r) {
        String text = r.params.getOrDefault("usernick", "");
        List<Map<String, Object>> list = new ArrayList<>();
        for (User friend : r.user.friends) {
            String remind = remind(r.user, friend);
            if (friend.nick.contains(text) || remind.contains(text)) {
                Map<String, Object> entry = userJson(friend);
                entry.put("remind", remind);
                list.add(entry);
            }
        }
        return ok(list);
    }

    /** Other users whose phone number is the text or whose nick contains it, with my relation to each. */
    private Reply searchUsers(Request r) {
        String text = r.param("searchText");
        List<Map<String, Object>> list = new ArrayList<>();
        app.usersByPhone.values().stream().sorted(Comparator.comparing((User u) -> u.uid)).forEach(user -> {
            if (user != r.user && !isEmpty(text) && (user.phone.equals(text) || user.nick.contains(text))) {
                Map<String, Object> entry = new HashMap<>();
                entry.put("user", userJson(user));
                entry.put("flag", flag(r.user, user));
                list.add(entry);
            }
        });
        return ok(page(list, r));
    }

    private Reply profile(Request r) {
        User user = app.userById(r.param("goalid"));
        if (user == null) {
            return fail(0, "用户不存在");
        }
        Friendship f = between(r.user, user);
        Map<String, Object> data = userJson(user);
        data.put("address", user.address);
        data.put("userdesc", user.userdesc);
        data.put("remind", remind(r.user, user));
        data.put("friendshipid", f == null ? "" : f.friendshipid);
        data.put("flag", flag(r.user, user));
        data.put("labels", links.stream().filter(l -> l.friendship == f && l.label.owner == r.user)
                .map(l -> l.label.labelname).collect(Collectors.toList()));
        return ok(data);
    }

    /** Asks the user to be my friend, again after a refusal; answers the friendship id. */
    private Reply apply(Request r) {
        User other = app.userById(r.param("friendid"));
        if (other == null) {
            return fail(0, "用户不存在");
        }
        if (other == r.user) {
            return fail(0, "不能添加自己为好友");
        }
        if (r.user.friends.contains(other)) {
            return fail(0, "对方已经是您的好友");
        }
        Friendship f = between(r.user, other);
        if (f == null) {
            f = new Friendship(String.valueOf(app.nextId++), true, r.user, other, 0);
            friendships.add(f);
        }
        f.inviter = r.user;
        f.invitee = other;
        f.status = 0;
        f.addmsg = "";
        f.seen = false;
        return ok("申请成功", f.friendshipid);
    }

    /** The message of my request; receiverId is the sender's own id, as the app sends it. */
    private Reply requestMessage(Request r) {
        for (Friendship f : friendships) {
            if (f.friendshipid.equals(r.param("friendshipid")) && f.inviter == r.user && f.status == 0) {
                f.addmsg = r.params.getOrDefault("msgContent", "");
                return ok("发送成功", null);
            }
        }
        return fail(0, "好友申请不存在");
    }

    /**
     * Requests to and from me, newest first (listing them marks those to me seen); with "mobile"
     * (numbers each followed by a comma) also the users with those numbers, isadd 0 for the ones
     * already added or asked.
     */
    private Reply requests(Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = friendships.size() - 1; i >= 0; i--) {
            Friendship f = friendships.get(i);
            if (f.request && (f.inviter == r.user || f.invitee == r.user)) {
                Map<String, Object> entry = userJson(f.other(r.user));
                entry.put("addmsg", f.addmsg);
                entry.put("friendshipstatus", f.status);
                entry.put("isinviter", f.inviter == r.user ? 1 : 0);
                list.add(entry);
                f.seen |= f.invitee == r.user;
            }
        }
        List<Map<String, Object>> userList = new ArrayList<>();
        for (String phone : new LinkedHashSet<>(Arrays.asList(r.params.getOrDefault("mobile", "").split(",")))) {
            User user = app.usersByPhone.get(phone);
            if (user != null && user != r.user) {
                Map<String, Object> entry = userJson(user);
                int flag = flag(r.user, user);
                entry.put("isadd", flag == 2 || flag == 4 ? 0 : 1);
                userList.add(entry);
            }
        }
        Map<String, Object> data = new HashMap<>();
        data.put("list", list);
        data.put("userList", userList);
        return ok(data);
    }

    /** How many requests to me wait that I have not listed yet. */
    private Reply newRequests(Request r) {
        return ok(String.valueOf(friendships.stream()
                .filter(f -> f.invitee == r.user && f.status == 0 && !f.seen).count()));
    }

    private Reply accept(Request r) {
        User other = app.userById(r.param("friendid"));
        Friendship f = other == null ? null : between(r.user, other);
        if (f == null || f.invitee != r.user || f.status != 0) {
            return fail(0, "好友申请不存在");
        }
        f.status = 1;
        r.user.friends.add(other);
        other.friends.add(r.user);
        return ok("已添加", null);
    }

    /** Ends the friendship on both sides, with its remark names and tags. */
    private Reply deleteFriend(Request r) {
        User other = app.userById(r.param("friendid"));
        Friendship f = other == null ? null : between(r.user, other);
        if (f == null || !r.user.friends.remove(other)) {
            return fail(0, "对方不是您的好友");
        }
        other.friends.remove(r.user);
        friendships.remove(f);
        links.removeIf(l -> l.friendship == f);
        return ok("删除成功", null);
    }

    private Reply setRemind(Request r) {
        User other = app.userById(r.param("friendid"));
        if (other == null || !r.user.friends.contains(other)) {
            return fail(0, "对方不是您的好友");
        }
        between(r.user, other).reminds.put(r.user, r.params.getOrDefault("remind", ""));
        return ok("设置成功", null);
    }

    // ---------------------------------------------------------------- tags

    private static Map<String, String> labelJson(Label label, LabelLink link) {
        Map<String, String> entry = new HashMap<>();
        entry.put("labelid", label.labelid);
        entry.put("labelname", label.labelname);
        entry.put("labelfriendshipid", link == null ? null : link.labelfriendshipid);
        return entry;
    }

    /** My tags on my friendship with the user remindid. */
    private Reply friendLabels(Request r) {
        User other = app.userById(r.param("remindid"));
        Friendship f = other == null ? null : between(r.user, other);
        return ok(links.stream().filter(l -> l.friendship == f && l.label.owner == r.user)
                .map(l -> labelJson(l.label, l)).collect(Collectors.toList()));
    }

    /** Gives the friendship my tag of that name, made when I have none yet. */
    private Reply addLabel(Request r) {
        String name = r.params.getOrDefault("labelname", "").trim();
        if (name.isEmpty()) {
            return fail(0, "请填写标签内容");
        }
        Friendship f = null;
        for (Friendship candidate : friendships) {
            if (candidate.friendshipid.equals(r.param("friendshipid")) && candidate.status == 1
                    && (candidate.inviter == r.user || candidate.invitee == r.user)) {
                f = candidate;
            }
        }
        if (f == null) {
            return fail(0, "对方不是您的好友");
        }
        Label label = labels.stream().filter(l -> l.owner == r.user && l.labelname.equals(name)).findFirst().orElse(null);
        if (label == null) {
            label = new Label();
            label.labelid = String.valueOf(app.nextId++);
            label.owner = r.user;
            label.labelname = name;
            labels.add(label);
        }
        for (LabelLink link : links) {
            if (link.label == label && link.friendship == f) {
                return fail(0, "该标签已添加");
            }
        }
        LabelLink link = new LabelLink();
        link.labelfriendshipid = String.valueOf(app.nextId++);
        link.label = label;
        link.friendship = f;
        links.add(link);
        return ok("添加成功", null);
    }

    /** Takes the tag off the friendship; a tag left on no friendship is gone. */
    private Reply deleteLabel(Request r) {
        LabelLink link = links.stream().filter(l -> l.labelfriendshipid.equals(r.param("labelfriendshipid"))
                && l.label.labelid.equals(r.param("labelid")) && l.label.owner == r.user).findFirst().orElse(null);
        if (link == null) {
            return fail(0, "标签不存在");
        }
        links.remove(link);
        if (links.stream().noneMatch(l -> l.label == link.label)) {
            labels.remove(link.label);
        }
        return ok("删除成功", null);
    }

    // ---------------------------------------------------------------- groups

    private List<User> users(String ids) {
        List<User> users = new ArrayList<>();
        for (String id : (ids == null ? "" : ids).split(",")) {
            User user = app.userById(id);
            if (user != null) {
                users.add(user);
            }
        }
        return users;
    }

    /** Adds the users not in the group yet; answers how many. */
    private static int addMembers(Group group, List<User> users) {
        int added = 0;
        for (User user : users) {
            if (group.member(user) == null) {
                group.members.add(new Member(user, "0"));
                added++;
            }
        }
        return added;
    }

    /** The group as its lists show it, with my name in it. */
    private static Map<String, Object> groupJson(Group group, User me) {
        Map<String, Object> data = new HashMap<>();
        data.put("groupchatid", group.groupchatid);
        data.put("groupchatno", group.groupchatno);
        data.put("groupchatname", group.groupchatname);
        data.put("groupchatpic", group.groupchatpic);
        data.put("groupchattype", group.groupchattype);
        data.put("releaseId", group.releaseId);
        Member member = group.member(me);
        data.put("groupmembersnick", member == null ? "" : member.groupnick);
        return data;
    }

    /** A life group of me and my friends memberids. */
    private Reply buildGroup(Request r) {
        List<User> members = users(r.param("memberids"));
        if (members.isEmpty()) {
            return fail(0, "请选择至少一位好友");
        }
        Group group = addGroup(r.user, r.param("groupchatname"), r.param("groupchatpic"), 0, "", members);
        return ok("创建成功", groupJson(group, r.user));
    }

    private List<Map<String, Object>> groupsOf(Request r, Predicate<Group> filter) {
        return groups.values().stream().filter(g -> g.member(r.user) != null).filter(filter)
                .map(g -> groupJson(g, r.user)).collect(Collectors.toList());
    }

    private Reply myGroups(Request r) {
        String type = r.param("groupchattype");
        return ok(Collections.singletonMap("list", groupsOf(r, g -> String.valueOf(g.groupchattype).equals(type))));
    }

    private Reply searchGroups(Request r) {
        String name = r.params.getOrDefault("groupchatname", "");
        return ok(groupsOf(r, g -> g.groupchatname != null && g.groupchatname.contains(name)));
    }

    private Reply group(Request r) {
        Group group = groups.get(r.param("groupchatno"));
        if (group == null) {
            return fail(0, "群组不存在");
        }
        Map<String, Object> data = groupJson(group, null);
        data.put("groupchatqrcode", group.groupchatqrcode);
        return new GroupReply(data, group.releaseId);
    }

    private Reply members(Request r) {
        Group group = groups.get(r.param("groupchatno"));
        if (group == null) {
            return fail(0, "群组不存在");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Member member : group.members) {
            Map<String, Object> entry = userJson(member.user);
            entry.put("groupchatid", group.groupchatid);
            entry.put("memberrole", member.memberrole);
            entry.put("groupnick", member.groupnick);
            list.add(entry);
        }
        return ok(list);
    }

    /** Adds memberids to the group (releaseId, sent on joining a help group, is its event). */
    private Reply addMembers(Request r) {
        Group group = groups.get(r.param("groupchatno"));
        if (group == null) {
            return fail(0, "群组不存在");
        }
        return addMembers(group, users(r.param("memberids"))) == 0 ? fail(0, "已在群组中") : ok("加入成功", null);
    }
}
