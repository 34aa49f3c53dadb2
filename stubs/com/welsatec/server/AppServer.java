// Stand-in for the app's own server: a small in-memory HTTP server speaking the app's JSON API,
// for tests and manual runs. Built on the JDK's com.sun.net.httpserver and Gson only.
package com.welsatec.server;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Every API path is reachable under /welsatec/, /app/ and /api/; replies are JSON
 * {"status":int,"message":String,"data":...} with status 1 for success. Uploaded files are
 * served under /files/. Operator content (texts, help, occupations, system messages, seed users)
 * comes from the plain data file content.json next to this class.
 */
public class AppServer {

    /** One API endpoint. */
    interface Handler {
        Reply handle(Request request);
    }

    /** The JSON body of every API reply. */
    static class Reply {
        int status;
        String message;
        Object data;

        Reply(int status, String message, Object data) {
            this.status = status;
            this.message = message;
            this.data = data;
        }
    }

    /** Parameters and uploaded files of one request; user is set for token-authenticated paths. */
    static class Request {
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        User user;

        String param(String name) {
            return params.get(name);
        }
    }

    static class User {
        String uid;
        String phone;
        String password;
        String idNumber;
        String nick;
        String token;
        boolean frozen;
        int accountStatus = 1;
        String usersex;
        String address;
        String userdesc;
        String userpic;
        /** The cover of the user's circle. */
        String coverpic;
        String occupationid;
        String occupationname;
        int occupationlog;
        String photo;
        List<Map<String, String>> majorDataUrl = new ArrayList<>();
        int toexaminestatus;
        Map<String, String> settings = new HashMap<>();
        List<User> friends = new ArrayList<>();
        Map<String, User> blacklist = new LinkedHashMap<>();
        List<Contact> contacts = new ArrayList<>();
        Set<String> readMessages = new HashSet<>();
        String reputationvalue = "100";
        List<Refill> refills = new ArrayList<>();
    }

    static class Contact {
        int urgentcontactsid;
        String telephone;
        String memoname;
        String relationship;
        String userpic;
    }

    static class Refill {
        String refillid;
        String userid;
        String refillnum;
        long createtime;
        int refilltype;
        int refillway;
    }

    /** The operator content of content.json. */
    static class Content {
        List<Map<String, String>> seedUsers;
        List<Map<String, String>> occupations;
        Map<String, Map<String, String>> texts;
        String creditRule;
        List<Map<String, String>> problemTypes;
        List<Problem> problems;
        List<Map<String, String>> quickHelps;
        List<Message> messages;
    }

    static class Problem {
        String problemid;
        String problemtypeid;
        String problemname;
        String problemdoc;
        String hotspot;
        long createtime;
    }

    /** A system message; type 3 = 系统消息, 4 = 千应消息 (linked to an event or question by areaid/postid). */
    static class Message {
        String msgid;
        String type;
        String msgtitle;
        String msgcontent;
        long msgtime;
        int areaid;
        String postid;
    }

    private static final String[] PREFIXES = {"/welsatec/", "/app/", "/api/"};
    private static final Gson GSON = new Gson();

    private final Map<String, Handler> routes = new HashMap<>();
    final Map<String, User> usersByPhone = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<User> seedUsers = new ArrayList<>();
    private final List<String> suggestions = new ArrayList<>();
    private final Random random = new Random();
    final Content content;
    /** Friendships, tags and group chats. */
    public final ContactsApi contacts;
    /** The circle's posts, into which EventsApi shares events. */
    final CircleApi circle;
    private final DiscoverApi discover;
    private int nextUid = 10001;
    int nextId = 1;
    ChatsApi chats;
    EventsApi events;
    private int nextFile = 1;
    private HttpServer server;

    private AppServer() {
        content = GSON.fromJson(new InputStreamReader(AppServer.class.getResourceAsStream("content.json"),
                StandardCharsets.UTF_8), Content.class);
        for (Map<String, String> seed : content.seedUsers) {
            seedUsers.add(addUser(seed.get("phone"), seed.get("nick")));
        }
        open("mbUserPer/getCode.json", this::getCode);
        open("mbuser/regSetPassword.json", this::register);
        open("mbuser/login.json", this::login);
        open("mbuser/forgotPassword.json", this::forgotPassword);
        auth("mbuser/auth/updateUserMobile.json", this::updateUserMobile);
        open("mbuser/auth/frozenAccount.json", this::frozenAccount);
        open("tool/uploadAPI.json", this::upload);
        auth("userNewController/auth/selectUserInfo.json", this::selectUserInfo);
        auth("userNewController/auth/updateUserInfo.json", this::updateUserInfo);
        open("mbOccupation/getList.json", r -> ok(content.occupations));
        auth("mbuser/auth/authentication.json", this::authentication);
        auth("sysmsg/auth/getSysListOne.json", this::messageCenter);
        auth("sysmsg/auth/getSysList.json", this::messageList);
        auth("sysmsg/auth/usermsgByMsgId.json", this::messageDetail);
        auth("userNewController/auth/selectReputationValueByUserId.json", this::creditRecord);
        auth("qaRule/auth/selectQaRuleInfo.json", r -> ok(Collections.singletonMap("explaindoc", content.creditRule)));
        auth("mbuser/auth/changeSetting.json", this::changeSetting);
        auth("urgentcontacts/auth/getList.json", r -> ok(page(r.user.contacts, r)));
        auth("urgentcontacts/auth/addMbUrgentcontacts.json", this::addContact);
        auth("urgentcontacts/delMbUrgentcontacts.json", this::deleteContact);
        auth("imBlacklist/auth/getBlacklist.json", this::blacklist);
        auth("imBlacklist/auth/addBlack.json", this::addBlack);
        auth("imBlacklist/auth/delBlack.json", this::deleteBlack);
        open("sysText/getText.json", this::text);
        open("qaProblemtype/getProblemtypeList.json", r -> ok(content.problemTypes));
        open("qaProblem/getQaProblemList.json", this::problems);
        open("qaProblem/Detail.json", this::problemDetail);
        open("qaQuickhelp/getQaQuickhelpList.json", r -> ok(page(content.quickHelps, r)));
        auth("sysOpinionback/auth/saveSysOpinionback.json", this::suggest);
        circle = new CircleApi(this);
        events = new EventsApi(this);
        contacts = new ContactsApi(this);
        discover = new DiscoverApi(this);
        chats = new ChatsApi(this);
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static AppServer start(int port) {
        AppServer app = new AppServer();
        try {
            app.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (String prefix : PREFIXES) {
            app.server.createContext(prefix, exchange -> app.serveApi(exchange, prefix));
        }
        app.server.createContext("/files/", app::serveFile);
        app.server.start();
        return app;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The last code the SMS gateway sent to this phone, or null. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Makes every token-authenticated request of this user answer the given status (1 = normal). */
    public synchronized void setAccountStatus(String phone, int status) {
        User user = usersByPhone.get(phone);
        if (user == null) {
            throw new IllegalArgumentException("no user with phone " + phone);
        }
        user.accountStatus = status;
    }

    /** The operator takes a help event off the server. */
    public synchronized void removeRelease(String releaseId) {
        events.remove(releaseId);
    }

    /** The settings this user last sent with mbuser/auth/changeSetting.json (without the token). */
    public synchronized Map<String, String> settings(String phone) {
        return new HashMap<>(usersByPhone.get(phone).settings);
    }

    /** The suggestions users have submitted, oldest first. */
    public synchronized List<String> suggestions() {
        return new ArrayList<>(suggestions);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8123;
        AppServer app = start(port);
        System.out.println("AppServer running at " + app.baseUrl() + "/welsatec/");
    }

    // ---------------------------------------------------------------- routing

    void open(String path, Handler handler) {
        routes.put(path, handler);
    }

    void auth(String path, Handler handler) {
        routes.put(path, request -> {
            User user = usersByToken.get(request.param("token"));
            if (user == null) {
                return fail(403, "登录已失效,请重新登录");
            }
            if (user.accountStatus != 1) {
                return fail(user.accountStatus, "您的账号已被封禁");
            }
            request.user = user;
            return handler.handle(request);
        });
    }

    static Reply ok(String message, Object data) {
        return new Reply(1, message, data);
    }

    static Reply ok(Object data) {
        return ok("查询成功", data);
    }

    static Reply fail(int status, String message) {
        return new Reply(status, message, null);
    }

    private synchronized Reply dispatch(String path, Request request) {
        Handler handler = routes.get(path);
        if (handler == null) {
            return fail(404, "接口不存在: " + path);
        }
        return handler.handle(request);
    }

    // ---------------------------------------------------------------- account endpoints

    private Reply getCode(Request r) {
        String phone = r.param("phoneNum");
        if (isEmpty(phone)) {
            return fail(0, "请输入手机号");
        }
        if ("1".equals(r.param("forwhat")) && usersByPhone.containsKey(phone)) {
            return fail(0, "该手机号已注册");
        }
        // No SMS is sent here, unlike the real server, which texts the code to the phone: the
        // six-digit code only stays in smsCodes, where lastSmsCode can read it, and a new request
        // for the same phone replaces the old code.
        smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
        return ok("验证码已发送", null);
    }

    private Reply register(Request r) {
        String phone = r.param("phoneNum");
        if (!codeOk(phone, r.param("userCode"))) {
            return fail(0, "验证码错误");
        }
        if (usersByPhone.containsKey(phone)) {
            return fail(0, "该手机号已注册");
        }
        User user = addUser(phone, phone);
        user.password = r.param("passWord");
        user.idNumber = r.param("userNumber");
        user.friends.addAll(seedUsers);
        user.refills.add(refill(user, "100", 0, 3));
        newToken(user);
        Map<String, String> data = new HashMap<>();
        data.put("uid", user.uid);
        data.put("token", user.token);
        data.put("hxid", "qyjz" + user.uid);
        return ok("注册成功", data);
    }

    private Reply login(Request r) {
        User user = usersByPhone.get(r.param("userNumber"));
        if (user == null || !Objects.equals(user.password, r.param("passWord"))) {
            return fail(0, "账号或密码错误");
        }
        if (user.frozen) {
            return fail(609, "您的账号被冻结");
        }
        newToken(user);
        Map<String, String> data = new HashMap<>();
        data.put("token", user.token);
        data.put("uid", user.uid);
        data.put("userNick", user.nick);
        return ok("登录成功", data);
    }

    private Reply forgotPassword(Request r) {
        String phone = r.param("phoneNum");
        if (!codeOk(phone, r.param("userCode"))) {
            return fail(0, "验证码错误");
        }
        User user = usersByPhone.get(phone);
        if (user == null) {
            return fail(0, "该手机号未注册");
        }
        user.password = r.param("password");
        return ok("密码修改成功", null);
    }

    private Reply updateUserMobile(Request r) {
        String newPhone = r.param("newphoneNum");
        if (!codeOk(newPhone, r.param("userCode"))) {
            return fail(0, "验证码错误");
        }
        if (usersByPhone.containsKey(newPhone)) {
            return fail(0, "该手机号已注册");
        }
        usersByPhone.remove(r.user.phone);
        r.user.phone = newPhone;
        usersByPhone.put(newPhone, r.user);
        return ok("手机号修改成功", null);
    }

    private Reply frozenAccount(Request r) {
        String phone = r.param("usermobile");
        if (!codeOk(phone, r.param("code"))) {
            return fail(0, "验证码错误");
        }
        User user = usersByPhone.get(phone);
        if (user == null) {
            return fail(0, "该手机号未注册");
        }
        user.frozen = "1".equals(r.param("frozenAccount"));
        return ok(user.frozen ? "账号已冻结" : "账号已解冻", null);
    }

    private User addUser(String phone, String nick) {
        User user = new User();
        user.uid = String.valueOf(nextUid++);
        user.phone = phone;
        user.nick = nick;
        usersByPhone.put(phone, user);
        return user;
    }

    User userById(String uid) {
        for (User user : usersByPhone.values()) {
            if (user.uid.equals(uid)) {
                return user;
            }
        }
        return null;
    }

    private boolean codeOk(String phone, String code) {
        return code != null && code.equals(smsCodes.get(phone));
    }

    private void newToken(User user) {
        usersByToken.remove(user.token);
        user.token = UUID.randomUUID().toString().replace("-", "");
        usersByToken.put(user.token, user);
    }

    private Refill refill(User user, String num, int type, int way) {
        Refill refill = new Refill();
        refill.refillid = String.valueOf(nextId++);
        refill.userid = user.uid;
        refill.refillnum = num;
        refill.createtime = System.currentTimeMillis();
        refill.refilltype = type;
        refill.refillway = way;
        return refill;
    }

    // ---------------------------------------------------------------- profile and job certification

    private Reply selectUserInfo(Request r) {
        User u = r.user;
        Map<String, Object> data = new HashMap<>();
        data.put("usernick", u.nick);
        data.put("usersex", u.usersex);
        data.put("address", u.address);
        data.put("userdesc", u.userdesc);
        data.put("userpic", u.userpic);
        data.put("usernumber", u.idNumber);
        data.put("qrcode", qrcode("qrcode-" + u.uid + ".png", "welsatec?1" + u.uid + ";"));
        data.put("occupationid", u.occupationid);
        data.put("occupationName", u.occupationname);
        data.put("occupationlog", u.occupationlog);
        data.put("photo", u.photo);
        data.put("majorDataUrl", u.majorDataUrl);
        data.put("toexaminestatus", u.toexaminestatus);
        data.put("coverpic", u.coverpic);
        data.put("usergrade", String.valueOf(discover.grade(u)));
        return ok(data);
    }

    /** Each request changes one field: usernick, usersex ("1"/"2"), address, userdesc or userpic. */
    private Reply updateUserInfo(Request r) {
        User u = r.user;
        u.nick = r.params.getOrDefault("usernick", u.nick);
        u.usersex = r.params.getOrDefault("usersex", u.usersex);
        u.address = r.params.getOrDefault("address", u.address);
        u.userdesc = r.params.getOrDefault("userdesc", u.userdesc);
        u.userpic = r.params.getOrDefault("userpic", u.userpic);
        return ok("修改成功", null);
    }

    private Reply authentication(Request r) {
        Map<String, String> job = find(content.occupations, "occupationid", r.param("occupationid"));
        if (job == null) {
            return fail(0, "请选择职业");
        }
        User u = r.user;
        u.occupationid = job.get("occupationid");
        u.occupationname = job.get("occupationname");
        u.occupationlog = "0".equals(r.param("occupationlog")) ? 0 : 1;
        u.photo = r.param("photo");
        u.majorDataUrl = new ArrayList<>();
        for (String url : r.param("userPic").split(",")) {
            Map<String, String> major = new HashMap<>();
            major.put("majordataid", String.valueOf(nextId++));
            major.put("majordataurl", url);
            major.put("userid", u.uid);
            u.majorDataUrl.add(major);
        }
        u.toexaminestatus = 1;
        return ok("提交成功", null);
    }

    // ---------------------------------------------------------------- messages and credit

    /** msg = channel 3 (系统消息), msg1 = channel 4 (千应消息), each newest first. */
    private Reply messageCenter(Request r) {
        Map<String, Object> data = new HashMap<>();
        data.put("msg", messages(r.user, "3"));
        data.put("msg1", messages(r.user, "4"));
        return ok(data);
    }

    private Reply messageList(Request r) {
        return ok(messages(r.user, r.param("type")));
    }

    /** Reading a message marks it read for this user. */
    private Reply messageDetail(Request r) {
        for (Message message : content.messages) {
            if (message.msgid.equals(r.param("msgid"))) {
                r.user.readMessages.add(message.msgid);
                return ok(messageJson(message, r.user));
            }
        }
        return fail(0, "消息不存在");
    }

    private List<Map<String, Object>> messages(User user, String type) {
        return content.messages.stream()
                .filter(m -> m.type.equals(type))
                .sorted(Comparator.comparingLong((Message m) -> m.msgtime).reversed())
                .map(m -> messageJson(m, user))
                .collect(Collectors.toList());
    }

    /** msgstatus 0 = unread, 1 = read. */
    private static Map<String, Object> messageJson(Message message, User user) {
        Map<String, Object> data = new HashMap<>();
        data.put("msgid", message.msgid);
        data.put("msgtitle", message.msgtitle);
        data.put("msgcontent", message.msgcontent);
        data.put("msgtime", message.msgtime);
        data.put("msgstatus", user.readMessages.contains(message.msgid) ? 1 : 0);
        data.put("areaid", message.areaid);
        data.put("postid", message.postid);
        return data;
    }

    private Reply creditRecord(Request r) {
        Map<String, Object> data = new HashMap<>();
        data.put("reputationvalue", r.user.reputationvalue);
        data.put("refillList", page(r.user.refills, r));
        return ok(data);
    }

    // ---------------------------------------------------------------- settings, contacts, blacklist

    private Reply changeSetting(Request r) {
        r.user.settings.putAll(r.params);
        r.user.settings.remove("token");
        return ok("设置成功", null);
    }

    /** userid is the friend picked as contact; telephone, memoname and relationship are typed in. */
    private Reply addContact(Request r) {
        User friend = userById(r.param("userid"));
        Contact contact = new Contact();
        contact.urgentcontactsid = nextId++;
        contact.telephone = r.param("telephone");
        contact.memoname = r.param("memoname");
        contact.relationship = r.param("relationship");
        contact.userpic = friend == null ? null : friend.userpic;
        r.user.contacts.add(contact);
        return ok("保存成功", null);
    }

    private Reply deleteContact(Request r) {
        r.user.contacts.removeIf(c -> String.valueOf(c.urgentcontactsid).equals(r.param("urgentcontactsid")));
        return ok("删除成功", null);
    }

    private Reply blacklist(Request r) {
        List<Map<String, String>> list = new ArrayList<>();
        r.user.blacklist.forEach((id, user) -> {
            Map<String, String> entry = new HashMap<>();
            entry.put("blacklistid", id);
            entry.put("usernick", user.nick);
            entry.put("userpic", user.userpic);
            list.add(entry);
        });
        return ok(page(list, r));
    }

    private Reply addBlack(Request r) {
        User user = userById(r.param("friendid"));
        if (user == null) {
            return fail(0, "用户不存在");
        }
        if (r.user.blacklist.containsValue(user)) {
            return fail(0, "该用户已在黑名单中");
        }
        r.user.blacklist.put(String.valueOf(nextId++), user);
        return ok("已加入黑名单", null);
    }

    private Reply deleteBlack(Request r) {
        if (r.user.blacklist.remove(r.param("blacklistid")) == null) {
            return fail(0, "该用户不在黑名单中");
        }
        return ok("已移出黑名单", null);
    }

    // ---------------------------------------------------------------- operator texts, help and feedback

    private Reply text(Request r) {
        Map<String, String> text = content.texts.get(r.param("textflag"));
        return text == null ? fail(0, "暂无内容") : ok(text);
    }

    /** Filters by each parameter sent: typeid, hotspot ("0" = hot problem) and part of problemname. */
    private Reply problems(Request r) {
        String typeid = r.param("typeid");
        String hotspot = r.param("hotspot");
        String name = r.param("problemname");
        return ok(content.problems.stream()
                .filter(p -> typeid == null || typeid.equals(p.problemtypeid))
                .filter(p -> hotspot == null || hotspot.equals(p.hotspot))
                .filter(p -> name == null || p.problemname.contains(name))
                .collect(Collectors.toList()));
    }

    private Reply problemDetail(Request r) {
        for (Problem problem : content.problems) {
            if (problem.problemid.equals(r.param("problemid"))) {
                return ok(problem);
            }
        }
        return fail(0, "问题不存在");
    }

    private Reply suggest(Request r) {
        suggestions.add(r.param("content"));
        return ok("提交成功", null);
    }

    /** The currentPage/pageSize slice of a list (a copy); the whole list when the request sends no paging. */
    static <T> List<T> page(List<T> list, Request r) {
        if (r.param("currentPage") == null || r.param("pageSize") == null) {
            return new ArrayList<>(list);
        }
        long size = Long.parseLong(r.param("pageSize"));
        long from = (Long.parseLong(r.param("currentPage")) - 1) * size;
        return new ArrayList<>(list.subList((int) Math.min(from, list.size()), (int) Math.min(from + size, list.size())));
    }

    static Map<String, String> find(List<Map<String, String>> list, String key, String value) {
        for (Map<String, String> item : list) {
            if (item.get(key).equals(value)) {
                return item;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- files

    private Reply upload(Request r) {
        byte[] bytes = r.files.get("file");
        if (bytes == null) {
            return fail(0, "请选择文件");
        }
        String original = r.fileNames.get("file");
        int dot = original == null ? -1 : original.lastIndexOf('.');
        String name = (nextFile++) + (dot < 0 ? "" : original.substring(dot));
        files.put(name, bytes);
        return ok("上传成功", baseUrl() + "/files/" + name);
    }

    /** Serves a QR code PNG of the text under /files/name and answers its URL. */
    String qrcode(String name, String text) {
        files.computeIfAbsent(name, n -> {
            try {
                BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
                BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
                for (int x = 0; x < 240; x++) {
                    for (int y = 0; y < 240; y++) {
                        image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xffffff);
                    }
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(image, "png", out);
                return out.toByteArray();
            } catch (WriterException | IOException e) {
                throw new IllegalStateException(e);
            }
        });
        return baseUrl() + "/files/" + name;
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        byte[] bytes;
        synchronized (this) {
            bytes = files.get(name);
        }
        if (bytes == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String type = URLConnection.guessContentTypeFromName(name);
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        send(exchange, bytes);
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void serveApi(HttpExchange exchange, String prefix) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(prefix.length());
        Request request = new Request();
        parseForm(exchange.getRequestURI().getRawQuery(), request);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + "boundary=".length()), request);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), request);
        }
        Reply reply = dispatch(path, request);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        send(exchange, GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void parseForm(String form, Request request) throws UnsupportedEncodingException {
        if (isEmpty(form)) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            request.params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** Splits the body as ISO-8859-1 text, which maps each byte to one char, so file bytes survive. */
    private static void parseMultipart(byte[] body, String boundary, Request request) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            Matcher name = NAME.matcher(headers);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            Matcher fileName = FILENAME.matcher(headers);
            if (fileName.find()) {
                request.files.put(name.group(1), bytes);
                request.fileNames.put(name.group(1), fileName.group(1));
            } else {
                request.params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
