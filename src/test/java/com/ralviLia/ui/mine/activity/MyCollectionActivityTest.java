/*
 * Collects a course and a sentence through the API, then checks the two pages of
 * MyCollectionActivity's pager. The course page lists one entry; the sentence page lists the
 * sentence, and clicking it opens SentenceDetailActivity with its id. Views are searched from the
 * window's decor view after layoutFullScreen, because a page's views are found only after the
 * pager has laid them out.
 */
package com.ralviLia.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.network.BusinessAPI;
import com.network.provider.UserProvider;
import com.ralviLia.R;
import com.ralviLia.ui.home.activity.CoursesTestSupport;
import com.ralviLia.ui.home.activity.SentenceDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Collected courses and sentences are listed; a sentence opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest extends CoursesTestSupport {

    @Before
    public void setUp() {
        dropStaleLoadingDialog();
    }

    @Test
    public void collectedCoursesAndSentencesAreListed() throws Exception {
        login("13800000001");
        // Favor 2 is the sentence whose id later arrives in the detail intent; collectCourse
        // collects course 3, the single entry on the course page.
        assertEquals(0, call(cb -> BusinessAPI.okHttpAddFavor(cb, 2)).getInt("code"));
        assertEquals(0, call(cb -> UserProvider.Companion.collectCourse(3, cb)).getInt("code"));

        MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        layoutFullScreen(decor);
        waitUntil(() -> {
            RecyclerView courses = decor.findViewById(R.id.rvUniversalLesson);
            // The list is searched again on every check, because the page may not have created it
            // yet.
            return courses != null && courses.getAdapter().getItemCount() == 1;
        });

        ViewPager2 pager = activity.findViewById(R.id.view_pager);
        // The pager switches to page 1 without animation and the layout is run again, so the
        // sentence page is created and can be searched.
        pager.setCurrentItem(1, false);
        layoutFullScreen(decor);
        waitUntil(() -> {
            View list = decor.findViewById(android.R.id.list);
            // The wait asks for at least two adapter entries and a non-null item 1, the index the
            // first sentence sits at.
            return list instanceof ListView && ((ListView) list).getAdapter() != null
                    && ((ListView) list).getAdapter().getCount() >= 2
                    && ((ListView) list).getAdapter().getItem(1) != null;
        });
        ListView sentences = decor.findViewById(android.R.id.list);
        // The row is built directly from the adapter at index 1, not taken from the laid-out list.
        View row = sentences.getAdapter().getView(1, null, sentences);
        assertEquals("Every day is a new beginning.", ((TextView) row.findViewById(R.id.tvEnglish)).getText().toString());
        // the pull-to-refresh list's header row comes first: the first sentence is row 1
        sentences.performItemClick(row, 1, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SentenceDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail intent carries the collected sentence's id, 2, under the "id" extra.
        assertEquals(2, next.getIntExtra("id", 0));
    }
}
