// State of the stand-in backend (see StandInServer): the seed content and what users do with it.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class Store {

    static final String OSS_BUCKET = "ralvilia-oss";
    /** app.util.CryptoUtils' scheme: AES/ECB/PKCS5Padding with this key, Base64 (no line breaks). */
    static final String AES_KEY = "hnEnglishApp2023";

    final String baseUrl;
    final JsonObject seed;
    final SecureRandom random = new SecureRandom();

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    /** codes sent and not yet used, per phone */
    final Map<String, String> smsCodes = new HashMap<>();
    /** the last code sent per phone (kept after use, for tests and the launcher) */
    final Map<String, String> lastSms = new HashMap<>();
    /** operationCode -> phone, for setting a password after an SMS check or a first login */
    final Map<String, String> operationCodes = new HashMap<>();

    final List<JsonObject> orders = new ArrayList<>();
    final Map<String, JsonObject> invoices = new HashMap<>();
    final Map<Integer, Integer> remindCounts = new HashMap<>();
    final Map<Integer, LinkedHashMap<Integer, String>> favours = new HashMap<>();
    final Map<Integer, LinkedHashSet<Integer>> collected = new HashMap<>();
    /** user -> lessonId -> level -> best score */
    final Map<Integer, Map<Integer, Map<Integer, Double>>> lessonProgress = new HashMap<>();
    /** "user|lessonId|level|part" (part: the dialogue of a level 3 result, else 0) -> last score */
    final Map<String, Double> partScores = new HashMap<>();
    /** user -> lessonId -> the self-evaluation (level 7) as last posted: its scoreDetail and totalScore */
    final Map<Integer, Map<Integer, JsonObject>> selfEvaluations = new HashMap<>();
    final List<JsonObject> studyLogs = new ArrayList<>();
    final Map<String, Integer> readCounts = new HashMap<>();
    final Map<String, String> schedules = new HashMap<>();
    final Map<Long, JsonObject> results = new LinkedHashMap<>();
    final List<JsonObject> certificates = new ArrayList<>();
    final List<JsonObject> feedbacks = new ArrayList<>();
    final List<JsonObject> advisories = new ArrayList<>();
    final Map<String, Integer> examCheckPassed = new HashMap<>();
    final Map<String, byte[]> objects = new HashMap<>();
    final JsonObject appVersion;

    private int nextUserId = 100;
    private int nextOrderId = 1;
    long nextResultId = 5001;
    long nextCertificateId = 9001;
    long nextLogId = 1;

    static final class User {
        int id;
        String phone;
        String password; // plain; null until set
        String nickName = "";
        String sex = "";
        String location = "";
        String department = "";
        int departmentId;
        int industry;
        String avatarImg = "";
        String openId;
        String createTime;

        JsonObject toJson(Store s) {
            JsonObject o = new JsonObject();
            o.addProperty("userId", id);
            o.addProperty("id", id);
            o.addProperty("username", phone);
            o.addProperty("phone", phone);
            o.addProperty("nickName", nickName);
            o.addProperty("sex", sex);
            o.addProperty("location", location);
            o.addProperty("city", location);
            o.addProperty("department", department);
            o.addProperty("departmentId", departmentId);
            o.addProperty("industry", industry);
            o.addProperty("industryName", s.industryName(industry));
            o.addProperty("avatarImg", avatarImg);
            // 100: no password yet (the account screen offers "设置" instead of "修改")
            o.addProperty("state", password == null ? 100 : 1);
            o.addProperty("createTime", createTime);
            if (openId != null) {
                JsonObject third = new JsonObject();
                third.addProperty("bindType", "WX_APP");
                third.addProperty("openId", openId);
                third.addProperty("userId", id);
                o.add("userThird", third);
            }
            return o;
        }
    }

    Store(String baseUrl) {
        this.baseUrl = baseUrl;
        this.seed = loadSeed(baseUrl);
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            User user = new User();
            user.id = u.get("id").getAsInt();
            user.phone = str(u, "phone");
            user.password = str(u, "password");
            user.nickName = strOr(u, "nickName", "");
            user.sex = strOr(u, "sex", "");
            user.location = strOr(u, "location", "");
            user.department = strOr(u, "department", "");
            user.departmentId = u.has("departmentId") ? u.get("departmentId").getAsInt() : 0;
            user.industry = u.has("industry") ? u.get("industry").getAsInt() : 0;
            user.openId = str(u, "openId");
            user.createTime = now();
            users.put(user.id, user);
        }
        // daily sentences: the first is today's, the next yesterday's, and so on
        int day = 0;
        for (JsonElement e : seed.getAsJsonArray("sentences")) {
            JsonObject s = e.getAsJsonObject();
            s.addProperty("dateDay", dayString(-day++));
            s.addProperty("createTime", now());
            s.addProperty("updateTime", now());
        }
        appVersion = seed.getAsJsonObject("appVersion").deepCopy();
    }

    private static JsonObject loadSeed(String baseUrl) {
        String text;
        try (InputStream in = Store.class.getResourceAsStream("/server/seed.json")) {
            if (in != null) {
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } else {
                text = Files.readString(Path.of("stubs/server/seed.json"));
            }
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server: no seed.json", e);
        }
        return JsonParser.parseString(text.replace("{base}", baseUrl)).getAsJsonObject();
    }

    // ---------------------------------------------------------------- users and sessions

    User userOfToken(String header) {
        if (header == null) return null;
        String token = header.trim();
        int sp = token.lastIndexOf(' ');
        if (sp >= 0) token = token.substring(sp + 1); // "Bearer <token>" too
        Integer id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    User userByPhone(String phone) {
        if (phone == null) return null;
        for (User u : users.values()) {
            if (phone.equals(u.phone)) return u;
        }
        return null;
    }

    User newUser(String phone) {
        User u = new User();
        u.id = nextUserId++;
        u.phone = phone;
        u.createTime = now();
        users.put(u.id, u);
        return u;
    }

    String issueToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        return token;
    }

    /**
     * The six-digit code is only recorded: it stays in smsCodes until useSms consumes it and in
     * lastSms after that. No text message goes to the phone, as it would through a real SMS
     * service.
     */
    String sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        lastSms.put(phone, code);
        return code;
    }

    /** Checks and uses up the code sent to this phone. */
    boolean useSms(String phone, String code) {
        if (phone == null || code == null) return false;
        String sent = smsCodes.get(phone);
        if (sent == null || !sent.equals(code.trim())) return false;
        smsCodes.remove(phone);
        return true;
    }

    String newOperationCode(String phone) {
        String op = UUID.randomUUID().toString().replace("-", "");
        operationCodes.put(op, phone);
        return op;
    }

    /** A password as the client sends it (encrypted by CryptoUtils, maybe twice, or plain) matches the stored one. */
    boolean passwordMatches(User u, String sent) {
        if (u.password == null || sent == null || sent.isEmpty()) return false;
        String p = sent;
        for (int i = 0; i < 3; i++) {
            if (u.password.equals(p)) return true;
            String d = decrypt(p);
            if (d.equals(p)) break;
            p = d;
        }
        return false;
    }

    /** The plain text of what the client sent (encrypted or not). */
    String plain(String sent) {
        if (sent == null) return null;
        String p = sent;
        for (int i = 0; i < 3; i++) {
            String d = decrypt(p);
            if (d.equals(p)) break;
            p = d;
        }
        return p;
    }

    String industryName(int id) {
        for (JsonElement e : seed.getAsJsonArray("industries")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("dictDataId").getAsInt() == id) return o.get("dictDataName").getAsString();
        }
        return "";
    }

    // ---------------------------------------------------------------- crypto (same scheme as app.util.CryptoUtils)

    static String encrypt(String plain) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Decrypts; what is not CryptoUtils output is returned as it is. */
    static String decrypt(String text) {
        if (text == null) return null;
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] raw = Base64.getMimeDecoder().decode(text.trim());
            return new String(c.doFinal(raw), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return text;
        }
    }

    // ---------------------------------------------------------------- content

    JsonArray arr(String name) {
        return seed.getAsJsonArray(name);
    }

    /** Copies of the seed items of a list (answers add per-user fields to them). */
    List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(name)) out.add(e.getAsJsonObject().deepCopy());
        return out;
    }

    /** The seed item itself (not a copy) whose idKey equals id, or null. */
    JsonObject find(String name, String idKey, long id) {
        for (JsonElement e : arr(name)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(idKey) && o.get(idKey).getAsLong() == id) return o;
        }
        return null;
    }

    // ---------------------------------------------------------------- orders

    JsonObject newOrder(User u, String type, int targetId, String paymentType, String exchangeCode) {
        JsonObject product = product(type, targetId);
        JsonObject o = new JsonObject();
        o.addProperty("id", nextOrderId++);
        o.addProperty("orderNo", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", nextOrderId));
        o.addProperty("userId", u.id);
        o.addProperty("userName", u.phone);
        o.addProperty("courseId", targetId);
        o.addProperty("type", type);
        o.addProperty("name", product == null ? "" : str(product, "name"));
        o.addProperty("imageUrl", product == null ? "" : str(product, "imageUrl"));
        double price = product == null ? 0 : product.get("price").getAsDouble();
        o.addProperty("price", price);
        o.addProperty("paymentAmount", exchangeCode == null ? price : 0.0);
        o.addProperty("paymentType", paymentType);
        o.addProperty("payStatus", false);
        o.addProperty("payTime", "");
        o.addProperty("deleteStatus", false);
        o.addProperty("freezeStatus", false);
        o.addProperty("invoiceStatus", false);
        o.addProperty("effectiveType", product == null ? "MONTH" : str(product, "effectiveType"));
        o.addProperty("expiration", 0);
        o.addProperty("expirationStatus", 0);
        o.addProperty("endTime", "");
        if (exchangeCode != null) o.addProperty("exchangeCode", exchangeCode);
        o.addProperty("createTime", now());
        o.addProperty("updateTime", now());
        orders.add(o);
        return o;
    }

    /** name, imageUrl, price, effectiveType of what an order buys (COURSE, TEACHER_HALL, EXAM_PAPER). */
    JsonObject product(String type, int id) {
        JsonObject p = new JsonObject();
        JsonObject src;
        if ("TEACHER_HALL".equals(type)) {
            src = find("lectureHalls", "id", id);
            if (src == null) return null;
            p.addProperty("name", str(src, "name"));
            p.addProperty("price", Double.parseDouble(strOr(src, "coursePrice", "0")));
        } else if ("EXAM_PAPER".equals(type)) {
            src = exam(id);
            if (src == null) return null;
            p.addProperty("name", str(src, "examName"));
            p.addProperty("price", src.get("examPrice").getAsDouble());
            p.addProperty("imageUrl", baseUrl + "/files/exam.png");
            p.addProperty("effectiveType", strOr(src, "effectiveType", "MONTH"));
            return p;
        } else {
            src = find("courses", "courseId", id);
            if (src == null) return null;
            p.addProperty("name", str(src, "courseName"));
            p.addProperty("price", src.get("coursePrice").getAsDouble());
        }
        p.addProperty("imageUrl", str(src, "imageUrl"));
        p.addProperty("effectiveType", strOr(src, "effectiveType", "MONTH"));
        return p;
    }

    JsonObject exam(int examId) {
        for (JsonElement t : arr("examTypes")) {
            for (JsonElement e : t.getAsJsonObject().getAsJsonArray("examList")) {
                if (e.getAsJsonObject().get("id").getAsInt() == examId) return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject orderByNo(String orderNo) {
        for (JsonObject o : orders) {
            if (o.get("orderNo").getAsString().equals(orderNo)) return o;
        }
        return null;
    }

    boolean payOrder(String orderNo) {
        JsonObject o = orderByNo(orderNo);
        if (o == null) return false;
        markPaid(o);
        return true;
    }

    void markPaid(JsonObject o) {
        if (o.get("payStatus").getAsBoolean()) return;
        o.addProperty("payStatus", true);
        o.addProperty("payTime", now());
        o.addProperty("updateTime", now());
        String effective = str(o, "effectiveType");
        Calendar end = Calendar.getInstance();
        int months = "YEAR".equals(effective) ? 12 : "HALF_YEAR".equals(effective) ? 6 : "QUARTER".equals(effective) ? 3 : 1;
        if ("PERMANENT".equals(effective)) {
            o.addProperty("endTime", "");
        } else {
            end.add(Calendar.MONTH, months);
            o.addProperty("endTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(end.getTime()));
            o.addProperty("expiration", months);
        }
        int userId = o.get("userId").getAsInt();
        remindCounts.merge(userId, 1, Integer::sum);
    }

    /** The user paid an order for this product (deleting the order from the list keeps what it bought). */
    boolean bought(int userId, String type, int targetId) {
        for (JsonObject o : orders) {
            if (o.get("userId").getAsInt() == userId && type.equals(str(o, "type"))
                    && o.get("courseId").getAsInt() == targetId && o.get("payStatus").getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- helpers

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    static String strOr(JsonObject o, String key, String def) {
        String s = str(o, key);
        return s == null ? def : s;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String dayString(int offsetDays) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offsetDays);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }
}
