package permission;

/**
 * 用户曾拒绝过权限时，向用户说明用途；说明后调用 dialog.resume() 继续申请，或 dialog.cancel() 放弃
 */
public interface PermissionRationaleCallback {

    void onRationale(int requestCode, PermissionDialog dialog);
}
