/*
 * Opens the lecture hall and waits for the child fragment whose id argument is 11. It checks the
 * two category tabs and that fragment's single lecture row, then taps the row and waits for the
 * server's view count of that lecture to rise by one.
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

import java.util.List;

import com.google.android.material.tabs.TabLayout;
import com.ralviLia.model.LectureHallItem;
import com.ralviLia.ui.VideoPlayActivity;
import com.ralviLia.ui.home.fragment.LectureHallChildFragment;

/** The lecture hall shows the TEACHER_HALL categories, each sub-category's lectures; opening one counts a view. */
@RunWith(RobolectricTestRunner.class)
public class LectureHallActivityTest extends CoursesTestSupport {

    @Test
    public void listsTheLecturesOfASubCategoryAndCountsTheOpenedOne() {
        LectureHallActivity screen = Robolectric.buildActivity(LectureHallActivity.class).setup().get();
        // Only the LectureHallChildFragment whose arguments carry id 11 is used; other
        // sub-category fragments are skipped.
        RecyclerView list = waitForFragmentList(screen, LectureHallChildFragment.class,
                f -> f.getArguments().getInt("id") == 11, R.id.recyclerView);

        TabLayout categories = screen.findViewById(R.id.tl_lecture_hall);
        assertEquals(2, categories.getTabCount());
        assertEquals("酒店服务", categories.getTabAt(0).getText().toString());
        assertEquals("旅游导览", categories.getTabAt(1).getText().toString());
        assertEquals(1, list.getAdapter().getItemCount());
        List<String> row = rows(list).get(0);
        // 120 is the lecture's view count before the tap.
        assertTrue(row.toString(), row.contains("前台接待礼仪") && row.contains("王老师") && row.contains("120"));

        list.getChildAt(0).performClick();
        Intent started = nextStarted();
        assertEquals(VideoPlayActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, ((LectureHallItem) started.getSerializableExtra("lectureHallItem")).getId());
        // Opening lecture 1 raises its count from 120 to 121; the wait covers the count request
        // finishing after the intent has started.
        waitUntil(() -> viewCount("teacher_hall/1") == 121);
    }
}
