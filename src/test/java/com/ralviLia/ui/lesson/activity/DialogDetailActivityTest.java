/*
 * Fetches dialogue 2 from the server, parses its lines, and starts DialogDetailActivity through
 * start2 from a plain host activity. The screen is then built from the intent the host captured.
 * The test checks the first page's text and the line total. It then records a loud attempt and
 * checks that the page shows the score of 80 or more. Finally it moves to the next page and checks
 * that the record button has reset.
 */
package com.ralviLia.ui.lesson.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.network.BusinessAPI;
import com.ralviLia.R;
import com.ralviLia.adapter.FragmentViewPagerAdapter;
import com.ralviLia.model.study.ResourceBean;
import com.ralviLia.speech.EvaluationManagerKt;
import com.ralviLia.widget.ViewPagerSlide;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.player.GsonHelper;

/** DialogDetailActivity (entered through start2): a situational dialogue's lines, one page each, and a line followed and scored. */
@RunWith(RobolectricTestRunner.class)
public class DialogDetailActivityTest extends LessonTestSupport {

    @Test
    public void linesAreShownAndOneIsScored() throws Exception {
        String data = call(cb -> BusinessAPI.okHttpGetDialogDetail(2, cb)).optString("data");
        ArrayList<ResourceBean> lines = GsonHelper.getInstance().parseResourceList(data);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DialogDetailActivity.start2(host, "At the Front Desk", lines, false, 4, 12, 2);
        // start2 only asks the host to start the screen. The captured intent is built separately,
        // so that the activity runs under the test's control.
        Intent intent = shadowOf(host).getNextStartedActivity();
        DialogDetailActivity activity = Robolectric.buildActivity(DialogDetailActivity.class, intent).setup().get();
        ViewPagerSlide pager = activity.findViewById(R.id.recyclerview);
        // Three pages means one page per parsed line. Waiting for the evaluation manager to report
        // initialized keeps the record tap below from coming too early.
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3 && EvaluationManagerKt.INSTANCE.initialized);
        FragmentDialogDetail page = (FragmentDialogDetail) ((FragmentViewPagerAdapter) pager.getAdapter()).getFragment(0);
        waitUntil(() -> page.getView() != null);
        assertEquals("Good evening. Do you have a reservation?", page.contentText.getText().toString());
        assertEquals("/3", ((TextView) activity.findViewById(R.id.total_pos_tv)).getText().toString());

        // An amplitude of 8000 is loud enough to score at least 80 here. The word test shows that
        // an amplitude of 0 scores 0.
        microphone(8000);
        tap(activity.findViewById(R.id.record_btn_iv));
        waitUntil(() -> activity.findViewById(R.id.record_layout).getVisibility() == View.VISIBLE);
        // speak lets 1200 ms of real time pass while the main looper is idled every 20 ms. This
        // lets the recording thread capture audio and lets UI callbacks run in between.
        speak(1200);
        tap(activity.findViewById(R.id.record_flash));
        TextView recordText = activity.findViewById(R.id.record_btn_tv);
        // The button text turns to "再来一次" once the result is shown, so the score is already set
        // when it is read below.
        waitUntil(() -> "再来一次".contentEquals(recordText.getText()));
        assertTrue(page.resource.getScore() >= 80);
        assertEquals(String.valueOf(page.resource.getScore()), page.scoreText.getText().toString());

        // After the page change the counter reads 2, and the button must be back to its
        // start-recording text for the new line.
        activity.showNextPage();
        waitUntil(() -> "2".contentEquals(((TextView) activity.findViewById(R.id.current_pos_tv)).getText()));
        assertEquals("点击开始录音", recordText.getText().toString());
    }
}
