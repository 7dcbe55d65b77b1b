package com.ralviLia.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralviLia.R;
import com.ralviLia.speech.AudioRecorder;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowChoreographer;

/** J41: speaking Chinese in the sound translation opens the result screen with the speech service's answer. */
@RunWith(RobolectricTestRunner.class)
public class SoundTranslateActivityTest {

    private ActivityController<SoundTranslateActivity> controller;

    @Before
    public void microphone() {
        // the voice-line and wave animations run frame after frame: frames only come when the clock moves
        ShadowChoreographer.setPaused(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // a 440 Hz tone, a little faster than real time
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            long sample;

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException ignored) {
                }
                for (int i = 0; i + 1 < size; i += 2) {
                    short v = (short) (8000 * Math.sin(2 * Math.PI * 440 * sample++ / 16000.0));
                    data[offset + i] = (byte) v;
                    data[offset + i + 1] = (byte) (v >> 8);
                }
                return size;
            }
        });
    }

    @After
    public void tearDown() {
        AudioRecorder.getInstance().release();
        if (controller != null) controller.pause().stop().destroy();
        ShadowAudioRecord.clearSource();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    @Test
    public void speakingChineseShowsTheTranslationResult() throws Exception {
        controller = Robolectric.buildActivity(SoundTranslateActivity.class).setup();
        SoundTranslateActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));

        activity.findViewById(R.id.tv_speak_chinese).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Fragment result = activity.getSupportFragmentManager().findFragmentByTag("SpeakResultFragment");
        assertTrue(result instanceof SpeakResultFragment);
        View view = result.getView();
        TextView tip = view.findViewById(R.id.tv_read_play_tip);
        assertEquals(activity.getString(R.string.svc_listening), tip.getText().toString());
        assertTrue(AudioRecorder.getInstance().recording);

        Thread.sleep(300);
        view.findViewById(R.id.tv_speak_chinese).performClick(); // done speaking
        String nothing = activity.getString(R.string.svc_nothing_recognised);
        waitFor(() -> nothing.equals(tip.getText().toString()));

        // the stand-in service hears no words: the screen says so and lists nothing
        assertEquals(nothing, tip.getText().toString());
        assertEquals(0, ((RecyclerView) view.findViewById(R.id.ry_chinese)).getAdapter().getItemCount());
        assertEquals(0, ((RecyclerView) view.findViewById(R.id.ry_english)).getAdapter().getItemCount());
    }

    @Test
    public void withoutMicrophoneThereIsNoRecording() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        controller = Robolectric.buildActivity(SoundTranslateActivity.class).setup();
        SoundTranslateActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));

        activity.findViewById(R.id.tv_speak_english).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));

        // the permission is asked for instead of opening the result screen
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("SpeakResultFragment"));
        assertTrue(shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]
                .equals(Manifest.permission.RECORD_AUDIO));
    }
}
