/*
 * Loads the situational dialogues in QjhtActivity, checks the title of the second row and clicks
 * it, then builds ResourceReadActivity from the intent that was started. The test waits until the
 * pager holds three lines and the first fragment has a view, and then compares the shown text with
 * the loaded bean.
 */
package com.ralviLia.ui.lesson.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralviLia.R;
import com.ralviLia.widget.refreshListView.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The situational dialogues, one opened for follow-reading in ResourceReadActivity. */
@RunWith(RobolectricTestRunner.class)
public class QjhtActivityTest extends LessonTestSupport {

    @Test
    public void situationalDialogueOpensForFollowReading() {
        QjhtActivity topics = Robolectric.buildActivity(QjhtActivity.class).setup().get();
        PullToRefreshListView list = topics.findViewById(R.id.list_view);
        // The list loads asynchronously, so the test waits on the adapter count, not on the view.
        waitUntil(() -> topics.dialogAdapter != null && topics.dialogAdapter.getCount() == 2);
        ListView rows = list.getRefreshableView();
        // Builds the row straight from the adapter, so the ListView never needs a layout pass.
        View second = topics.dialogAdapter.getView(1, null, rows);
        assertEquals("At the Front Desk", ((TextView) second.findViewById(R.id.title_tv)).getText().toString());

        // the pull-to-refresh header is row 0
        rows.performItemClick(second, 2, 2);
        // peek leaves the intent queued; getNextStartedActivity below then takes it.
        waitUntil(() -> shadowOf(topics).peekNextStartedActivity() != null);
        Intent readIntent = shadowOf(topics).getNextStartedActivity();
        assertEquals(ResourceReadActivity.class.getName(), readIntent.getComponent().getClassName());
        // The second dialogue carries dialogId 2.
        assertEquals(2, readIntent.getIntExtra("dialogId", 0));

        ResourceReadActivity read = Robolectric.buildActivity(ResourceReadActivity.class, readIntent).setup().get();
        // content_tv can only be read once the current fragment has created its view.
        waitUntil(() -> read.pagerAdapter != null && read.pagerAdapter.getCount() == 3 && read.getCurrentFragment() != null
                && ((FragmentDialogDetail) read.getCurrentFragment()).getView() != null);
        View page = ((FragmentDialogDetail) read.getCurrentFragment()).getView();
        assertEquals(read.beans.get(0).getContent(), ((TextView) page.findViewById(R.id.content_tv)).getText().toString());
        // totalPosText holds only the total, "/3".
        assertEquals("/3", read.totalPosText.getText().toString());
        // outside a lesson there is nothing to submit
        assertEquals(View.GONE, read.submitIcon.getVisibility());
    }
}
