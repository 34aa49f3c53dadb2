// Stand-in for the app server's discover endpoints: questions and their answers, stars and
// complaints, official activities, the reward ranking and its orders, the level ranking. Registered
// by AppServer; the official questions, the activities and the seed users' tips and grades come from
// the plain data file discover.json next to this class.
package com.welsatec.server;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static com.welsatec.server.AppServer.fail;
import static com.welsatec.server.AppServer.isEmpty;
import static com.welsatec.server.AppServer.ok;
import static com.welsatec.server.AppServer.page;

class DiscoverApi {

    /** answerstype "0" = official (answersdoc is HTML), "1" = a user's question. */
    static class Question {
        String answersid;
        String answerstype;
        String answersname;
        String answersintroduce;
        String answersdoc;
        long createtime;
        String phone;
        String userid;
        List<String> pics = new ArrayList<>();
        int rewardstar;
    }

    static class Answer {
        String replyid;
        String answersid;
        String phone;
        String replyuserid;
        String replycontent;
        long createtime;
        /** The day the asker last gave this answer a star. */
        String starDay;
    }

    static class Activity {
        String activityid;
        String activityname;
        String activityurl;
        long activitytime;
        String activityaddress;
        String activitydoc;
    }

    static class Data {
        List<Question> questions;
        List<Answer> answers;
        List<Activity> activities;
        Map<String, Double> tips;
        Map<String, Integer> grades;
    }

    /** A reply that carries a second object beside data (the level ranking's own rank). */
    static class ContentReply extends AppServer.Reply {
        Object content;

        ContentReply(Object data, Object content) {
            super(1, "查询成功", data);
            this.content = content;
        }
    }

    private final AppServer server;
    private final Data data;
    private final List<Map<String, String>> complaints = new ArrayList<>();
    private final List<Map<String, String>> orders = new ArrayList<>();

    DiscoverApi(AppServer server) {
        this.server = server;
        data = new Gson().fromJson(new InputStreamReader(DiscoverApi.class.getResourceAsStream("discover.json"),
                StandardCharsets.UTF_8), Data.class);
        for (Question q : data.questions) {
            q.userid = q.phone == null ? null : server.usersByPhone.get(q.phone).uid;
        }
        for (Answer a : data.answers) {
            a.replyuserid = server.usersByPhone.get(a.phone).uid;
        }
        server.auth("qaAnswersTemplate/auth/selectQaAnswersListByType.json",
                r -> questions(r, q -> q.answerstype.equals(r.param("answersType"))));
        server.auth("qaAnswersTemplate/auth/findQaAnswersList.json", r -> questions(r, q -> r.user.uid.equals(q.userid)));
        server.auth("qaAnswersTemplate/auth/selectQaAnswerLikeTitle.json",
                r -> questions(r, q -> q.answersname.contains(String.valueOf(r.param("answersName")))));
        server.auth("qaAnswersTemplate/auth/insertAnswerInfo.json", this::ask);
        server.auth("qaAnswersTemplate/auth/removeQaAnswerInfo.json", this::deleteQuestions);
        server.auth("qaAnswersTemplate/auth/selectAnswerInfoByAnswerId.json", this::question);
        server.auth("qaAnswersTemplate/auth/selectCommentListByAnswersId.json", this::answers);
        server.auth("answersComment/auth/insertAnswersComment.json", this::answer);
        server.auth("answersComment/auth/insertStarNum.json", this::star);
        server.auth("mbSue/auth/addSue.json", this::complain);
        server.auth("sysActivity/auth/selectSysActivityList.json", this::activities);
        server.auth("sysActivity/auth/selectSysActivityInfo.json", this::activity);
        server.auth("userNewController/auth/selectUserAccountList.json", this::rewardRanking);
        server.auth("orderInfo/auth/placeOrderInfo.json", this::placeOrder);
        server.auth("friendship/auth/selectFriendShipRanking.json", this::levelRanking);
    }

    // ---------------------------------------------------------------- questions and answers

    /** The matching questions, newest first. */
    private AppServer.Reply questions(AppServer.Request r, Predicate<Question> filter) {
        return ok(page(data.questions.stream().filter(filter)
                .sorted(Comparator.comparingLong((Question q) -> q.createtime).reversed())
                .map(this::questionJson).collect(Collectors.toList()), r));
    }

    private AppServer.Reply question(AppServer.Request r) {
        Question q = findQuestion(r.param("answersId"));
        return q == null ? fail(1000, "问题不存在或已被删除") : ok(questionJson(q));
    }

    /** picList: the uploaded pictures' addresses, comma separated. */
    private AppServer.Reply ask(AppServer.Request r) {
        if (isEmpty(r.param("answersname")) || isEmpty(r.param("answersdoc"))) {
            return fail(0, "请填写问题标题和描述");
        }
        Question q = new Question();
        q.answersid = String.valueOf(server.nextId++);
        q.answerstype = "1";
        q.answersname = r.param("answersname");
        q.answersdoc = r.param("answersdoc");
        q.createtime = System.currentTimeMillis();
        q.userid = r.user.uid;
        if (!isEmpty(r.param("picList"))) {
            Arrays.stream(r.param("picList").split(",")).filter(p -> !p.isEmpty()).forEach(q.pics::add);
        }
        data.questions.add(q);
        return ok("发布成功", null);
    }

    /** answerIds: "id1,id2,"; only the user's own questions go, with their answers. */
    private AppServer.Reply deleteQuestions(AppServer.Request r) {
        List<String> ids = Arrays.asList(String.valueOf(r.param("answerIds")).split(","));
        data.questions.removeIf(q -> ids.contains(q.answersid) && r.user.uid.equals(q.userid));
        data.answers.removeIf(a -> findQuestion(a.answersid) == null);
        return ok("删除成功", null);
    }

    /** The answers (or comments, on an official question), newest first. */
    private AppServer.Reply answers(AppServer.Request r) {
        Question q = findQuestion(r.param("answersId"));
        if (q == null) {
            return fail(1000, "问题不存在或已被删除");
        }
        String today = LocalDate.now().toString();
        List<Map<String, Object>> list = new ArrayList<>();
        data.answers.stream().filter(a -> a.answersid.equals(q.answersid))
                .sorted(Comparator.comparingLong((Answer a) -> a.createtime).reversed())
                .forEach(a -> {
                    AppServer.User author = server.userById(a.replyuserid);
                    Map<String, Object> json = new HashMap<>();
                    json.put("replyid", a.replyid);
                    json.put("answersid", a.answersid);
                    json.put("userId", q.userid);
                    json.put("replyuserid", a.replyuserid);
                    json.put("userNick", author.nick);
                    json.put("userPic", author.userpic);
                    json.put("replycontent", a.replycontent);
                    json.put("createtime", a.createtime);
                    json.put("starsent", today.equals(a.starDay) ? 1 : 0);
                    list.add(json);
                });
        return ok(page(list, r));
    }

    private AppServer.Reply answer(AppServer.Request r) {
        Question q = findQuestion(r.param("answersid"));
        if (q == null) {
            return fail(1000, "问题不存在或已被删除");
        }
        if (isEmpty(r.param("replycontent"))) {
            return fail(0, "回答描述不能为空");
        }
        Answer a = new Answer();
        a.replyid = String.valueOf(server.nextId++);
        a.answersid = q.answersid;
        a.replyuserid = r.user.uid;
        a.replycontent = r.param("replycontent");
        a.createtime = System.currentTimeMillis();
        data.answers.add(a);
        return ok("回答成功", null);
    }

    /** The asker gives another user's answer one star a day; it counts in the question's stars. */
    private AppServer.Reply star(AppServer.Request r) {
        Question q = findQuestion(r.param("answersId"));
        Answer a = data.answers.stream().filter(x -> x.replyid.equals(r.param("replyId"))).findFirst().orElse(null);
        if (q == null || a == null || !a.answersid.equals(q.answersid)) {
            return fail(0, "回答不存在");
        }
        if (!r.user.uid.equals(q.userid) || r.user.uid.equals(a.replyuserid)) {
            return fail(0, "只有提问者可以给别人的回答送星");
        }
        String today = LocalDate.now().toString();
        if (today.equals(a.starDay)) {
            return fail(0, "今日已送");
        }
        a.starDay = today;
        q.rewardstar++;
        return ok("送星成功", null);
    }

    /** suetype "2" reports a question (answersid), others an event (releaseid). */
    private AppServer.Reply complain(AppServer.Request r) {
        if (isEmpty(r.param("suedetails"))) {
            return fail(0, "投诉内容不能为空");
        }
        Map<String, String> complaint = new HashMap<>(r.params);
        complaint.remove("token");
        complaint.put("from", r.user.uid);
        complaints.add(complaint);
        return ok("提交成功", null);
    }

    private Question findQuestion(String id) {
        return data.questions.stream().filter(q -> q.answersid.equals(id)).findFirst().orElse(null);
    }

    private Map<String, Object> questionJson(Question q) {
        Map<String, Object> json = new HashMap<>();
        json.put("answersid", q.answersid);
        json.put("answerstype", q.answerstype);
        json.put("answersname", q.answersname);
        json.put("answersintroduce", q.answersintroduce);
        json.put("answersdoc", q.answersdoc);
        json.put("createtime", q.createtime);
        json.put("rewardstar", q.rewardstar);
        json.put("answerquantity", data.answers.stream().filter(a -> a.answersid.equals(q.answersid)).count());
        AppServer.User user = q.userid == null ? null : server.userById(q.userid);
        if (user != null) {
            json.put("userid", user.uid);
            json.put("userNick", user.nick);
            json.put("userPic", user.userpic);
        }
        List<Map<String, Object>> pics = new ArrayList<>();
        for (int i = 0; i < q.pics.size(); i++) {
            Map<String, Object> pic = new HashMap<>();
            pic.put("answerspicid", i + 1);
            pic.put("answerspicurl", q.pics.get(i));
            pic.put("answersid", Integer.parseInt(q.answersid));
            pics.add(pic);
        }
        json.put("answerPic", pics);
        return json;
    }

    // ---------------------------------------------------------------- official activities

    /** searchText, when sent, must be part of the name. */
    private AppServer.Reply activities(AppServer.Request r) {
        String text = r.param("searchText");
        return ok(page(data.activities.stream().filter(a -> text == null || a.activityname.contains(text))
                .collect(Collectors.toList()), r));
    }

    private AppServer.Reply activity(AppServer.Request r) {
        return data.activities.stream().filter(a -> a.activityid.equals(r.param("activityId"))).findFirst()
                .map(AppServer::ok).orElse(fail(0, "活动不存在"));
    }

    // ---------------------------------------------------------------- rankings and orders

    /** Everyone by the amount tipped, most first; the list holds those who tipped, mbUserVo is me. */
    private AppServer.Reply rewardRanking(AppServer.Request r) {
        List<Map<String, Object>> ranking = rank(new ArrayList<>(server.usersByPhone.values()),
                u -> data.tips.getOrDefault(u.phone, 0.0), "useraccount");
        Map<String, Object> result = new HashMap<>();
        result.put("mbUserList", page(ranking.stream().filter(e -> (double) e.get("useraccount") > 0)
                .collect(Collectors.toList()), r));
        result.put("mbUserVo", mine(ranking, r.user));
        return ok(result);
    }

    /** An unpaid order of a positive whole amount, paid with 101 (Alipay) or 102 (WeChat); data is its number. */
    private AppServer.Reply placeOrder(AppServer.Request r) {
        String price = String.valueOf(r.param("orderPrice"));
        if (!price.matches("0*[1-9][0-9]{0,8}")) {
            return fail(0, "打赏金额为正整数");
        }
        if (!"101".equals(r.param("orderPayType")) && !"102".equals(r.param("orderPayType"))) {
            return fail(0, "请选择支付方式");
        }
        Map<String, String> order = new HashMap<>();
        order.put("orderid", "QY" + (server.nextId++));
        order.put("userid", r.user.uid);
        order.put("orderPrice", String.valueOf(Integer.parseInt(price)));
        order.put("orderPayType", r.param("orderPayType"));
        order.put("paid", "0");
        orders.add(order);
        return ok("下单成功", order.get("orderid"));
    }

    /** Me and my friends by star grade, highest first; content is my own rank. */
    private AppServer.Reply levelRanking(AppServer.Request r) {
        List<AppServer.User> users = new ArrayList<>(r.user.friends);
        users.add(r.user);
        List<Map<String, Object>> ranking = rank(users, this::grade, "userGrade");
        return new ContentReply(page(ranking, r), mine(ranking, r.user));
    }

    /** The user's star grade: the seed users' from discover.json, 1 for the others. */
    int grade(AppServer.User u) {
        return data.grades.getOrDefault(u.phone, 1);
    }

    private static List<Map<String, Object>> rank(List<AppServer.User> users,
            Function<AppServer.User, Number> score, String key) {
        users.sort(Comparator.comparingDouble((AppServer.User u) -> score.apply(u).doubleValue()).reversed()
                .thenComparing(u -> u.uid));
        List<Map<String, Object>> ranking = new ArrayList<>();
        for (AppServer.User u : users) {
            Map<String, Object> entry = new HashMap<>();
            entry.put("uid", u.uid);
            entry.put("usernick", u.nick);
            entry.put("userpic", u.userpic);
            entry.put("rownum", ranking.size() + 1);
            entry.put(key, score.apply(u));
            ranking.add(entry);
        }
        return ranking;
    }

    private static Map<String, Object> mine(List<Map<String, Object>> ranking, AppServer.User me) {
        return ranking.stream().filter(e -> me.uid.equals(e.get("uid"))).findFirst().orElse(null);
    }
}
