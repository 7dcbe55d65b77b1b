/*
 * Drives the home screen under Robolectric against the server that CoursesTestSupport starts,
 * logging a phone in, building HomeMainActivity and waiting on the main looper until server
 * replies reach the views. The first test checks the daily sentence, the menu's first entry, and
 * that each bottom radio button shows its tab fragment. Tabs are looked up by class name. The
 * second test opens the VIP tab's pull-to-refresh list and follows a member article into
 * CourseVideoPlay. The third records study time through BusinessAPI before the screen opens. It
 * then checks the study record tab's totals and that a watched lecture reopens its video.
 */
package com.ralviLia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.network.BusinessAPI;
import com.ralviLia.R;
import com.ralviLia.base.BaseTimerActivity;
import com.ralviLia.ui.home.HomeFragment3;
import com.ralviLia.ui.home.activity.CourseVideoPlay;
import com.ralviLia.ui.home.activity.CoursesTestSupport;
import com.ralviLia.ui.home.activity.study.StudyPreViewActivity;
import com.ralviLia.ui.lesson.StudyRecordFragment;
import com.ralviLia.ui.mine.MyFragment2;
import com.ralviLia.ui.vip.VipFragment;
import com.ralviLia.widget.refreshListView.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home tabs and home page, the study record tab and the VIP articles. */
@RunWith(RobolectricTestRunner.class)
public class HomeMainActivityTest extends CoursesTestSupport {

    /**
     * The loading dialog is a singleton, so one left open by an earlier test's destroyed activity
     * is dismissed before each test.
     */
    @Before
    public void setUp() {
        dropStaleLoadingDialog();
    }

    /**
     * The login stores the token in preferences before the activity is built, so the screen's
     * requests carry it; setup() runs the activity through create, start and resume.
     */
    private static HomeMainActivity openHome(String phone) throws Exception {
        login(phone);
        return Robolectric.buildActivity(HomeMainActivity.class).setup().get();
    }

    /**
     * Fails with a ClassCastException if the id is not a TextView, and with a NullPointerException
     * if no view under root has that id.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The tag searched is the fragment's fully qualified class name; the result is null for a tab
     * that was never shown yet.
     */
    private static Fragment tab(HomeMainActivity home, Class<?> fragment) {
        return home.getSupportFragmentManager().findFragmentByTag(fragment.getName());
    }

    @Test
    public void homePageShowsTheServersContentAndEachTabItsFragment() throws Exception {
        HomeMainActivity home = openHome("13800000001");
        // The English sentence arrives asynchronously, so it is polled for; the Chinese line is
        // then read at once, with no wait of its own.
        waitUntil(() -> text(home.getWindow().getDecorView(), R.id.tvEngDaily)
                .equals("The best way to predict the future is to create it."));
        assertEquals("预测未来最好的方法就是创造未来。", text(home.getWindow().getDecorView(), R.id.tvChsDaily));
        assertTrue(tab(home, HomeFragment3.class).isVisible());

        // A RecyclerView has no child views before a layout pass, so layout() is needed before
        // getChildAt(0) can return the first menu row.
        RecyclerView menu = home.findViewById(R.id.rvMenu);
        assertTrue(menu.getAdapter().getItemCount() >= 7);
        layout(menu);
        menu.getChildAt(0).performClick();
        // getNextStartedActivity removes the intent it returns, so later checks only see
        // activities started after this one.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(StudyPreViewActivity.class.getName(), next.getComponent().getClassName());

        home.findViewById(R.id.home_radio_study_record).performClick();
        // The fragment may not exist until its tab is first selected, hence the null check before
        // isVisible.
        waitUntil(() -> tab(home, StudyRecordFragment.class) != null && tab(home, StudyRecordFragment.class).isVisible());
        assertFalse(tab(home, HomeFragment3.class).isVisible());
        home.findViewById(R.id.home_radio_vip).performClick();
        waitUntil(() -> tab(home, VipFragment.class) != null && tab(home, VipFragment.class).isVisible());
        home.findViewById(R.id.home_radio_me).performClick();
        waitUntil(() -> tab(home, MyFragment2.class) != null && tab(home, MyFragment2.class).isVisible());
        // back on the home tab, its one page shows again
        home.findViewById(R.id.home_radio_first).performClick();
        waitUntil(() -> tab(home, HomeFragment3.class).isVisible());
        // Only one HomeFragment3 is among the manager's fragments, so returning to the tab reuses
        // the page rather than adding a second.
        assertEquals(1, home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomeFragment3).count());
    }

    @Test
    public void vipTabListsMemberArticlesThatOpenTheirVideo() throws Exception {
        HomeMainActivity home = openHome("13800000001");
        home.findViewById(R.id.home_radio_vip).performClick();
        // The list exists only once the VIP fragment has inflated, so it is waited for before
        // being read.
        waitUntil(() -> home.findViewById(R.id.rv_vip_list) != null);
        PullToRefreshListView list = home.findViewById(R.id.rv_vip_list);
        // The adapter of the wrapped ListView must report four entries; the two article titles
        // checked below sit at positions 2 and 3 of those.
        waitUntil(() -> list.getRefreshableView().getAdapter() != null
                && list.getRefreshableView().getAdapter().getCount() == 4);
        ListView listView = list.getRefreshableView();
        layoutFullScreen(listView);
        // getChildAt indexes the rows now laid out, not adapter positions, so the first visible
        // position is subtracted; with first visible 0, position 2 is child 2.
        View first = listView.getChildAt(2 - listView.getFirstVisiblePosition());
        assertEquals("会员专享：商务邮件写作", text(first, R.id.tv_title));
        assertEquals("会员专享：接待外宾礼仪", text(listView.getChildAt(3 - listView.getFirstVisiblePosition()), R.id.tv_title));
        first.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(CourseVideoPlay.class.getName(), next.getComponent().getClassName());
        // getIntExtra returns the default 0 when the extra is absent, so a missing extra fails
        // this check as well as a wrong value.
        assertEquals(9, next.getIntExtra("addStudyModeTypeDetails", 0));
        // a member article is no information item: it offers no share (which shares an information item's title)
        CourseVideoPlay article = Robolectric.buildActivity(CourseVideoPlay.class, next).setup().get();
        assertEquals(View.GONE, article.findViewById(R.id.imgShare).getVisibility());
    }

    @Test
    public void studyRecordShowsTodaysStudyAndItsCountsAndResumesAWatchedLecture() throws Exception {
        // A phone used by no other test keeps other study records out of the totals checked below.
        String phone = "13900000030";
        login(phone);
        // login(phone) stores only the token, so the user id is read from the user-self reply.
        long userId = call(BusinessAPI::okHttpGetUserSelf).getJSONObject("data").getJSONObject("userInfo").getLong("userId");
        // The two records are 600 s and 300 s, 900 s in all, which the tab shows as 15 in today_tv
        // and total_tv, with 1 study day.
        JSONObject saved = call(cb -> BusinessAPI.addTestStudyTime(1, 600, 1, 1, userId, 1, 101, 1, 0, cb));
        assertEquals(0, saved.getInt("code"));
        // five minutes of lecture 1 (前台接待礼仪), as the lecture player records them
        assertEquals(0, call(cb -> BusinessAPI.addTestStudyTime(1, 300, 2, 4, userId, -1, -1, -1, 1, cb)).getInt("code"));

        HomeMainActivity home = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        home.findViewById(R.id.home_radio_study_record).performClick();
        View root = home.getWindow().getDecorView();
        // today_tv is null until the study record fragment inflates, hence the null check.
        waitUntil(() -> root.findViewById(R.id.today_tv) != null && text(root, R.id.today_tv).equals("15"));
        assertEquals("1", text(root, R.id.total_day_tv));
        assertEquals("15", text(root, R.id.total_tv));
        // the course studied, at the lesson studied
        RecyclerView recent = root.findViewById(R.id.rvStudy);
        waitUntil(() -> recent.getAdapter() != null && recent.getAdapter().getItemCount() > 0);
        layout(recent);
        // The row's visible texts are the failure message, so a mismatch shows what the row held.
        assertTrue(texts(recent.getChildAt(0)).toString(), texts(recent.getChildAt(0)).containsAll(java.util.List.of("常用英语", "Greetings")));
        // the lecture, which opens its video again
        RecyclerView others = root.findViewById(R.id.rvStudyIng);
        waitUntil(() -> others.getAdapter() != null && others.getAdapter().getItemCount() > 0);
        layout(others);
        assertTrue(texts(others.getChildAt(0)).toString(), texts(others.getChildAt(0)).contains("前台接待礼仪"));
        // The click goes to the row's hasdata_layout, not to the row view itself.
        others.getChildAt(0).findViewById(R.id.hasdata_layout).performClick();
        // The start may follow a server reply, so it is polled for.
        Intent lecture = waitForStart(home);
        assertEquals(VideoPlayActivity.class.getName(), lecture.getComponent().getClassName());
        assertEquals(1, lecture.getIntExtra(BaseTimerActivity.TYPE_ID_KEY, 0));
        assertEquals("hall-1.mp4", lecture.getStringExtra("videoUrl"));
    }
}
