/*
 * Walks one exam from the exam centre to its certificate under Robolectric, against the server and
 * seed data reached through CoursesTestSupport. openExam2With is the shared entry: it logs in,
 * finds exam 2's row by title and submits a password in the popup. The main test answers topics
 * through the page's JavaScript bridge and follows the report into analysis and certificate. The
 * other two cover a timeout during recording and a wrong password.
 */
package com.ralviLia.ui.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralviLia.R;
import com.ralviLia.model.QuestionListBean;
import com.ralviLia.ui.home.activity.exam.ExamRePortActivity;
import com.ralviLia.ui.home.activity.exam.ExamTestCertificateActivity;
import com.ralviLia.speech.EvaluationManagerKt;
import com.ralviLia.ui.lesson.activity.ListenPaperActivity2;
import com.ralviLia.ui.lesson.activity.TestPrepareActivity;
import com.ralviLia.ui.lesson.activity.answer.AnswerAnalysisActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The exam centre — exam 2 opened with its password, answered, submitted, its report, analysis and certificate. */
@RunWith(RobolectricTestRunner.class)
public class ExamCenterActivityTest extends CoursesTestSupport {

    /** Logs the user in, opens the exam centre, taps exam 2 and submits the password in the popup it shows. */
    private static Activity openExam2With(String phone, String password) throws Exception {
        login(phone);
        // Exam type "1" and exam id 2 go in as intent extras before setup runs the lifecycle.
        ExamCenterActivity centre = Robolectric.buildActivity(ExamCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExamCenterActivity.class)
                        .putExtra("examTypeId", "1").putExtra("examId", 2)).setup().get();
        RecyclerView list = waitForList(centre, R.id.rv_advanced_lesson);
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every row is checked, and the last one whose texts contain the exam title is kept;
            // if none does, row stays null and the click below throws.
            if (texts(list.getChildAt(i)).contains("导游英语上岗测试")) row = list.getChildAt(i);
        }
        row.findViewById(R.id.cv_root).performClick();
        // The idle call comes before getLatestDialog, so the popup the click opens is the one
        // returned.
        idle();
        Dialog popup = ShadowDialog.getLatestDialog();
        ((EditText) popup.findViewById(R.id.ed_pass_word)).setText(password);
        popup.findViewById(R.id.btn_submit).performClick();
        return centre;
    }

    /** A text of the report itself (its rows reuse the ids). */
    private static TextView reportText(ExamRePortActivity report, int id) {
        // Only the direct children of btn_check's parent are searched, so views inside the
        // report's rows that share these ids are never returned.
        ViewGroup root = (ViewGroup) report.findViewById(R.id.btn_check).getParent();
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i).getId() == id) return (TextView) root.getChildAt(i);
        }
        return null;
    }

    /** The paper page hands an answer back as its script does through the apiEngine bridge. */
    private static void answer(ListenPaperActivity2 paper, int questionId, String answer) throws Exception {
        // The object the page registered with its WebView as apiEngine is called by reflection
        // with the question id and answer text, the same call the page's script makes.
        Object bridge = shadowOf((android.webkit.WebView) paper.findViewById(R.id.webView)).getJavascriptInterface("apiEngine");
        bridge.getClass().getMethod("setUserAnswer", int.class, String.class).invoke(bridge, questionId, answer);
        idle();
    }

    @Test
    public void examWithPasswordIsTakenAndItsReportAnalysisAndCertificateShowTheServersScore() throws Exception {
        TestPrepareActivity prepare = open(TestPrepareActivity.class, waitForStart(openExam2With(PHONE, "246810")));

        prepare.findViewById(R.id.button).performClick();
        ListenPaperActivity2 paper = open(ListenPaperActivity2.class, waitForStart(prepare));
        // Topics are only read once getPaper is no longer null, since the paper arrives after the
        // screen is built.
        waitUntil(() -> paper.getPaper() != null);
        assertEquals(3, paper.getTopics().size());
        // Topics 10021 and 10022 get answers and the third topic is left unanswered before the
        // answer sheet is opened.
        answer(paper, 10021, "A");
        answer(paper, 10022, "far");
        paper.findViewById(R.id.tv_answer_sheet).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();

        ExamRePortActivity report = open(ExamRePortActivity.class, waitForStart(paper));
        TextView score = reportText(report, R.id.tv_current_score);
        waitUntil(() -> score.getText().length() > 0);
        assertEquals("70.0", score.getText().toString());
        assertEquals("/100.0分", reportText(report, R.id.tv_total_score).getText().toString());
        assertEquals(View.VISIBLE, report.findViewById(R.id.btn_check).getVisibility());

        RecyclerView parts = report.findViewById(R.id.ry_answer);
        // A RecyclerView has child views only after a layout pass, which find needs in order to
        // reach the nested ry_list.
        layout(parts);
        find(find(parts, R.id.ry_list), R.id.root).performClick();  // the first question of the first part
        AnswerAnalysisActivity analysis = open(AnswerAnalysisActivity.class, nextStarted());
        waitUntil(() -> analysis.getQuestionList().size() == 3);
        List<String> keys = new ArrayList<>();
        // The first entry of each question's answer list is collected; the unanswered third topic
        // still yields one, which the expected list includes.
        for (QuestionListBean q : analysis.getQuestionList()) keys.add(q.getAnswerList().get(0));
        assertEquals(List.of("A", "far", "Nice to meet you."), keys);

        report.findViewById(R.id.btn_check).performClick();
        ExamTestCertificateActivity certificate = open(ExamTestCertificateActivity.class, nextStarted());
        TextView name = certificate.findViewById(R.id.tv_name);
        waitUntil(() -> name.getText().length() > 0);
        assertEquals("导游英语上岗测试", name.getText().toString());
    }

    @Test
    @Config(shadows = launcher.Launcher.NumericAddressShadow.class)
    public void timeRunningOutWhileRecordingSubmitsThePaperOnceTheRecordingIsScored() throws Exception {
        // Granting RECORD_AUDIO up front lets recording start without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        // the SDK takes the object's Content-Type from MimeTypeMap, which is empty under Robolectric
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp3", "audio/mpeg");
        // A different phone number than PHONE logs in, so this exam attempt belongs to a different
        // user than the first test's.
        TestPrepareActivity prepare = open(TestPrepareActivity.class, waitForStart(openExam2With("13900000291", "246810")));
        prepare.findViewById(R.id.button).performClick();
        ListenPaperActivity2 paper = open(ListenPaperActivity2.class, waitForStart(prepare));
        waitUntil(() -> paper.getPaper() != null);
        paper.showTopic(2);  // the spoken answer
        microphone(8000);
        try {
            paper.findViewById(R.id.tvStartRecord).performClick();
            waitUntil(() -> paper.findViewById(R.id.imgStopRecord).isShown());
            // The exam time runs out while recording is still going; the test then expects
            // submission to wait until the recording is stopped.
            paper.onExamTimeout();
            idle();
            paper.findViewById(R.id.imgStopRecord).performClick();
            // Reaching the report screen is the only check: it must start after the stop click.
            open(ExamRePortActivity.class, waitForStart(paper));
        } finally {
            // These are released in finally so the evaluation manager and the audio source never
            // carry over to other tests, even when a wait fails.
            EvaluationManagerKt.INSTANCE.release();
            ShadowAudioRecord.clearSource();
        }
    }

    @Test
    public void wrongPaperPasswordIsRefused() throws Exception {
        openExam2With(PHONE, "135790");
        waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password must start nothing from the exam centre.
        assertNull(nextStarted());
    }
}
