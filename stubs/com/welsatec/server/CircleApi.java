// Stand-in for the app server's circle (千应圈): posts of text, pictures, a voice clip, a video or a
// shared help event, with their comments, each user's circle cover and the new-post reminder, kept in
// memory. Created by AppServer; EventsApi's share to the circle posts here.
package com.welsatec.server;

import com.welsatec.server.AppServer.Reply;
import com.welsatec.server.AppServer.Request;
import com.welsatec.server.AppServer.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static com.welsatec.server.AppServer.fail;
import static com.welsatec.server.AppServer.isEmpty;
import static com.welsatec.server.AppServer.ok;
import static com.welsatec.server.AppServer.page;

class CircleApi {

    /**
     * inserttype 0 text, 1 pictures, 2 a voice clip and 3 a video (inserturl: the BOS object's
     * name), 4 a shared rescue and 5 a shared help request (release).
     */
    static class Post {
        String momentnewsid;
        User user;
        int inserttype;
        String title;
        String content;
        final List<String> pictures = new ArrayList<>();
        String inserturl;
        String mediatime;
        String videopic;
        String address;
        EventsApi.Release release;
        long time;
        final List<Comment> comments = new ArrayList<>();
    }

    static class Comment {
        User user;
        String content;
        long time;
    }

    private final AppServer app;
    /** Oldest first. */
    private final List<Post> posts = new ArrayList<>();
    /** How many posts there were when each user last read the circle's first page. */
    private final Map<User, Integer> seen = new HashMap<>();

    CircleApi(AppServer app) {
        this.app = app;
        app.auth("momentList/auth/getMeNewsList.json", this::list);
        app.auth("momentNews/auth/addMomentNews.json", this::publish);
        app.auth("momentNews/auth/addComment.json", this::comment);
        app.auth("momentNews/auth/lastRe.json", this::newest);
        app.auth("mbuser/auth/updateUser.json", r -> {
            r.user.coverpic = r.param("userPic");
            return ok("修改成功", null);
        });
    }

    /** My friends' posts and mine, newest first; reading the first page reads them all. */
    private Reply list(Request r) {
        if ("1".equals(r.param("currentPage"))) {
            seen.put(r.user, posts.size());
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = posts.size() - 1; i >= 0; i--) {
            if (visible(posts.get(i), r.user)) {
                list.add(json(posts.get(i)));
            }
        }
        return ok(page(list, r));
    }

    /** data: the avatar ("" without one) of the newest friend's post I have not read; null when none. */
    private Reply newest(Request r) {
        for (int i = posts.size() - 1; i >= seen.getOrDefault(r.user, 0); i--) {
            Post p = posts.get(i);
            if (p.user != r.user && visible(p, r.user)) {
                return ok(p.user.userpic == null ? "" : p.user.userpic);
            }
        }
        return ok(null);
    }

    /** insertid: the pictures' addresses, comma separated. */
    private Reply publish(Request r) {
        Post p = new Post();
        p.inserttype = Integer.parseInt(r.params.getOrDefault("inserttype", "0"));
        p.title = r.param("momentnewsname");
        p.content = r.param("momentnewscontent");
        if (p.inserttype == 1) {
            Arrays.stream(String.valueOf(r.param("insertid")).split(",")).filter(u -> !u.isEmpty()).forEach(p.pictures::add);
        }
        p.inserturl = r.param("inserturl");
        p.mediatime = r.param("mediatime");
        p.videopic = r.param("videopic");
        p.address = r.param("momentnewsaddress");
        if (isEmpty(p.title) && isEmpty(p.content) && p.pictures.isEmpty() && isEmpty(p.inserturl)) {
            return fail(0, "内容不能为空");
        }
        add(p, r.user);
        return ok("发布成功", null);
    }

    /** A help event shared to the sharer's circle. */
    void share(User user, EventsApi.Release e) {
        Post p = new Post();
        p.inserttype = e.releasetype == 1 ? 5 : 4;
        p.title = e.name;
        p.release = e;
        add(p, user);
    }

    private void add(Post p, User user) {
        p.momentnewsid = String.valueOf(app.nextId++);
        p.user = user;
        p.time = System.currentTimeMillis();
        posts.add(p);
    }

    private Reply comment(Request r) {
        Post p = posts.stream().filter(x -> x.momentnewsid.equals(r.param("momentnewsid"))).findFirst().orElse(null);
        if (p == null || !visible(p, r.user)) {
            return fail(0, "该动态已被删除");
        }
        if (isEmpty(r.param("commentcontent"))) {
            return fail(0, "评论不能为空");
        }
        Comment c = new Comment();
        c.user = r.user;
        c.content = r.param("commentcontent");
        c.time = System.currentTimeMillis();
        p.comments.add(c);
        return ok("评论成功", null);
    }

    private static boolean visible(Post p, User me) {
        return p.user == me || me.friends.contains(p.user);
    }

    private static Map<String, Object> json(Post p) {
        Map<String, Object> poster = new HashMap<>();
        poster.put("usernick", p.user.nick);
        poster.put("userpic", p.user.userpic);
        Map<String, Object> m = new HashMap<>();
        m.put("momentnewsid", p.momentnewsid);
        m.put("userid", p.user.uid);
        m.put("userinfo", List.of(poster));
        m.put("momenttitle", p.title);
        m.put("momentnewscontent", p.content);
        m.put("releasetime", p.time);
        m.put("momentnewsaddress", p.address);
        m.put("del", 0);
        m.put("inserttype", p.inserttype);
        m.put("picList", p.pictures.stream().map(u -> Map.of("inserturl", u)).collect(Collectors.toList()));
        m.put("inserturl", p.inserturl);
        m.put("mediatime", p.mediatime);
        m.put("videopic", p.videopic);
        if (p.release != null) {
            m.put("releaseid", p.release.releaseid);
            m.put("remind", p.release.owner.userpic);
        }
        m.put("commentList", p.comments.stream().map(c -> {
            Map<String, Object> comment = new HashMap<>();
            comment.put("momentnewsid", p.momentnewsid);
            comment.put("userid", c.user.uid);
            comment.put("usernick", c.user.nick);
            comment.put("commentcontent", c.content);
            comment.put("commenttime", c.time);
            return comment;
        }).collect(Collectors.toList()));
        return m;
    }
}
