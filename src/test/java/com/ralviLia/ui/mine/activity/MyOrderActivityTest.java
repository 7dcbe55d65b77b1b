/*
 * Creates orders for fresh accounts, then checks MyOrderActivity's tabs and paying from the unpaid
 * list through OrderPayActivity. It also checks cancelling and deleting through
 * OrderDetailActivity. The screen opens on the tab chosen by the page extra. listOf finds a
 * resumed MyOrderFragment whose list holds the expected count, then lays that list out tall enough
 * for its rows to be children. Payment is simulated by queuing a paid status on PayTask and
 * marking the order paid on the server before the pay button is clicked. Outcomes are confirmed
 * through row texts, the next started intent and the inherited orders helper.
 */
package com.ralviLia.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.network.BusinessAPI;
import com.ralviLia.R;
import com.ralviLia.ui.home.activity.CoursesTestSupport;
import com.ralviLia.ui.mine.fragment.MyOrderFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** My orders by pay status, paying an order from the list, cancelling and deleting in its detail. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest extends CoursesTestSupport {

    /** The list of the tab the screen opens on (0 all, 1 unpaid, 2 paid), once it shows `count` orders. */
    private static RecyclerView listOf(MyOrderActivity screen, int count) {
        // The lambda cannot assign a local variable, so the matching list is passed out through
        // this collection.
        List<RecyclerView> found = new ArrayList<>();
        waitUntil(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                // Fragments that are not resumed, or have no view yet, are skipped.
                if (f instanceof MyOrderFragment && f.isResumed() && f.getView() != null) {
                    RecyclerView list = f.getView().findViewById(R.id.recyclerView);
                    // The exact count also acts as an assertion: a list with a different count
                    // never satisfies the wait.
                    if (list.getAdapter() != null && list.getAdapter().getItemCount() == count) {
                        found.add(list);
                        return true;
                    }
                }
            }
            return false;
        });
        RecyclerView list = found.get(0);
        // A fixed 4000-pixel height is enough for the few rows these tests create, so
        // getChildAt(i) is the i-th order.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static MyOrderActivity open(int page) {
        // As the tests use it, page 0 is all orders, 1 is unpaid and 2 is paid.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("page", page);
        return Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get();
    }

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheUsersOrdersByPayStatus() throws Exception {
        login("13900000281");
        orderCourse2();
        server.payOrder(orderCourse2().getString("orderNo"));
        // Three orders in total: an unpaid course order, a paid course order and an unpaid
        // TEACHER_HALL order. This gives counts of 3, 2 and 1 on the three tabs.
        assertEquals(0, call(cb -> BusinessAPI.okHttpCreateOrder(cb, 2, "WX_PAY", "TEACHER_HALL")).getInt("code"));

        assertEquals(3, listOf(open(0), 3).getAdapter().getItemCount());

        RecyclerView unpaid = listOf(open(1), 2);
        // The course order is at row 1, so row 0 is the other unpaid order; an unpaid row shows
        // both the colorful and the hollow button labels.
        View hall = unpaid.getChildAt(0);
        assertEquals("去支付", text(hall, R.id.tvColorful));
        assertEquals("取消订单", text(hall, R.id.tvHollow));
        assertEquals("酒店服务英语", text(unpaid.getChildAt(1), R.id.tvTitle));

        RecyclerView paid = listOf(open(2), 1);
        View course = paid.getChildAt(0);
        assertEquals("酒店服务英语", text(course, R.id.tvTitle));
        // The list shows the amount with one decimal place, while the pay screen shows two.
        assertEquals("￥99.0", text(course, R.id.tvAmount));
        assertEquals("申请开票", text(course, R.id.tvColorful));
        // A paid row hides the hollow button.
        assertEquals(View.GONE, course.findViewById(R.id.slHollow).getVisibility());
    }

    @Test
    public void anUnpaidOrderIsPaidFromTheList() throws Exception {
        login("13900000282");
        String orderNo = orderCourse2().getString("orderNo");
        RecyclerView unpaid = listOf(open(1), 1);

        unpaid.getChildAt(0).findViewById(R.id.slColorful).performClick();
        // The start is read from the application's queue, because the screen returned by open() is
        // not kept here.
        Intent toPay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), toPay.getComponent().getClassName());
        OrderPayActivity pay = Robolectric.buildActivity(OrderPayActivity.class, toPay).setup().get();
        assertEquals("￥99.00", ((TextView) pay.findViewById(R.id.tvAmount)).getText().toString());

        // A paid status is queued on PayTask and the order is marked paid on the server before the
        // click, so both are in place when payment starts.
        PayTask.payNextAs(PayTask.STATUS_PAID);
        server.payOrder(orderNo); // Alipay's server tells the backend
        pay.findViewById(R.id.slPay).performClick();
        waitUntil(pay::isFinishing);

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), next.getComponent().getClassName());
        // After paying, MyOrderActivity is started on page 2, the paid tab.
        assertEquals(2, next.getIntExtra("page", -1));
        // orders(1) returns this order first once it has been paid.
        assertEquals(orderNo, orders(1).getJSONObject(0).getString("orderNo"));
    }

    @Test
    public void anOrderIsCancelledInItsDetailAndLeavesTheList() throws Exception {
        login("13900000283");
        JSONObject order = orderCourse2();
        // The detail screen is opened by the order's numeric id, not by its order number.
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                        .putExtra("id", order.getInt("id"))).setup().get();
        TextView hollow = detail.findViewById(R.id.tvHollow);
        // The hollow button's label fills in once the detail response arrives; only then are the
        // screen's texts read.
        waitUntil(() -> hollow.getText().length() > 0);
        assertEquals("订单号：" + order.getString("orderNo"),
                ((TextView) detail.findViewById(R.id.tvOrderNumber)).getText().toString());

        detail.findViewById(R.id.slHollow).performClick();
        // Cancelling goes through a confirmation dialog, and clicking its sure button carries the
        // cancel out.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals("是否确认取消订单", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        dialog.findViewById(R.id.sure).performClick();
        waitUntil(detail::isFinishing);

        // orders(-1) returns no entries once the account's only order is cancelled.
        assertEquals(0, orders(-1).length());
    }

    @Test
    public void aPaidOrderIsDeletedInItsDetailButStaysBought() throws Exception {
        login("13900000284");
        JSONObject order = orderCourse2();
        server.payOrder(order.getString("orderNo"));
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                        .putExtra("id", order.getInt("id"))).setup().get();
        TextView hollow = detail.findViewById(R.id.tvHollow);
        waitUntil(() -> hollow.getText().length() > 0);
        // For a paid order, the hollow button offers deletion instead of cancellation.
        assertEquals("删除订单", hollow.getText().toString());

        detail.findViewById(R.id.slHollow).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        waitUntil(detail::isFinishing);

        assertEquals(0, orders(1).length());
        // Deleting removes the order from orders(1), but the course detail still reports isBuy as
        // true.
        assertTrue(call(cb -> BusinessAPI.okHttpGetCourseDetail(2, cb)).getJSONObject("data").getBoolean("isBuy"));
    }
}
