// Stand-in for the app's back end: serves, on this machine, the API paths the app calls (and Qiniu form uploads).
package com.mivilia.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    static final String DATA_FILE = "stubs/server/data.json";
    static final String SETTINGS_FILE = "src/main/res/values/settings.xml";
    private static final Map<Integer, BackendServer> RUNNING = new HashMap<>();

    /** What a route does: answers a MessageTo envelope (a JSONObject) or a {@link Raw} reply. */
    interface Action { Object run(Call call) throws Exception; }

    /** One request: method, path variables, body. */
    static final class Call {
        final HttpExchange exchange; final Map<String, String> vars; final byte[] body;

        Call(HttpExchange exchange, Map<String, String> vars, byte[] body) {
            this.exchange = exchange; this.vars = vars; this.body = body;
        }

        JSONObject json() {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            return text.isEmpty() ? new JSONObject(true) : JSON.parseObject(text, Feature.OrderedField);
        }

        String var(String name) { return vars.get(name); }
    }

    /** A reply outside the MessageTo envelope (Qiniu answers, stored files, errors). */
    static final class Raw {
        final int status; final String type; final byte[] bytes;

        Raw(int status, String type, byte[] bytes) { this.status = status; this.type = type; this.bytes = bytes; }
    }

    /** One line of the route table. */
    static final class Route {
        final String method; final String[] parts; final Action action;

        Route(String method, String path, Action action) {
            this.method = method; this.parts = segments(path); this.action = action;
        }

        /** The path variables when method and path match, else null. */
        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || parts.length != path.length) return null;
            Map<String, String> vars = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                boolean variable = parts[i].startsWith("{") && parts[i].endsWith("}");
                if (!variable && !parts[i].equals(path[i])) return null;
                if (variable) vars.put(parts[i].substring(1, parts[i].length() - 1), path[i]);
            }
            return vars;
        }
    }

    private final HttpServer http;
    private final int port;
    private final JSONObject data;
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<Route> routes = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();

    private BackendServer(int port) throws IOException {
        this.port = port;
        String text = new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8);
        this.data = JSON.parseObject(text, Feature.OrderedField);
        routes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true); // never keeps a test JVM alive
            return t;
        }));
        http.start();
    }

    /** The route table: method, path with {vars}, action. */
    private void routes() {
        route("POST", "/api/v1/common/random_code", this::sendCode);
        route("POST", "/api/v2/user/group/login", this::login);
        route("GET", "/api/v2/user/logout/{userSid}", call -> { items("logouts").add(call.var("userSid")); return ok(null); });
        route("GET", "/api/v2/user/{sid}", this::user);
        route("POST", "/api/v1/user/change_password", this::changePassword);
        route("GET", "/api/v1/group/find", list("groups"));
        route("GET", "/api/v1/group/role/{groupSid}", list("roles", "groupSid"));
        route("POST", "/api/v1/group/apply/save", this::apply);
        route("GET", "/api/v1/group/apply/{userSid}", this::pendingApply);
        route("GET", "/api/v1/apartment/group/{groupSid}", list("apartments", "groupSid"));
        route("GET", "/api/v1/apartment/user/{userSid}", this::userApartments);
        route("GET", "/api/v1/vendor/qn-token", this::qnToken);
        route("POST", "/", this::upload);
        route("GET", "/files/{key}", this::file);
        HomeRoutes.add(this);
        TaskRoutes.add(this);
        TaskListRoutes.add(this);
        StewardRoutes.add(this);
        VisitRoutes.add(this);
        DeviceRoutes.add(this);
        PatrolRoutes.add(this);
        FeeRoutes.add(this);
    }

    // ---- public API ----

    /** Starts (or returns the already running) stand-in on 127.0.0.1:port. */
    public static synchronized BackendServer start(int port) {
        BackendServer server = RUNNING.get(port);
        if (server == null) {
            try {
                server = new BackendServer(port);
            } catch (IOException e) {
                throw new IllegalStateException("cannot start the back-end stand-in on port " + port, e);
            }
            RUNNING.put(port, server);
            System.out.println("Back-end stand-in listening on http://127.0.0.1:" + port);
        }
        return server;
    }

    /** The port of the api_host string in the app's settings file. */
    public static int portFromSettings() {
        try {
            return new URL(setting("api_host")).getPort();
        } catch (IOException e) {
            throw new IllegalStateException("bad api_host in " + SETTINGS_FILE, e);
        }
    }

    /** A string of the app's settings file. */
    static String setting(String name) {
        try {
            String xml = new String(Files.readAllBytes(Paths.get(SETTINGS_FILE)), StandardCharsets.UTF_8);
            Matcher m = Pattern.compile("name=\"" + name + "\"[^>]*>\\s*([^<\\s]+)").matcher(xml);
            if (!m.find()) throw new IllegalStateException("no " + name + " in " + SETTINGS_FILE);
            return m.group(1);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + SETTINGS_FILE, e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : portFromSettings());
        Thread.currentThread().join();
    }

    /** The live in-memory state. */
    public JSONObject data() { return data; }

    /** The last SMS code made for that phone, or null. */
    public synchronized String lastCode(String phone) { return codes.get(phone); }

    /** The bytes uploaded under that key, or null. */
    public synchronized byte[] storedFile(String key) { return files.get(key); }

    public void stop() {
        synchronized (BackendServer.class) {
            RUNNING.remove(port);
        }
        http.stop(0);
    }

    // ---- generic actions ----

    void route(String method, String path, Action action) { routes.add(new Route(method, path, action)); }

    /** All items of data[collection]. */
    Action list(String collection) { return call -> ok(items(collection)); }

    /** The items whose field equals the path variable of the same name. */
    Action list(String collection, String field) { return call -> ok(where(collection, field, call.var(field))); }

    /** The first item whose field equals the path variable of the same name (null data if none). */
    Action get(String collection, String field) { return call -> ok(first(collection, field, call.var(field))); }

    Action save(String collection) {
        return call -> {
            JSONObject item = call.json().fluentPut("sid", newSid());
            items(collection).add(item);
            return ok(item);
        };
    }

    Action update(String collection) {
        return call -> {
            JSONObject body = call.json(), item = first(collection, "sid", body.getString("sid"));
            return item == null ? fail("记录不存在") : ok(item.fluentPutAll(body));
        };
    }

    Action ok() { return call -> ok(null); }

    // ---- rules of their own ----

    private Object sendCode(Call call) {
        String phone = call.json().getString("phone");
        if (phone == null || !phone.matches("\\d{11}")) return fail("手机号码格式不正确");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return ok(null);
    }

    private Object login(Call call) {
        JSONObject p = call.json();
        String account = p.getString("account");
        String pwd = p.getString("pwd");
        String code = p.getString("verificationCode");
        JSONObject user = empty(account) ? null : first("users", "phone", account);
        if (!empty(code)) {
            if (!code.equals(codes.get(account))) return fail("验证码错误");
            if (user == null) {
                user = new JSONObject(true).fluentPut("sid", newSid()).fluentPut("phone", account).fluentPut("groupReview", false)
                        .fluentPut("validPwd", false).fluentPut("apartmentSids", new JSONArray());
                items("users").add(user);
            }
        } else if (empty(account) || empty(pwd)) {
            return fail("请输入账号和密码");
        } else if (user == null || !pwd.equals(user.getString("password"))) {
            return fail("账号或密码错误");
        }
        return ok(view(user));
    }

    private Object user(Call call) {
        JSONObject user = first("users", "sid", call.var("sid"));
        return ok(user == null ? null : view(user));
    }

    private Object changePassword(Call call) {
        JSONObject p = call.json();
        JSONObject user = first("users", "sid", p.getString("ownerSid"));
        if (user == null) return fail("用户不存在");
        if (empty(p.getString("password"))) return fail("请输入新密码");
        // a user who never set a password (validPwd false) is not asked for the old one
        boolean oldRight = String.valueOf(user.get("password")).equals(p.getString("oldPassword"));
        if (user.getBooleanValue("validPwd") && !oldRight) return fail("原密码错误");
        user.fluentPut("password", p.getString("password")).fluentPut("validPwd", true);
        return ok(view(user));
    }

    private Object apply(Call call) {
        JSONObject p = call.json();
        JSONObject group = first("groups", "groupSid", p.getString("groupSid"));
        JSONObject role = first("roles", "roleSid", p.getString("roleSid"));
        JSONObject item = new JSONObject(true).fluentPutAll(p).fluentPut("sid", newSid())
                .fluentPut("ownerSid", p.getString("userSid")).fluentPut("status", 0)
                .fluentPut("groupName", group == null ? null : group.getString("groupName"))
                .fluentPut("roleName", role == null ? null : role.getString("roleName"));
        JSONArray apartments = new JSONArray();
        JSONArray sids = p.getJSONArray("apartmentSids");
        for (Object sid : sids == null ? new JSONArray() : sids) {
            JSONObject a = first("apartments", "apartmentSid", String.valueOf(sid));
            apartments.add(new JSONObject(true).fluentPut("apartmentSid", sid)
                    .fluentPut("apartmentName", a == null ? null : a.getString("apartmentName")));
        }
        item.put("apartments", apartments);
        items("applies").add(item);
        return ok(item);
    }

    private Object pendingApply(Call call) {
        JSONObject found = null;
        for (JSONObject a : where("applies", "userSid", call.var("userSid"))) {
            if (a.getIntValue("status") == 0) found = a; // the latest pending one
        }
        return ok(found);
    }

    private Object userApartments(Call call) {
        JSONObject user = first("users", "sid", call.var("userSid"));
        JSONArray sids = user == null ? null : user.getJSONArray("apartmentSids");
        List<JSONObject> result = where("apartments", null, null);
        result.removeIf(a -> sids == null || !sids.contains(a.getString("apartmentSid")));
        return ok(result);
    }

    /** An up-token in the form the Qiniu SDK parses: accessKey:sign:urlsafeBase64(putPolicy). */
    private Object qnToken(Call call) throws Exception {
        JSONObject policy = new JSONObject(true).fluentPut("scope", "mivilia")
                .fluentPut("deadline", System.currentTimeMillis() / 1000 + 3600);
        Base64.Encoder b64 = Base64.getUrlEncoder();
        String encoded = b64.encodeToString(policy.toJSONString().getBytes(StandardCharsets.UTF_8));
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec("stand-in-secret".getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        String sign = b64.encodeToString(mac.doFinal(encoded.getBytes(StandardCharsets.UTF_8)));
        return ok("stand-in-ak:" + sign + ":" + encoded);
    }

    /** Qiniu form upload: multipart fields token, key, file; answers Qiniu's own {"key","hash"}. */
    private Object upload(Call call) throws Exception {
        String type = call.exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, byte[]> parts = type == null ? new HashMap<>() : multipart(call.body, type);
        byte[] file = parts.get("file");
        // Here only the presence of a token field is checked. Qiniu's own upload service also
        // verifies the token's signature and deadline, and refuses the upload when either does not
        // hold.
        if (!parts.containsKey("token") || file == null) {
            String error = file == null ? "file not specified" : "token not specified";
            return new Raw(400, null, json(Collections.singletonMap("error", error)));
        }
        byte[] digest = MessageDigest.getInstance("SHA-1").digest(file);
        String hash = "Fs" + Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
        String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : hash;
        files.put(key, file);
        JSONObject answer = new JSONObject(true).fluentPut("key", key).fluentPut("hash", hash);
        return new Raw(200, null, json(answer)); // Qiniu's own answer, read by the SDK as the upload result
    }

    private Object file(Call call) throws IOException {
        byte[] bytes = files.get(call.var("key"));
        if (bytes == null) return new Raw(404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
        String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(bytes));
        return new Raw(200, type == null ? "image/jpeg" : type, bytes);
    }

    // ---- helpers ----

    JSONArray items(String collection) {
        if (data.getJSONArray(collection) == null) data.put(collection, new JSONArray());
        return data.getJSONArray(collection);
    }

    /** Items whose field equals value (all items when field is null). */
    List<JSONObject> where(String collection, String field, String value) {
        List<JSONObject> result = new ArrayList<>();
        for (int i = 0; i < items(collection).size(); i++) {
            JSONObject item = items(collection).getJSONObject(i);
            if (field == null || (item.get(field) != null && String.valueOf(item.get(field)).equals(value))) result.add(item);
        }
        return result;
    }

    JSONObject first(String collection, String field, String value) {
        List<JSONObject> found = where(collection, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** A user as the app sees it: groupReview computed from the pending applications, no password. */
    private JSONObject view(JSONObject user) {
        boolean review = false;
        for (JSONObject a : where("applies", "userSid", user.getString("sid"))) review |= a.getIntValue("status") == 0;
        user.put("groupReview", review);
        JSONObject copy = new JSONObject(true).fluentPutAll(user);
        copy.remove("password");
        return copy;
    }

    /** The time of a new record, in whole seconds as the back end keeps it. */
    static long now() { return System.currentTimeMillis() / 1000 * 1000; }

    static String newSid() { return UUID.randomUUID().toString().replace("-", ""); }

    static boolean empty(String s) { return s == null || s.isEmpty(); }

    static JSONObject ok(Object data) {
        return envelope(0, "成功", data).fluentPut("total", data instanceof Collection ? ((Collection<?>) data).size() : 0);
    }

    static JSONObject fail(String message) { return envelope(1, message, null); }

    private static JSONObject envelope(int success, String message, Object data) {
        return new JSONObject(true).fluentPut("success", success).fluentPut("message", message)
                .fluentPut("data", data).fluentPut("total", 0);
    }

    static String[] segments(String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        return p.isEmpty() ? new String[0] : p.split("/");
    }

    /** The parts of a multipart/form-data body by field name. */
    static Map<String, byte[]> multipart(byte[] body, String contentType) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!boundary.find()) return parts;
        byte[] delimiter = ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            int headEnd = indexOf(body, blank, start);
            int next = headEnd < 0 ? -1 : indexOf(body, delimiter, headEnd + blank.length);
            if (next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("\\bname=\"([^\"]*)\"").matcher(head);
            int from = headEnd + blank.length;
            if (name.find()) parts.put(name.group(1), Arrays.copyOfRange(body, from, Math.max(from, next - 2))); // drop CRLF
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod(), path = exchange.getRequestURI().getPath();
        Object reply = null;
        try {
            byte[] body = readAll(exchange.getRequestBody());
            synchronized (this) {
                Route best = null;
                Map<String, String> bestVars = null;
                for (Route route : routes) { // a fixed path part wins over a {var}: the fewest variables
                    Map<String, String> vars = route.match(method, segments(path));
                    if (vars != null && (bestVars == null || vars.size() < bestVars.size())) {
                        best = route;
                        bestVars = vars;
                    }
                }
                if (best != null) reply = best.action.run(new Call(exchange, bestVars, body));
            }
            if (reply == null) reply = new Raw(404, null, json(fail("没有这个接口: " + method + " " + path)));
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Raw(500, null, json(fail("服务器错误: " + e)));
        }
        Raw raw = reply instanceof Raw ? (Raw) reply : new Raw(200, null, json((JSONObject) reply));
        System.out.println(method + " " + exchange.getRequestURI() + " -> " + raw.status);
        String type = raw.type == null ? "application/json; charset=utf-8" : raw.type;
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("X-Reqid", newSid());
        exchange.sendResponseHeaders(raw.status, raw.bytes.length == 0 ? -1 : raw.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(raw.bytes);
        }
    }

    private static byte[] json(Object message) {
        return JSON.toJSONString(message, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
