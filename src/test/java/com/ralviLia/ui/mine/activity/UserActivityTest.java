/*
 * Robolectric tests of the personal-info screen for logged-in accounts. They edit fields through
 * the screen's dialogs, then read the account back with BusinessAPI.okHttpGetUserSelf through the
 * support class's call helper to check what was stored. The first test also reopens the screen to
 * see the saved values shown again. The second checks that a blank nickname is refused with a
 * toast and leaves the stored nickname empty.
 */
package com.ralviLia.ui.mine.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.network.BusinessAPI;
import com.ralviLia.R;
import com.ralviLia.ui.home.activity.CoursesTestSupport;
import com.weigan.loopview.LoopView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Personal info shows the account's data and saves a changed nickname and industry. */
@RunWith(RobolectricTestRunner.class)
public class UserActivityTest extends CoursesTestSupport {

    /**
     * Builds the screen and waits until the nickname label has text, which is taken as the sign
     * that the account's data has loaded.
     */
    private static UserActivity open() {
        UserActivity activity = Robolectric.buildActivity(UserActivity.class).setup().get();
        TextView nickname = activity.findViewById(R.id.nickname_tv);
        waitUntil(() -> nickname.getText().length() > 0);
        return activity;
    }

    private static String text(UserActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void changedNicknameAndIndustryAreSavedAndShownAgain() throws Exception {
        login("13800000001");
        UserActivity activity = open();
        assertEquals("李明", text(activity, R.id.nickname_tv));
        assertEquals("男", text(activity, R.id.sexname_tv));
        assertEquals("酒店住宿", text(activity, R.id.industry_tv));

        // Each edit opens a dialog, and ShadowDialog.getLatestDialog returns the one shown most
        // recently, so it is read right after the click.
        activity.findViewById(R.id.change_nickname_layout).performClick();
        Dialog nicknameDialog = ShadowDialog.getLatestDialog();
        ((EditText) nicknameDialog.findViewById(R.id.nickname_tv)).setText("小明");
        nicknameDialog.findViewById(R.id.submit_btn).performClick();
        waitUntil(() -> text(activity, R.id.nickname_tv).equals("小明"));

        activity.findViewById(R.id.industry_layout).performClick();
        // Polls for a dialog holding the loop view, since right after the click the latest dialog
        // may not yet be the industry picker.
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.loopView) != null);
        Dialog industryDialog = ShadowDialog.getLatestDialog();
        ((LoopView) industryDialog.findViewById(R.id.loopView)).setValue(2);
        industryDialog.findViewById(R.id.close_layout).performClick();
        waitUntil(() -> text(activity, R.id.industry_tv).equals("旅游导览"));

        JSONObject self = call(BusinessAPI::okHttpGetUserSelf).getJSONObject("data").getJSONObject("userInfo");
        assertEquals("小明", self.getString("nickName"));
        assertEquals(3, self.getInt("industry"));
        // A fresh screen reloads from the server, so matching values here show the edits were
        // saved and not only shown locally.
        UserActivity again = open();
        assertEquals("小明", text(again, R.id.nickname_tv));
        assertEquals("旅游导览", text(again, R.id.industry_tv));
    }

    @Test
    public void anEmptyNicknameIsRefused() throws Exception {
        // A second account is used, and the final assertion expects its stored nickname to start
        // empty.
        login("13800000002");
        UserActivity activity = Robolectric.buildActivity(UserActivity.class).setup().get();
        activity.findViewById(R.id.change_nickname_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.nickname_tv)).setText("  ");
        dialog.findViewById(R.id.submit_btn).performClick();

        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        JSONObject self = call(BusinessAPI::okHttpGetUserSelf).getJSONObject("data").getJSONObject("userInfo");
        assertEquals("", self.getString("nickName"));
    }
}
