/*
 * Robolectric test of the translation-service home screen. It waits for the service list and
 * checks its two rows, then waits for the banner's pager to get one item. Finally it taps the
 * second row and checks the CourseVideoPlay intent's video URL, rich text and type id.
 */
package com.ralviLia.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ralviLia.R;
import com.ralviLia.ui.home.activity.CourseVideoPlay;
import com.ralviLia.ui.home.activity.CoursesTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The translation-service home shows the server's service articles and banner; an article opens its page. */
@RunWith(RobolectricTestRunner.class)
public class ServiceHomeActivityTest extends CoursesTestSupport {

    @Test
    public void showsServiceArticlesAndBannerAndOpensAnArticle() {
        ServiceHomeActivity page = Robolectric.buildActivity(ServiceHomeActivity.class).setup().get();

        // waitForList and rows come from CoursesTestSupport, and the expected value holds one list
        // of texts per row.
        RecyclerView list = waitForList(page, R.id.rvService);
        assertEquals(Arrays.asList(Arrays.asList("专业笔译服务"), Arrays.asList("会议口译服务")), rows(list));

        ViewGroup banner = page.findViewById(R.id.bannerService);
        // The banner receives its pages asynchronously, and the pager is looked up anew on each
        // poll.
        waitUntil(() -> pager(banner).getAdapter().getItemCount() == 1);

        // Child 1 is the second laid-out row, the interpreting article, whose extras carry type id
        // 4.
        list.getChildAt(1).performClick();
        Intent open = nextStarted();
        assertEquals(CourseVideoPlay.class.getName(), open.getComponent().getClassName());
        assertEquals("article-4.mp4", open.getStringExtra("videoUrl"));
        assertTrue(open.getStringExtra("richText").contains("会议同传与交传"));
        assertEquals(4, open.getIntExtra(com.ralviLia.base.BaseTimerActivity.TYPE_ID_KEY, -1));
    }

    /**
     * Searches only the banner's direct children for a ViewPager2 and fails with an AssertionError
     * when none is found.
     */
    private static ViewPager2 pager(ViewGroup banner) {
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i) instanceof ViewPager2) return (ViewPager2) banner.getChildAt(i);
        }
        throw new AssertionError("banner has no pager");
    }
}
