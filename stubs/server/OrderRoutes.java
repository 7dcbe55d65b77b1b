// Orders of the stand-in backend (see StandInServer): create, pay (WeChat/Alipay answer but leave the order
// unpaid; StandInServer.payOrder is the test-only way to pay), exchange codes, delete, invoices, reminders.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static server.StandInServer.fail;
import static server.StandInServer.ok;
import static server.StandInServer.page;

final class OrderRoutes {

    private OrderRoutes() {
    }

    static void register(StandInServer s) {
        Store st = s.store;

        s.route("POST", "/api/order/add", true, c -> {
            String type = c.param("type") == null ? "COURSE" : c.param("type");
            int targetId = "EXAM_PAPER".equals(type) ? c.intParam("examId", 0) : c.intParam("courseId", 0);
            if (st.product(type, targetId) == null) return fail(1, "商品不存在");
            String code = c.param("exchangeCode");
            JsonObject exchange = null;
            if (code != null) {
                exchange = exchangeCode(st, code);
                if (exchange == null) return fail(1, "激活码无效");
                if (exchange.get("used").getAsBoolean()) return fail(1, "激活码已被使用");
                if (!type.equals(Store.str(exchange, "type")) || exchange.get("targetId").getAsInt() != targetId) {
                    return fail(1, "激活码不适用于该课程");
                }
            }
            JsonObject order = st.newOrder(c.user, type, targetId, String.valueOf(c.param("paymentType")), code);
            if (exchange != null) {
                exchange.addProperty("used", true);
                exchange.addProperty("userId", c.user.id);
                st.markPaid(order);
            }
            return ok(order(order));
        });
        s.route("POST", "/api/payment/wx/pay", true, c -> {
            JsonObject order = own(st, c, c.param("orderSn"));
            if (order == null) return fail(1, "订单不存在");
            JsonObject d = new JsonObject();
            d.addProperty("appId", "wx-standin-app");
            d.addProperty("partnerId", "1900000109");
            d.addProperty("prepayId", "wx" + order.get("orderNo").getAsString());
            d.addProperty("package", "Sign=WXPay");
            d.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""));
            d.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The signature fields hold fixed strings, not a signature computed with a merchant
            // key over the other fields as WeChat Pay's app payment requires, so the WeChat SDK
            // cannot complete a real payment from this answer and the order stays unpaid.
            d.addProperty("sign", "STANDIN");
            d.addProperty("signType", "MD5");
            d.addProperty("paySign", "STANDIN");
            return ok(d);
        });
        s.route("POST", "/api/payment/ali/pay", true, c -> {
            JsonObject order = own(st, c, c.param("orderSn"));
            if (order == null) return fail(1, "订单不存在");
            JsonObject d = new JsonObject();
            // The order string has a fixed app_id and no sign parameter, unlike the signed order
            // string that Alipay's app SDK expects, so it starts no real payment.
            d.addProperty("orderStr", "app_id=standin&biz_content=" + order.get("orderNo").getAsString()
                    + "&total_amount=" + order.get("paymentAmount").getAsDouble());
            return ok(d);
        });

        s.route("GET", "/api/order/page", true, c -> {
            List<JsonObject> out = new ArrayList<>();
            int payStatus = c.intParam("payStatus", -1);
            for (int i = st.orders.size() - 1; i >= 0; i--) {
                JsonObject o = st.orders.get(i);
                if (o.get("userId").getAsInt() != c.user.id || o.get("deleteStatus").getAsBoolean()) continue;
                if (payStatus == 0 && o.get("payStatus").getAsBoolean()) continue;
                if (payStatus == 1 && !o.get("payStatus").getAsBoolean()) continue;
                out.add(order(o));
            }
            return page(out, c);
        });
        s.route("GET", "/api/order/page/count", true, c -> {
            JsonObject d = new JsonObject();
            d.addProperty("count", st.remindCounts.getOrDefault(c.user.id, 0));
            return ok(d);
        });
        s.route("GET", "/api/order/remove/count", true, c -> {
            st.remindCounts.remove(c.user.id);
            JsonObject d = new JsonObject();
            d.addProperty("count", 0);
            return ok(d);
        });
        s.route("GET", "/api/order/{id}", true, c -> {
            JsonObject o = ownById(st, c, c.groupInt(0));
            if (o == null) return fail(1, "订单不存在");
            JsonObject answer = ok(order(o));
            answer.addProperty("count", 1);
            return answer;
        });
        s.route("PUT", "/api/order/{id}", true, c -> {
            JsonObject o = ownById(st, c, c.groupInt(0));
            if (o == null) return fail(1, "订单不存在");
            if (c.param("deleteStatus") != null) o.addProperty("deleteStatus", Boolean.parseBoolean(c.param("deleteStatus")));
            o.addProperty("updateTime", Store.now());
            return ok(null);
        });

        s.route("POST", "/api/invoice/add", true, c -> {
            JsonObject o = own(st, c, c.param("orderNo"));
            if (o == null) return fail(1, "订单不存在");
            if (!o.get("payStatus").getAsBoolean()) return fail(1, "订单未支付，不能开具发票");
            if (o.get("invoiceStatus").getAsBoolean()) return fail(1, "该订单已申请发票");
            JsonObject inv = new JsonObject();
            inv.addProperty("id", st.invoices.size() + 1);
            for (String k : new String[]{"addressee", "emailAddress", "invoice", "mobile", "orderNo", "shippingAddress", "taxId"}) {
                inv.addProperty(k, c.param(k) == null ? "" : c.param(k));
            }
            inv.addProperty("price", o.get("paymentAmount").getAsDouble());
            inv.addProperty("status", false);
            inv.addProperty("userId", c.user.id);
            inv.addProperty("createTime", Store.now());
            inv.addProperty("updateTime", Store.now());
            st.invoices.put(o.get("orderNo").getAsString(), inv);
            o.addProperty("invoiceStatus", true);
            return ok(inv);
        });
        s.route("GET", "/api/invoice/{orderNo}", true, c -> {
            JsonObject o = own(st, c, c.group(0));
            JsonObject inv = o == null ? null : st.invoices.get(c.group(0));
            return inv == null ? fail(1, "暂无发票信息") : ok(inv);
        });

        s.route("GET", "/api/exchange/check/{code}", true, c -> {
            JsonObject exchange = exchangeCode(st, c.group(0));
            if (exchange == null) return fail(1, "激活码无效");
            if (exchange.get("used").getAsBoolean()) return fail(1, "激活码已被使用");
            return ok(null);
        });
    }

    private static JsonObject exchangeCode(Store st, String code) {
        for (JsonElement e : st.arr("exchangeCodes")) {
            JsonObject x = e.getAsJsonObject();
            if (x.get("code").getAsString().equalsIgnoreCase(code.trim())) {
                if (!x.has("used")) x.addProperty("used", false);
                return x;
            }
        }
        return null;
    }

    private static JsonObject own(Store st, StandInServer.Call c, String orderNo) {
        JsonObject o = orderNo == null ? null : st.orderByNo(orderNo);
        return o != null && o.get("userId").getAsInt() == c.user.id ? o : null;
    }

    private static JsonObject ownById(Store st, StandInServer.Call c, int id) {
        for (JsonObject o : st.orders) {
            if (o.get("id").getAsInt() == id && o.get("userId").getAsInt() == c.user.id) return o;
        }
        return null;
    }

    /** The order as OrderItemData / OrderCreateData, with expirationStatus (1 ends within 7 days, 2 ended). */
    private static JsonObject order(JsonObject o) throws Exception {
        JsonObject copy = o.deepCopy();
        String end = Store.str(o, "endTime");
        int status = 0;
        if (end != null && !end.isEmpty()) {
            long left = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(end).getTime() - System.currentTimeMillis();
            status = left < 0 ? 2 : left < 7L * 24 * 3600 * 1000 ? 1 : 0;
        }
        copy.addProperty("expirationStatus", status);
        return copy;
    }
}
