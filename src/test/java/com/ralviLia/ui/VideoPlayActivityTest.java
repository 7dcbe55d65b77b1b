package com.ralviLia.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.nicevideoplayer.NiceVideoPlayer;
import com.ralviLia.R;
import com.ralviLia.base.BaseTimerActivity;
import com.ralviLia.ui.home.activity.CoursesTestSupport;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A lesson's video plays and, once watched, the server records the step as learnt. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest extends CoursesTestSupport {

    /** Status of the lesson's step of that level, as the server now holds it. */
    private static int stepStatus(int lessonId, int level) {
        try {
            JSONArray steps = get("courses/lessons-" + lessonId).getJSONObject("data")
                    .getJSONObject("lesson").getJSONArray("contentList");
            for (int i = 0; i < steps.length(); i++) {
                JSONObject step = steps.getJSONObject(i);
                if (step.getInt("level") == level) return step.getInt("status");
            }
            // -1 when the lesson has no step of that level.
            return -1;
        } catch (Exception e) {
            // Unchecked, so that the waitUntil lambdas can call this.
            throw new RuntimeException(e);
        }
    }

    private static Intent lessonVideo() {
        // Lesson 101 at level 1 is the step that stepStatus(101, 1) reads in the test.
        return new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putExtra("lessonId", 101).putExtra("courseId", 1)
                .putExtra(BaseTimerActivity.LEVEL_KEY, 1).putExtra(BaseTimerActivity.STUDY_MODE_TYPE_KEY, 1);
    }

    @Test
    public void aWatchedLessonVideoIsRecordedByTheServer() throws Exception {
        login();
        playableMedia();
        // The step starts unlearnt, so the later status 1 can only come from this screen.
        assertEquals(0, stepStatus(101, 1));
        VideoPlayActivity screen = Robolectric.buildActivity(VideoPlayActivity.class, lessonVideo()).setup().get();
        NiceVideoPlayer player = screen.findViewById(R.id.mn_videoplayer);

        waitUntil(player::isPlaying);
        // the 2 s clip counts as watched at 90 %: the step's result goes to the server
        waitUntil(() -> stepStatus(101, 1) == 1);
        // Waited for separately: the server holding the status doesn't mean the screen has seen
        // its answer yet.
        waitUntil(() -> screen.progressRecorded);
    }

    @Test
    public void leavingBeforeTheLessonLoadsIsQuiet() throws Exception {
        login();
        playableMedia();
        // The screen is destroyed straight away, before any server answer has been handled.
        Robolectric.buildActivity(VideoPlayActivity.class, lessonVideo()).setup().pause().stop().destroy();
        // the lesson's reply, and the video address after it, reach the closed screen
        long until = System.currentTimeMillis() + 1500;
        // Runs the main looper for 1.5 s so the late answers are delivered; the test passes if
        // none of them throws.
        waitUntil(() -> System.currentTimeMillis() > until);
    }
}
