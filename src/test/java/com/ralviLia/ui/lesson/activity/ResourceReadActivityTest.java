/*
 * Opens LessonDialogActivity with the extras for level 3 of lesson 101, clicks a row and builds
 * whichever activity that click started. The main test records three lines with set microphone
 * amplitudes, submits them, checks ExerciseReportActivity's per-line and average scores, and
 * checks that the server marks level 3 done. The second test checks that an uploaded recording URL
 * comes back when the dialogue is reopened. The third test follows the video row into
 * LessonDialogVideoActivity. Recording waits on EvaluationManagerKt.INSTANCE.initialized before
 * the record icon is tapped.
 */
package com.ralviLia.ui.lesson.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ListView;
import android.widget.TextView;

import com.ralviLia.R;
import com.ralviLia.base.BaseTimerActivity;
import com.ralviLia.model.study.ResourceBean;
import com.ralviLia.speech.EvaluationManagerKt;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A lesson dialogue followed line by line, submitted, and its report with the score of each line. */
@RunWith(RobolectricTestRunner.class)
public class ResourceReadActivityTest extends LessonTestSupport {

    /** The dialogue list as LessonActivity opens it for level 3 of lesson 101. */
    private static LessonDialogActivity openDialogues() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LessonDialogActivity.class);
        intent.putExtra("lessonId", 101);
        intent.putExtra("courseId", 1);
        intent.putExtra(BaseTimerActivity.LEVEL_KEY, 3);
        intent.putExtra(BaseTimerActivity.STUDY_MODE_TYPE_KEY, 1);
        intent.putExtra(BaseTimerActivity.STUDY_MODE_TYPE_DETAILS_KEY, 3);
        LessonDialogActivity dialogs = Robolectric.buildActivity(LessonDialogActivity.class, intent).setup().get();
        ListView list = dialogs.findViewById(R.id.list_view);
        // The list holds two rows: row 0 is a dialogue to read and row 1 is a video.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        return dialogs;
    }

    private static Intent click(LessonDialogActivity dialogs, int position) {
        ListView list = dialogs.findViewById(R.id.list_view);
        // The position is passed as both position and id. The returned intent is null if the click
        // started nothing.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return shadowOf(dialogs).getNextStartedActivity();
    }

    @Test
    public void dialogueIsReadLineByLineAndReported() throws Exception {
        Intent readIntent = click(openDialogues(), 0);
        assertEquals(ResourceReadActivity.class.getName(), readIntent.getComponent().getClassName());
        ResourceReadActivity read = Robolectric.buildActivity(ResourceReadActivity.class, readIntent).setup().get();
        // The record tap needs both the three-line pager and an initialized evaluation engine.
        waitUntil(() -> read.pagerAdapter != null && read.pagerAdapter.getCount() == 3
                && read.getCurrentFragment() != null && EvaluationManagerKt.INSTANCE.initialized);

        int[] amplitudes = {8000, 8000, 0};
        for (int line = 0; line < 3; line++) {
            // Keeps the line's bean, because read.currentBean is replaced once the next page is
            // shown.
            ResourceBean bean = read.currentBean;
            assertEquals(line, read.currentIndex);
            microphone(amplitudes[line]);
            tap(read.recordIcon);
            waitUntil(() -> read.recordLayout.getVisibility() == View.VISIBLE);
            speak(1200);
            // Tapping flashIcon ends the recording, and the bean's user answer is filled once the
            // evaluation returns.
            tap(read.flashIcon);
            waitUntil(() -> !TextUtils.isEmpty(bean.getUserAnswer()));
            // Once a line has an answer, the record label shows 再来一次.
            assertEquals("再来一次", read.recordText.getText().toString());
            if (line < 2) {
                read.showNextPage();
                // Paging may finish later, so the loop waits until currentBean differs before
                // recording the next line.
                waitUntil(() -> read.currentBean != bean);
            }
        }
        assertTrue(read.beans.get(0).getScore() >= 80);
        assertEquals(0, read.beans.get(2).getScore());
        // Inside a lesson the submit icon is shown, unlike the same screen opened from
        // QjhtActivity.
        assertEquals(View.VISIBLE, read.submitIcon.getVisibility());

        tap(read.submitIcon);
        // Submitting finishes the read screen and starts the report.
        waitUntil(read::isFinishing);
        Intent reportIntent = shadowOf(read).getNextStartedActivity();
        assertEquals(ExerciseReportActivity.class.getName(), reportIntent.getComponent().getClassName());

        ExerciseReportActivity report = Robolectric.buildActivity(ExerciseReportActivity.class, reportIntent).setup().get();
        LessonTestSupport.idle();
        ListView lines = report.findViewById(R.id.list_view);
        assertEquals(3, lines.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            View row = lines.getAdapter().getView(i, null, lines);
            ResourceBean bean = read.beans.get(i);
            assertEquals(String.valueOf(bean.getScore()), ((TextView) row.findViewById(R.id.score_tv)).getText().toString());
        }
        // The silent third line scores 0, so the average is the first two scores divided by 3. For
        // example, 85 and 90 give 175 / 3 = 58.33, which rounds to 58.
        int average = (int) Math.round((read.beans.get(0).getScore() + read.beans.get(1).getScore()) / 3.0);
        assertEquals(String.valueOf(average), LessonTestSupport.headText(report, R.id.score_tv));

        // the server holds the result of level 3 of lesson 101
        JSONArray levels = LessonTestSupport.get("courses/lessons-101").getJSONObject("data")
                .getJSONObject("lesson").getJSONArray("contentList");
        boolean recorded = false;
        // If several entries had level 3, the last one's status would decide the result.
        for (int i = 0; i < levels.length(); i++) {
            JSONObject level = levels.getJSONObject(i);
            if (level.getInt("level") == 3) {
                recorded = level.getInt("status") == 1;
            }
        }
        assertTrue(recorded);
    }

    @Test
    @Config(shadows = launcher.Launcher.NumericAddressShadow.class)
    public void aReadLineKeepsItsUploadedRecordingWhenTheDialogueIsOpenedAgain() throws Exception {
        // the SDK takes the object's Content-Type from MimeTypeMap, which is empty under Robolectric
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp3", "audio/mpeg");
        ResourceReadActivity read = Robolectric.buildActivity(ResourceReadActivity.class, click(openDialogues(), 0)).setup().get();
        waitUntil(() -> read.pagerAdapter != null && read.getCurrentFragment() != null && EvaluationManagerKt.INSTANCE.initialized);
        microphone(8000);
        tap(read.recordIcon);
        waitUntil(() -> read.recordLayout.getVisibility() == View.VISIBLE);
        speak(1200);
        tap(read.flashIcon);
        // aliyunUrl is set only once the recording has been uploaded.
        waitUntil(() -> !TextUtils.isEmpty(read.beans.get(0).getAliyunUrl()));

        // A second screen for the same row gets its answer back from the server, not from the
        // first instance.
        ResourceReadActivity again = Robolectric.buildActivity(ResourceReadActivity.class, click(openDialogues(), 0)).setup().get();
        waitUntil(() -> again.pagerAdapter != null && !TextUtils.isEmpty(again.beans.get(0).getUserAnswer()));
        // An equal URL shows that the reopened line points at the recording already uploaded.
        assertEquals(read.beans.get(0).getAliyunUrl(), again.beans.get(0).getAliyunUrl());
    }

    @Test
    public void videoDialogueOpensTheVideoScreen() {
        Intent videoIntent = click(openDialogues(), 1);
        assertEquals(LessonDialogVideoActivity.class.getName(), videoIntent.getComponent().getClassName());
        // The row's video file is passed on as the videoUrl extra.
        assertEquals("dialog-2.mp4", videoIntent.getStringExtra("videoUrl"));
        LessonDialogVideoActivity video = Robolectric.buildActivity(LessonDialogVideoActivity.class, videoIntent).setup().get();
        LessonTestSupport.idle();
        ListView lines = video.findViewById(R.id.list_view);
        // The test passes once the video screen's line list has any rows.
        waitUntil(() -> lines.getAdapter() != null && lines.getAdapter().getCount() > 0);
    }
}
