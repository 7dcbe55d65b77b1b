/*
 * Tests LessonActivity as reached from a course list, with a logged-in user. Each test except the
 * last finds a lesson card inside a named course's row, follows its click into LessonActivity, and
 * taps a step in the step list. A free lesson's step starts the word screen. A paid, unbought
 * course's step shows a buy dialog whose button leads to payment. The first step of a paid
 * course's first lesson opens the video directly. An unknown lesson id shows the server's error
 * message as a toast.
 */
package com.ralviLia.ui.lesson.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.network.BusinessAPI;
import com.ralviLia.R;
import com.ralviLia.model.CourseItem;
import com.ralviLia.ui.VideoPlayActivity;
import com.ralviLia.ui.home.activity.CoursePayActivity;
import com.ralviLia.ui.home.activity.CoursesTestSupport;
import com.ralviLia.ui.home.activity.study.LessonListActivity;
import com.ralviLia.ui.home.activity.study.UniversalActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A lesson opened from its course list shows its steps by level; a free step opens, a paid unbought one asks to buy first. */
@RunWith(RobolectricTestRunner.class)
public class LessonActivityTest extends CoursesTestSupport {

    @Before
    public void setUp() throws Exception {
        login();
        // Earlier dialogs are cleared, so that latestDialog can only return a dialog shown during
        // the current test.
        ShadowDialog.reset();
    }

    /**
     * Reads the course detail from the server and parses it with Gson. This lets a test check its
     * preconditions against the server's data rather than the UI.
     */
    private static CourseItem course(int courseId) throws Exception {
        String data = call(cb -> BusinessAPI.okHttpGetCourseDetail(courseId, cb)).getJSONObject("data").toString();
        return new Gson().fromJson(data, CourseItem.class);
    }

    /** Opens the course list, taps the lesson's card in the course's row, opens the lesson it starts and waits for its steps. */
    private static ListView open(Class<? extends Activity> courseList, String courseName, String lessonName) {
        RecyclerView courses = waitForList(Robolectric.buildActivity(courseList).setup().get(), R.id.rvUniversalLesson);
        // This stays null when no row or card matches, and the click below then fails the test
        // with a NullPointerException. The loop does not stop at the first match, so the last
        // matching card is used.
        View card = null;
        for (int i = 0; i < courses.getChildCount(); i++) {
            if (!texts(courses.getChildAt(i)).contains(courseName)) continue;
            ViewGroup cards = courses.getChildAt(i).findViewById(R.id.view_pager);
            for (int c = 0; c < cards.getChildCount(); c++) {
                if (texts(cards.getChildAt(c)).contains(lessonName)) card = cards.getChildAt(c);
            }
        }
        card.findViewById(R.id.root_layout).performClick();
        // The intent the card started is used to build LessonActivity.
        LessonActivity screen = open(LessonActivity.class, nextStarted());
        ListView steps = screen.findViewById(R.id.list_view);
        // A count of 1 would be the footer alone, so more than 1 means at least one level has
        // loaded.
        waitUntil(() -> steps.getAdapter() != null && steps.getAdapter().getCount() > 1);
        return steps;
    }

    private static boolean buyDialogShown() {
        Dialog last = latestDialog();
        // The dialog counts only while it is still showing and carries the "立即购买" text. A
        // dismissed dialog or a different dialog therefore reads as false.
        return last != null && last.isShowing() && texts(last.getWindow().getDecorView()).contains("立即购买");
    }

    private static void tapStep(ListView steps, int index) {
        // A fresh row view is built for the index, and the index doubles as the item id. idle then
        // runs the posted work, so a started intent or dialog is visible to the next line.
        steps.performItemClick(steps.getAdapter().getView(index, null, steps), index, index);
        idle();
    }

    @Test
    public void aFreeLessonShowsItsStepsAndOpensOne() throws Exception {
        ListView steps = open(LessonListActivity.class, "常用英语", "第一课 问候");

        // eight levels and the footer
        assertEquals(9, steps.getAdapter().getCount());
        List<String> shown = texts(steps.getRootView());
        assertTrue(shown.toString(), shown.contains("第一课 问候"));
        assertTrue(shown.toString(), shown.contains("单词学习"));

        // Step 1 of this free lesson must start the word screen for lesson 101 with type 0, and no
        // buy dialog.
        tapStep(steps, 1);
        Intent started = nextStarted();
        assertEquals(LessonWordActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(101, started.getIntExtra("lessonId", 0));
        assertEquals(0, started.getIntExtra("type", -1));
        assertFalse(buyDialogShown());
    }

    @Test
    public void aPaidUnboughtLessonShowsTheBuyDialogInsteadOfItsStep() throws Exception {
        CourseItem hotel = course(2);
        // The dialog branch is only exercised if the course really is in mode 1 and not bought, so
        // this guards the test's premise.
        assertTrue(hotel.getCourseMode() == 1 && !hotel.isBuy());
        ListView steps = open(UniversalActivity.class, "酒店服务英语", "第二课 客房服务");

        tapStep(steps, 1);
        // Nothing is started: the step is blocked behind the dialog.
        assertNull(nextStarted());
        Dialog buy = latestDialog();
        assertTrue(buy.isShowing());
        assertTrue(texts(buy.getWindow().getDecorView()).contains("立即购买"));

        // The view with id slCancel is the one that leads on to CoursePayActivity for course 2
        // here.
        buy.findViewById(R.id.slCancel).performClick();
        idle();
        Intent started = nextStarted();
        assertEquals(CoursePayActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("id", 0));
    }

    @Test
    public void theFirstStepOfAPaidCoursesFirstLessonIsATrial() throws Exception {
        ListView steps = open(UniversalActivity.class, "酒店服务英语", "第一课 入住登记");

        // Step 0 of lesson 201, the first lesson of the paid course, opens the video without a
        // dialog, although the course is unbought.
        tapStep(steps, 0);
        assertFalse(buyDialogShown());
        Intent started = nextStarted();
        assertEquals(VideoPlayActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(201, started.getIntExtra("lessonId", 0));
    }

    @Test
    public void aServerErrorShowsTheServersMessage() {
        // Lesson 999 does not exist on the server. The activity is built directly, without a
        // course list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LessonActivity.class).putExtra("lessonId", 999);
        Robolectric.buildActivity(LessonActivity.class, intent).setup();
        // The server's reply arrives asynchronously, so any toast is awaited before its text is
        // compared.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("课程已经删除", ShadowToast.getTextOfLatestToast());
    }
}
