/*
 * Keeps the activity, request code and permissions of a request held back for a rationale;
 * resume() asks the system for them, openSettings() opens the app's settings page, and cancel()
 * sends nothing.
 */
package permission;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * 一次挂起的权限申请（说明用途时交给页面）：继续申请、放弃，或转到应用设置页
 */
public class PermissionDialog {

    private final Activity activity;
    private final int requestCode;
    private final String[] permissions;

    PermissionDialog(Activity activity, int requestCode, String[] permissions) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.permissions = permissions;
    }

    /** 继续申请 */
    public void resume() {
        // The answer comes back to the activity's onRequestPermissionsResult under this same
        // request code.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /** 放弃本次申请 */
    public void cancel() {
    }

    /** 转到本应用的设置页，由用户手动开启 */
    public void openSettings() {
        PermissionUtils.openAppSettings(activity, requestCode);
    }
}
