/*
 * Robolectric tests of the reminder list: orders are created and paid on the test server, then
 * RemindListActivity is opened and its rows and the unread count are checked. remindCount turns
 * UserProvider's asynchronous callback into a plain int by polling an AtomicInteger. The first
 * test checks that one paid order yields one row and that opening the list resets the count to
 * zero. The second calls the private onRefresh by reflection after a further payment and checks
 * the new row order.
 */
package com.ralviLia.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.network.ApiErrorBean;
import com.network.BusinessAPI;
import com.network.DataCallBack;
import com.network.provider.UserProvider;
import com.ralviLia.R;
import com.ralviLia.model.my.RemindCountBean;
import com.ralviLia.ui.home.activity.CoursesTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

/** A paid order makes a reminder; the reminder list shows it and clears the count. */
@RunWith(RobolectricTestRunner.class)
public class RemindListActivityTest extends CoursesTestSupport {

    /** The unread count the "me" tab shows on its bell. */
    private static int remindCount() {
        // -1 marks no answer yet: any real count of zero or more ends the wait, while onError
        // leaves -1 in place.
        AtomicInteger count = new AtomicInteger(-1);
        UserProvider.Companion.getRemindCount(new DataCallBack<RemindCountBean>() {
            @Override
            public void onSuccess(RemindCountBean data) {
                count.set(data.getCount());
            }

            @Override
            public void onError(ApiErrorBean apiErrorBean) {
            }

            @Override
            public void onComplete() {
            }
        });
        waitUntil(() -> count.get() >= 0);
        return count.get();
    }

    @Test
    public void remindersAreListedAndTheCountClears() throws Exception {
        login("13900000291");
        // Only this order is paid, so the second order below adds nothing and the count is 1.
        server.payOrder(orderCourse2().getString("orderNo"));
        orderCourse2(); // unpaid: no reminder
        assertEquals(1, remindCount());

        RemindListActivity screen = Robolectric.buildActivity(RemindListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RemindListActivity.class)).setup().get();
        RecyclerView list = screen.findViewById(R.id.ry_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // An exact 1080 by 2000 layout makes the RecyclerView attach its rows; without it
        // getChildAt(0) finds no child.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);

        View item = list.getChildAt(0);
        assertEquals("酒店服务英语", ((TextView) item.findViewById(R.id.tv_title)).getText().toString());
        String info = ((TextView) item.findViewById(R.id.tv_info)).getText().toString();
        // The actual text is the failure message, so a mismatch shows what was displayed.
        assertTrue(info, info.matches("课程将于\\d{4}-\\d{2}-\\d{2}到期"));
        // Opening the list has cleared the unread count.
        assertEquals(0, remindCount());
    }

    /**
     * Lays out again on each call so the rows show the adapter's current data; the row is a child
     * index, which equals the adapter position only while every row fits in 2000 pixels.
     */
    private static String title(RecyclerView list, int row) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void aRefreshShowsEveryRowOfTheNewList() throws Exception {
        login("13900000292");
        // Course 3 is ordered through the API directly and paid first, so it is the oldest
        // reminder.
        server.payOrder(call(cb -> BusinessAPI.okHttpCreateOrder(cb, 3, "ALI_PAY", "COURSE"))
                .getJSONObject("data").getString("orderNo"));
        server.payOrder(orderCourse2().getString("orderNo"));
        RemindListActivity screen = Robolectric.buildActivity(RemindListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RemindListActivity.class)).setup().get();
        RecyclerView list = screen.findViewById(R.id.ry_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("旅游导览英语", title(list, 1));

        // newest first: 酒店服务英语, 酒店服务英语, 旅游导览英语
        server.payOrder(orderCourse2().getString("orderNo"));
        // getDeclaredMethod finds onRefresh only because RemindListActivity itself declares it;
        // setAccessible lets the private method be invoked.
        java.lang.reflect.Method refresh = RemindListActivity.class.getDeclaredMethod("onRefresh");
        refresh.setAccessible(true);
        refresh.invoke(screen);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        // The newest payment comes first, pushing the earlier course 2 reminder to row 1 and
        // course 3 to row 2.
        assertEquals("酒店服务英语", title(list, 1));
        assertEquals("旅游导览英语", title(list, 2));
    }
}
