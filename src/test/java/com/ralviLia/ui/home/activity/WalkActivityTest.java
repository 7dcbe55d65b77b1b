/*
 * Drives the walk screen under Robolectric. It builds the activity, waits for the list of the
 * category with id 31, and checks the two category tabs and the single article row. It then taps
 * that row, checks that the course video page is started with article 1, and waits for the
 * server's view count for that article to rise by one.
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
import com.ralviLia.model.InformationItem;
import com.ralviLia.ui.home.fragment.WalkFragment;

/** Charm of Hainan shows its categories and each one's articles; opening one counts a view. */
@RunWith(RobolectricTestRunner.class)
public class WalkActivityTest extends CoursesTestSupport {

    @Test
    public void listsTheArticlesOfACategoryAndCountsTheOpenedOne() {
        WalkActivity screen = Robolectric.buildActivity(WalkActivity.class).setup().get();
        // The predicate picks the fragment whose "id" argument is 31, so the list checked belongs
        // to that category and not to another page the tabs may have created.
        RecyclerView list = waitForFragmentList(screen, WalkFragment.class,
                f -> f.getArguments().getInt("id") == 31, R.id.recyclerView);

        TabLayout categories = screen.findViewById(R.id.tabLayout);
        assertEquals(2, categories.getTabCount());
        assertEquals("海岛风光", categories.getTabAt(0).getText().toString());
        assertEquals("椰乡美食", categories.getTabAt(1).getText().toString());
        assertEquals(1, list.getAdapter().getItemCount());
        List<String> row = rows(list).get(0);
        assertTrue(row.toString(), row.contains("蜈支洲岛") && row.contains("30人浏览"));

        // a video with its text opens in the course video page
        list.getChildAt(0).performClick();
        Intent started = nextStarted();
        assertEquals(CourseVideoPlay.class.getName(), started.getComponent().getClassName());
        assertEquals(1, ((InformationItem) started.getSerializableExtra("informationItem")).getId());
        // The row showed 30 views before the tap, so reaching 31 on the server means the open was
        // counted exactly once. The count is polled because the request finishes after the click
        // returns.
        waitUntil(() -> viewCount("information/1") == 31);
    }
}
