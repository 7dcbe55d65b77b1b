/*
 * Runs CourseVideoPlay from two intent extras built from server JSON with Gson: a CourseItem under
 * course and a ServiceItem under serviceItem. Before each test, playableMedia makes every media 2
 * seconds long and ready at once. That lets the course test wait for NiceVideoPlayer to report
 * playing and then find the introduction heading. The service test needs a login and clicks the
 * consult button. It checks that AdvisoryActivity starts and that the server received exactly one
 * advisory carrying the service's id.
 */
package com.ralviLia.ui.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.network.BusinessAPI;
import com.nicevideoplayer.NiceVideoPlayer;
import com.ralviLia.R;
import com.ralviLia.model.CourseItem;
import com.ralviLia.model.ServiceItem;
import com.ralviLia.ui.service.AdvisoryActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The course introduction plays its video; a translation service's "consult" reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class CourseVideoPlayTest extends CoursesTestSupport {

    @Before
    public void setUp() {
        // The media info provider is cleared after each test, so it is set again before every one.
        playableMedia();
    }

    @Test
    public void theCourseIntroductionLoadsAndPlaysItsVideo() throws Exception {
        // The course detail is requested with no login in this test.
        String data = call(cb -> BusinessAPI.okHttpGetCourseDetail(1, cb)).getJSONObject("data").toString();
        CourseItem course = new Gson().fromJson(data, CourseItem.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseVideoPlay.class).putExtra("course", course);
        CourseVideoPlay screen = Robolectric.buildActivity(CourseVideoPlay.class, intent).setup().get();
        NiceVideoPlayer player = screen.findViewById(R.id.mn_videoplayer);

        waitUntil(player::isPlaying);
        assertTrue(texts(screen.getWindow().getDecorView()).contains("课程介绍"));
    }

    @Test
    public void consultingAboutAServiceReachesTheServerAndOpensTheAdvisoryPage() throws Exception {
        login();
        // The first service in the server's list is used, so the checks below hold for whichever
        // service comes first.
        JSONObject first = call(BusinessAPI::okHttpGetServiceList)
                .getJSONArray("data").getJSONObject(0);
        ServiceItem service = new Gson().fromJson(first.toString(), ServiceItem.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseVideoPlay.class).putExtra("serviceItem", service);
        CourseVideoPlay screen = Robolectric.buildActivity(CourseVideoPlay.class, intent).setup().get();
        View consult = screen.findViewById(R.id.btnAdvisory);
        assertEquals(View.VISIBLE, consult.getVisibility());

        consult.performClick();
        // Runs the main looper's queued work so the start caused by the click is recorded before
        // nextStarted reads it.
        idle();
        assertEquals(AdvisoryActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The advisory is posted asynchronously, so the server's record is polled until it holds
        // one entry.
        waitUntil(() -> server.advisories().size() == 1);
        assertEquals(service.getId(), server.advisories().get(0).get("translateId").getAsInt());
        List<String> shown = texts(screen.getWindow().getDecorView());
        // The heading is the service's translate type followed by the fixed suffix, so it is built
        // from the same ServiceItem.
        assertTrue(shown.toString(), shown.contains(service.getTranslateType() + "服务说明"));
    }
}
