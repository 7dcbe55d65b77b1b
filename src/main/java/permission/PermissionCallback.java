package permission;

import java.util.List;

/**
 * 权限申请结果
 */
public interface PermissionCallback {

    /** 申请的权限全部已授予 */
    void onGranted(int requestCode, List<String> grantPermissions);

    /** 有权限被拒绝（只含被拒绝的权限） */
    void onDenied(int requestCode, List<String> deniedPermissions);
}
