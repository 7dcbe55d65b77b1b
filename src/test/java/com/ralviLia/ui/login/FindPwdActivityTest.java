/*
 * Walks FindPwdActivity through entering the phone number, the SMS code taken from the test
 * server's lastSmsCode, and the new password. Logging in through BusinessAPI.okHttpLogin2 with a
 * CryptoUtils-encrypted password then shows which password the account accepts: code 0 means
 * accepted and 1 means refused. throughSmsCheck must reach the "重置密码" step before the password
 * fields are filled.
 */
package com.ralviLia.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;
import android.widget.TextView;

import com.network.BusinessAPI;
import com.ralviLia.R;
import com.ralviLia.ui.home.activity.CoursesTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.util.CryptoUtils;

/** A forgotten password is reset with an SMS code and the new one logs in. */
@RunWith(RobolectricTestRunner.class)
public class FindPwdActivityTest extends CoursesTestSupport {

    private static void text(FindPwdActivity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    private static String text(FindPwdActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Before
    public void setUp() {
        // Runs before each test to drop any loading dialog left over from an earlier one.
        dropStaleLoadingDialog();
    }

    private static int passwordLogin(String password) throws Exception {
        // The password is encrypted as the app sends it; the returned code is 0 on success and 1
        // on refusal.
        return call(cb -> BusinessAPI.okHttpLogin2(2, "13800000001", new CryptoUtils().encrypt(password), "", "", cb))
                .getInt("code");
    }

    /** Phone typed, code asked for and entered: the screen is on its new-password step. */
    private static FindPwdActivity throughSmsCheck() {
        FindPwdActivity activity = Robolectric.buildActivity(FindPwdActivity.class).setup().get();
        text(activity, R.id.phone_et, "13800000001");
        // submit_btn first requests the code; on the next step the same button submits the new
        // password.
        activity.findViewById(R.id.submit_btn).performClick();
        // The tips text starts with this prefix only after the code has been sent.
        waitUntil(() -> text(activity, R.id.tips_tv).startsWith("验证码已发送至"));
        // typed into the field (its watcher reads the edited text, as with a keyboard)
        ((EditText) activity.findViewById(R.id.phone_code)).getText().append(server.lastSmsCode("13800000001"));
        // The title changes once the entered code has been accepted.
        waitUntil(() -> text(activity, R.id.title_view).equals("重置密码"));
        return activity;
    }

    @Test
    public void passwordIsResetWithAnSmsCodeAndTheNewOneLogsIn() throws Exception {
        FindPwdActivity activity = throughSmsCheck();
        text(activity, R.id.new_pwd_ed, "reset2024");
        text(activity, R.id.sure_pwd_ed, "reset2024");
        activity.findViewById(R.id.submit_btn).performClick();
        waitUntil(activity::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, passwordLogin("reset2024"));
        // The old password no longer logs in.
        assertEquals(1, passwordLogin("abc123456"));
    }

    @Test
    public void differingPasswordsAreRefused() throws Exception {
        FindPwdActivity activity = throughSmsCheck();
        text(activity, R.id.new_pwd_ed, "first1234");
        text(activity, R.id.sure_pwd_ed, "second1234");
        activity.findViewById(R.id.submit_btn).performClick();
        // The check runs right after the click with no wait, so the mismatch is caught on the
        // screen before any request is made.
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The refused password was never stored.
        assertEquals(1, passwordLogin("first1234"));
    }
}
