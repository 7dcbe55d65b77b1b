/*
 * Builds the paid mall from the server's fee-existence data and checks both tabs. The first page's
 * fragment lists one paid course, and after the pager moves to its second page, the lecture
 * fragment lists one paid lecture.
 */
package com.ralviLia.ui.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ralviLia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.network.BusinessAPI;
import com.ralviLia.model.FeeExistData;
import com.ralviLia.ui.home.fragment.PayMallAdvancedFragment;
import com.ralviLia.ui.home.fragment.PayMallLectureHallFragment;

/** The paid mall lists the paid courses and, on its second tab, the paid lectures. */
@RunWith(RobolectricTestRunner.class)
public class PayMallActivityTest extends CoursesTestSupport {

    @Test
    public void listsPaidCoursesAndPaidLectures() throws Exception {
        // The data object of the fee response is serialised back to JSON so Gson can turn it into
        // the FeeExistData passed as isExistData.
        String fee = call(BusinessAPI::okHttpGetIsExistFee).getJSONObject("data").toString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayMallActivity.class)
                .putExtra("isExistData", new Gson().fromJson(fee, FeeExistData.class));
        PayMallActivity screen = Robolectric.buildActivity(PayMallActivity.class, intent).setup().get();

        // The predicate accepts any PayMallAdvancedFragment instance.
        RecyclerView courses = waitForFragmentList(screen, PayMallAdvancedFragment.class, f -> true, R.id.recyclerView);
        assertEquals(1, courses.getAdapter().getItemCount());
        List<String> course = rows(courses).get(0);
        assertTrue(course.toString(), course.contains("酒店服务英语") && course.contains("付费课程"));

        ((ViewPager2) screen.findViewById(R.id.viewPager2)).setCurrentItem(1, false);
        // The second page was selected without smooth scrolling before this fragment's list is
        // awaited.
        RecyclerView lectures = waitForFragmentList(screen, PayMallLectureHallFragment.class, f -> true, R.id.recyclerView);
        assertEquals(1, lectures.getAdapter().getItemCount());
        List<String> lecture = rows(lectures).get(0);
        assertTrue(lecture.toString(), lecture.contains("客房英语精讲") && lecture.contains("付费"));
    }
}
