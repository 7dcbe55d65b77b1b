/*
 * Robolectric tests that open the daily sentence screen and drive it by clicking views, then poll
 * with waitUntil until the UI or server data settles. The first test pages to yesterday through
 * the date dialog and toggles the favourite against the server's list. It then builds
 * FollowReadActivity from the intent the screen started, records and waits for a score and the
 * day's count, and round-trips a speed choice through ChangeSpeedActivity. Finally it checks that
 * the destroyed screen's broadcast receiver is gone. The second test picks a day with no sentence
 * and checks the toast and the unchanged text.
 */
package com.ralviLia.ui.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralviLia.R;
import com.ralviLia.speech.EvaluationManagerKt;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** The daily sentence, paged to yesterday by the date popup, favoured and un-favoured, then read after, scored and counted, and read faster. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SentenceDetailActivityTest.ShadowSpeedMediaPlayer.class)
public class SentenceDetailActivityTest extends CoursesTestSupport {

    /** Robolectric's media player keeps no playback parameters (the speed): this one does. */
    @Implements(MediaPlayer.class)
    public static class ShadowSpeedMediaPlayer extends ShadowMediaPlayer {
        /**
         * Starts as a fresh PlaybackParams, so a read before any set still gets an object to work
         * with.
         */
        private PlaybackParams params = new PlaybackParams();

        @Implementation
        protected PlaybackParams getPlaybackParams() {
            return params;
        }

        @Implementation
        protected void setPlaybackParams(PlaybackParams params) {
            // Keeps the caller's object itself, so a later getPlaybackParams returns the speed
            // that was set.
            this.params = params;
        }
    }

    @After
    public void tearDown() {
        // Runs after each test, releasing the shared evaluation singleton and the recorded audio
        // source so the next test starts without them.
        EvaluationManagerKt.INSTANCE.release();
        ShadowAudioRecord.clearSource();
    }

    /** Today's sentence, opened as HomeFragment3 opens it, once its text shows. */
    private static SentenceDetailActivity openTodaysSentence() throws Exception {
        login();
        playableMedia();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // as a device: only declared screens start
        // A bare activity is the context, so start only queues an intent; nextStarted then takes
        // that intent and the real screen is built from it.
        SentenceDetailActivity.start(Robolectric.buildActivity(android.app.Activity.class).setup().get(), 1, 4, 13);
        SentenceDetailActivity page = Robolectric.buildActivity(SentenceDetailActivity.class, nextStarted()).setup().get();
        // setup returns before the sentence has loaded, so the test waits until the English text
        // is non-empty.
        waitUntil(() -> ((TextView) page.findViewById(R.id.tvEnglish)).getText().length() > 0);
        return page;
    }

    @Test
    public void yesterdaysSentenceIsFavouredUnfavouredAndReadAfter() throws Exception {
        SentenceDetailActivity page = openTodaysSentence();
        TextView english = page.findViewById(R.id.tvEnglish);
        assertEquals("The best way to predict the future is to create it.", english.getText().toString());

        // yesterday through the date popup
        page.findViewById(R.id.imgDateArrow).performClick();
        idle();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // Looks up the clickable cell whose label is yesterday's day of the month inside the
        // dialog's view tree.
        View day = dayCell(latestDialog().getWindow().getDecorView(), String.valueOf(yesterday.get(Calendar.DAY_OF_MONTH)));
        day.performClick();
        waitUntil(() -> english.getText().toString().equals("Every day is a new beginning."));

        page.findViewById(R.id.imgCollect).performClick();
        // The server's favour list is read only once the button is enabled again, after the
        // click's work is done.
        waitUntil(() -> page.findViewById(R.id.imgCollect).isEnabled());
        JSONArray favours = get("user/favor/list?page=1&limit=20").getJSONArray("data");
        assertEquals(1, favours.length());
        // Sentence 2 is the one shown for yesterday, so it is the single favour.
        assertEquals(2, favours.getJSONObject(0).getInt("sentenceId"));

        page.findViewById(R.id.imgCollect).performClick();
        waitUntil(() -> page.findViewById(R.id.imgCollect).isEnabled());
        // The second click removes the favour, leaving the list empty.
        assertEquals(0, get("user/favor/list?page=1&limit=20").getJSONArray("data").length());

        // read it after: record through the microphone stand-in, get a score, and the read is counted
        page.findViewById(R.id.imgFollow).performClick();
        Intent follow = nextStarted();
        assertEquals(FollowReadActivity.class.getName(), follow.getComponent().getClassName());
        // Permissions are granted before the read screen is built, so its recording path can run.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
        microphone(8000);
        // Robolectric delivers no binder on bindService by itself, so binds to MyMediaService
        // receive the binder of a service created here directly.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(RuntimeEnvironment.getApplication(), com.ralviLia.service.MyMediaService.class),
                Robolectric.buildService(com.ralviLia.service.MyMediaService.class).create().get().onBind(new Intent()));
        // The controller is kept, not only the activity, so the screen can be paused, stopped and
        // destroyed at the end.
        org.robolectric.android.controller.ActivityController<FollowReadActivity> readScreen =
                Robolectric.buildActivity(FollowReadActivity.class, follow).setup();
        FollowReadActivity read = readScreen.get();
        assertEquals("Every day is a new beginning.", ((TextView) read.findViewById(R.id.tvEnglish)).getText().toString());
        read.findViewById(R.id.imgFollow).performClick();
        waitUntil(() -> read.findViewById(R.id.groupStopRecord).getVisibility() == View.VISIBLE);
        // Lets the recording run for a while before it is stopped, so there is audio to score.
        Thread.sleep(600);
        read.findViewById(R.id.imgStopRecord).performClick();
        TextView score = read.findViewById(R.id.score_tv);
        waitUntil(() -> read.findViewById(R.id.scoreGroup).getVisibility() == View.VISIBLE && score.getText().length() > 0);
        assertNotEquals("0", score.getText().toString());
        // the read is counted for the day
        waitUntil(() -> {
            try {
                // typeId 2 is yesterday's sentence, and a count of exactly 1 means the one read
                // was recorded once; the checked exception is wrapped because the lambda cannot
                // throw it.
                return get("courses/user/study/day?lessonId=0&type=4&typeId=2").getJSONObject("data").getInt("count") == 1;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });

        // a faster speed chosen in ChangeSpeedActivity comes back to the follow-read screen
        read.findViewById(R.id.tvChangeSpeed).performClick();
        // Gives the intent and request code that receiveResult later needs to hand the answer
        // back.
        ShadowActivity.IntentForResult request = shadowOf(read).getNextStartedActivityForResult();
        ChangeSpeedActivity speedPage = Robolectric.buildActivity(ChangeSpeedActivity.class, request.intent).setup().get();
        // Without a layout pass the RecyclerView binds no holders, and
        // findViewHolderForAdapterPosition would return null.
        layout(speedPage.findViewById(R.id.rvChangeSpeed));
        ((RecyclerView) speedPage.findViewById(R.id.rvChangeSpeed)).findViewHolderForAdapterPosition(2).itemView.performClick(); // 快1.5x
        // Confirms the choice; the speed screen sets its result and finishes.
        speedPage.findViewById(R.id.textView7).performClick();
        assertEquals(true, speedPage.isFinishing());
        // Delivers the speed screen's result code and data to the read screen as the answer to the
        // matching request.
        shadowOf(read).receiveResult(request.intent, shadowOf(speedPage).getResultCode(), shadowOf(speedPage).getResultIntent());
        assertEquals("快1.5x", ((TextView) read.findViewById(R.id.tvChangeSpeed)).getText().toString());

        // a closed follow-read screen hears the player no more
        readScreen.pause().stop().destroy();
        // After destroy, no receiver of the screen's type may still be registered for the player's
        // broadcast action.
        assertEquals(false, shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent("com.ralviLia.broadcast")).stream()
                .anyMatch(receiver -> receiver instanceof FollowReadActivity.PlayBroadcastReceiver));
    }

    @Test
    public void aDayWithoutSentenceIsToldAndKeepsTheShownOne() throws Exception {
        SentenceDetailActivity page = openTodaysSentence();
        TextView english = page.findViewById(R.id.tvEnglish);

        // the seed has sentences for today and the two days before: a day two ahead or four back has none
        page.findViewById(R.id.imgDateArrow).performClick();
        idle();
        Calendar day = Calendar.getInstance();
        // Goes two days ahead when that stays inside this month, else four back, so the cell is on
        // the shown month: on the 30th of a 31-day month 32 > 31, so it goes back to the 26th.
        day.add(Calendar.DAY_OF_MONTH, day.get(Calendar.DAY_OF_MONTH) + 2 <= day.getActualMaximum(Calendar.DAY_OF_MONTH) ? 2 : -4);
        dayCell(latestDialog().getWindow().getDecorView(), String.valueOf(day.get(Calendar.DAY_OF_MONTH))).performClick();
        waitUntil(() -> "当天没有每日悦读".equals(ShadowToast.getTextOfLatestToast()));
        // The failed lookup leaves the sentence already shown in place.
        assertEquals("The best way to predict the future is to create it.", english.getText().toString());

        // the sentence's own speed control (a Group) is reached through its views
        page.findViewById(R.id.tvChangeSpeed).performClick();
        assertEquals(ChangeSpeedActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** The enabled calendar cell showing that day of the month. */
    private static View dayCell(View root, String text) {
        // A matching label must also have a click listener, so text with the same number but no
        // listener is passed over; the search is depth-first in child order.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.hasOnClickListeners()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = dayCell(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // Null when no cell matches anywhere under root.
        return null;
    }
}
