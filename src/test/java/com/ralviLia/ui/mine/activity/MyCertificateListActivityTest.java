/*
 * Earns certificates by submitting passing answers directly through BusinessAPI. It then opens
 * MyCertificateListActivity, checks its course list and exam list, and follows the exam row into
 * MyCertificateActivity. RecyclerView rows exist only after a layout pass, so firstRow measures
 * and lays out a list before reading child 0. A second account, with no submissions, checks the
 * empty page.
 */
package com.ralviLia.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.network.BusinessAPI;
import com.ralviLia.R;
import com.ralviLia.ui.home.activity.CoursesTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The certificate list shows the course and exam certificates the user earned, and one opens. */
@RunWith(RobolectricTestRunner.class)
public class MyCertificateListActivityTest extends CoursesTestSupport {

    /** The first row of a list, laid out. */
    private static View firstRow(RecyclerView list) {
        // The list is given an exact width of 1080 and a height of at most 1920; without measure
        // and layout, getChildAt(0) has no bound row to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0);
    }

    @Test
    public void earnedCertificatesAreListedAndOneOpens() throws Exception {
        login("13800000001");
        // pass the unit test of lesson 101 (course 常用英语) and exam 1
        assertEquals(0, call(cb -> BusinessAPI.okHttpSubmitTestResult(101, 2001, "4",
                "[{\"questionId\":20011,\"userAnswer\":\"A\"},{\"questionId\":20012,\"userAnswer\":\"B\"},"
                        + "{\"questionId\":20013,\"userAnswer\":\"meet\"},{\"questionId\":20014,\"userScore\":25}]",
                300, cb)).getInt("code"));
        // The exam call takes the duration (600) before the answer list, the reverse of the
        // unit-test call, which takes the answers before the duration (300).
        assertEquals(0, call(cb -> BusinessAPI.okHttpSubmitExamTestResult(1, 1001, "5", 600,
                "[{\"questionId\":10011,\"userAnswer\":\"B\"},{\"questionId\":10012,\"userAnswer\":\"C\"},"
                        + "{\"questionId\":10013,\"userAnswer\":\"B\"},{\"questionId\":10014,\"userAnswer\":\"passport\"},"
                        + "{\"questionId\":10015,\"userScore\":20}]", cb)).getInt("code"));

        MyCertificateListActivity activity = Robolectric.buildActivity(MyCertificateListActivity.class).setup().get();
        RecyclerView courses = activity.findViewById(R.id.rv_certificate_list);
        RecyclerView exams = activity.findViewById(R.id.rv_certificate_exam_list);
        // Both adapters are set once their responses arrive, and both must exist before the counts
        // are read.
        waitUntil(() -> courses.getAdapter() != null && exams.getAdapter() != null);
        assertEquals(1, courses.getAdapter().getItemCount());
        // One certificate appears in each list: one from the passed unit test and one from the
        // passed exam.
        assertEquals(1, exams.getAdapter().getItemCount());
        assertEquals("常用英语", ((TextView) firstRow(courses).findViewById(R.id.tvLessonName)).getText().toString());
        View examRow = firstRow(exams);
        assertEquals("酒店英语等级测试（初级）", ((TextView) examRow.findViewById(R.id.tvLessonName)).getText().toString());

        examRow.performClick();
        // Clicking the exam row queues a start of MyCertificateActivity, and that same intent is
        // then used to build the detail screen.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyCertificateActivity.class.getName(), next.getComponent().getClassName());
        MyCertificateActivity detail = Robolectric.buildActivity(MyCertificateActivity.class, next).setup().get();
        // The detail screen also shows its certificate as a list row, laid out the same way before
        // the row is read.
        View card = firstRow(detail.findViewById(R.id.rv_certificate));
        assertEquals("考试名称：", ((TextView) card.findViewById(R.id.textView26)).getText().toString());
        assertEquals("酒店英语等级测试（初级）", ((TextView) card.findViewById(R.id.tvLessonName)).getText().toString());
    }

    @Test
    public void aUserWithoutCertificatesSeesTheEmptyPage() throws Exception {
        // A fresh phone with no passed tests, so both certificate responses should be empty.
        login("13900000321");
        MyCertificateListActivity activity = Robolectric.buildActivity(MyCertificateListActivity.class).setup().get();
        View empty = activity.findViewById(R.id.no_data_layout);
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        // With no certificates, the empty layout is shown and the course list is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.rv_certificate_list).getVisibility());
    }
}
