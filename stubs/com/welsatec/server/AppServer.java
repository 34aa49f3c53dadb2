// Stand-in for the app's own server: a small in-memory HTTP server speaking the app's JSON API,
// for tests and manual runs. Built on the JDK's com.sun.net.httpserver and Gson only.
package com.welsatec.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every API path is reachable under /welsatec/, /app/ and /api/; replies are JSON
 * {"status":int,"message":String,"data":...} with status 1 for success. Uploaded files are
 * served under /files/.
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
    }

    private static final String[] PREFIXES = {"/welsatec/", "/app/", "/api/"};
    private static final Gson GSON = new Gson();

    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, User> usersByPhone = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new Random();
    private int nextUid = 10001;
    private int nextFile = 1;
    private HttpServer server;

    private AppServer() {
        open("mbUserPer/getCode.json", this::getCode);
        open("mbuser/regSetPassword.json", this::register);
        open("mbuser/login.json", this::login);
        open("mbuser/forgotPassword.json", this::forgotPassword);
        auth("mbuser/auth/updateUserMobile.json", this::updateUserMobile);
        open("mbuser/auth/frozenAccount.json", this::frozenAccount);
        open("tool/uploadAPI.json", this::upload);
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

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8123;
        AppServer app = start(port);
        System.out.println("AppServer running at " + app.baseUrl() + "/welsatec/");
    }

    // ---------------------------------------------------------------- routing

    private void open(String path, Handler handler) {
        routes.put(path, handler);
    }

    private void auth(String path, Handler handler) {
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

    private static Reply ok(String message, Object data) {
        return new Reply(1, message, data);
    }

    private static Reply fail(int status, String message) {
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
        User user = new User();
        user.uid = String.valueOf(nextUid++);
        user.phone = phone;
        user.password = r.param("passWord");
        user.idNumber = r.param("userNumber");
        user.nick = phone;
        usersByPhone.put(phone, user);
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

    private boolean codeOk(String phone, String code) {
        return code != null && code.equals(smsCodes.get(phone));
    }

    private void newToken(User user) {
        usersByToken.remove(user.token);
        user.token = UUID.randomUUID().toString().replace("-", "");
        usersByToken.put(user.token, user);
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

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
