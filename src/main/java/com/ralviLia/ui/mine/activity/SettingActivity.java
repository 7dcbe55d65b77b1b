/*
 * Settings screen that shows cache size and app version, opens the account, feedback, agreement
 * and privacy pages, clears the cache, logs the user out, and checks for and installs app updates.
 * onCreate builds the views, starts an asynchronous version check and registers a logout receiver
 * that onDestroy unregisters. The version check fills latestVersion, downloadUrl, upgradeContent,
 * forceLevel, hasNewVersion and apkPath. The update dialog, installOrDownload and installApk read
 * these later, so the update row shows only a toast until the check has reported a newer version.
 * Downloads run on a background thread and report progress and results through downloadHandler on
 * the main looper. On success the handler copies the finished temp file to apkPath and hands it to
 * the system installer.
 */
package com.ralviLia.ui.mine.activity;

import config.CourseConfig;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.gyf.barlibrary.ImmersionBar;
import com.ralviLia.MainApplication;
import com.ralviLia.R;
import com.ralviLia.ui.WebViewActivity;
import com.ralviLia.ui.login.LoginActivity2;
import com.ralviLia.widget.CustomDialog;
import com.network.BusinessAPI;
import com.network.OKHttpManager;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.util.LessonBroadcasts;
import app.util.PrefUtils;
import app.util.TitleBarHelper;
import app.util.LoadingDialogHelper;
import app.util.ToastUtils;
import app.util.FileCopier;

import java.io.File;
import java.util.Map;

import app.player.ApkDownloadTask;
import app.player.FileUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Both activity and context hold this instance once onCreate runs, so anonymous listeners and
     * callbacks can reach the screen where `this` would mean the listener itself.
     */
    public SettingActivity activity;

    public TextView cacheText,updateStateText,versionText;

    /**
     * These fields are filled from the server's version response and stay null until a successful
     * response arrives.
     */
    public String latestVersion, downloadUrl, upgradeContent;
    /**
     * A value of 1 makes showUpdateDialog hide the close icon; any other value leaves it visible.
     */
    public int forceLevel = 0;
    /**
     * Gates the update row: while false, tapping it shows a "latest version" toast and never opens
     * the update dialog.
     */
    public boolean hasNewVersion=false;
    /**
     * Together with the three views below, this is replaced each time showUpdateDialog runs;
     * downloadHandler and installApk act on the most recent instance.
     */
    public Dialog updateDialog;
    public Button updateButton;
    public LinearLayout doneLayout;
    public ProgressBar progressBar;
    public ApkDownloadTask downloadTask;
    /**
     * Set only when a newer version is found, so it must be non-null before installOrDownload or
     * installApk run. Because the name embeds the version, an already downloaded file is reused
     * and not fetched again.
     */
    public String apkPath;


    public Context context;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();

        activity=this;
        context=this;
        initViews();
        // The request is asynchronous; the update row's state text is filled in only when its
        // callback runs.
        checkAppVersion();
        // This registration must be matched by the unregisterReceiver call in onDestroy.
        registerFinishReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        unregisterReceiver(finishReceiver);
    }

    /**
     * 检查该应用是否需要更新
     */
    public final void checkAppVersion() {
        BusinessAPI.okHttpCheckAppVersion(new OKHttpManager.FuncString() {
            @Override
            public void onResponse(String ret) {
                try {
                    JSONObject o = new JSONObject(ret);
                    // A missing code becomes -1, so any response without code 0 falls to the
                    // branch that toasts the server's msg.
                    int code = o.optInt("code", -1);
                    if (code == 0) {
                        JSONObject dataObj = o.optJSONObject("data");
                        latestVersion =dataObj.optString("version");
                        downloadUrl=dataObj.optString("downloadUrl");
                        upgradeContent=dataObj.optString("upgradeContent");
                        forceLevel=dataObj.optInt("isForce");
                        // Compares the installed version name against the server's. For example,
                        // installed "1.2.9" and latest "1.2.10" gives a negative result, which
                        // marks an update as available.
                        if(compareVersion(MainApplication.getInstance().getVersionName(), latestVersion)<0){
                            hasNewVersion=true;
                            // For a latest version of "1.3.0", the file becomes
                            // hnEnglesh_1.3.0.apk inside the "apk" directory returned by
                            // FileUtils.
                            apkPath= FileUtils.getDirPath("apk") + "/hnEnglesh_" + latestVersion + ".apk";
                        }else{
                            hasNewVersion=false;
                        }
                        updateStateText.setText(hasNewVersion?"请更新":"当前为最新版本");
                        // Highlights the row in blue when an update exists and grey otherwise.
                        updateStateText.setTextColor(hasNewVersion?getResources().getColor(R.color.color_46A0FA):getResources().getColor(R.color.color_B3B3B3));

                    } else {
                        ToastUtils.show(activity, o.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Exception err) {

            }
        });
    }

    /**
     * 按段比较两个版本号，数字段按数值比较
     */
    public static int compareVersion(String a, String b) {
        // The dot is escaped because split takes a regular expression, where a bare "." would
        // match every character.
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        // Runs over the longer array; missing segments count as "0", so "1.2" and "1.2.0" compare
        // equal.
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String x = i < pa.length ? pa[i].trim() : "0";
            String y = i < pb.length ? pb[i].trim() : "0";
            int c;
            try {
                // Numeric comparison makes "10" greater than "9", which a plain string comparison
                // would get wrong.
                c = Long.compare(Long.parseLong(x), Long.parseLong(y));
            } catch (NumberFormatException e) {
                // Falls back to a case-insensitive text comparison when either segment is not a
                // number, e.g. "2beta" against "2".
                c = x.compareToIgnoreCase(y);
            }
            if (c != 0) {
                // The first differing segment decides the result; its sign is negative when a is
                // older, positive when a is newer.
                return c;
            }
        }
        return 0;
    }

    /**
     * 解除微信授权
     */
    public final void unbindWeChat() {
        // Returns without doing anything if WeChat is not installed or not authorized; the revoke
        // result is ignored in every callback.
        if (!UMShareAPI.get(context).isInstall(this, SHARE_MEDIA.WEIXIN)) {
            return;
        }
        if (!UMShareAPI.get(context).isAuthorize(this, SHARE_MEDIA.WEIXIN)) {
            return;
        }
        UMShareAPI.get(context).deleteOauth(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });
    }


    public final void installOrDownload() {
        // An APK left over from an earlier completed download is installed directly, with no new
        // network request.
        File file = new File(apkPath);
        boolean exists = file.exists();
        if (exists) {
            installApk();
        } else {
            // This temp path must stay identical to the one downloadHandler copies from on
            // success.
            final String tmp = FileUtils.getDirPath("apk") + "/temp.apk";
            // Cancels any earlier task, ignoring errors, so two downloads never write the same
            // temp file.
            if (downloadTask != null) {
                try {
                    downloadTask.cancel();
                } catch (Exception err) {}
            }
            // The task reports through downloadHandler: a non-negative progress value, or one of
            // the two negative status codes below.
            downloadTask = new ApkDownloadTask(downloadHandler, downloadUrl, tmp);
            //开启线程进行apk文件下载
            new Thread(downloadTask).start();
        }
    }


    /**
     * The status codes are negative so they cannot collide with the non-negative progress values
     * handled by the default branch.
     */
    public static final int MSG_DOWNLOAD_FAILED=-1;
    public static final int MSG_DOWNLOAD_SUCCESS=-2;

    /**
     * Bound to the main looper so the dialog views can be updated safely from messages posted by
     * the download thread.
     */
    public Handler downloadHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DOWNLOAD_FAILED:
                    //下载失败
                    ToastUtils.show(activity, "下载失败，请重试");
                    // Swaps the progress area back to the update button so the user can retry.
                    updateButton.setVisibility(View.VISIBLE);
                    doneLayout.setVisibility(View.GONE);
                    break;
                case MSG_DOWNLOAD_SUCCESS:
                    //下载成功
                    String tmp = FileUtils.getDirPath("apk") + "/temp.apk";
                    // Copies the finished file to the versioned path first, because installApk
                    // reads from apkPath and not from the temp file.
                    FileCopier.copyFile(tmp, apkPath);
                    installApk();
                    break;
                default:
                    //下载进度百分比回调显示
                    progressBar.setProgress(msg.what);
                    break;
            }
        }
    };


    public final void initViews() {
        TitleBarHelper.initTitleBar(this, "设置", true);
        cacheText = findViewById(R.id.cache_tv);
        updateStateText=findViewById(R.id.update_state);
        versionText=findViewById(R.id.version_tv);
        versionText.setText("V"+ MainApplication.getInstance().getVersionName());


        long cacheSize = FileUtils.getCacheSize();
        // The first division is on whole numbers and drops any leftover bytes; for example,
        // 5,767,168 bytes becomes 5632, then 5.5, shown as "5.5M".
        cacheText.setText(String.format("%.1f", (cacheSize / 1024 / 1024d)) + "M");
        // Every listed row shares onClick, which dispatches on the view id.
        for (int id : new int[]{R.id.exit_btn, R.id.clear_layout, R.id.layout_account_setting,
                R.id.feedback, R.id.yhxy_layout, R.id.yszc_layout, R.id.update_layout}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.exit_btn) {
            showExitDialog();
        } else if (id == R.id.clear_layout) {
            showClearCacheDialog();
        } else if (id == R.id.layout_account_setting) {
            startActivity(new Intent(this, AccountSettingActivity.class));

        } else if (id == R.id.feedback) {
            startActivity(new Intent(this, FeedBackActivity.class));

        } else if (id == R.id.yhxy_layout) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("title", "用户协议");
            // The agreement and privacy pages are loaded in the web view from paths under the
            // configured base URL.
            intent.putExtra("url", CourseConfig.getBaseUrl() + "/english-api/api/public/userAgreement");
            startActivity(intent);

        } else if (id == R.id.yszc_layout) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("title", "隐私政策");
            intent.putExtra("url", CourseConfig.getBaseUrl() + "/english-api/api/public/privacyPolicy");
            startActivity(intent);

        }else if (id == R.id.update_layout) {
            // This stays false until checkAppVersion has received code 0 and found a newer
            // version.
            if(hasNewVersion) {
                showUpdateDialog();
            } else {
                ToastUtils.show(activity, "当前为最新版本");
            }

        }
    }


    /**
     * 注册activity退出监听广播接收器
     */
    public final void registerFinishReceiver() {
        IntentFilter filter = new IntentFilter();
        // Only the logout action is handled, so showExitDialog's broadcast also closes this
        // screen.
        filter.addAction(LessonBroadcasts.ACTION_LOGOUT);
        registerReceiver(finishReceiver, filter);
    }

    /**
     * 显示清除缓存数据对话框
     */
    public final void showClearCacheDialog() {
        final CustomDialog dialog = new CustomDialog(this);
        dialog.setTitle("清除缓存").setContent("忍心清除所有缓存数据吗？")
                .initLeftBtn("算了吧").initRightBtn("就要清除")
                .setRightBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The loading dialog is shown on the main thread before the worker starts
                        // and is dismissed on the main thread when the worker finishes.
                        LoadingDialogHelper.getInstance().show(activity, "提示", "清除缓存中...");
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Clearing runs off the main thread; the size is measured again
                                // afterwards, not assumed to be zero.
                                FileUtils.clearCache();
                                // View updates must go back to the UI thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        long cacheSize = FileUtils.getCacheSize();
                                        cacheText.setText(String.format("%.1f", (cacheSize / 1024 / 1024d)) + "M");
                                        LoadingDialogHelper.getInstance().dismiss();
                                        ToastUtils.show(activity, "删除完成");
                                    }
                                });
                            }
                        }).start();
                        // The confirmation dialog closes at once while clearing continues under
                        // the loading dialog.
                        dialog.dismiss();
                    }
                }).setLeftBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * 显示退出对话框
     */
    public void showExitDialog() {
        final Dialog dialog = new Dialog(this, R.style.AlertDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_submit, null);
        TextView tv_title = (TextView) view.findViewById(R.id.dialog_title);
        TextView tv_submit = (TextView) view.findViewById(R.id.sure);
        TextView tv_cancel = (TextView) view.findViewById(R.id.cancle);
        tv_title.setText("是否退出");
        tv_cancel.setText("取消");
        tv_submit.setText("确定");

        // 取消执行
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //清空一些保留信息
                PrefUtils.putStringPref(context, PrefUtils.KEY_ACCESS_TOKEN, "");
                PrefUtils.putStringPref(context, PrefUtils.KEY_USER_ID, "");
                PrefUtils.putStringPref(context, PrefUtils.KEY_USER_PHONE, "");
                PrefUtils.putStringPref(context, PrefUtils.KEY_USER_INFO, "");
                PrefUtils.putBoolPref(context, PrefUtils.KEY_IS_LOGIN, false);
                unbindWeChat();


                Intent dbIntent = new Intent();
                dbIntent.setAction(LessonBroadcasts.ACTION_LOGOUT);
                // Every registered receiver of this action gets the broadcast, including
                // finishReceiver here.
                sendBroadcast(dbIntent);

                Intent mainIntent = new Intent(activity, LoginActivity2.class);
                startActivity(mainIntent);
                dialog.dismiss();
                // Finishing here removes the settings screen, so the back key from the login
                // screen does not return to it.
                finish();
            }
        });

        dialog.setContentView(view);
        dialog.show();

        Window window = dialog.getWindow();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        // For example, on a screen 1080 pixels wide the dialog becomes 918 pixels wide.
        lp.width = (int) (dm.widthPixels * 0.85); // 定义宽度

        window.setAttributes(lp);

        // Together with the absence of an outside close action, this means only the two buttons
        // can close the dialog.
        dialog.setCancelable(false); // 禁止取消
    }

    public BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(LessonBroadcasts.ACTION_LOGOUT)) {
                finish();
            }
        }
    };

    /**
     * 调用原生安装
     */
    public final void installApk() {
        final File file = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK starts the installer in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The read grant lets the installer open the content URI produced by FileProvider.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // 判断版本大于等于7.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android 7.0 on, file URIs cannot be shared with other apps, so a content URI
            // from FileProvider is used. Its authority must be the package name plus
            // ".fileprovider".
            Uri apkUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileprovider", file);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startActivity(intent);
        // Closes the update dialog once the installer has been launched.
        updateDialog.dismiss();
    }



    public final void showUpdateDialog() {
        updateDialog = new Dialog(context, R.style.AlertDialogStyle);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_update_new, null);
        RelativeLayout headLayout=dialogView.findViewById(R.id.head_layout);
        TextView textView=dialogView.findViewById(R.id.text_view);
        ImageView cancle=dialogView.findViewById(R.id.cancle);
        TextView versionTv=dialogView.findViewById(R.id.version_tv);
        updateButton =dialogView.findViewById(R.id.update);
        doneLayout =dialogView.findViewById(R.id.done_layout);
        progressBar=dialogView.findViewById(R.id.progress);

        versionTv.setText("V"+latestVersion);
        // The upgrade notes are rendered as HTML and scroll inside the text view.
        textView.setText(Html.fromHtml(upgradeContent));
        textView.setMovementMethod(ScrollingMovementMethod.getInstance());
        if(forceLevel==1){
            //强制更新
            cancle.setVisibility(View.INVISIBLE);
        }
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the button while the download runs; the failure branch of downloadHandler
                // shows it again.
                updateButton.setVisibility(View.GONE);
                doneLayout.setVisibility(View.VISIBLE);
                progressBar.setProgress(0);
                installOrDownload();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDialog.dismiss();
                if(downloadTask!=null) {
                    // Closing the dialog also stops a running download.
                    downloadTask.cancel();
                }
            }
        });
        updateDialog.setContentView(dialogView);
        Window window = updateDialog.getWindow();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog window is sized to the full screen width and height.
        lp.width = dm.widthPixels ;
        lp.height= dm.heightPixels;
        window.setAttributes(lp);
        // Back cannot dismiss the dialog, so a forced update, with its close icon hidden, can be
        // left only by installing.
        updateDialog.setCancelable(false);
        updateDialog.show();

    }

}
