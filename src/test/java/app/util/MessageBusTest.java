/*
 * Checks MessageBus delivery to an observer tied to an activity. The observer receives only values
 * posted under its own key with its own type, and nothing after the activity is destroyed. While
 * the activity is stopped, posts are held back, and only the latest one arrives when it resumes.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageBusTest {

    @Test
    public void postedValueReachesObserverUntilItStopsObserving() {
        ActivityController<AppCompatActivity> page = Robolectric.buildActivity(AppCompatActivity.class).setup();
        List<Boolean> received = new ArrayList<>();
        MessageBus.observe(this, "REFRESH_COURSE_LIST", page.get(), Boolean.class, value -> {
            received.add(value);
            return null;
        });

        MessageBus.post(this, "REFRESH_COURSE_LIST", true);
        MessageBus.post(this, "REFRESH_ORDER_LIST", true);   // another key
        MessageBus.post(this, "REFRESH_COURSE_LIST", "x");   // another type
        // Only the first post matches both the key and the Boolean type.
        assertEquals(List.of(true), received);

        // Once the page is destroyed the observer is gone, so the later false never arrives.
        page.pause().stop().destroy();
        MessageBus.post(this, "REFRESH_COURSE_LIST", false);
        assertEquals(List.of(true), received);
    }

    @Test
    public void pageInBackgroundGetsTheLastValueWhenItComesBack() {
        ActivityController<AppCompatActivity> page = Robolectric.buildActivity(AppCompatActivity.class).setup();
        List<String> received = new ArrayList<>();
        MessageBus.observe(this, "PAY_STATUS", page.get(), String.class, value -> {
            received.add(value);
            return null;
        });
        page.pause().stop();
        MessageBus.post(this, "PAY_STATUS", "6001");
        MessageBus.post(this, "PAY_STATUS", "9000");
        // Nothing arrives while the page is stopped. On start and resume only the later value,
        // 9000, is delivered, not both.
        assertEquals(List.of(), received);
        page.start().resume();
        assertEquals(List.of("9000"), received);
    }
}
