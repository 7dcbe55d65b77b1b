package com.ralviLia.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ralviLia.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import server.StandInServer;

/** J39: the consulting screen shows the server's hotline and dials it. */
@RunWith(RobolectricTestRunner.class)
public class AdvisoryActivityTest {

    private StandInServer server;

    @Before
    public void startServer() {
        server = StandInServer.start();
        System.setProperty("ralvilia.baseUrl", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("ralvilia.baseUrl");
    }

    @Test
    public void showsHotlineAndDialsIt() throws Exception {
        AdvisoryActivity page = Robolectric.buildActivity(AdvisoryActivity.class).setup().get();
        TextView hotline = page.findViewById(R.id.tvHotline);
        for (int i = 0; i < 200 && hotline.getText().length() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }

        assertEquals("服务热线：0898-66000000", hotline.getText().toString());
        assertEquals("微信咨询：hnenglish", ((TextView) page.findViewById(R.id.tvWechat)).getText().toString());

        page.findViewById(R.id.tvCall).performClick();
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertTrue(dial.getData().toString().endsWith("0898-66000000"));
    }
}
