package com.ralviLia.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.network.BusinessAPI;
import com.network.OKHttpManager;
import com.ralviLia.MainApplication;

import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import app.util.PrefUtils;
import server.StandInServer;

/** Shared steps of the order screens' tests: server answers, logging in, creating orders. */
public final class OrderTestSupport {

    private OrderTestSupport() {
    }

    /** Idles the main looper until the condition holds (server answers arrive on it). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** One BusinessAPI call, answered as JSON. */
    public static JSONObject call(Consumer<OKHttpManager.FuncString> request) throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        request.accept(new OKHttpManager.FuncString() {
            @Override
            public void onResponse(String response) {
                result.set(response);
            }

            @Override
            public void onError(Exception e) {
                result.set(e);
            }
        });
        waitUntil(() -> result.get() != null);
        if (result.get() instanceof Exception) throw (Exception) result.get();
        return new JSONObject((String) result.get());
    }

    /** Logs the phone in with an SMS code (an unknown phone is a new user) and keeps the token. */
    public static void login(StandInServer server, String phone) throws Exception {
        call(cb -> BusinessAPI.okHttpGetVerCode(phone, cb));
        JSONObject login = call(cb -> BusinessAPI.okHttplogin(1, phone, "", server.lastSmsCode(phone), "sign", cb));
        assertEquals(0, login.getInt("code"));
        PrefUtils.putStringPref(MainApplication.getContext(), PrefUtils.KEY_ACCESS_TOKEN,
                login.getJSONObject("data").getString("access_token"));
    }

    /** Orders course 2 (酒店服务英语, paid) with Alipay; answers the new order (unpaid). */
    public static JSONObject orderCourse2() throws Exception {
        JSONObject answer = call(cb -> BusinessAPI.okHttpCreateOrder(cb, 2, "ALI_PAY", "COURSE"));
        assertEquals(0, answer.getInt("code"));
        return answer.getJSONObject("data");
    }

    /** The user's orders with this pay status (-1 all, 0 unpaid, 1 paid). */
    public static org.json.JSONArray orders(int payStatus) throws Exception {
        JSONObject answer = payStatus == -1 ? call(BusinessAPI::okHttpGetOrderList)
                : call(cb -> BusinessAPI.okHttpGetOrderList(cb, payStatus));
        return answer.getJSONArray("data");
    }
}
