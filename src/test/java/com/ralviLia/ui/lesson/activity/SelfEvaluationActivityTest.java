package com.ralviLia.ui.lesson.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ralviLia.R;
import com.ralviLia.base.BaseTimerActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J14: the self-evaluation form of a lesson: loaded, submitted, and the next lesson offered. */
@RunWith(RobolectricTestRunner.class)
public class SelfEvaluationActivityTest extends LessonTestSupport {

    @Test
    public void formIsSubmittedAndOffersTheNextLesson() throws Exception {
        // as LessonActivity opens level 7 of lesson 101
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelfEvaluationActivity.class);
        intent.putExtra("lessonId", 101);
        intent.putExtra("courseId", 1);
        intent.putExtra(BaseTimerActivity.STUDY_MODE_TYPE_KEY, 1);
        SelfEvaluationActivity self = Robolectric.buildActivity(SelfEvaluationActivity.class, intent).setup().get();
        TextView title = self.findViewById(R.id.lesson_title);
        TextView submit = self.findViewById(R.id.submit_btn);
        TextView next = self.findViewById(R.id.next_btn);
        waitUntil(() -> "第一课 问候".contentEquals(title.getText()) && "进入TEST".contentEquals(next.getText()));

        // not yet evaluated: the total is unknown and the form must be answered in full
        assertEquals("？", ((TextView) self.findViewById(R.id.user_score_tv)).getText().toString());
        assertEquals(View.VISIBLE, submit.getVisibility());
        assertFalse(submit.isEnabled());
        ((RadioButton) self.findViewById(R.id.word_button_yes)).setChecked(true);
        ((RadioButton) self.findViewById(R.id.dialog_button_yes)).setChecked(true);
        ((RadioButton) self.findViewById(R.id.sentence_button_no)).setChecked(true);
        assertFalse(submit.isEnabled());
        ((RadioButton) self.findViewById(R.id.culture_button_yes)).setChecked(true);
        assertTrue(submit.isEnabled());
        assertEquals("0", ((TextView) self.findViewById(R.id.sentence_score_tv)).getText().toString());

        tap(submit);
        waitUntil(() -> "提交成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))
                && submit.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, self.findViewById(R.id.update_layout).getVisibility());
        // the server now counts level 7 of lesson 101 as done
        JSONArray levels = LessonTestSupport.get("courses/lessons-101").getJSONObject("data")
                .getJSONObject("lesson").getJSONArray("contentList");
        boolean done = false;
        for (int i = 0; i < levels.length(); i++) {
            JSONObject level = levels.getJSONObject(i);
            if (level.getInt("level") == 7) {
                done = level.getInt("status") == 1;
            }
        }
        assertTrue(done);

        next.performClick();
        Intent test = shadowOf(self).getNextStartedActivity();
        assertEquals(TestPrepareActivity.class.getName(), test.getComponent().getClassName());
        assertEquals(102, test.getIntExtra("lessonId", 0));
    }
}
