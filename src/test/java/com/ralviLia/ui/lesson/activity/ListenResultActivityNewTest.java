/*
 * Runs a course unit test end to end under Robolectric. openPaper logs in, starts
 * TestPrepareActivity from a throwaway activity and clicks through to ListenPaperActivity2, then
 * feeds answers into the paper's WebView "apiEngine" JavaScript bridge. submit opens the answer
 * sheet and presses submit in the latest dialog, and takeTest waits for the
 * ListenResultActivityNew that the paper starts. The helpers only work in this order, because each
 * one waits on the activity the previous step started. The tests check the result screen and
 * CertificateActivity, a failing score, and a submission refused after UserSession is cleared.
 */
package com.ralviLia.ui.lesson.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralviLia.R;
import com.ralviLia.ui.home.activity.CoursesTestSupport;
import com.ralviLia.ui.mine.activity.CertificateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.player.UserSession;

/** A course unit test (paper 2001) taken from TestPrepareActivity, its result screen and the course certificate. */
@RunWith(RobolectricTestRunner.class)
public class ListenResultActivityNewTest extends CoursesTestSupport {

    /** Opens the lesson's test from its prepare screen and gives back its answers as the paper page does (choices, blank). */
    private static ListenPaperActivity2 openPaper(int lessonId, String... answers) throws Exception {
        // The session created here is the one the refusal test clears after openPaper returns, so
        // only the submission runs without a login.
        login();
        // The plain Activity only serves as the launching context; nextStarted() then picks up the
        // intent that startTest started.
        TestPrepareActivity.startTest(Robolectric.buildActivity(Activity.class).setup().get(), lessonId, "单元测试");
        TestPrepareActivity prepare = open(TestPrepareActivity.class, nextStarted());
        // testTime becomes positive only once the prepare screen has loaded the test, so the start
        // button is not clicked on an empty screen.
        waitUntil(() -> prepare.testTime > 0);
        prepare.findViewById(R.id.button).performClick();
        ListenPaperActivity2 paper = open(ListenPaperActivity2.class, waitForStart(prepare));
        waitUntil(() -> paper.getPaper() != null);
        // The bridge's class is not referenced at compile time, so setUserAnswer is found by
        // reflection. Answer i goes to question id 20011 + i; for example "A", "B" and "meet" go
        // to 20011, 20012 and 20013.
        Object bridge = shadowOf((WebView) paper.findViewById(R.id.webView)).getJavascriptInterface("apiEngine");
        for (int i = 0; i < answers.length; i++) {
            bridge.getClass().getMethod("setUserAnswer", int.class, String.class).invoke(bridge, 20011 + i, answers[i]);
        }
        // Lets the work the bridge posted run before the paper is handed back.
        idle();
        return paper;
    }

    private static void submit(ListenPaperActivity2 paper) {
        // The answer sheet opens a dialog, and idle() has it shown before getLatestDialog is read.
        paper.findViewById(R.id.tv_answer_sheet).performClick();
        idle();
        // This relies on the answer sheet being the most recently shown dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
    }

    /** Takes the test and opens the result screen the paper goes to; waits for its report page. */
    private static ListenResultActivityNew takeTest(int lessonId, String... answers) throws Exception {
        ListenPaperActivity2 paper = openPaper(lessonId, answers);
        submit(paper);
        ListenResultActivityNew result = open(ListenResultActivityNew.class, waitForStart(paper));
        // The score text stays empty until the report has loaded, because text() returns "" while
        // the list is missing.
        waitUntil(() -> result.findViewById(R.id.listview) != null && text(result, R.id.tv_current_score).length() > 0);
        return result;
    }

    /** A text of the screen itself, not of its list rows (they reuse the ids). */
    private static String text(Activity activity, int id) {
        // Other activities are read directly; the result screen's list rows reuse the same ids, so
        // only direct children of the list's parent count.
        if (!(activity instanceof ListenResultActivityNew)) return ((TextView) activity.findViewById(id)).getText().toString();
        View list = activity.findViewById(R.id.listview);
        // With no list yet, the loop does not run and the method returns "".
        ViewGroup page = list == null ? null : (ViewGroup) list.getParent();
        for (int i = 0; page != null && i < page.getChildCount(); i++) {
            if (page.getChildAt(i).getId() == id) return ((TextView) page.getChildAt(i)).getText().toString();
        }
        return "";
    }

    private static CertificateActivity certificateOf(int lessonId) {
        // Clears earlier toasts so that one left from the test run cannot satisfy the wait below.
        ShadowToast.reset();
        CertificateActivity certificate = open(CertificateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CertificateActivity.class).putExtra("lessonId", lessonId));
        // Either outcome ends the wait: a visible save button means a certificate was granted, and
        // any toast means it was refused.
        waitUntil(() -> certificate.findViewById(R.id.btn_save).getVisibility() == View.VISIBLE
                || ShadowToast.getTextOfLatestToast() != null);
        return certificate;
    }

    @Test
    public void courseTestIsTakenAndTheResultAndTheCourseCertificateShowTheServersScore() throws Exception {
        ListenResultActivityNew result = takeTest(101, "A", "B", "meet");

        // The screen shows the server's score for three answers that match the keys. The
        // certificate repeats the same score formatted as a double, 75.0.
        assertEquals("75", text(result, R.id.tv_current_score));
        assertEquals("/100分", text(result, R.id.tv_total_score));
        assertEquals("Very good", text(result, R.id.tv_tip_1));
        assertEquals(3, result.getPartItems().size());

        CertificateActivity certificate = certificateOf(101);
        assertEquals("常用英语", text(certificate, R.id.tv_name));
        assertEquals("成绩：75.0", text(certificate, R.id.tv_test_time));
    }

    @Test
    public void choicesAndBlanksAreScoredAgainstTheKeys() throws Exception {
        // keys: A, B, "meet"; a choice counts by its letter, a blank whatever its case and punctuation
        ListenResultActivityNew result = takeTest(102, "B. goodbye", "b", " Meet! ");

        // Under the rule above, "B. goodbye" misses key A, while "b" and " Meet! " match. The
        // server reports 50, which brings the lower tip.
        assertEquals("50", text(result, R.id.tv_current_score));
        assertEquals("You can do it", text(result, R.id.tv_tip_1));
    }

    @Test
    public void failingScoreGivesNoCertificate() throws Exception {
        // These answers are scored as failing, so the certificate is refused.
        takeTest(301, "C", "C", "see");

        CertificateActivity certificate = certificateOf(301);
        // Both the toast and the hidden save button mark the missing certificate.
        assertEquals("暂未获得证书", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, certificate.findViewById(R.id.btn_save).getVisibility());
    }

    @Test
    public void submissionTheServerRefusesIsReportedToTheUser() throws Exception {
        ListenPaperActivity2 paper = openPaper(201, "A");
        // The session is cleared only after the paper has loaded, so loading succeeds and the
        // submit is the call that is refused.
        UserSession.getInstance().clear();

        submit(paper);

        waitUntil(() -> "登录失效".equals(ShadowToast.getTextOfLatestToast()));
        // The paper stays open after the refusal instead of moving on to a result screen.
        assertFalse(paper.isFinishing());
    }
}
