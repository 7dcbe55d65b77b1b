/*
 * Submits feedback through FeedBackActivity and checks what the inherited `server` stored, then
 * checks that an empty submission is refused. The stored entry is read as the last element of
 * server.feedbacks(). In the empty case, the list size before and after the click shows that
 * nothing was sent.
 */
package com.ralviLia.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ralviLia.R;
import com.ralviLia.ui.home.activity.CoursesTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Feedback is sent to the server and stored; an empty text is refused. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest extends CoursesTestSupport {

    @Test
    public void feedbackIsSentAndStored() throws Exception {
        login("13800000001");
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // bug_rb selects the category that the server stores as type 1.
        activity.findViewById(R.id.bug_rb).performClick();
        ((EditText) activity.findViewById(R.id.tv_content)).setText("视频播放时没有声音");
        ((EditText) activity.findViewById(R.id.tv_contract)).setText("13800000001");
        activity.findViewById(R.id.submit_btn).performClick();
        waitUntil(activity::isFinishing);

        List<JsonObject> feedbacks = server.feedbacks();
        // The newest entry is at index size - 1; the list may also hold entries from earlier
        // submissions.
        JsonObject last = feedbacks.get(feedbacks.size() - 1);
        assertEquals("视频播放时没有声音", last.get("content").getAsString());
        assertEquals("13800000001", last.get("contact").getAsString());
        assertEquals(1, last.get("type").getAsInt());
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFeedbackIsRefused() throws Exception {
        login("13800000001");
        int before = server.feedbacks().size();
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        activity.findViewById(R.id.submit_btn).performClick();

        // This is asserted with no wait, so the refusal happens locally during the click.
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(before, server.feedbacks().size());
        // The content field is still empty, so the refusal did not fill or change it.
        assertTrue(((EditText) activity.findViewById(R.id.tv_content)).getText().length() == 0);
    }
}
