/*
 * Drives MainActivity's start-up under Robolectric. A plain start reports an invalid signature,
 * shows the illegal-APK toast and finishes. The other tests call checkUpdate themselves, agree in
 * the privacy popup and check which activity is started next: login without a user, home with one,
 * even when the server is unreachable. A newer server version brings up the update dialog, whose
 * download is refused. Before each test, a signature is installed, a leftover loading dialog is
 * dropped and first_launch is set to true, so the consent popup appears. waitUntil, login and
 * server come from CoursesTestSupport.
 */
package com.ralviLia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.efs.sdk.base.newsharedpreferences.SharedPreferencesUtils;
import com.ralviLia.ui.HomeMainActivity;
import com.ralviLia.ui.home.activity.CoursesTestSupport;
import com.ralviLia.ui.login.LoginActivity2;

import config.CourseConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The start. A real start stops at the signature check; its later steps are driven directly. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends CoursesTestSupport {

    /**
     * Moves the main looper forward 200 ms at a time until the activity has started another one,
     * then takes that intent.
     */
    private static Intent nextScreen(MainActivity activity) {
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        return shadowOf(activity).getNextStartedActivity();
    }

    @Before
    public void signInstalledApp() {
        installSignature();
        dropStaleLoadingDialog();
        // a fresh install: the privacy consent has not been given yet
        SharedPreferencesUtils.getSharedPreferences(RuntimeEnvironment.getApplication(), "default").edit()
                .putBoolean("first_launch", true).commit();
    }

    /** Agrees in the first-start privacy popup. */
    private static void agree() {
        // Waits until the latest dialog is the one that has a tvAgree view, then clicks it.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvAgree) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvAgree).performClick();
    }

    @Test
    public void anUnsignedStartEndsInTheIllegalApkToast() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(activity.isSignatureValid());
        // The toast and the finish appear only after the clock moves; 1100 ms is enough for both.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("非法APK，禁止运行，请到官网下载合法APK", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstStartAsksForPrivacyConsentThenGoesToLogin() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // checkUpdate runs the start-up steps that follow the signature check, and the consent
        // popup comes next.
        activity.checkUpdate();
        agree();
        assertEquals(LoginActivity2.class.getName(), nextScreen(activity).getComponent().getClassName());
    }

    @Test
    public void withAStoredTokenItGoesHome() throws Exception {
        // With a user logged in first, the start goes home after consent instead of to login.
        login("13800000001");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.checkUpdate();
        agree();
        assertEquals(HomeMainActivity.class.getName(), nextScreen(activity).getComponent().getClassName());
    }

    @Test
    public void withNoServerTheStartStillGoesOn() throws Exception {
        login("13800000001");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Nothing listens on port 1, so the version check fails. The finally block restores the
        // server URL so that later steps and tests reach it again.
        System.setProperty(CourseConfig.BASE_URL_PROPERTY, "http://127.0.0.1:1");
        try {
            activity.checkUpdate();
            agree();
        } finally {
            System.setProperty(CourseConfig.BASE_URL_PROPERTY, server.baseUrl());
        }
        assertEquals(HomeMainActivity.class.getName(), nextScreen(activity).getComponent().getClassName());
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialogAndDownloadsTheApk() throws Exception {
        // 9.9.9 is reported as the latest version, so the update dialog appears. finally sets it
        // back to 0.0.1 so other tests see no update.
        server.setAppVersion("9.9.9", 0, "修复了一些问题");
        try {
            login("13800000001");
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            activity.checkUpdate();
            waitUntil(() -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.update) != null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("V9.9.9", ((TextView) dialog.findViewById(R.id.version_tv)).getText().toString());
            dialog.findViewById(R.id.update).performClick();
            // done_layout becomes visible as soon as update is clicked.
            assertEquals(View.VISIBLE, dialog.findViewById(R.id.done_layout).getVisibility());
            // the served file is no APK signed like the app: it is downloaded, checked and refused
            waitUntil(() -> "下载失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
            // After the refusal the update button is shown again, so the download can be retried.
            assertEquals(View.VISIBLE, dialog.findViewById(R.id.update).getVisibility());
        } finally {
            server.setAppVersion("0.0.1", 0, "");
        }
    }
}
