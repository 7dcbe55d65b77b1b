/*
 * Runs the lesson exercise end to end and then checks its report. The first test builds the
 * exercise as level 6 of lesson 101 and waits for its preview and roles before starting. For each
 * line it waits until that line is being evaluated, speaks loudly, stops, and checks the score.
 * When the activity finishes itself, the report is built from the intent it started and checked
 * for rows, verdict and the next button. The second test builds reports straight from chosen
 * scores to map the average score to a verdict.
 */
package com.ralviLia.ui.lesson.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralviLia.R;
import com.ralviLia.base.BaseTimerActivity;
import com.ralviLia.model.study.ResourceBean;
import com.ralviLia.speech.EvaluationManagerKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The lesson exercise, each line of the user's roles recorded and scored, then its report. */
@RunWith(RobolectricTestRunner.class)
public class LessonExerciseActivityTest extends LessonTestSupport {

    @Test
    public void exerciseIsAnsweredAndReported() throws Exception {
        // as LessonActivity opens level 6 of lesson 101
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LessonExerciseActivity.class);
        // "101&6" pairs lesson 101 with level 6. The report intent in verdict carries the same
        // value.
        intent.putExtra("come", "101&6");
        intent.putExtra("levelName", "课后练习");
        intent.putExtra("lessonId", 101);
        intent.putExtra("courseId", 1);
        intent.putExtra(BaseTimerActivity.STUDY_MODE_TYPE_KEY, 1);
        LessonExerciseActivity exercise = Robolectric.buildActivity(LessonExerciseActivity.class, intent).setup().get();
        // Start is tapped only after the preview is showing and the roles have loaded.
        waitUntil(() -> exercise.previewLayout.getVisibility() == View.VISIBLE && exercise.roleList.size() > 0);
        assertEquals("Meeting at the Airport", exercise.exerciseNameText.getText().toString());

        microphone(8000);
        tap(exercise.startButton);
        // The line list is read only after dataLoaded, so its size is final.
        waitUntil(() -> exercise.dataLoaded);
        int lines = exercise.resourceList.size();
        assertTrue(lines > 1);
        for (int i = 0; i < lines; i++) {
            final int index = i;
            // Both conditions are needed. Without isEvaluating, speaking could begin before
            // recording has started for this line.
            waitUntil(() -> exercise.currentIndex == index && EvaluationManagerKt.INSTANCE.isEvaluating());
            ResourceBean line = exercise.currentResource;
            // The position label is 1-based, so index 0 shows "1".
            assertEquals(String.valueOf(index + 1), exercise.curPosText.getText().toString());
            speak(1500);
            tap(exercise.recordFlashIcon);
            // The user answer is filled when the evaluation result returns, which marks this line
            // as done.
            waitUntil(() -> !TextUtils.isEmpty(line.getUserAnswer()));
            assertTrue(line.getScore() >= 80);
        }
        // After the last line the exercise finishes itself, having started the report.
        waitUntil(exercise::isFinishing);
        Intent reportIntent = shadowOf(exercise).getNextStartedActivity();
        assertEquals(ExerciseReportActivity.class.getName(), reportIntent.getComponent().getClassName());

        ExerciseReportActivity report = Robolectric.buildActivity(ExerciseReportActivity.class, reportIntent).setup().get();
        // Idling lets the report fill its list before it is counted.
        LessonTestSupport.idle();
        ListView list = report.findViewById(R.id.list_view);
        // The report has one row per exercise line.
        assertEquals(lines, list.getAdapter().getCount());
        // The first row's score label must equal the score the first line received.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals(String.valueOf(exercise.resourceList.get(0).getScore()),
                ((TextView) first.findViewById(R.id.score_tv)).getText().toString());
        // every line scored 80 or more: the verdict is one of the top two
        String verdict = ((TextView) report.findViewById(R.id.status_tv)).getText().toString().trim();
        assertTrue(verdict, verdict.equals("Excellent") || verdict.equals("Perfect"));
        // after the exercise (level 6) the report offers the self-evaluation
        TextView next = report.findViewById(R.id.next_btn);
        // The report's next button leads on to the self-evaluation of lesson 101.
        assertEquals("进入自我评价", next.getText().toString());
        next.performClick();
        Intent self = shadowOf(report).getNextStartedActivity();
        assertEquals(SelfEvaluationActivity.class.getName(), self.getComponent().getClassName());
        assertEquals(101, self.getIntExtra("lessonId", 0));
    }

    /** The report's verdict by the average score of the lines. */
    @Test
    public void reportVerdictFollowsTheAverageScore() {
        // The averages are 44.5, 60.5, 72.5, 85 and 97.5, each pair chosen to land in a different
        // verdict band.
        assertEquals("You can do it", verdict(30, 59));
        assertEquals("Good", verdict(60, 61));
        assertEquals("Very good", verdict(70, 75));
        assertEquals("Excellent", verdict(80, 90));
        assertEquals("Perfect", verdict(95, 100));
    }

    private static String verdict(int... scores) {
        List<ResourceBean> lines = new ArrayList<>();
        for (int score : scores) {
            // Each line gets content and an evaluation string built from that content, so the
            // report has text to show for every row.
            ResourceBean line = new ResourceBean();
            line.setScore(score);
            line.setContent("Nice to meet you.");
            line.setEvalString(audio.EvalStringParser.parse(null, "Nice to meet you."));
            lines.add(line);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExerciseReportActivity.class);
        // The List is cast so that putExtra takes its Serializable overload. The ArrayList built
        // above is serializable.
        intent.putExtra("textDatas", (Serializable) lines);
        intent.putExtra("come", "101&6");
        intent.putExtra("lessonId", 101);
        ExerciseReportActivity report = Robolectric.buildActivity(ExerciseReportActivity.class, intent).setup().get();
        return ((TextView) report.findViewById(R.id.status_tv)).getText().toString().trim();
    }
}
