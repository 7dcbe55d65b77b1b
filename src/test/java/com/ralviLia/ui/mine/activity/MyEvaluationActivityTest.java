/*
 * Submits two unit-test results and one exam result, then checks MyEvaluationActivity's course
 * page, its exam page and the course page's date filter. listOf finds the list again inside a
 * given page and waits for an exact item count, so each call is both a wait and an assertion. The
 * course page is reached through the pager's inner RecyclerView; the exam page is reached through
 * that RecyclerView's view holder at position 1.
 */
package com.ralviLia.ui.mine.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.network.BusinessAPI;
import com.ralviLia.R;
import com.ralviLia.ui.home.activity.CoursesTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Evaluation results are listed by type (course / exam) and by date range. */
@RunWith(RobolectricTestRunner.class)
public class MyEvaluationActivityTest extends CoursesTestSupport {

    @Before
    public void setUp() {
        dropStaleLoadingDialog();
    }

    /** The list of the shown page once it holds n results. */
    private static RecyclerView listOf(View page, int n) {
        waitUntil(() -> {
            RecyclerView list = page.findViewById(R.id.ry_list);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == n;
        });
        // The list is looked up again after the wait, because the one found inside the lambda is
        // not kept.
        return page.findViewById(R.id.ry_list);
    }

    @Test
    public void resultsAreListedByTypeAndDateRange() throws Exception {
        login("13800000001");
        String answers = "[{\"questionId\":20011,\"userAnswer\":\"A\",\"userScore\":0}]";
        assertEquals(0, call(cb -> BusinessAPI.okHttpSubmitTestResult(101, 2001, "", answers, 60, cb)).getInt("code"));
        // Results for lessons 101 and 102 give the course page two entries; the single exam result
        // gives the exam page one.
        assertEquals(0, call(cb -> BusinessAPI.okHttpSubmitTestResult(102, 2001, "", answers, 60, cb)).getInt("code"));
        String examAnswers = "[{\"questionId\":10011,\"userAnswer\":\"B\",\"userScore\":0}]";
        assertEquals(0, call(cb -> BusinessAPI.okHttpSubmitExamTestResult(1, 1001, "", 60, examAnswers, cb)).getInt("code"));

        MyEvaluationActivity activity = Robolectric.buildActivity(MyEvaluationActivity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        layoutFullScreen(decor);
        // The first page shown is the course page, holding the two course results.
        listOf(decor, 2);

        ViewPager2 pager = activity.findViewById(R.id.view_pager);
        // ViewPager2's first child is its internal RecyclerView, whose children are the page
        // views.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        View coursePage = pages.getChildAt(0);
        ((RadioButton) coursePage.findViewById(R.id.rb_yesterday)).setChecked(true);
        // All results were submitted today, so filtering to yesterday empties the list and shows
        // the empty view; switching back to today brings both results back.
        listOf(coursePage, 0);
        assertEquals(View.VISIBLE, coursePage.findViewById(R.id.empty).getVisibility());
        ((RadioButton) coursePage.findViewById(R.id.rb_to_day)).setChecked(true);
        listOf(coursePage, 2);

        pager.setCurrentItem(1, false);
        layoutFullScreen(decor);
        // The second page's view holder exists only after the pager has moved and been laid out
        // again.
        waitUntil(() -> pages.findViewHolderForAdapterPosition(1) != null);
        // The exam page holds the one exam result.
        listOf(pages.findViewHolderForAdapterPosition(1).itemView, 1);
    }
}
