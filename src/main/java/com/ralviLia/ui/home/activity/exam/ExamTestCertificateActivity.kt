/*
 * Shows the certificate of one exam and lets the user save its image to the gallery. onCreate
 * starts loadCertificate, which fetches by examId and, on success, stores the result and binds the
 * name, time, image and save button. A save tap checks storage permission: when it is held, the
 * image is downloaded and saved, and when it is missing, the user is sent either to a permission
 * request or to the app settings page. Permission results come back through
 * onRequestPermissionsResult to permissionCallback. CertificateSaveCallback is a DownloadListener
 * that tracks a DownloadTask's state in TaskQueue and registers finished files with the media
 * store.
 */
package com.ralviLia.ui.home.activity.exam

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.text.TextUtils
import com.ralviLia.base.BaseHeadActivity
import com.ralviLia.databinding.ActivityExamTestCertificateBinding
import com.ralviLia.model.CertificateItem
import com.network.ApiErrorBean
import com.network.BusinessAPI
import com.network.DataCallBack
import download.DownloadListener
import download.DownloadTask
import download.TaskQueue
import download.TaskState
import app.util.Logger
import permission.PermissionCallback
import permission.PermissionUtils
import app.util.BackgroundExecutor
import app.util.ImageLoaderHelper
import app.util.ImageSaver
import app.util.LoadingDialogHelper
import app.util.ToastUtils
import java.io.File
import java.io.FileNotFoundException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ExamTestCertificateActivity : BaseHeadActivity<ActivityExamTestCertificateBinding>() {

    val examId: Long by lazy {
        // Defaults to -1 when the extra is absent; the key must match the one written in start.
        intent.getLongExtra("examId", -1)
    }

    private var certificate: CertificateItem? = null
    private var resultId:Long = -1

    companion object {

        private const val REQUEST_PERMISSION_CODE = 100

        /**
         * 打开考试证书页面
         */
        fun start(context: Context, examId: Long) {
            val intent = Intent(context, ExamTestCertificateActivity::class.java)
            intent.putExtra("examId", examId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resultId = intent.getLongExtra("resultId", -1)
        setupToolbar()
        loadCertificate()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    fun setupToolbar(){
        titleView.setTitle("考试证书")
        titleView.setOnBackClickListener { finish() }
    }


    fun loadCertificate(){
        showLoading()
        // The Long id is narrowed to Int for this API. Errors are ignored, so certificate stays
        // null and the save button never gets its listener, because showCertificate runs only on
        // success. Hiding the loader is left to onComplete.
        BusinessAPI.getTestCertificate(examId.toInt(),object : DataCallBack<CertificateItem>{
            override fun onError(bean: ApiErrorBean?) {
            }

            override fun onSuccess(data: CertificateItem) {
                certificate = data
                showCertificate()
            }

            override fun onComplete() {
                hideLoading()
            }
        })
    }

    private fun showCertificate(){
        binding.apply {
            // certificate is a nullable var, so each field is read with a safe call even though
            // onSuccess has just set it.
            tvName.text = certificate?.courseName
            tvTime.text = certificate?.createTime
            ImageLoaderHelper.displayPlaceholder(certificate?.certificateImageUrl,ivCertificate)
            btnSave.setOnClickListener {
                saveCertificate()
            }
        }
    }


    /**
     * 权限申请次数
     */
    private var permissionRequestCount = 0
    fun saveCertificate(){
        var isObtainPermission = false

        // Below Android Q (API 29) both write and read storage are required. From Q on, only read
        // storage is checked.
        isObtainPermission = if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
            PermissionUtils.hasPermissions(
                this@ExamTestCertificateActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        } else {
            PermissionUtils.hasPermissions(
                this@ExamTestCertificateActivity,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }

        if (!isObtainPermission){
            // Trace: on the first tap without permission the count is 0, so no settings page
            // opens, the count becomes 1 and the runtime request is shown. On a later tap still
            // without permission, the count is 1, so the app settings page opens instead and the
            // method returns.
            if(openAppSettingsIfDenied()){
                return
            }
        }

        // Counted on every tap that gets this far, including taps made while permission was held,
        // so any earlier tap sends a later denied tap straight to settings.
        permissionRequestCount++


        if(!isObtainPermission){
            val PERMS : Array<String>
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
                 PERMS = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
            } else {
                PERMS = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            }

            // The tip is hidden again in both branches of permissionCallback.
            showPermissionTip("需要存储图片到手机相册，开启设备存储权限，才能保存图片到相册！")
            PermissionUtils.request(this@ExamTestCertificateActivity)
                .requestCode(REQUEST_PERMISSION_CODE) //设置请求码
                .permissions(*PERMS) //设置请求权限数组
                .start()

        }else{
            //已经有权限了，直接下载图片
            downloadAndSave(certificate?.certificateImageUrl ?: "")
        }

    }

    private var imageTitle:String? = null

    private val permissionCallback = object : PermissionCallback {
        override fun onGranted(requestCode: Int, grantPermissions: List<String>) {
            hidePermissionTip()
            // The toast depends on the request code, but the download below runs for any granted
            // code.
            if (requestCode == REQUEST_PERMISSION_CODE) {
                ToastUtils.show(this@ExamTestCertificateActivity, "权限开启成功")
            }
            //既然允许权限了，就保存该图片
            downloadAndSave(certificate?.certificateImageUrl ?: "")
        }

        override fun onDenied(requestCode: Int, deniedPermissions: List<String>) {
            hidePermissionTip()
            // Only permissions marked as always denied lead to the settings dialog. An ordinary
            // denial just hides the tip.
            if (PermissionUtils.hasAlwaysDeniedPermission(
                    this@ExamTestCertificateActivity,
                    deniedPermissions
                )
            ) {
                PermissionUtils.settingDialog(
                    this@ExamTestCertificateActivity,
                    REQUEST_PERMISSION_CODE
                )
                    .setTitle("温馨提醒")
                    .setMessage(
                        "需要存储图片到手机相册，开启设备存储权限，才能保存图片到相册！"
                    )
                    .setPositiveButton("好，去设置")
                    .setNegativeButton("取消") { _, _ -> }
                    .show()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // permissionCallback is reached only through this forwarding into PermissionUtils.
        PermissionUtils.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            permissionCallback
        )
    }



    fun openAppSettingsIfDenied(): Boolean{
        if (permissionRequestCount > 0){
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // A package URI built from packageName makes the settings screen open this app's
            // details page.
            val uri =
                Uri.fromParts("package", packageName, null)
            intent.data = uri
            startActivityForResult(intent, REQUEST_PERMISSION_CODE)

            return true
        }

        return false
    }

    private fun downloadAndSave(url:String){
        // The dialog is shown before the URL check, so each branch below dismisses it, including
        // the empty URL that save sends when certificate is null.
        LoadingDialogHelper.getInstance().show(this@ExamTestCertificateActivity)
        if(!TextUtils.isEmpty(url)){
            BusinessAPI.downloadImage(url) { bitmap ->
                val simpleDateFormat = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
                // The file name is the current local time, from the year down to the second, so
                // two saves within the same second get the same name.
                val timeStamp = simpleDateFormat.format(Date())

                if (bitmap != null) {
                    // The bitmap is written off the main thread, so the completion lambda returns
                    // to the UI thread before it dismisses the dialog.
                    BackgroundExecutor.instance.executeRunnable(0) {
                        ImageSaver.saveBitmapWithPermission(
                                bitmap,
                                this@ExamTestCertificateActivity,
                                timeStamp,
                                {
                                    runOnUiThread {
                                        LoadingDialogHelper.getInstance().dismiss()
                                    }
                                }
                            ) { showPermissionTip("保存图片需要开启写入文件权限") }
                    }
                } else {
                    // A null bitmap ends the flow silently apart from closing the dialog.
                    runOnUiThread {
                        LoadingDialogHelper.getInstance().dismiss()
                    }
                }

            }
        }else{
            Logger.logDebug("数据异常")
            runOnUiThread {
                LoadingDialogHelper.getInstance().dismiss()
            }
        }

    }


    /**
     * Bound to one DownloadTask: a finished save removes the task from the queue, and a failed
     * save marks it as failed there. The paused and canceled callbacks both set PAUSE, and
     * progress is ignored.
     */
    inner class CertificateSaveCallback(val task: DownloadTask): DownloadListener{
        override fun onFinished(filepath: String) {
            task.setState(TaskState.FINISHED)
            // 任务执行成功就从任务队列中删除该任务
            TaskQueue.getInstance(this@ExamTestCertificateActivity).removeTask(task)
            runOnUiThread(Runnable {
                try {
                    // Inserts the saved file into the media store under imageTitle. A missing file
                    // is only printed, and the broadcast and success toast still follow.
                    MediaStore.Images.Media.insertImage(
                        contentResolver,
                        filepath,
                        imageTitle,
                        null
                    )
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }

                /**
                 * 保存图片后发送广播通知更新数据库
                 */
                val uri = Uri.fromFile(File(filepath))
                // Asks the media scanner to index the file so it appears in the gallery.
                sendBroadcast(
                    Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        uri
                    )
                )
                LoadingDialogHelper.getInstance().dismiss()
                ToastUtils.show(this@ExamTestCertificateActivity, "证书保存成功")



            })
        }

        override fun onFailed() {
            TaskQueue.getInstance(this@ExamTestCertificateActivity).failTask(task)
            runOnUiThread(Runnable {
                ToastUtils.show(this@ExamTestCertificateActivity,"保存失败，请退出重试")
                // A failed save also closes the certificate screen after the toast.
                finish()
            })
        }

        override fun onProgress(first: Int, second: Int, third: Int) {
        }

        override fun onPaused() {
            task.setState(TaskState.PAUSE)
        }

        override fun onPrepared() {
            task.setState(TaskState.INITIALIZE)
        }

        override fun onCanceled() {
            task.setState(TaskState.PAUSE)
        }

    }




}
