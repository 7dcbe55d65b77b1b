/*
 * Robolectric tests of the settings screen, run through the CoursesTestSupport helpers after
 * logging in an account with its login helper. One test waits for the asynchronous version check
 * to show the up-to-date message, then compares the version label with "V" plus the application's
 * own version name. The other confirms logout through its dialog. It then checks that the stored
 * access token is emptied, that login is started next, and that both settings and the home screen
 * opened before it finish.
 */
package com.ralviLia.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.ralviLia.MainApplication;
import com.ralviLia.R;
import com.ralviLia.ui.HomeMainActivity;
import com.ralviLia.ui.home.activity.CoursesTestSupport;
import com.ralviLia.ui.login.LoginActivity2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.util.PrefUtils;

/** The settings report the current version, and logging out clears the token and opens login. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends CoursesTestSupport {

    @Before
    public void setUp() {
        // dropStaleLoadingDialog runs before each test, ahead of any activity being built.
        dropStaleLoadingDialog();
    }

    private static String text(SettingActivity a, int id) {
        // Casts the view with the given id to TextView, so a missing id or another view type fails
        // the test with an exception.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void versionCheckReportsTheCurrentVersion() throws Exception {
        login("13800000001");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The update state is filled in asynchronously, so the test polls rather than asserting
        // right after setup.
        waitUntil(() -> text(activity, R.id.update_state).equals("当前为最新版本"));
        assertEquals("V" + MainApplication.getInstance().getVersionName(), text(activity, R.id.version_tv));
    }

    @Test
    public void loggingOutClearsTheTokenClosesHomeAndOpensLogin() throws Exception {
        login("13800000001");
        // Home is built before settings so the test can later see that logging out finishes it
        // too.
        HomeMainActivity home = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.exit_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否退出", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        dialog.findViewById(R.id.sure).performClick();

        assertEquals("", PrefUtils.getStringPref(activity, PrefUtils.KEY_ACCESS_TOKEN, ""));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity2.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Home finishes after settings does, so this is polled instead of asserted at once.
        waitUntil(home::isFinishing);
    }
}
