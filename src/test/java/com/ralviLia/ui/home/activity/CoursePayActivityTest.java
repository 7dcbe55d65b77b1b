/*
 * Buys course 2 from CoursePayActivity, each test with its own phone, so order lists hold only
 * that test's orders. The course name is waited for before pay is pressed. With the default
 * Alipay, PayTask answers unpaid unless payNextAs is set. That leaves one unpaid order, and the
 * order screen offers cancel and pay. The paid test sets a paid answer and has the server mark the
 * order paid before building the order screen, which then shows success. Choosing WeChat with no
 * WeChat app still creates an order, but nothing is paid and the pay screen stays open.
 */
package com.ralviLia.ui.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.ralviLia.R;
import com.ralviLia.ui.mine.activity.OrderDetailActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Buying a course from CoursePayActivity; Alipay's stand-in takes no money unless a test says so. */
@RunWith(RobolectricTestRunner.class)
public class CoursePayActivityTest extends CoursesTestSupport {

    /** Opens the pay screen of course 2, pays with Alipay and answers the order screen it goes to. */
    private static OrderDetailActivity buyCourse2WithAlipay() {
        // Only this path passes PERIOD_KEY, the validity label shown on the pay screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoursePayActivity.class)
                .putExtra("id", 2).putExtra(CoursePayActivity.PERIOD_KEY, "有效期：1个月");
        CoursePayActivity pay = Robolectric.buildActivity(CoursePayActivity.class, intent).setup().get();
        TextView name = pay.findViewById(R.id.tvCourseName);
        // The name comes from the course reply; pressing pay before it arrives would act on an
        // unloaded course.
        waitUntil(() -> name.getText().length() > 0);
        assertEquals("酒店服务英语", name.getText().toString());
        assertEquals("￥99.00", ((TextView) pay.findViewById(R.id.tvAmount)).getText().toString());

        pay.findViewById(R.id.slPay).performClick();
        // peekNextStartedActivity polls without removing the intent, so getNextStartedActivity can
        // still take it next.
        waitUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent next = shadowOf(pay).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(pay.isFinishing());
        return Robolectric.buildActivity(OrderDetailActivity.class, next).setup().get();
    }

    /**
     * The status text fills only after the order detail reply, so an empty text means not loaded
     * yet.
     */
    private static String statusOf(OrderDetailActivity detail) {
        TextView status = detail.findViewById(R.id.tvStatus);
        waitUntil(() -> status.getText().length() > 0);
        return status.getText().toString();
    }

    @Test
    public void alipayLeavesTheOrderUnpaidAndTheOrderScreenSaysSo() throws Exception {
        login("13900000261");

        OrderDetailActivity detail = buyCourse2WithAlipay();

        assertEquals("订单状态：交易中", statusOf(detail));
        assertEquals("取消订单", ((TextView) detail.findViewById(R.id.tvHollow)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.slColorful).getVisibility());
        // orders(0) lists unpaid orders: exactly one, for course 2 with ALI_PAY, while orders(1),
        // the paid list, is empty.
        JSONArray unpaid = orders(0);
        assertEquals(1, unpaid.length());
        assertEquals(2, unpaid.getJSONObject(0).getInt("courseId"));
        assertEquals("ALI_PAY", unpaid.getJSONObject(0).getString("paymentType"));
        assertEquals(0, orders(1).length());
    }

    @Test
    public void aPaidOrderReachesTheOrderScreenAsPaid() throws Exception {
        login("13900000262");
        // Applies to the next payment, so it is set before pay is pressed.
        PayTask.payNextAs(PayTask.STATUS_PAID);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoursePayActivity.class).putExtra("id", 2);
        CoursePayActivity pay = Robolectric.buildActivity(CoursePayActivity.class, intent).setup().get();
        TextView name = pay.findViewById(R.id.tvCourseName);
        waitUntil(() -> name.getText().length() > 0);
        pay.findViewById(R.id.slPay).performClick();
        waitUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        // Alipay's server tells the backend that the money arrived
        JSONObject order = orders(-1).getJSONObject(0);
        assertTrue(server.payOrder(order.getString("orderNo")));

        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                shadowOf(pay).getNextStartedActivity()).setup().get();

        assertEquals("订单状态：交易成功", statusOf(detail));
        assertEquals("支付方式：支付宝", ((TextView) detail.findViewById(R.id.tvPayType)).getText().toString());
        assertEquals("删除订单", ((TextView) detail.findViewById(R.id.tvHollow)).getText().toString());
        // For a paid order the pay button is hidden and the hollow button deletes instead of
        // cancelling.
        assertEquals(View.GONE, detail.findViewById(R.id.slColorful).getVisibility());
    }

    @Test
    public void wechatWithoutTheWechatAppPaysNothing() throws Exception {
        login("13900000263");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoursePayActivity.class).putExtra("id", 2);
        CoursePayActivity pay = Robolectric.buildActivity(CoursePayActivity.class, intent).setup().get();
        TextView name = pay.findViewById(R.id.tvCourseName);
        waitUntil(() -> name.getText().length() > 0);

        pay.findViewById(R.id.clWechat).performClick();
        // Selecting WeChat marks its radio at once, with no server round trip.
        assertTrue(pay.findViewById(R.id.imgWechatRadio).isSelected());
        pay.findViewById(R.id.slPay).performClick();
        // Nothing is started to wait for, so the order list is polled; the exception is rethrown
        // unchecked because BooleanSupplier cannot throw checked ones.
        waitUntil(() -> {
            try {
                return orders(-1).length() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        assertEquals("WX_PAY", orders(0).getJSONObject(0).getString("paymentType"));
        assertEquals(0, orders(1).length());
        // With no WeChat app the pay screen does not finish, unlike the Alipay path.
        assertTrue(!pay.isFinishing());
    }
}
