/*
 * Runs the launch screen. It verifies the app's signing certificate, asks the server for the
 * latest version, optionally downloads and installs an update, then shows the first-launch privacy
 * popup or routes to the home or login screen. onCreate gates everything on isSignatureValid, then
 * checkUpdate either goes straight to showPrivacyPolicy or fetches version data and shows
 * showUpdateDialog. Download runs on a thread through ApkDownloadTask, reports through
 * downloadHandler messages, and ends in installApk, which rechecks the package signature. The
 * static helpers let the anonymous callbacks read and write the activity's fields.
 */
package com.ralviLia;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.efs.sdk.base.newsharedpreferences.SharedPreferencesUtils;
import com.ralviLia.ui.HomeMainActivity;
import com.ralviLia.ui.login.LoginActivity2;
import com.ralviLia.ui.mine.activity.SettingActivity;
import com.lxj.xpopup.core.BasePopupView;
import com.network.BusinessAPI;
import com.network.OKHttpManager;

import app.util.DialogHelper;
import app.util.FileCopier;
import app.util.PopupConfig;
import app.util.PrefUtils;
import app.util.ToastUtils;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;

import app.player.ApkDownloadTask;
import app.player.FileUtils;
import app.player.OssConfigProvider;

import app.util.SplashManager;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Unit;

import permission.PermissionCallback;
import permission.PermissionDialog;
import permission.PermissionRationaleCallback;
import permission.PermissionUtils;

public class MainActivity extends AppCompatActivity {

    /**
     * doneLayout, updateButton and downloadProgressBar are assigned only in showUpdateDialog. They
     * stay null until that dialog has been shown, and each later showing replaces them.
     */
    public LinearLayout doneLayout;
    public Button updateButton;
    public ProgressBar downloadProgressBar;
    /**
     * Set in checkUpdate once a newer version is found. downloadOrInstallApk and installApk build
     * a File from it, so they must not run before that.
     */
    public String apkFilePath;// 完整文件名（全路径）
    public String downloadUrl;// 下载地址
    public ApkDownloadTask downloadTask;

    public String latestVersion;// 最新版本
    /**
     * A value of 1 marks a forced update. It hides the dialog's close button and stops onDenied
     * from moving on to the privacy step. A missing isForce reads as 0.
     */
    public int forceUpdateFlag = 0;// 强制更新标志
    /**
     * The two message codes are negative so they cannot collide with progress values.
     * downloadHandler treats every other what value as progress.
     */
    public static final int MSG_DOWNLOAD_ERROR = -1;// 下载错误
    public static final int MSG_DOWNLOAD_COMPLETE = -2;// 下载完成
    public int splashDelayMillis = 1000;
    /**
     * The no-argument Handler binds to the looper of the thread creating the activity, so the
     * Runnable posted by navigateAfterDelay runs on that same thread.
     */
    public Handler mainHandler = new Handler();

    public Context context;
    /**
     * Assigned this in onCreate and later used as the context for the download-failure toast.
     */
    public MainActivity activityRef;
    public static final String TAG = "MainActivity";

    // 存储权限相关字段
    public boolean storagePermissionOk = false;
    public String storagePermissionTip;
    public String storagePermissionDetail;
    public PermissionRationaleCallback rationaleCallback = new PermissionRationaleCallback() {
        @Override
        public void onRationale(int requestCode, PermissionDialog permissionDialog) {
        }
    };
    public PermissionCallback permissionResultCallback = new PermissionCallback() {
        @Override
        public void onGranted(int requestCode, List<String> grantedPermissions) {
            // Only request code 100 is handled, which is the code requestStoragePermission uses.
            if (requestCode == 100) {
                ToastUtils.show(MainActivity.this, "权限开启成功");
                // With storagePermissionOk set, the grant resumes the update download in the
                // dialog. Otherwise the update check is rerun from the start.
                if (isStoragePermissionOk(MainActivity.this)) {
                    getUpdateButton(MainActivity.this).setVisibility(View.GONE);
                    getDoneLayout(MainActivity.this).setVisibility(View.VISIBLE);
                    getDownloadProgressBar(MainActivity.this).setProgress(0);
                    startUpdateDownload(MainActivity.this);
                } else {
                    proceedWithUpdateCheck(MainActivity.this);
                }
            }
        }
        @Override
        public void onDenied(int requestCode, List<String> deniedPermissions) {
            // A permanently denied permission ends the flow here, and no further navigation
            // happens from this callback.
            if (PermissionUtils.hasAlwaysDeniedPermission(MainActivity.this, deniedPermissions)) {
                return;
            }
            if (!PermissionUtils.hasPermissions(MainActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                if (isStoragePermissionOk(MainActivity.this)) {
                    // A forced update (flag 1) does not advance to the privacy popup, so the user
                    // stays on the update.
                    if (getForceUpdateFlag(MainActivity.this) != 1) {
                        triggerPrivacyPolicy(MainActivity.this);
                    }
                } else {
                    proceedWithUpdateCheck(MainActivity.this);
                }
            }
        }
    };

    public Handler downloadHandler = new Handler() {
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DOWNLOAD_COMPLETE:
                    @SuppressLint("SdCardPath")
                    String src = FileUtils.getDirPath("apk") + "/temp.apk";
                    String dst = getApkFilePath(MainActivity.this);
                    // 把临时文件拷贝到最终文件
                    FileCopier.copyFile(src, dst);
                    installDownloadedApk(MainActivity.this);
                    break;
                case MSG_DOWNLOAD_ERROR:
                    // The update button is restored and the progress layout hidden so the user can
                    // tap update and retry.
                    ToastUtils.show(getActivityRef(MainActivity.this), "下载失败，请重试");
                    getUpdateButton(MainActivity.this).setVisibility(View.VISIBLE);
                    getDoneLayout(MainActivity.this).setVisibility(View.GONE);
                    break;
                default:
                    // Every message other than the two codes above is treated as a progress value
                    // for the bar.
                    getDownloadProgressBar(MainActivity.this).setProgress(msg.what);
                    break;
            }
        }
    };

    /**
     * Each helper takes the activity explicitly and only reads a field, writes one or forwards a
     * call. The setters return the value they wrote.
     */
    public static String getLatestVersion(MainActivity activity) {
        return activity.latestVersion;
    }

    public static String setLatestVersion(MainActivity activity, String version) {
        activity.latestVersion = version;
        return version;
    }

    public static ProgressBar getDownloadProgressBar(MainActivity activity) {
        return activity.downloadProgressBar;
    }

    public static String setDownloadUrl(MainActivity activity, String url) {
        activity.downloadUrl = url;
        return url;
    }

    public static void startUpdateDownload(MainActivity activity) {
        activity.downloadOrInstallApk();
    }

    public static void proceedWithUpdateCheck(MainActivity activity) {
        activity.checkUpdate();
    }

    public static ApkDownloadTask getDownloadTask(MainActivity activity) {
        return activity.downloadTask;
    }

    public static void installDownloadedApk(MainActivity activity) {
        activity.installApk();
    }

    public static MainActivity getActivityRef(MainActivity activity) {
        return activity.activityRef;
    }

    public static int getForceUpdateFlag(MainActivity activity) {
        return activity.forceUpdateFlag;
    }

    public static int setForceUpdateFlag(MainActivity activity, int flag) {
        activity.forceUpdateFlag = flag;
        return flag;
    }

    public static String getApkFilePath(MainActivity activity) {
        return activity.apkFilePath;
    }

    public static String setApkFilePath(MainActivity activity, String path) {
        activity.apkFilePath = path;
        return path;
    }

    public static void showUpdateNotes(MainActivity activity, String notes) {
        activity.showUpdateDialog(notes);
    }

    public static void triggerPrivacyPolicy(MainActivity activity) {
        activity.showPrivacyPolicy();
    }

    public static Context getContext(MainActivity activity) {
        return activity.context;
    }

    public static boolean isStoragePermissionOk(MainActivity activity) {
        return activity.storagePermissionOk;
    }

    public static Button getUpdateButton(MainActivity activity) {
        return activity.updateButton;
    }

    public static LinearLayout getDoneLayout(MainActivity activity) {
        return activity.doneLayout;
    }


    /**
     * 将字节数组转换为MD5字符串
     */
    public static String md5OfBytes(byte[] bytes) {
        // Each digest byte is masked with 0xff to 0–255 and written as hex, with single-digit
        // values padded. For example, byte 0x0A gives "a", which becomes "0a", so a 16-byte digest
        // always gives 32 lowercase characters. If MD5 is unavailable, the result is empty.
        StringBuffer hashString = new StringBuffer();
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.reset();
            digest.update(bytes);
            byte[] hash = digest.digest();
            int convert;
            String toHex;
            for (int i = 0; i < hash.length; i++) {
                convert = (int) hash[i] & 0xff;
                toHex = Integer.toHexString(convert);
                if (toHex.length() == 1) {
                    hashString.append('0').append(toHex);
                } else {
                    hashString.append(toHex);
                }
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return hashString.toString();
    }

    /**
     * 根据签名文件的Md5校验APK的合法性
     */
    public boolean isSignatureValid() {
        String signKeyMd5;
        try {
            // The first signing certificate's bytes are hashed to hex, and that hex string is
            // hashed again by md5OfString. The result is compared with the signkey_md5 string
            // resource. If the package lookup fails, the first hash falls back to an empty string.
            signKeyMd5 = md5OfBytes(getPackageManager().getPackageInfo(getPackageName(),
                    PackageManager.GET_SIGNATURES).signatures[0].toByteArray());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            signKeyMd5 = "";
        }
        String oaSignKeyMd5 = getResources().getString(R.string.signkey_md5);
        if (md5OfString(signKeyMd5).equals(oaSignKeyMd5)) {
            return true;
        }
        return false;
    }

    /**
     * 退出应用程序
     */
    public final void exitApp() {
        finish();
    }

    /**
     * 请求存储权限
     */
    public final void requestStoragePermission() {
        // With write permission already granted, checkUpdate runs at once. Otherwise both storage
        // permissions are requested under code 100, and the outcome arrives through
        // onRequestPermissionsResult in permissionResultCallback.
        if (PermissionUtils.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            checkUpdate();
        } else {
            // 权限受限
            storagePermissionOk = false;
            storagePermissionTip = "您的应用存储权限受限，软件将无法正常使用，请允许开启存储权限！";
            storagePermissionDetail = "我们需要的存储权限被您拒绝或者系统发生错误申请失败，请您到设置页面手动授权，否则功能无法正常使用！";
            PermissionUtils.request(this)
                    .requestCode(100)
                    .rationale(rationaleCallback)
                    .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .start();
        }
    }
    /**
     * 下载或安装APK文件
     */
    public final void downloadOrInstallApk() {
        File apkFile = new File(apkFilePath);
        // A file already at apkFilePath, left by an earlier completed download, is installed
        // directly and not fetched again.
        if (apkFile.exists()) {
            // 文件存在，直接安装
            installApk();
        } else {
            String src = FileUtils.getDirPath("apk") + "/temp.apk";
            // Any previous task is cancelled so two threads do not write the same temp file.
            // Exceptions from cancel are ignored so a new download still starts.
            if (downloadTask != null) {
                try {
                    downloadTask.cancel();
                } catch (Exception e) {
                }
            }
            downloadTask = new ApkDownloadTask(downloadHandler, downloadUrl, src);
            // The download runs off the UI thread, and its progress and result come back only
            // through downloadHandler.
            new Thread(downloadTask).start();
        }
    }

    /**
     * 请求OSS信息
     */
    public final void fetchOssInfo() {
        BusinessAPI.okHttpGetOssInfo(new OKHttpManager.FuncString() {
            @Override
            public void onResponse(String result) {
                try {
                    JSONObject o = new JSONObject(result);
                    // The OSS configuration is stored only when code is 0. Other codes, network
                    // errors and malformed JSON leave the existing configuration untouched.
                    if (o.optInt("code", -1) == 0) {
                        OssConfigProvider.getInstance().setConfig(o.optString("data"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Exception ex) {
            }
        });
    }
    /**
     * 显示隐私政策提示
     */
    public final void showPrivacyPolicy() {
        SharedPreferences preferences = SharedPreferencesUtils.getSharedPreferences(this, "default");
        // first_launch defaults to true, so a fresh install sees the popup. It is set false only
        // when the user taps agree in handlePrivacyClick.
        boolean isFirstLaunch = preferences.getBoolean("first_launch", true);
        // 显示隐私政策提示对话框
        if (isFirstLaunch) {
            PopupConfig popupConfig = new PopupConfig();
            popupConfig.setContext(this);
            popupConfig.setShown(true);
            // The popup is neither cancelable nor drag-dismissable, so the user can only leave it
            // through the buttons routed to handlePrivacyClick.
            popupConfig.setCancelable(false);
            popupConfig.setDragDismiss(false);
            popupConfig.setOnCancel((view, popupView) -> handlePrivacyClick(preferences, view, popupView));

            DialogHelper.INSTANCE.showPopup(popupConfig);
        } else {
            // 显示启动屏
            navigateAfterDelay(1000L);
        }
    }

    private Unit handlePrivacyClick(SharedPreferences sharedPreferences, View view, BasePopupView popupView) {
        // The clicked view's id decides the path: agree stores the flag and navigates with no
        // delay, cancel closes the activity, and any other view does nothing. Returning null
        // satisfies the Unit-typed callback.
        if (view.getId() == R.id.tvAgree) {
            sharedPreferences.edit().putBoolean("first_launch", false).apply();
            navigateAfterDelay(0);
        } else if(view.getId() == R.id.tvCancel) {
            exitApp();
        }
        return null;
    }

    /**
     * 检查应用更新
     */
    public final void checkUpdate() {
        // This reads the same first_launch flag as showPrivacyPolicy. On a first launch with no
        // login, the version check is skipped and the privacy popup is shown.
        boolean oldPrivacyState = SharedPreferencesUtils.getSharedPreferences(this, "default").getBoolean("first_launch", true);
        boolean isLoggedIn = PrefUtils.isLoggedIn(this);

        if (oldPrivacyState && !isLoggedIn) {
            // 首次启动 没有登录 不检查更新
            showPrivacyPolicy();
        } else {
            // The OSS request and the version request are both issued here without waiting for
            // each other.
            fetchOssInfo();
            // 检查更新
            BusinessAPI.okHttpCheckAppVersion(new OKHttpManager.FuncString() {
                @Override
                public void onError(Exception ex) {
                    Log.e("MainActivity", "onError: ",ex );
                    ToastUtils.show(MainActivity.this, ex.toString());
                    // A network error still moves on to the privacy or navigation step, so startup
                    // is not blocked by a failed check.
                    triggerPrivacyPolicy(MainActivity.this);
                }

                @Override
                public void onResponse(String result) {
                    try {
                        JSONObject o = new JSONObject(result);
                        if (o.optInt("code", -1) == 0) {
                            o = o.optJSONObject("data");
                            setLatestVersion(MainActivity.this,o.optString("version"));
                            setDownloadUrl(MainActivity.this,o.optString("downloadUrl"));
                            String upgradeContent = o.optString("upgradeContent");

                            setForceUpdateFlag(MainActivity.this,o.optInt("isForce"));
                            String currentVersion = MainApplication.getInstance().getVersionName();
                            // A negative compareVersion result is treated as the installed version
                            // being older than the server's, which is the only case that shows the
                            // update dialog.
                            if (SettingActivity.compareVersion(currentVersion, getLatestVersion(MainActivity.this)) < 0) {
                                // getName keeps only the final name component, so the path becomes
                                // the apk directory plus "/hnEnglesh_<version>.apk". For example,
                                // version "2.1" gives ".../hnEnglesh_2.1.apk", which ties the
                                // cached file to that version.
                                setApkFilePath(MainActivity.this,FileUtils.getDirPath("apk") + "/" + new File("hnEnglesh_" + getLatestVersion(MainActivity.this) + ".apk").getName());
                                showUpdateNotes(MainActivity.this,upgradeContent);
                            } else {
                                triggerPrivacyPolicy(MainActivity.this);
                            }
                        } else {
                            triggerPrivacyPolicy(MainActivity.this);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 安装APK
     */
    public final void installApk() {
        File apkfile = new File(apkFilePath);
        // A file that fails the check is deleted so downloadOrInstallApk will not find it and will
        // download afresh on retry.
        if (!hasMatchingSignature(apkfile)) {
            apkfile.delete();
            ToastUtils.show(this, "下载失败，请重试");
            // The null checks matter because these views exist only after showUpdateDialog, while
            // installApk can also be reached from downloadOrInstallApk.
            if (updateButton != null) {
                updateButton.setVisibility(View.VISIBLE);
            }
            if (doneLayout != null) {
                doneLayout.setVisibility(View.GONE);
            }
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 开启临时访问权限
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(context,
                    context.getApplicationContext().getPackageName() + ".fileprovider",
                    apkfile);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
        }
        startActivity(intent);
        // The activity closes once the package installer has been launched.
        finish();
    }

    /**
     * 校验APK文件的包名和签名是否与当前应用一致
     */
    private boolean hasMatchingSignature(File apkFile) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            // An unreadable archive, one without signatures, or one whose package name differs
            // from this app's is rejected.
            if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                    || !getPackageName().equals(archiveInfo.packageName)) {
                return false;
            }
            PackageInfo installedInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Only the first signature of each package is compared, byte for byte, against the
            // installed app's.
            return installedInfo.signatures != null && installedInfo.signatures.length > 0
                    && Arrays.equals(archiveInfo.signatures[0].toByteArray(), installedInfo.signatures[0].toByteArray());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 字符串的MD5值
     * @param src src
     * @return 32位小写十六进制MD5，输入为空时返回空串
     */
    public final String md5OfString(String src) {
        // A null or empty input returns "" without hashing.
        if (TextUtils.isEmpty(src)){
            return "";
        }
        StringBuilder encodeStr= new StringBuilder();
        byte[] digest;
        try {
            // getBytes uses the platform default charset, so non-ASCII input hashes according to
            // that encoding.
            digest = MessageDigest.getInstance("MD5").digest(src.getBytes());
            for (byte b : digest) {
                String hex = Integer.toHexString(b & 0xFF);
                if (hex.length() == 1) {
                    hex = "0" + hex;
                }
                encodeStr.append(hex);
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
        return encodeStr.toString();
    }

    /**
     * 展示更新对话框
     */
    @SuppressLint("SetTextI18n")
    public final void showUpdateDialog(String upgradeContent) {
        final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_update_new, null);
        RelativeLayout headLayout = view.findViewById(R.id.head_layout);
        TextView updateNotes = view.findViewById(R.id.text_view);
        ImageView cancel = view.findViewById(R.id.cancle);
        TextView version = view.findViewById(R.id.version_tv);
        // These assignments replace the shared fields that downloadHandler and the permission
        // callback later update.
        updateButton = view.findViewById(R.id.update);
        doneLayout = view.findViewById(R.id.done_layout);
        downloadProgressBar = view.findViewById(R.id.progress);
        version.setText("V" + latestVersion);
        updateNotes.setText(Html.fromHtml(upgradeContent));
        updateNotes.setMovementMethod(ScrollingMovementMethod.getInstance());
        // On a forced update the close button is hidden, and the dialog is also made
        // non-cancelable below, so the update button is the only exit.
        if (forceUpdateFlag == 1) {
            cancel.setVisibility(View.INVISIBLE);
        }
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getUpdateButton(MainActivity.this).setVisibility(View.GONE);
                getDoneLayout(MainActivity.this).setVisibility(View.VISIBLE);
                getDownloadProgressBar(MainActivity.this).setProgress(0);
                startUpdateDownload(MainActivity.this);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Any running download is cancelled before moving on, so it does not keep posting
                // to the handler after the dialog is gone.
                if (getDownloadTask(MainActivity.this) != null) {
                    getDownloadTask(MainActivity.this).cancel();
                }
                triggerPrivacyPolicy(MainActivity.this);
            }
        });
        dialog.setContentView(view);
        //控制Dialog的大小
        Window mWindow = dialog.getWindow();
        DisplayMetrics d = MainActivity.this.getResources().getDisplayMetrics(); // 获取屏幕宽、高
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        // The dialog window is sized to the full screen width and height in pixels.
        lp.width = d.widthPixels;
        lp.height = d.heightPixels;
        mWindow.setAttributes(lp);
        dialog.setCancelable(false);
        dialog.show();
    }
    /**
     * 延时后跳转到主页（已登录）或登录页
     * @param delayMillis 延时时长ms
     */
    public final void navigateAfterDelay(long delayMillis) {
        // The launched flag is set on SplashManager before the delay starts.
        SplashManager.getInstance().setLaunched(true);

        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A non-empty decrypted access token counts as logged in and opens the home
                // screen. Otherwise the login screen opens with NEW_TASK and CLEAR_TASK, which
                // clears the back stack.
                String accessToken = PrefUtils.getDecryptedString(getContext(MainActivity.this), PrefUtils.KEY_ACCESS_TOKEN, "");
                if(!TextUtils.isEmpty(accessToken)){
                    Intent intent = new Intent(MainActivity.this, HomeMainActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MainActivity.this, LoginActivity2.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
                // The activity finishes on both paths so back navigation does not return to this
                // screen.
                finish();
            }
        }, delayMillis);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the launch intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, an existing task is being
        // resumed, so this instance closes at once and startup does not run twice.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // 添加全屏标志代码
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_main);
        context = this;
        activityRef = this;

        // A failed signature check skips the update check entirely. It shows a toast after one
        // second and closes the activity.
        if (isSignatureValid()) {
            checkUpdate();
        } else {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            ToastUtils.show(MainActivity.this, "非法APK，禁止运行，请到官网下载合法APK");
                            finish();
                        }
                    });
                }
            }, 1000);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded so permissionResultCallback receives the outcome of the code-100
        // storage request.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, permissionResultCallback);
    }
}
