package com.ralviLia.ui.lesson.activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ralviLia.R;
import com.ralviLia.service.MyMediaService;
import com.ralviLia.speech.EvaluationManagerKt;
import com.ralviLia.ui.home.activity.CoursesTestSupport;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/**
 * What the lesson-step tests share besides the stand-in server: a logged-in user with the playback service before
 * each test, the evaluation and the microphone released after it.
 */
public abstract class LessonTestSupport extends CoursesTestSupport {

    /** Logs in with the password, keeps the token and the user as the login screen does; binds the playback service. */
    @Before
    public void setUpUser() throws Exception {
        login();
        Application app = RuntimeEnvironment.getApplication();
        // A real service is created and its binder is handed to bindService, so the screens that
        // bind get a working connection.
        MyMediaService service = Robolectric.buildService(MyMediaService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MyMediaService.class), service.onBind(new Intent()));
        // Every data source reports 1000 ms of audio and prepares with no delay, so players finish
        // without real files.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void releaseMicrophone() {
        EvaluationManagerKt.INSTANCE.release();
        ShadowAudioRecord.clearSource();
    }

    /** A text of the report's head (the rows of its list hold views of the same ids). */
    static String headText(android.app.Activity report, int id) {
        // The head views are siblings of the list. Only the parent's direct children are searched,
        // so views with the same ids inside rows never match.
        android.view.ViewGroup root = (android.view.ViewGroup) report.findViewById(R.id.list_view).getParent();
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i).getId() == id) {
                return ((android.widget.TextView) root.getChildAt(i)).getText().toString();
            }
        }
        throw new AssertionError("no view " + id);
    }

    /** A user's tap: a moment after the last one (the screens ignore double taps within 500 ms). */
    static void tap(View view) {
        // 600 ms of looper time puts this tap beyond the 500 ms double-tap window of the previous
        // one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        idle();
    }

    /** Speaks into the microphone for a while (real time, for the recording thread). */
    static void speak(long millis) throws InterruptedException {
        // Wall time and looper time advance together in 20 ms steps. The recording thread needs
        // wall time; the main looper runs its posted callbacks.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }
}
