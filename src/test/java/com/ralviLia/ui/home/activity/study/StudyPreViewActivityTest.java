/*
 * Tests the study hub. Each test opens the hub, clicks an entry, asserts which list screen was
 * requested, and builds that screen from the same intent to check its course rows. The collect
 * test logs in first and opens the first course's directory sheet. It taps the collect icon twice,
 * and after each tap waits until both the server's collected list and the adapter's flag agree.
 */
package com.ralviLia.ui.home.activity.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralviLia.R;
import com.ralviLia.adapter.LessonRVAdapter;
import com.ralviLia.ui.home.activity.CoursesTestSupport;
import com.ralviLia.widget.CourseDirectoryBottomSheetFragment;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The study hub opens the course lists (by course position) and a course is collected from its directory. */
@RunWith(RobolectricTestRunner.class)
public class StudyPreViewActivityTest extends CoursesTestSupport {

    /** Opens the hub, taps an entry and opens the list screen the hub asked for; waits for its courses. */
    private static RecyclerView openList(int entryId, Class<?> expected) {
        StudyPreViewActivity hub = Robolectric.buildActivity(StudyPreViewActivity.class).setup().get();
        hub.findViewById(entryId).performClick();
        Intent intent = nextStarted();
        // The class is asserted before the screen is built, so the unchecked cast below is only
        // reached with the expected activity class.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        RecyclerView list = Robolectric.buildActivity((Class<androidx.appcompat.app.AppCompatActivity>) expected, intent)
                .setup().get().findViewById(R.id.rvUniversalLesson);
        // The adapter may be attached after setup and filled only when the network reply arrives,
        // so both a null adapter and an empty one are waited out.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // The list is laid out before it is returned, so that the getChildAt calls in the tests
        // find rows to read.
        layout(list);
        return list;
    }

    @Test
    public void commonEnglishListsTheUniversalCourse() {
        RecyclerView list = openList(R.id.op_common_english, LessonListActivity.class);

        assertEquals(1, list.getAdapter().getItemCount());
        List<String> shown = texts(list.getChildAt(0));
        assertTrue(shown.toString(), shown.contains("常用英语"));
        assertTrue(shown.toString(), shown.contains("第一课 问候"));
    }

    @Test
    public void industryEnglishListsTheAdvancedCoursesAndMarksThePaidOne() {
        RecyclerView list = openList(R.id.op_major_english, UniversalActivity.class);

        // The paid course is expected at position 0 and the free one at 1. Both positions are read
        // by index, so a change in the server's order breaks both checks.
        assertEquals(2, list.getAdapter().getItemCount());
        List<String> paid = texts(list.getChildAt(0));
        assertTrue(paid.toString(), paid.contains("酒店服务英语"));
        assertTrue(paid.toString(), paid.contains("付费课程"));
        List<String> free = texts(list.getChildAt(1));
        assertTrue(free.toString(), free.contains("旅游导览英语"));
        assertFalse(free.toString(), free.contains("付费课程"));
    }

    @Test
    public void collectingFromTheDirectoryShowsItCollectedAndTappingAgainUncollects() throws Exception {
        login();
        RecyclerView list = openList(R.id.op_major_english, UniversalActivity.class);
        // This opens the directory of the first row, the paid course. Idling lets the sheet's
        // fragment transaction run, so that findFragmentByTag can find it under the tag "dialog".
        list.getChildAt(0).findViewById(R.id.directory_layout).performClick();
        idle();
        CourseDirectoryBottomSheetFragment sheet = (CourseDirectoryBottomSheetFragment)
                ((androidx.fragment.app.FragmentActivity) list.getContext()).getSupportFragmentManager().findFragmentByTag("dialog");
        assertNotNull(sheet);
        View collect = sheet.getView().findViewById(R.id.iv_collect);

        LessonRVAdapter adapter = (LessonRVAdapter) list.getAdapter();
        collect.performClick();
        // the server holds it and the app has had its answer
        waitUntil(() -> collectedCourses().length() == 1 && adapter.getData().get(0).getCourse().isCollectStatus());
        // The collected entry must be course 2, the paid course in the first row. It is the same
        // id the lesson tests read back as the paid, unbought course.
        assertEquals(2, collectedCourses().optJSONObject(0).getJSONObject("course").getInt("courseId"));

        collect.performClick();
        // The second tap on the same icon must empty the server list and clear the adapter flag,
        // which shows the icon toggles.
        waitUntil(() -> collectedCourses().length() == 0 && !adapter.getData().get(0).getCourse().isCollectStatus());
    }

    /**
     * Any failure of the request or of the JSON parsing is rethrown unchecked, which lets this be
     * called from the wait conditions above.
     */
    private static JSONArray collectedCourses() {
        try {
            return get("courses/user/collect/course").getJSONArray("data");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
