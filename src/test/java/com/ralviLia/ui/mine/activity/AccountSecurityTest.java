/*
 * Runs the account-security screens against the inherited `server` for one phone. The methods run
 * in name order because the second test depends on the first: after the unbind test, the settings
 * screen is expected to show WeChat as unbound. The unbind test compares the WeChat login's
 * registered-user flag before and after unbinding. The deletion test confirms that, once the
 * account is destroyed, a password login no longer returns code 0.
 */
package com.ralviLia.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.network.BusinessAPI;
import com.ralviLia.R;
import com.ralviLia.ui.home.activity.CoursesTestSupport;
import com.ralviLia.ui.login.AccountBindActivity;
import com.ralviLia.ui.login.LoginActivity2;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.player.UserSession;
import app.util.CryptoUtils;

/** WeChat is unbound; a deleted account can no longer log in (in this order). */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AccountSecurityTest extends CoursesTestSupport {

    /**
     * The OpenID sent by the WeChat login call; the server reports it as registered until the
     * unbind test runs.
     */
    private static final String OPEN_ID = "wx-openid-13800000001";
    /** The account settings read the user (UserSession) and show the WeChat state. */
    private static AccountSettingActivity accountSettings(String wechat) throws Exception {
        // the home screen keeps the user's data (users/self) in the session before any settings open
        UserSession.getInstance().saveUserInfo(call(BusinessAPI::okHttpGetUserSelf).getJSONObject("data")
                .getJSONObject("userInfo").toString());
        // The method returns only once tvWechatStatus shows the expected label, so each call also
        // serves as an assertion of the WeChat state.
        AccountSettingActivity settings = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        TextView status = settings.findViewById(R.id.tvWechatStatus);
        waitUntil(() -> status.getText().toString().equals(wechat));
        return settings;
    }

    /**
     * The flag is compared as the text "true" or "false", not as a boolean.
     */
    private static String wechatLoginFlag() throws Exception {
        return call(cb -> BusinessAPI.okHttpLoginWx(cb, "token", OPEN_ID)).getJSONObject("data")
                .getString("registeredUserFlag");
    }

    @Before
    public void setUp() {
        dropStaleLoadingDialog();
    }

    @Test
    public void a_wechatIsUnbound() throws Exception {
        login("13800000001");
        accountSettings("已绑定");
        // Before unbinding, a WeChat login with OPEN_ID still finds a registered user.
        assertEquals("true", wechatLoginFlag());

        AccountBindActivity bind = Robolectric.buildActivity(AccountBindActivity.class).setup().get();
        bind.findViewById(R.id.btnUnbind).performClick();
        waitUntil(() -> "解绑成功".equals(ShadowToast.getTextOfLatestToast()));
        // The unbinding is checked both through the API flag and through the settings label.
        assertEquals("false", wechatLoginFlag());
        accountSettings("未绑定");
    }

    @Test
    public void b_aDeletedAccountCanNoLongerLogIn() throws Exception {
        login("13800000001");
        accountSettings("未绑定");
        DestroyUserActivity destroy = Robolectric.buildActivity(DestroyUserActivity.class).setup().get();
        destroy.findViewById(R.id.button_tv).performClick();
        destroy.findViewById(R.id.button_tv).performClick();
        // The button is clicked twice with the code field empty; after the second click the latest
        // toast is the prompt for a code, checked with no wait.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        // The code already on record is kept, so the wait can tell when code_time has made the
        // server issue a new one.
        String used = server.lastSmsCode("13800000001");
        destroy.findViewById(R.id.code_time).performClick();
        waitUntil(() -> !used.equals(server.lastSmsCode("13800000001")));
        ((TextView) destroy.findViewById(R.id.phone_code)).setText(server.lastSmsCode("13800000001"));
        destroy.findViewById(R.id.button_tv).performClick();
        waitUntil(destroy::isFinishing);
        Intent next = shadowOf(destroy).getNextStartedActivity();
        // Finishing the destroy screen comes with a start of LoginActivity2.
        assertEquals(LoginActivity2.class.getName(), next.getComponent().getClassName());

        int code = call(cb -> BusinessAPI.okHttpLogin2(2, "13800000001", new CryptoUtils().encrypt("abc123456"),
                "", "", cb)).getInt("code");
        // Any nonzero code passes: the old password must simply no longer log in to the deleted
        // account.
        assertNotEquals(0, code);
    }
}
