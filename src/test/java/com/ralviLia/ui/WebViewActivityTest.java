/*
 * Checks the two ways WebViewActivity shows content. Each is launched through a static starter
 * from a blank Activity, whose recorded intent then builds the page. With an address, the page
 * shows the given title and its WebView loads that URL. The test also fetches the URL itself to
 * confirm that the server's page carries the same title. With an empty address, the rich text
 * handed to startWithOptions is loaded as data with a base URL, and the separate title goes to
 * tvLessonTitle.
 */
package com.ralviLia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralviLia.R;
import com.ralviLia.ui.home.activity.CoursesTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import config.CourseConfig;

/** The user agreement page opens from the stand-in server, with its title. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest extends CoursesTestSupport {

    @Test
    public void opensServerPageWithItsTitle() throws Exception {
        // The plain Activity only launches; its shadow records the intent that start() sends.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        String url = CourseConfig.getBaseUrl() + "/english-api/api/public/userAgreement";
        WebViewActivity.start(from, "用户协议", url, "", "");
        Intent intent = shadowOf(from).getNextStartedActivity();

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        assertEquals("用户协议", ((TextView) page.findViewById(R.id.title_view)).getText().toString());
        WebView webView = page.findViewById(R.id.webView);
        // Robolectric's WebView shadow loads nothing, only records the last URL, so the page body
        // is read separately over HTTP below.
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        try (InputStream in = new URL(url).openStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains("<title>用户协议</title>"));
        }
    }

    @Test
    public void showsRichTextWhenThereIsNoAddress() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewActivity.startWithOptions(from, "平台资讯", "", "<p>新闻正文</p>", "新闻标题", 3, 7, 12);
        Intent intent = shadowOf(from).getNextStartedActivity();

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        assertEquals("新闻标题", ((TextView) page.findViewById(R.id.tvLessonTitle)).getText().toString());
        // getLastLoadDataWithBaseURL holds the arguments of the last loadDataWithBaseURL call; its
        // data must include the body text passed in.
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("新闻正文"));
    }
}
