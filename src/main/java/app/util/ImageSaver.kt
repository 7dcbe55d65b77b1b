/*
 * Saves a Bitmap as a PNG into shared pictures storage and reports the resulting content Uri to a
 * callback. saveBitmapWithPermission first runs checkStoragePermission, which returns true, starts
 * a runtime request, or opens the app's settings page once a request has already been made. Only
 * on true does it queue saveBitmapOnThread on BackgroundExecutor. On Android Q and later the image
 * goes through MediaStore with a relative path; before Q it is written as a file and then
 * registered. Both paths post the Uri back through runOnUiThread, and captureView turns a View
 * into a Bitmap for these methods.
 */
package app.util

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import permission.PermissionUtils
import app.util.ToastUtils
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

class ImageSaver{
    companion object ImageSaverHelper {
        // 已发起权限请求的次数，大于 0 时再次缺少权限则跳转应用设置页
        private var requestCount = 0

        fun checkStoragePermission(activity: Activity, onRequest: (() -> Unit)? = null): Boolean {
            // Before Q both write and read are required; from Q on only read is checked.
            val hasStoragePermission = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                PermissionUtils.hasPermissions(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
            } else {
                PermissionUtils.hasPermissions(activity,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
            }
            // requestCount is 0 only before the first call, so the first call with permission
            // missing asks, and any later call still missing it opens settings instead.
            if (hasStoragePermission.not() && openAppSettingsIfDenied(activity)) return false
            // Counted even when permission is already held, so a later loss of permission leads
            // straight to settings.
            requestCount++
            if (hasStoragePermission.not()) {
                val permissions = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                } else {
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                }
                onRequest?.invoke()
                // Returns false right after starting the request. Granting it does not resume the
                // save, so the caller has to call again.
                PermissionUtils.request(activity).requestCode(100).permissions(*permissions).start()
                return false
            }
            return true
        }

        fun openAppSettingsIfDenied(activity: Activity): Boolean {
            if (requestCount > 0) {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", activity.packageName, null)
                }
                activity.startActivityForResult(intent, 100)
                return true
            }
            return false
        }
        fun buildImageValues(
        ): ContentValues {
            val contentValues = ContentValues()
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            // DATE_ADDED is in seconds and DATE_TAKEN in milliseconds, e.g. 12345678 ms stores
            // 12345 and 12345678.
            contentValues.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
            contentValues.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
            return contentValues
        }
        fun notifySaved(onSaved: ((Uri) -> Unit)?, uri: Uri) {
            onSaved?.invoke(uri)
        }

        /**
         * Same body as notifySaved; both call onSaved only when it is non-null.
         */
        fun notifySavedUri(onSaved: ((Uri) -> Unit)?, uri: Uri) {
            onSaved?.invoke(uri)
        }
        /**
         * A null stream, which openOutputStream may return, is skipped silently. The stream is
         * closed only after compress succeeds. PNG is lossless, so the quality of 100 is ignored.
         */
        fun compressToStream(bitmap: Bitmap, outputStream: OutputStream?) {
            if (outputStream != null) {
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                    outputStream.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        fun captureView(view: View): Bitmap? {
            var width = view.width
            var height = view.height
            // A zero size means the view has not been laid out yet. Measuring with UNSPECIFIED
            // lets it report the size it wants.
            if (width <= 0 || height <= 0) {
                val measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                view.measure(measureSpec, measureSpec)
                width = view.measuredWidth
                height = view.measuredHeight
            }
            if (width <= 0 || height <= 0) {
                return null
            }
            // ARGB_8888 takes 4 bytes per pixel, so a 1080x1920 view needs 8,294,400 bytes.
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // A view with positive right and bottom keeps its current bounds. Otherwise it is laid
            // out at the origin with the measured size before drawing.
            if (view.right > 0 && view.bottom > 0) {
                view.layout(view.left, view.top, view.right, view.bottom)
                view.draw(canvas)
            } else {
                view.layout(0, 0, width, height)
                view.draw(canvas)
            }
            return bitmap
        }
        /**
         * Runs entirely on the calling thread, including the disk and MediaStore writes.
         * saveBitmapOnThread repeats the same steps for the executor.
         */
        fun saveBitmap(
            bitmap: Bitmap,
            context: Activity,
            folderName: String,
            onSaved: ((Uri) -> Unit)? = null
        ) {
            var uri: Uri? = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val contentValues = buildImageValues()
                contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/$folderName")
                // IS_PENDING true keeps the row hidden from other apps until the bytes are
                // written; the update below clears it.
                contentValues.put(MediaStore.Images.Media.IS_PENDING, true)
                uri = context.contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    contentValues
                )
                if (uri != null) {
                    compressToStream(bitmap, context.contentResolver.openOutputStream(uri))
                    contentValues.put(MediaStore.Images.Media.IS_PENDING, false)
                    context.contentResolver.update(uri, contentValues, null, null)
                }
                // The toast is shown even when insert returned null and nothing was written.
                ToastUtils.show(context, "保存成功")
            } else {
                val targetPath =
                    Environment.getExternalStorageDirectory().toString() + File.separator + folderName
                val appDir = File(targetPath)
                if (!appDir.exists()) {
                    appDir.mkdirs()
                }
                val fileName = System.currentTimeMillis().toString() + ".png"
                val file = File(appDir, fileName)
                compressToStream(bitmap, FileOutputStream(file))
                if (file.absolutePath != null) {
                    val contentValues =  buildImageValues()
                    // DATA stores the absolute path, so the MediaStore row points at the file just
                    // written.
                    contentValues.put(MediaStore.Images.Media.DATA, file.absolutePath)
                    uri = context.contentResolver.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        contentValues
                    )
                }
                ToastUtils.show(context, "保存成功")
            }
            // onSaved runs on the main thread, and only when a row was inserted.
            uri?.let { u ->
                context.runOnUiThread { notifySavedUri(onSaved, u) }
            }
        }
        fun saveBitmapWithPermission(
            bitmap: Bitmap,
            context: Activity,
            folderName: String,
            onSaved: ((Uri) -> Unit)? = null,
            onDenied: (() -> Unit)? = null,
            onGranted: (() -> Unit)? = null,
            onRequest: (() -> Unit)? = null
        ) {
            val granted = checkStoragePermission(context, onRequest)
            // False also covers a request just started or the settings page just opened, so
            // onDenied fires then too, before the user answers.
            if (!granted) {
                onDenied?.invoke()
                return
            }

            onGranted?.invoke()

            // The bitmap and activity stay referenced by the queued task until it runs. Priority 0
            // puts it behind any higher-priority work still waiting.
            BackgroundExecutor.executeRunnable(
                priority = 0,
                task = { saveBitmapOnThread(folderName, context, bitmap, onSaved) }
            )
        }
        /**
         * Takes the same steps as saveBitmap but is called on an executor thread, so runOnUiThread
         * is what moves the onSaved callback to the main thread.
         */
        private fun saveBitmapOnThread(
            folder: String,
            mContext: Activity,
            bitmap: Bitmap,
            onSaved: ((Uri) -> Unit)?
        ) {
            var uri: Uri? = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val contentValues = buildImageValues()
                contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/$folder")
                contentValues.put(MediaStore.Images.Media.IS_PENDING, true)
                uri = mContext.contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    contentValues
                )
                if (uri != null) {
                    compressToStream(bitmap, mContext.contentResolver.openOutputStream(uri))
                    contentValues.put(MediaStore.Images.Media.IS_PENDING, false)
                    mContext.contentResolver.update(uri, contentValues, null, null)
                }
                ToastUtils.show(mContext, "保存成功")
            } else {
                val targetPath =
                    Environment.getExternalStorageDirectory().toString() + File.separator + folder
                val appDir = File(targetPath)
                if (!appDir.exists()) {
                    appDir.mkdirs()
                }
                val fileName = System.currentTimeMillis().toString() + ".png"
                val file = File(appDir, fileName)
                compressToStream(bitmap, FileOutputStream(file))
                if (file.absolutePath != null) {
                    val contentValues =  buildImageValues()
                    contentValues.put(MediaStore.Images.Media.DATA, file.absolutePath)
                    uri = mContext.contentResolver.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        contentValues
                    )
                }
                ToastUtils.show(mContext, "保存成功")
            }
            uri?.let { u ->
                // 切回主线程执行回调
                mContext.runOnUiThread { notifySaved(onSaved, u) }
            }
        }

    }
}
