/*
 * Redeems exchange codes on the exchange screen for course 2. Each outcome is checked through the
 * toast, whether the screen finishes, and the server's course detail and order list. Each test
 * logs in its own phone number, so a code used or a course bought in one test leaves the other
 * tests' users untouched.
 */
package com.ralviLia.ui.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.network.BusinessAPI;
import com.ralviLia.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Redeeming an exchange code for course 2 (酒店服务英语). */
@RunWith(RobolectricTestRunner.class)
public class ExchangeActivityTest extends CoursesTestSupport {

    private static ExchangeActivity redeem(String code) {
        // The course id goes in as the id extra; setup runs the lifecycle before the code is typed
        // and slColorful is clicked to submit.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExchangeActivity.class).putExtra("id", 2);
        ExchangeActivity screen = Robolectric.buildActivity(ExchangeActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.etExchangeCode)).setText(code);
        screen.findViewById(R.id.slColorful).performClick();
        return screen;
    }

    private static boolean course2Bought() throws Exception {
        JSONObject course = call(cb -> BusinessAPI.okHttpGetCourseDetail(2, cb)).getJSONObject("data");
        // isBuy from the course detail is read for whichever user is logged in at the time.
        return course.getBoolean("isBuy");
    }

    private static void waitForToast() {
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void aSeedCodeUnlocksItsCourse() throws Exception {
        login("13900000271");
        assertFalse(course2Bought());

        ExchangeActivity screen = redeem("HNEN2024A");
        // Success is marked by the screen finishing itself.
        waitUntil(screen::isFinishing);

        assertEquals("课程激活成功", ShadowToast.getTextOfLatestToast());
        assertTrue(course2Bought());
        // The first order returned records payment by exchange code and the code itself.
        JSONObject order = orders(1).getJSONObject(0);
        assertEquals("EXCHANGE_CODE", order.getString("paymentType"));
        assertEquals("HNEN2024A", order.getString("exchangeCode"));
    }

    @Test
    public void aUsedCodeIsRefusedWithTheServersMessage() throws Exception {
        login("13900000272");
        // A direct API call by a first user spends HNEN2024B, returning code 0, before a second
        // user tries the same code on the screen.
        assertEquals(0, call(cb -> BusinessAPI.okHttpExchangeOrder(cb, 2, "HNEN2024B", "EXCHANGE_CODE", "COURSE"))
                .getInt("code"));
        login("13900000273");

        ExchangeActivity screen = redeem("HNEN2024B");
        waitForToast();

        assertEquals("激活码已被使用", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertFalse(course2Bought());
    }

    @Test
    public void aCodeForAnotherProductIsRefusedWithTheServersMessage() throws Exception {
        login("13900000276");

        ExchangeActivity screen = redeem("HALL2024C");
        waitForToast();

        assertEquals("激活码不适用于该课程", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertFalse(course2Bought());
    }

    @Test
    public void anUnknownCodeIsRefusedWithTheServersMessage() throws Exception {
        login("13900000274");

        ExchangeActivity screen = redeem("NOSUCHCODE");
        waitForToast();

        assertEquals("激活码无效", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // The order list read here must be empty.
        assertEquals(0, orders(-1).length());
    }

    @Test
    public void aCodeShorterThanEightCharactersIsNotSent() throws Exception {
        login("13900000275");

        // The length check happens before anything is sent, so the toast is already there without
        // waiting.
        ExchangeActivity screen = redeem("HNEN24");

        assertEquals("请输入八位激活码", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
