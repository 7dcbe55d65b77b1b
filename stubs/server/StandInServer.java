// Stand-in for the app's backend (the hn-english-api service, which can't be had here).
// A small HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver) with real state and a seed file
// (/server/seed.json): users, SMS codes, tokens, favourites, orders, study records, papers scored
// against their answer keys, certificates... It also serves the media files the app plays, the
// OSS-compatible object upload (path style PUT/GET /{bucket}/{objectKey}) and the agreement pages.
// Answers are {"code":0,"msg":"..","data":...}; lists add "count" and page with `page`/`limit`.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInServer {

    static final String API = "/hn-english-api";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final String baseUrl;
    final Store store;
    private final List<Route> routes = new ArrayList<>();

    private StandInServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        store = new Store(baseUrl);
        UserRoutes.register(this);
        ContentRoutes.register(this);
        OrderRoutes.register(this);
        StudyRoutes.register(this);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::dispatch);
    }

    /** Binds a free port on 127.0.0.1, loads the seed and starts serving. */
    public static StandInServer start() {
        try {
            StandInServer server = new StandInServer();
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server could not start", e);
        }
    }

    /** e.g. http://127.0.0.1:PORT (what config.CourseConfig.getBaseUrl() should return). */
    public String baseUrl() {
        return baseUrl;
    }

    /** The last SMS code the stand-in gateway sent to this phone, or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.lastSms.get(phone);
        }
    }

    /** Test-only payment path: marks the order paid (WeChat/Alipay themselves always leave it unpaid). */
    public boolean payOrder(String orderNo) {
        synchronized (store) {
            return store.payOrder(orderNo);
        }
    }

    /** Sets what public/app-version/android answers (the seed answers a version no build is older than). */
    public void setAppVersion(String version, int isForce, String upgradeContent) {
        synchronized (store) {
            store.appVersion.addProperty("version", version);
            store.appVersion.addProperty("isForce", isForce);
            store.appVersion.addProperty("upgradeContent", upgradeContent);
            store.appVersion.addProperty("downloadUrl", baseUrl + "/files/hnEnglish_" + version + ".apk");
        }
    }

    /** The bytes stored under an OSS object key by the upload (null when none). */
    public byte[] uploadedObject(String objectKey) {
        synchronized (store) {
            return store.objects.get(Store.OSS_BUCKET + "/" + objectKey);
        }
    }

    /** Test-only: copies of the feedback entries sent to base-data/feedback, oldest first. */
    public List<JsonObject> feedbacks() {
        synchronized (store) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : store.feedbacks) out.add(f.deepCopy());
            return out;
        }
    }

    /** Test-only: copies of the consult requests sent to advisory/user/add (userId, translateId), oldest first. */
    public List<JsonObject> advisories() {
        synchronized (store) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : store.advisories) out.add(a.deepCopy());
            return out;
        }
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    // ---------------------------------------------------------------- routing

    interface Handler {
        Object handle(Call c) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final boolean auth;
        final Handler handler;

        Route(String method, Pattern pattern, boolean auth, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.auth = auth;
            this.handler = handler;
        }
    }

    /** path like "/api/order/{id}" (below /hn-english-api); {x} matches one segment; a trailing "/" is optional. */
    void route(String method, String path, boolean auth, Handler handler) {
        String regex = Pattern.quote(path).replaceAll("\\{[a-zA-Z]+\\}", "\\\\E([^/]+)\\\\Q");
        if (regex.endsWith("/\\E")) {
            regex = regex.substring(0, regex.length() - 3) + "\\E/?";
        } else {
            regex = regex + "/?";
        }
        routes.add(new Route(method, Pattern.compile(regex), auth, handler));
    }

    /** One request: path groups, query, form or JSON body, and the user of the token (null when none). */
    static final class Call {
        String method;
        String path;
        String[] groups = new String[0];
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, String> form = new LinkedHashMap<>();
        JsonObject json = new JsonObject();
        byte[] body = new byte[0];
        Headers headers;
        Store.User user;

        String group(int i) {
            return groups[i];
        }

        int groupInt(int i) {
            return Integer.parseInt(groups[i].trim());
        }

        /** A parameter from the query, the form or the JSON body (first found); null or "null" count as absent. */
        String param(String key) {
            String v = query.get(key);
            if (v == null) v = form.get(key);
            if (v == null && json.has(key) && !json.get(key).isJsonNull()) {
                JsonElement e = json.get(key);
                v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return v == null || v.equals("null") ? null : v;
        }

        int intParam(String key, int def) {
            String v = param(key);
            if (v == null || v.isEmpty()) return def;
            try {
                return (int) Math.min(Integer.MAX_VALUE, Math.max(Integer.MIN_VALUE, Long.parseLong(v.trim())));
            } catch (NumberFormatException e) {
                try {
                    return (int) Double.parseDouble(v.trim());
                } catch (NumberFormatException e2) {
                    return def;
                }
            }
        }

        int userId() {
            return user == null ? 0 : user.id;
        }
    }

    /** A non-JSON answer (files, pages, OSS). */
    static final class Raw {
        final int status;
        final String contentType;
        final byte[] bytes;
        final Map<String, String> headers = new LinkedHashMap<>();

        Raw(int status, String contentType, byte[] bytes) {
            this.status = status;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    // ---------------------------------------------------------------- envelopes

    static JsonObject ok(Object data) {
        return ok(data, "操作成功");
    }

    static JsonObject ok(Object data, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", msg);
        if (data != null) o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    /**
     * A list page: `page` counts from 1 (0 is taken as the first page too, as callers starting at 0 send it),
     * `limit` absent means everything.
     */
    static JsonObject page(List<? extends JsonElement> items, Call c) {
        int limit = c.intParam("limit", Integer.MAX_VALUE);
        int pageNo = Math.max(1, c.intParam("page", 1));
        if (limit <= 0) limit = Integer.MAX_VALUE;
        long from = (long) (pageNo - 1) * limit;
        com.google.gson.JsonArray data = new com.google.gson.JsonArray();
        for (long i = from; i < items.size() && i < from + limit; i++) {
            data.add(items.get((int) i));
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", "");
        o.addProperty("count", items.size());
        o.add("data", data);
        return o;
    }

    // ---------------------------------------------------------------- dispatch

    private void dispatch(HttpExchange ex) throws IOException {
        try {
            Call c = readCall(ex);
            Object result = answer(c);
            if (result instanceof Raw) {
                Raw raw = (Raw) result;
                raw.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
                send(ex, raw.status, raw.contentType, raw.bytes);
            } else {
                byte[] bytes = GSON.toJson((JsonElement) result).getBytes(StandardCharsets.UTF_8);
                send(ex, 200, "application/json;charset=UTF-8", bytes);
            }
        } catch (Exception e) {
            byte[] bytes = GSON.toJson(fail(500, "系统错误: " + e)).getBytes(StandardCharsets.UTF_8);
            send(ex, 200, "application/json;charset=UTF-8", bytes);
        } finally {
            ex.close();
        }
    }

    private Object answer(Call c) throws Exception {
        synchronized (store) {
            c.user = store.userOfToken(c.headers.getFirst("Authorization"));
            String path = c.path;
            if (path.startsWith("/" + Store.OSS_BUCKET + "/")) return Media.oss(store, c);
            // the OSS SDK addresses the bucket by the endpoint's host (localhost, see oss-upload-info) as /{objectKey}
            if (String.valueOf(c.headers.getFirst("Authorization")).startsWith("OSS ")) {
                c.path = "/" + Store.OSS_BUCKET + path;
                return Media.oss(store, c);
            }
            if (path.startsWith("/files/")) return Media.file(path.substring("/files/".length()));
            if (path.startsWith("/hn-english-h5/") || path.endsWith("/public/userAgreement")
                    || path.endsWith("/public/privacyPolicy") || path.endsWith("/public/about-us")) {
                return Media.page(path);
            }
            if (!path.startsWith(API + "/")) return new Raw(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            String sub = path.substring(API.length());
            boolean pathMatched = false;
            for (Route r : routes) {
                Matcher m = r.pattern.matcher(sub);
                if (!m.matches()) continue;
                pathMatched = true;
                if (!r.method.equals(c.method)) continue;
                c.groups = new String[m.groupCount()];
                for (int i = 0; i < m.groupCount(); i++) {
                    c.groups[i] = m.group(i + 1);
                }
                if (r.auth && c.user == null) return fail(401, "登录失效");
                return r.handler.handle(c);
            }
            return fail(404, pathMatched ? "不支持的请求方法" : "接口不存在");
        }
    }

    private static Call readCall(HttpExchange ex) throws IOException {
        Call c = new Call();
        c.method = ex.getRequestMethod().toUpperCase();
        c.path = ex.getRequestURI().getRawPath();
        c.path = URLDecoder.decode(c.path.replace("+", "%2B"), StandardCharsets.UTF_8);
        c.headers = ex.getRequestHeaders();
        parsePairs(ex.getRequestURI().getRawQuery(), c.query);
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            c.body = out.toByteArray();
        }
        String type = String.valueOf(c.headers.getFirst("Content-Type")).toLowerCase();
        String text = new String(c.body, StandardCharsets.UTF_8).trim();
        if (type.contains("json") || (!type.contains("form") && text.startsWith("{"))) {
            try {
                JsonElement e = JsonParser.parseString(text);
                if (e.isJsonObject()) c.json = e.getAsJsonObject();
            } catch (RuntimeException ignored) {
                // not JSON: leave the body as bytes
            }
        } else if (type.contains("x-www-form-urlencoded")) {
            parsePairs(text, c.form);
        } else if (type.contains("multipart/form-data")) {
            parseMultipart(text, type, c.form);
        }
        return c;
    }

    /** First value wins: a URL that spells out page/limit keeps them when more are appended. */
    private static void parsePairs(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.putIfAbsent(k, v);
        }
    }

    private static void parseMultipart(String text, String type, Map<String, String> into) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = "--" + type.substring(b + 9).replace("\"", "").trim();
        for (String part : text.split(Pattern.quote(boundary))) {
            Matcher m = Pattern.compile("name=\"([^\"]+)\"[^\\r\\n]*\\r?\\n(?:[^\\r\\n]+\\r?\\n)*\\r?\\n(.*)", Pattern.DOTALL)
                    .matcher(part);
            if (m.find()) into.putIfAbsent(m.group(1), m.group(2).replaceAll("\\r?\\n$", ""));
        }
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        if (ex.getRequestMethod().equalsIgnoreCase("HEAD")) {
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    static String md5Hex(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(bytes)) sb.append(String.format("%02X", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
