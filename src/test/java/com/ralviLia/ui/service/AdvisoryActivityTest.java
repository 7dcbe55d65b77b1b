/*
 * Robolectric test that the consulting screen loads its hotline and WeChat texts, and that tapping
 * the call view starts a dial intent for the hotline number; no login is done first.
 */
package com.ralviLia.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ralviLia.R;
import com.ralviLia.ui.home.activity.CoursesTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The consulting screen shows the server's hotline and dials it. */
@RunWith(RobolectricTestRunner.class)
public class AdvisoryActivityTest extends CoursesTestSupport {

    @Test
    public void showsHotlineAndDialsIt() throws Exception {
        AdvisoryActivity page = Robolectric.buildActivity(AdvisoryActivity.class).setup().get();
        TextView hotline = page.findViewById(R.id.tvHotline);
        // The hotline text arrives asynchronously, so the test waits for it to be non-empty before
        // comparing.
        waitUntil(() -> hotline.getText().length() > 0);

        assertEquals("服务热线：0898-66000000", hotline.getText().toString());
        assertEquals("微信咨询：hnenglish", ((TextView) page.findViewById(R.id.tvWechat)).getText().toString());

        page.findViewById(R.id.tvCall).performClick();
        // ACTION_DIAL only opens the dialler with the number filled in, so no call permission is
        // involved.
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Only the end of the data URI is checked, so its scheme prefix is not pinned down.
        assertTrue(dial.getData().toString().endsWith("0898-66000000"));
    }
}
