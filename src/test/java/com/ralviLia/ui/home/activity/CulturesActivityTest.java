/*
 * Opens the culture etiquette screen under Robolectric, waits for its list and checks both seed
 * rows. It then taps the first row and reads back the intent the tap started, confirming that it
 * plays that row's file as a culture video.
 */
package com.ralviLia.ui.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ralviLia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import com.ralviLia.base.BaseTimerActivity;
import com.ralviLia.ui.VideoPlayActivity;

/** Culture etiquette lists the seed culture videos; a tap plays one as a culture video. */
@RunWith(RobolectricTestRunner.class)
public class CulturesActivityTest extends CoursesTestSupport {

    @Test
    public void listsTheCultureVideosAndPlaysOne() {
        CulturesActivity screen = Robolectric.buildActivity(CulturesActivity.class).setup().get();
        RecyclerView list = waitForList(screen, R.id.recyclerView);

        List<List<String>> rows = rows(list);
        // The adapter count, not the rows read on the previous line, fixes the number of items at
        // exactly two.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(rows.toString(), rows.get(0).contains("黎族织锦") && rows.get(0).contains("03:20"));
        assertTrue(rows.toString(), rows.get(1).contains("三月三节"));

        list.getChildAt(0).performClick();
        Intent started = nextStarted();
        assertEquals(VideoPlayActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("culture-1.mp4", started.getStringExtra("videoUrl"));
        // Each int extra is read with a default of 0, so a missing extra fails these checks
        // instead of matching.
        assertEquals(2, started.getIntExtra(BaseTimerActivity.STUDY_MODE_TYPE_KEY, 0));
        assertEquals(5, started.getIntExtra(BaseTimerActivity.STUDY_MODE_TYPE_DETAILS_KEY, 0));
        assertEquals(1, started.getIntExtra(BaseTimerActivity.TYPE_ID_KEY, 0));
    }
}
