/*
 * Records a homework score of 80 for level 6 through BusinessAPI, then opens
 * SelfEvaluationActivity for lesson 101 and answers its four yes/no items. It submits them and
 * opens a second form that must read the answers back, then changes one item and updates it.
 * Finally it checks the stored self-evaluation on the server and the intent for the next lesson.
 * The second form only sees what the first one submitted, so the steps inside the single test
 * depend on their order.
 */
package com.ralviLia.ui.lesson.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.network.BusinessAPI;
import com.ralviLia.R;
import com.ralviLia.base.BaseTimerActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The self-evaluation form of a lesson: submitted, read back, updated, and the next lesson offered. */
@RunWith(RobolectricTestRunner.class)
public class SelfEvaluationActivityTest extends LessonTestSupport {

    /** The form as LessonActivity opens it for level 7 of lesson 101, once it shows the lesson and its next one. */
    private static SelfEvaluationActivity openForm() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelfEvaluationActivity.class);
        intent.putExtra("lessonId", 101);
        intent.putExtra("courseId", 1);
        intent.putExtra(BaseTimerActivity.STUDY_MODE_TYPE_KEY, 1);
        SelfEvaluationActivity self = Robolectric.buildActivity(SelfEvaluationActivity.class, intent).setup().get();
        TextView title = self.findViewById(R.id.lesson_title);
        TextView next = self.findViewById(R.id.next_btn);
        // Both texts come from loaded lesson data, so waiting for them means the form has been
        // filled before it is used.
        waitUntil(() -> "第一课 问候".contentEquals(title.getText()) && "进入下个Lesson".contentEquals(next.getText()));
        return self;
    }

    private static String text(SelfEvaluationActivity self, int id) {
        return ((TextView) self.findViewById(id)).getText().toString();
    }

    @Test
    public void answersAreSubmittedReadBackAndUpdated() throws Exception {
        // the lesson's homework (level 6) scored 80
        assertEquals(0, call(cb -> BusinessAPI.okHttpResultRecord(101, 6, 0, 80, "{}", cb)).getInt("code"));
        // Code 0 from call() marks the homework record as accepted.
        SelfEvaluationActivity self = openForm();
        TextView submit = self.findViewById(R.id.submit_btn);

        // not yet evaluated: the total is unknown and the form must be answered in full
        assertEquals("？", text(self, R.id.user_score_tv));
        assertEquals("80", text(self, R.id.homework_score_tv));
        assertEquals(View.VISIBLE, submit.getVisibility());
        // Submit stays disabled until every item has an answer, and it is still disabled after
        // three of the four.
        assertFalse(submit.isEnabled());
        ((RadioButton) self.findViewById(R.id.word_button_yes)).setChecked(true);
        ((RadioButton) self.findViewById(R.id.dialog_button_yes)).setChecked(true);
        ((RadioButton) self.findViewById(R.id.sentence_button_no)).setChecked(true);
        assertFalse(submit.isEnabled());
        ((RadioButton) self.findViewById(R.id.culture_button_yes)).setChecked(true);
        // The fourth answer enables submit.
        assertTrue(submit.isEnabled());
        // A "no" answer shows 0 for its item.
        assertEquals("0", text(self, R.id.sentence_score_tv));

        tap(submit);
        waitUntil(() -> "提交成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))
                && submit.getVisibility() == View.GONE);
        // three items and the homework's share of its 80 (38.4)
        waitUntil(() -> "41.4".equals(text(self, R.id.user_score_tv)));
        // After a submission, the update controls take the place of the submit button.
        assertEquals(View.VISIBLE, self.findViewById(R.id.update_layout).getVisibility());

        // a new form reads the answers back; changing one and updating keeps the change
        SelfEvaluationActivity again = openForm();
        // The total read back matches the submitted one: 38.4 (48% of 80) plus 3 for the three
        // "yes" items.
        waitUntil(() -> "41.4".equals(text(again, R.id.user_score_tv)));
        assertTrue(((RadioButton) again.findViewById(R.id.word_button_yes)).isChecked());
        assertTrue(((RadioButton) again.findViewById(R.id.sentence_button_no)).isChecked());
        TextView update = again.findViewById(R.id.update_btn);
        // Update stays disabled until an answer differs from the saved one.
        assertFalse(update.isEnabled());
        ((RadioButton) again.findViewById(R.id.sentence_button_yes)).setChecked(true);
        // Turning the sentence item to "yes" adds 1, which raises 41.4 to the 42.4 expected below.
        assertTrue(update.isEnabled());
        tap(update);
        waitUntil(() -> "更新成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))
                && "42.4".equals(text(again, R.id.user_score_tv)));
        // Reads the server's copy, so the check does not depend on the screen.
        JSONObject kept = get("courses/lessons-101/self-evaluation").getJSONObject("data");
        assertEquals(1, kept.getInt("finishSentence"));
        assertEquals(42.4, kept.getDouble("totalScore"), 0.01);

        again.findViewById(R.id.next_btn).performClick();
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(LessonActivity.class.getName(), next.getComponent().getClassName());
        // The next-lesson button opens LessonActivity for lesson 102.
        assertEquals(102, next.getIntExtra("lessonId", 0));
    }
}
