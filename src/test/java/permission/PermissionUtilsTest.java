/*
 * Tests PermissionUtils on activities built by Robolectric. The tests cover the request builder,
 * how request results are split between onGranted and onDenied, the settings dialog after a
 * permanent denial, and a request held back by a rationale. The callback adds the permissions it
 * receives to the granted and denied lists, which start empty for each test because JUnit creates
 * a new test instance per method.
 */
package permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilsTest {

    /**
     * The order matters, because the lists are compared with List.of in this order.
     */
    private static final String[] PERMS = {Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE};

    private final List<String> granted = new ArrayList<>();
    private final List<String> denied = new ArrayList<>();
    private final PermissionCallback callback = new PermissionCallback() {
        @Override
        public void onGranted(int requestCode, List<String> perms) {
            granted.addAll(perms);
        }

        @Override
        public void onDenied(int requestCode, List<String> perms) {
            denied.addAll(perms);
        }
    };

    @Test
    public void grantedPath() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Robolectric grants no runtime permissions by default.
        assertFalse(PermissionUtils.hasPermissions(activity, PERMS));

        PermissionUtils.request(activity).requestCode(100).permissions(PERMS).start();
        // Robolectric records the request on the activity's shadow instead of showing the system
        // prompt.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(100, request.requestCode);

        // Only this grant makes hasPermissions true afterwards; the result array passed below does
        // not change the permission check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
        // Passing back the recorded code and permissions acts like the activity forwarding its own
        // onRequestPermissionsResult.
        PermissionUtils.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED}, callback);

        assertTrue(PermissionUtils.hasPermissions(activity, PERMS));
        assertEquals(List.of(PERMS), granted);
        assertTrue(denied.isEmpty());
    }

    @Test
    public void deniedForeverPathLeadsToSettings() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // No request precedes this call; only the second entry is denied, so only READ_PHONE_STATE
        // should reach onDenied.
        PermissionUtils.onRequestPermissionsResult(100, PERMS,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED}, callback);
        assertTrue(granted.isEmpty());
        assertEquals(List.of(Manifest.permission.READ_PHONE_STATE), denied);

        // the system shows no rationale any more: denied for good, so the settings dialog leads to the app's settings
        assertTrue(PermissionUtils.hasAlwaysDeniedPermission(activity, denied));
        PermissionUtils.settingDialog(activity, 100).setTitle("温馨提醒").setMessage("请开启权限")
                .setPositiveButton("好，去设置").setNegativeButton("取消").show();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The click is queued on the main looper, so the looper is idled before the started
        // activity is read.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The intent opens the details page of this app's own package.
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }

    @Test
    public void rationaleHoldsTheRequestUntilResumed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With a rationale due for RECORD_AUDIO, start() should hand a PermissionDialog to the
        // rationale callback instead of requesting.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true);
        PermissionDialog[] held = new PermissionDialog[1];
        PermissionUtils.request(activity).requestCode(7).rationale((code, dialog) -> held[0] = dialog)
                .permissions(Manifest.permission.RECORD_AUDIO).start();
        assertNotNull(held[0]);
        // Nothing has been requested while the dialog is held.
        assertEquals(null, shadowOf(activity).getLastRequestedPermission());
        // resume() sends the held request with its code of 7.
        held[0].resume();
        assertEquals(7, shadowOf(activity).getLastRequestedPermission().requestCode);
    }
}
