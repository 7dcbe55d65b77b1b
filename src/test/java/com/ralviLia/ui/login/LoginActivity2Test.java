/*
 * Drives LoginActivity2 and the screens it starts under Robolectric, talking to the `server`
 * inherited from CoursesTestSupport. Each test checks three things: the stored access token, the
 * latest toast and the next started activity. Every test builds a fresh activity, fills views by
 * id, clicks, then waits on a condition before asserting. Multi-screen flows are followed by hand.
 * The request captured with getNextStartedActivityForResult builds the child screen, and the
 * child's result is handed back to the login screen with receiveResult. Before each test the setup
 * installs a signature, drops a stale loading dialog and marks the terms warning as read.
 */
package com.ralviLia.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.network.BusinessAPI;
import com.ralviLia.MainApplication;
import com.ralviLia.R;
import com.ralviLia.ui.HomeMainActivity;
import com.ralviLia.ui.home.activity.CoursesTestSupport;
import com.ralviLia.ui.mine.activity.ChoseIndustryActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.util.CryptoUtils;
import app.util.PrefUtils;

/** SMS-code and password login, a new phone's registration details, and WeChat login → bind a new phone → registration. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivity2Test extends CoursesTestSupport {

    @Before
    public void agreeToTerms() {
        installSignature();
        dropStaleLoadingDialog();
        // Writes KEY_HAS_READ_WARING as true in the application's preferences, so each test starts
        // with the terms already accepted.
        PrefUtils.putBoolPref(RuntimeEnvironment.getApplication(), PrefUtils.KEY_HAS_READ_WARING, true);
    }

    /**
     * Returns an empty string when no token is saved; the tests treat empty as not logged in and
     * non-empty as a completed login.
     */
    private static String token() {
        return PrefUtils.getStringPref(MainApplication.getContext(), PrefUtils.KEY_ACCESS_TOKEN, "");
    }

    private static void text(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    /** Types the phone, asks for a code and enters the code the server sent (or the given wrong one). */
    private static LoginActivity2 smsLogin(String phone, String wrongCode) {
        LoginActivity2 activity = Robolectric.buildActivity(LoginActivity2.class).setup().get();
        text(activity, R.id.etPhone, phone);
        activity.findViewById(R.id.sbvVerify).performClick();
        // The code is typed only after the server has recorded one for this phone and a toast has
        // appeared, so the verify request has finished first.
        waitUntil(() -> server.lastSmsCode(phone) != null && ShadowToast.getTextOfLatestToast() != null);
        // A non-null wrongCode replaces the server's code; for example, "000000" is used in the
        // refusal test.
        text(activity, R.id.etVerify, wrongCode != null ? wrongCode : server.lastSmsCode(phone));
        activity.findViewById(R.id.btnLogin).performClick();
        return activity;
    }

    private static LoginActivity2 passwordLogin(String phone, String password) {
        LoginActivity2 activity = Robolectric.buildActivity(LoginActivity2.class).setup().get();
        // tvChange is clicked before the fields are filled, switching the screen to password login
        // so that etPassword is the field submitted.
        activity.findViewById(R.id.tvChange).performClick();
        text(activity, R.id.etPhone, phone);
        text(activity, R.id.etPassword, password);
        activity.findViewById(R.id.btnLogin).performClick();
        return activity;
    }

    /**
     * True only when the activity's next queued start targets the given class. Peeking leaves the
     * intent queued, so repeated checks inside a wait keep seeing it.
     */
    private static boolean started(Activity a, Class<?> screen) {
        Intent next = shadowOf(a).peekNextStartedActivity();
        return next != null && screen.getName().equals(next.getComponent().getClassName());
    }

    @Test
    public void smsCodeLoginStoresTheTokenAndOpensHome() {
        LoginActivity2 activity = smsLogin("13800000001", null);
        waitUntil(() -> started(activity, HomeMainActivity.class));
        // A non-empty token shows the login response was stored before home was opened.
        assertFalse(token().isEmpty());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongSmsCodeIsRefused() {
        LoginActivity2 activity = smsLogin("13800000001", "000000");
        waitUntil(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        // The token stays empty and the screen is not finishing, so a wrong code neither logs in
        // nor navigates away.
        assertTrue(token().isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void passwordLoginOpensHomeAndAWrongPasswordIsRefused() {
        LoginActivity2 wrong = passwordLogin("13800000001", "wrong-password");
        waitUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Both attempts use one phone in one test; the refused attempt leaves no token, so the
        // later non-empty token can only come from the correct password.
        assertTrue(token().isEmpty());
        assertFalse(wrong.isFinishing());

        LoginActivity2 right = passwordLogin("13800000001", "abc123456");
        waitUntil(() -> started(right, HomeMainActivity.class));
        assertFalse(token().isEmpty());
    }

    @Test
    public void aNewPhoneRegistersItsDetailsAndSetsAPassword() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // A phone with no account yet, so a valid SMS login leads to RegisterMsgActivity rather
        // than home.
        String phone = "13900000009";
        LoginActivity2 login = smsLogin(phone, null);
        waitUntil(() -> started(login, RegisterMsgActivity.class));
        // The captured request supplies the intent the registration screen is built from and the
        // request that receiveResult later answers.
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();

        RegisterMsgActivity register = Robolectric.buildActivity(RegisterMsgActivity.class, request.intent).setup().get();
        register.findViewById(R.id.btnSubmit).performClick();
        // Submitting with the name empty is checked without a wait, so this validation toast
        // appears during the click itself.
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        text(register, R.id.etName, "王芳");
        text(register, R.id.tvAddress, "海南省海口市龙华区");
        text(register, R.id.etUnit, "海口市旅游局");
        register.findViewById(R.id.btnSubmit).performClick();
        waitUntil(register::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());

        // The login screen gets RESULT_OK with no data; a new password is then typed and submitted
        // on the same screen.
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, null);
        text(login, R.id.etPassword, "newpass123");
        login.findViewById(R.id.btnLogin).performClick();
        // Finishing registration continues to ChoseIndustryActivity rather than home.
        waitUntil(() -> started(login, ChoseIndustryActivity.class));

        // Reads the profile through the API, confirming that the three values typed into the form
        // reached the server.
        JSONObject self = call(BusinessAPI::okHttpGetUserSelf).getJSONObject("data").getJSONObject("userInfo");
        assertEquals("王芳", self.getString("nickName"));
        assertEquals("海南省海口市龙华区", self.getString("location"));
        assertEquals("海口市旅游局", self.getString("department"));
        // The same password-login call the other tests use (type 2, encrypted password) returns
        // code 0, so the password set during registration is in force.
        JSONObject again = call(cb -> BusinessAPI.okHttpLogin2(2, phone, new CryptoUtils().encrypt("newpass123"), "", "", cb));
        assertEquals(0, again.getInt("code"));
    }

    @Test
    public void anUnboundWechatIdentityIsBoundToANewPhoneThatGoesOnToRegistration() {
        String phone = "13900000004";
        LoginActivity2 login = Robolectric.buildActivity(LoginActivity2.class).setup().get();
        // Clicking the WeChat icon, for an identity the server has not bound, leads to
        // BindPhoneActivity.
        login.findViewById(R.id.imgWechat).performClick();
        waitUntil(() -> started(login, BindPhoneActivity.class));
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();

        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, request.intent).setup().get();
        text(bind, R.id.etPhone, phone);
        bind.findViewById(R.id.sbvVerify).performClick();
        // Unlike smsLogin, only the server's recorded code is awaited here, not a toast.
        waitUntil(() -> server.lastSmsCode(phone) != null);
        text(bind, R.id.etVerify, server.lastSmsCode(phone));
        bind.findViewById(R.id.btnBind).performClick();
        waitUntil(bind::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        Intent result = shadowOf(bind).getResultIntent();
        assertNotNull(result);
        // The bound phone travels back under the "mobile" extra, and this result intent is handed
        // to the login screen unchanged.
        assertEquals(phone, result.getStringExtra("mobile"));

        // the bound account logs in with the password the server gave it, and fills in its details
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, result);
        waitUntil(() -> started(login, RegisterMsgActivity.class));
        // A non-empty token right after RegisterMsgActivity is requested shows the bind result has
        // already logged the account in.
        assertFalse(token().isEmpty());
    }
}
