/*
 * Robolectric tests of the sound translation screen, fed by a synthetic microphone whose sample
 * supplier is set up in microphone through CoursesTestSupport.microphone. With no clip set it
 * hears a 440 Hz tone, which must give the nothing-recognised tip and empty lists. With a phrase
 * set it hears the phrase once, then noise, and the result fragment must list the phrase and its
 * Chinese translation. The test thread and the supplier share speech, sample and spoken. The
 * second test checks that without the record permission the screen asks for it instead of opening
 * results.
 */
package com.ralviLia.ui.service;

import static com.ralviLia.ui.home.activity.CoursesTestSupport.waitUntil;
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
import com.ralviLia.ui.home.activity.CoursesTestSupport;

import com.youdao.sdk.ydonlinetranslate.PhraseRecogniser;

import java.time.Duration;
import java.util.Random;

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

/**
 * J41: speaking English in the sound translation opens the result screen; a phrase of the speech service's
 * dictionary comes back recognised and translated, a tone is not heard as words.
 */
@RunWith(RobolectricTestRunner.class)
public class SoundTranslateActivityTest {

    /**
     * Kept so tearDown can destroy the activity after each test.
     */
    private ActivityController<SoundTranslateActivity> controller;
    /** What the microphone hears next, once (then quiet noise); null: a 440 Hz tone. */
    private volatile short[] speech;
    /**
     * Index of the next sample, reset to 0 before a new clip so the clip plays from its start.
     */
    private volatile int sample;
    /**
     * Set by the supplier once the clip has been played out, and the test waits on it before
     * ending the speech.
     */
    private volatile boolean spoken;

    @Before
    public void microphone() {
        // the voice-line and wave animations run frame after frame: frames only come when the clock moves
        ShadowChoreographer.setPaused(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // a little faster than real time
        Random noise = new Random(7);
        // Each call yields one sample, clamped to the signed 16-bit range and advanced as if at 16
        // kHz. The noise comes from a generator with a fixed seed, so it is the same on every run.
        CoursesTestSupport.microphone(() -> {
            short[] clip = speech;
            // With no clip, sample 4 gives 8000 times sin(2π·440·4/16000), which is about 8000
            // times 0.637, or about 5099. With a clip, Gaussian noise of standard deviation 100 is
            // added to the clip's value, or to 0 once past its end.
            double v = clip == null ? 8000 * Math.sin(2 * Math.PI * 440 * sample / 16000.0)
                    : 100 * noise.nextGaussian() + (sample < clip.length ? clip[sample] : 0);
            if (clip != null && sample >= clip.length) spoken = true;
            sample++;
            return (int) Math.max(-32768, Math.min(32767, v));
        });
    }

    @After
    public void tearDown() {
        // The recorder is a shared singleton, so it is released here before the activity is
        // destroyed and the audio source cleared, keeping one test's recording out of the next.
        AudioRecorder.getInstance().release();
        if (controller != null) controller.pause().stop().destroy();
        ShadowAudioRecord.clearSource();
    }

    private static String line(RecyclerView list, int position) {
        // Reads the child view at that position, so the list must already have been laid out.
        return ((TextView) list.getChildAt(position).findViewById(R.id.tv_translate)).getText().toString();
    }

    @Test
    public void speakingAnEnglishPhraseShowsItAndItsTranslation() throws Exception {
        controller = Robolectric.buildActivity(SoundTranslateActivity.class).setup();
        SoundTranslateActivity activity = controller.get();
        // Lets start-up work posted to the main looper run before the first click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));

        activity.findViewById(R.id.tv_speak_english).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Fragment result = activity.getSupportFragmentManager().findFragmentByTag("SpeakResultFragment");
        assertTrue(result instanceof SpeakResultFragment);
        View view = result.getView();
        TextView tip = view.findViewById(R.id.tv_read_play_tip);
        RecyclerView english = view.findViewById(R.id.ry_english);
        RecyclerView chinese = view.findViewById(R.id.ry_chinese);
        assertEquals(activity.getString(R.string.svc_listening), tip.getText().toString());
        // The recorder's recording flag confirms that the microphone is being read.
        assertTrue(AudioRecorder.getInstance().recording);

        // a tone is no words: the screen says so and lists nothing
        Thread.sleep(300);
        view.findViewById(R.id.tv_speak_english).performClick(); // done speaking
        String nothing = activity.getString(R.string.svc_nothing_recognised);
        waitUntil(() -> nothing.equals(tip.getText().toString()));
        assertEquals(nothing, tip.getText().toString());
        assertEquals(0, english.getAdapter().getItemCount());
        assertEquals(0, chinese.getAdapter().getItemCount());

        // again, saying a phrase of the service's dictionary (spoken by FreeTTS, quieter and with noise)
        short[] phrase = PhraseRecogniser.speak("Thank you very much");
        // 4000 zero samples, a quarter second at 16 kHz, come before the phrase, which is scaled
        // to 70% of its loudness.
        short[] clip = new short[4000 + phrase.length];
        for (int i = 0; i < phrase.length; i++) clip[4000 + i] = (short) (phrase[i] * 0.7);
        // sample is reset before speech is set, so the supplier never reads the new clip at an old
        // index.
        sample = 0;
        speech = clip;
        view.findViewById(R.id.tv_speak_english).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(activity.getString(R.string.svc_listening), tip.getText().toString());
        // Waits until the whole clip has been fed before tapping to stop.
        waitUntil(() -> spoken);
        view.findViewById(R.id.tv_speak_english).performClick(); // done speaking
        String done = activity.getString(R.string.svc_play_translation);
        waitUntil(() -> done.equals(tip.getText().toString()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // the lists are laid out on the next frame

        assertEquals(done, tip.getText().toString());
        assertEquals(1, english.getChildCount());
        assertEquals("Thank you very much", line(english, 0));
        assertEquals(1, chinese.getChildCount());
        assertEquals("非常感谢", line(chinese, 0));
    }

    @Test
    public void withoutMicrophoneThereIsNoRecording() {
        // Denied before the activity is built, so the screen lacks the record permission when
        // tapped.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        controller = Robolectric.buildActivity(SoundTranslateActivity.class).setup();
        SoundTranslateActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));

        activity.findViewById(R.id.tv_speak_english).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));

        // the permission is asked for instead of opening the result screen
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("SpeakResultFragment"));
        // The shadow records the screen's permission request, and its first permission must be
        // RECORD_AUDIO.
        assertTrue(shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]
                .equals(Manifest.permission.RECORD_AUDIO));
    }
}
