/*
 * Moves upload callbacks onto the activity's UI thread. A success appends the uploaded object's
 * URL and hands the remaining queue back to the activity. A failure ends the chain and tells the
 * user.
 */
package com.ralviLia.ui.lesson.activity

import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.ralviLia.speech.EvaluationManagerKt
import app.player.OssUploader
import app.util.ToastUtils
import app.util.LoadingDialogHelper

/**
 * Records the URL of each uploaded file and continues with the remaining files.
 */
class OssUploadCallback(
    val activity: ListenPaperActivity2,
    val ossUpLoadUrl: ArrayList<String>,
    val base64Urls: ArrayList<String>
) : OssUploader.UploadCallback {

    /**
     * The head of base64Urls is taken to be the file just uploaded. Removing it before calling
     * uploadFiles means the next call starts from the following file.
     */
    override fun onSuccess2(request: PutObjectRequest?, result: PutObjectResult?) {
        activity.runOnUiThread {
            val objectKey = request?.objectKey
            ossUpLoadUrl.add(EvaluationManagerKt.getOssUrl(objectKey ?: ""))
            if (base64Urls.size > 0) {
                base64Urls.removeAt(0)
            }
            activity.uploadFiles(base64Urls, ossUpLoadUrl)
        }
    }

    /**
     * This dismisses the shared loading dialog and shows an upload-failed toast. uploadFiles is
     * not called again, so the URLs collected so far go no further from here.
     */
    override fun onFailure2() {
        activity.runOnUiThread {
            LoadingDialogHelper.getInstance().dismiss()
            ToastUtils.show(activity, "上传失败")
        }
    }
}
