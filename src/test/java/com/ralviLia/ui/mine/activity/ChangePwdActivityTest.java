/*
 * Changes one account's password through ChangePwdActivity and verifies each outcome with direct
 * password-login calls, where code 0 means accepted. A successful change must make the new
 * password work and the old one fail. A second submission that gives the now-replaced old password
 * must be refused, leave the screen open and keep the new password working.
 */
package com.ralviLia.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.widget.EditText;

import com.network.BusinessAPI;
import com.ralviLia.R;
import com.ralviLia.ui.home.activity.CoursesTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.util.CryptoUtils;

/** The password is changed and the new one logs in; a wrong old one is refused. */
@RunWith(RobolectricTestRunner.class)
public class ChangePwdActivityTest extends CoursesTestSupport {

    /**
     * The same value fills both the new and the confirm field, so only the old-password check can
     * fail.
     */
    private static ChangePwdActivity submit(String oldPwd, String newPwd) {
        ChangePwdActivity activity = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.old_pwd_ed)).setText(oldPwd);
        ((EditText) activity.findViewById(R.id.new_pwd_ed)).setText(newPwd);
        ((EditText) activity.findViewById(R.id.sure_pwd_ed)).setText(newPwd);
        activity.findViewById(R.id.submit_btn).performClick();
        return activity;
    }

    /**
     * Returns the response code of a type 2 login for the fixed phone, with the password encrypted
     * as the login screen sends it.
     */
    private static int passwordLogin(String password) throws Exception {
        return call(cb -> BusinessAPI.okHttpLogin2(2, "13800000001", new CryptoUtils().encrypt(password), "", "", cb))
                .getInt("code");
    }

    @Test
    public void passwordIsChangedAndTheNewOneLogsIn() throws Exception {
        login("13800000001");
        ChangePwdActivity activity = submit("abc123456", "newpass789");
        waitUntil(activity::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, passwordLogin("newpass789"));
        assertNotEquals(0, passwordLogin("abc123456"));

        // abc123456 is already out of date here, because the first change replaced it with
        // newpass789.
        ChangePwdActivity wrong = submit("abc123456", "another123");
        waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(wrong.isFinishing());
        assertEquals(0, passwordLogin("newpass789"));
    }
}
