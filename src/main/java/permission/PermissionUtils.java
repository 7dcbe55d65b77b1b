/*
 * Runtime permissions are handled in two halves around the system dialog. request(activity) builds
 * a Request, and its start() either hands a PermissionDialog to the rationale callback or asks the
 * system at once. The system's answer reaches the activity, which passes it on to
 * onRequestPermissionsResult here to be split into granted and denied lists. After a denial,
 * hasAlwaysDeniedPermission tells whether the system will still show its dialog, and settingDialog
 * and PermissionDialog.openSettings both reach the settings page through openAppSettings.
 */
package permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：检查、申请、处理结果、被永久拒绝时引导到设置页
 * <pre>
 * PermissionUtils.request(activity).requestCode(100).rationale(cb).permissions(...).start();
 * // Activity.onRequestPermissionsResult 中：
 * PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, callback);
 * </pre>
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    /**
     * Stops at the first permission that is not granted; with no permissions given the loop never
     * runs and the answer is true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static Request request(Activity activity) {
        return new Request(activity);
    }

    /** 把系统的申请结果分给回调：全部授予 → onGranted，否则 onDenied(被拒绝的权限) */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  PermissionCallback callback) {
        // An empty permissions array, which the system gives when the request is interrupted,
        // reaches neither onGranted nor onDenied.
        if (callback == null || permissions == null || permissions.length == 0) return;
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission without a matching grantResults entry counts as denied: permissions
            // [CAMERA, RECORD_AUDIO] with grantResults [GRANTED] give granted [CAMERA] and denied
            // [RECORD_AUDIO].
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // Exactly one callback runs. A single denial sends onDenied with only the denied
        // permissions, and the granted list is dropped.
        if (denied.isEmpty()) callback.onGranted(requestCode, granted);
        else callback.onDenied(requestCode, denied);
    }

    /** 被拒绝的权限中是否有"不再询问"的（系统不会再弹出申请框） */
    public static boolean hasAlwaysDeniedPermission(Activity activity, List<String> deniedPermissions) {
        // shouldShowRequestPermissionRationale is also false for a permission never asked, so a
        // true answer means "never asks again" only for a list from a denial just reported, such
        // as onDenied's.
        for (String permission : deniedPermissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    /** 引导用户到设置页开启权限的对话框 */
    public static SettingDialog settingDialog(Activity activity, int requestCode) {
        return new SettingDialog(activity, requestCode);
    }

    /**
     * The settings page is started for a result under requestCode, so when the user comes back the
     * activity's onActivityResult sees that code and can call hasPermissions again.
     */
    static void openAppSettings(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, requestCode);
    }

    /** 一次权限申请 */
    public static final class Request {
        private final Activity activity;
        private int requestCode;
        private PermissionRationaleCallback rationale;
        private String[] permissions = new String[0];

        Request(Activity activity) {
            this.activity = activity;
        }

        public Request requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Request rationale(PermissionRationaleCallback rationale) {
            this.rationale = rationale;
            return this;
        }

        public Request permissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        /** 发起申请；用户曾拒绝过且设置了说明回调时，先交给回调说明用途 */
        public void start() {
            // The dialog takes the field values as they are now, so setter calls on this Request
            // after start() do not reach it.
            PermissionDialog dialog = new PermissionDialog(activity, requestCode, permissions);
            if (rationale != null) {
                for (String permission : permissions) {
                    // Only the first permission that needs a rationale triggers the callback, and
                    // only once. After that nothing is requested until the callback calls resume()
                    // or openSettings() on the dialog.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                        rationale.onRationale(requestCode, dialog);
                        return;
                    }
                }
            }
            dialog.resume();
        }
    }

    /** 去设置页的对话框 */
    public static final class SettingDialog {
        private final Activity activity;
        private final int requestCode;
        private String title;
        private String message;
        private String positiveText = "去设置";
        private String negativeText = "取消";
        private DialogInterface.OnClickListener negativeListener;

        SettingDialog(Activity activity, int requestCode) {
            this.activity = activity;
            this.requestCode = requestCode;
        }

        public SettingDialog setTitle(String title) {
            this.title = title;
            return this;
        }

        public SettingDialog setMessage(String message) {
            this.message = message;
            return this;
        }

        public SettingDialog setPositiveButton(String text) {
            this.positiveText = text;
            return this;
        }

        public SettingDialog setNegativeButton(String text) {
            return setNegativeButton(text, null);
        }

        public SettingDialog setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public AlertDialog show() {
            // Back and outside touches cannot dismiss the dialog, so the user must press a button;
            // the positive one opens the settings page with this requestCode.
            return new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(positiveText, (d, which) -> openAppSettings(activity, requestCode))
                    .setNegativeButton(negativeText, negativeListener)
                    .show();
        }
    }
}
