// Users and sessions of the stand-in backend (see StandInServer): SMS codes, logins, passwords, the
// user's own data, WeChat binding, account removal, feedback, and the start-up answers (version, OSS).
package server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import static server.StandInServer.fail;
import static server.StandInServer.ok;
import static server.StandInServer.page;

final class UserRoutes {

    private UserRoutes() {
    }

    static void register(StandInServer s) {
        Store st = s.store;

        // ---- SMS
        s.route("POST", "/api/public/sms/verify-code", false, c -> sendSms(st, c.param("receiveTarget")));
        s.route("GET", "/api/public/ver-code/{phone}", false, c -> sendSms(st, c.group(0)));
        s.route("GET", "/api/public/sms/verificationCode", false, c -> {
            String phone = c.param("mobile");
            if (!st.useSms(phone, c.param("code"))) return fail(1, "验证码错误或已失效");
            JsonObject data = new JsonObject();
            data.addProperty("operationCode", st.newOperationCode(phone));
            return ok(data);
        });

        // ---- login: type 1 = phone + SMS code, 2 = phone + password
        s.route("POST", "/api/public/login/phone/{type}", false, c -> login(st, c, c.groupInt(0)));
        s.route("POST", "/api/public/login/{type}", false, c -> login(st, c, c.groupInt(0)));

        s.route("POST", "/api/public/reset-password/", false, c -> {
            String phone = st.operationCodes.remove(String.valueOf(c.param("operationCode")));
            if (phone == null) return fail(1, "操作已失效，请重新获取验证码");
            Store.User u = st.userByPhone(phone);
            if (u == null) return fail(1, "该手机号未注册");
            String pwd = st.plain(c.param("newPassword"));
            if (pwd == null || pwd.length() < 6) return fail(1, "密码至少6位");
            u.password = pwd;
            return ok(null);
        });

        // ---- the user's own data
        s.route("GET", "/api/users/self", true, c -> {
            JsonObject data = new JsonObject();
            data.add("userInfo", c.user.toJson(st));
            return ok(data);
        });
        s.route("POST", "/api/users/self", true, c -> {
            Store.User u = c.user;
            if (c.param("nickName") != null) u.nickName = c.param("nickName");
            if (c.param("sex") != null) u.sex = c.param("sex");
            if (c.param("location") != null) u.location = c.param("location");
            if (c.param("department") != null) u.department = c.param("department");
            if (c.param("departmentId") != null) u.departmentId = c.intParam("departmentId", u.departmentId);
            if (c.param("industry") != null) u.industry = c.intParam("industry", u.industry);
            JsonObject data = new JsonObject();
            data.add("userInfo", u.toJson(st));
            data.addProperty("modifyPassword", u.password == null ? 1 : 0);
            if (u.password == null) data.addProperty("operationCode", st.newOperationCode(u.phone));
            return ok(data);
        });
        s.route("POST", "/api/users/self/modify-password", true, c -> {
            if (!st.passwordMatches(c.user, c.param("oldPassword"))) return fail(1, "原密码错误");
            String pwd = st.plain(c.param("newPassword"));
            if (pwd == null || pwd.length() < 6) return fail(1, "密码至少6位");
            c.user.password = pwd;
            return ok(null);
        });
        s.route("POST", "/api/users/self/set-password", true, c -> {
            String pwd = st.plain(c.param("newPassword"));
            if (pwd == null || pwd.length() < 6) return fail(1, "密码至少6位");
            c.user.password = pwd;
            return ok(null);
        });
        s.route("POST", "/api/users/remove-account", true, c -> {
            String phone = c.param("phone");
            if (phone != null && !phone.equals(c.user.phone)) return fail(1, "手机号与当前账号不符");
            // only right after the SMS check of the account's phone (public/sms/verificationCode)
            if (!st.operationCodes.values().remove(c.user.phone)) return fail(1, "请先完成短信验证");
            st.users.remove(c.user.id);
            st.tokens.values().removeIf(id -> id == c.user.id);
            return ok(null);
        });

        // ---- WeChat
        s.route("POST", "/api/public/third_auth/wx_login", false, c -> {
            String openId = c.param("openId");
            Store.User bound = null;
            for (Store.User u : st.users.values()) {
                if (openId != null && openId.equals(u.openId)) bound = u;
            }
            return ok(wxAnswer(st, bound));
        });
        s.route("POST", "/api/public/third_auth/wx_bind", false, c -> {
            String phone = c.param("mobile");
            JsonObject token = c.json.has("token") && c.json.get("token").isJsonObject()
                    ? c.json.getAsJsonObject("token") : new JsonObject();
            String openId = Store.str(token, "openId");
            if (openId == null) openId = c.param("openId");
            if (openId == null || openId.isEmpty()) return fail(1, "微信授权信息缺失");
            if (!st.useSms(phone, c.param("verCode"))) return fail(1, "验证码错误或已失效");
            Store.User u = st.userByPhone(phone);
            if (u == null) u = st.newUser(phone);
            for (Store.User other : st.users.values()) {
                if (openId.equals(other.openId)) other.openId = null;
            }
            u.openId = openId;
            return ok(wxAnswer(st, u));
        });
        s.route("POST", "/api/public/third_auth/wx_unbind", true, c -> {
            if (c.user.openId == null) return fail(1, "未绑定微信");
            c.user.openId = null;
            return ok(null);
        });

        // ---- registration lists, feedback
        s.route("GET", "/api/base-data/industries", false, c -> ok(st.arr("industries")));
        s.route("GET", "/api/sys/department/page", false, c -> page(st.list("departments"), c));
        s.route("POST", "/api/base-data/feedback", true, c -> {
            String content = c.param("content");
            if (content == null || content.trim().isEmpty()) return fail(1, "请填写反馈内容");
            JsonObject f = new JsonObject();
            f.addProperty("id", st.feedbacks.size() + 1);
            f.addProperty("userId", c.user.id);
            f.addProperty("contact", c.param("contact"));
            f.addProperty("content", content);
            f.addProperty("images", c.param("images"));
            f.addProperty("type", c.intParam("type", 0));
            f.addProperty("createTime", Store.now());
            st.feedbacks.add(f);
            return ok(null);
        });

        // ---- start-up
        s.route("GET", "/api/public/app-version/android", false, c -> ok(st.appVersion.deepCopy()));
        s.route("GET", "/api/base-data/oss-upload-info", false, c -> {
            JsonObject o = new JsonObject();
            // the bucket's own domain: OSS SDK 2.9.5 sends a non-OSS, non-IP host the object as /{objectKey}
            // (an IP endpoint would get //{objectKey}, which the JDK server refuses)
            o.addProperty("endpoint", st.baseUrl.replace("127.0.0.1", "localhost"));
            o.addProperty("bucketName", Store.OSS_BUCKET);
            o.addProperty("accessKeyId", "STS.standin");
            o.addProperty("accessKeySecret", "standin-secret");
            o.addProperty("securityToken", "standin-security-token");
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            iso.setTimeZone(TimeZone.getTimeZone("UTC"));
            o.addProperty("expiration", iso.format(new Date(System.currentTimeMillis() + 3600_000L)));
            o.addProperty("objectKeyPrefix", "app/");
            o.addProperty("debugDataPrefix", "debug/");
            o.addProperty("enableDebugData", false);
            return ok(o);
        });
    }

    private static JsonObject sendSms(Store st, String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) return fail(1, "手机号格式不正确");
        st.sendSms(phone);
        return ok(null, "验证码已发送");
    }

    private static JsonObject login(Store st, StandInServer.Call c, int type) {
        String phone = c.param("phone");
        if (phone == null || !phone.matches("1\\d{10}")) return fail(1, "手机号格式不正确");
        Store.User u = st.userByPhone(phone);
        if (type == 1) {
            if (!st.useSms(phone, c.param("verCode"))) return fail(1, "验证码错误或已失效");
            if (u == null) u = st.newUser(phone);
        } else {
            if (u == null || !st.passwordMatches(u, c.param("password"))) return fail(1, "账号或密码错误");
        }
        String token = st.issueToken(u);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.addProperty("access_token", token);
        data.addProperty("token_type", "Bearer");
        data.addProperty("userId", u.id);
        data.addProperty("username", u.phone);
        data.addProperty("newUser", u.nickName.isEmpty());
        if (u.password == null) {
            // first login: the client sets a password with this operationCode (public/reset-password)
            data.addProperty("modifyPassword", 1);
            data.addProperty("operationCode", st.newOperationCode(u.phone));
        } else {
            data.addProperty("modifyPassword", 0);
            JsonObject ext = new JsonObject();
            ext.addProperty("password", Store.encrypt(u.password));
            data.addProperty("ext", Store.encrypt(ext.toString()));
        }
        data.add("userInfo", u.toJson(st));
        return ok(data, "登录成功");
    }

    /**
     * registeredUserFlag "true" with the account's phone and password (encrypted as the login screen sends it), or
     * "false". A bound account without a password gets one here, as the app logs in with the password answered.
     */
    private static JsonObject wxAnswer(Store st, Store.User u) {
        JsonObject data = new JsonObject();
        data.addProperty("registeredUserFlag", u == null ? "false" : "true");
        if (u != null) {
            if (u.password == null) u.password = "wx" + Long.toString(st.random.nextLong() & Long.MAX_VALUE, 36);
            data.addProperty("username", u.phone);
            data.addProperty("password", Store.encrypt(u.password));
            String token = st.issueToken(u);
            data.addProperty("token", token);
            data.addProperty("access_token", token);
            data.addProperty("token_type", "Bearer");
        }
        return data;
    }
}
