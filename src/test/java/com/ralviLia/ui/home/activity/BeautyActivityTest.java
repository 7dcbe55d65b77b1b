/*
 * Opens BeautyActivity with no login and waits for BeautyFragment's list, checking its two rows.
 * It then clicks the first row and expects WebViewActivity titled as platform news. The last wait
 * polls the server until that article's viewCount goes from the 42 the row showed to 43, so the
 * open counted exactly one view.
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

import com.ralviLia.ui.WebViewActivity;
import com.ralviLia.ui.home.fragment.BeautyFragment;

/** Platform news lists the PRETTY_HAINAN articles; opening one counts a view. */
@RunWith(RobolectricTestRunner.class)
public class BeautyActivityTest extends CoursesTestSupport {

    @Test
    public void listsTheNewsAndCountsTheOpenedArticle() {
        BeautyActivity screen = Robolectric.buildActivity(BeautyActivity.class).setup().get();
        RecyclerView list = waitForFragmentList(screen, BeautyFragment.class, f -> true, R.id.recyclerView);

        List<List<String>> rows = rows(list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(rows.toString(), rows.get(0).contains("平台英语测评开放报名") && rows.get(0).contains("42人浏览"));
        assertTrue(rows.toString(), rows.get(1).contains("酒店服务英语课程上线"));

        // a text-only article opens as a web page
        list.getChildAt(0).performClick();
        // nextStarted reads starts recorded on the application rather than on this screen's
        // shadow.
        Intent started = nextStarted();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("平台资讯", started.getStringExtra("title"));
        // The count is re-read from the server on each pass, since the view is recorded
        // asynchronously after the click.
        waitUntil(() -> viewCount("information/3") == 43);
    }
}
