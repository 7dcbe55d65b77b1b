/*
 * Reads, writes and lists files under the app's per-app external files directory, and turns Uris
 * into file paths. getExternalFile resolves a name inside the external directory for a given
 * subpath, creating that directory when missing and checking the name through childFile.
 * saveStream and saveBitmap both write to the File it returns. getPathFromUri sends content Uris
 * to getContentPath, which falls back to copyUriToFile, and copyUriToFile streams the content
 * through saveStream when the provider gives no file path.
 */
package app.util

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 *描述：文件管理工具类
 */
object FileUtils {
    /**
     * Log tag used by getExternalFile for its directory messages.
     */
    const val TAG = "FileUtils"

    /**
     * Neither stream is closed here, so the caller keeps ownership of both and must close them
     * after this returns.
     */
    @JvmStatic
    fun copyStream(fileInputStream: FileInputStream, outputStream: OutputStream) {
        try {
            val buf = ByteArray(1024)
            var len = 0
            // The also block stores the read count in len before the comparison, so each write
            // uses only the bytes just read; a 2500-byte input is written as 1024, 1024, then 452
            // bytes.
            while (fileInputStream.read(buf).also { len = it } > 0)
                outputStream.write(buf, 0, len)
        } catch (e: Exception) {
        }
    }

    /**
     * 将输入流写入外部文件目录，已存在的同名文件会先删除；stream 为 null 时返回 null
     * stream 输入流
     * fileName 文件名
     * path 存放路径
     */
    fun saveStream(
        stream: InputStream?,
        fileName: String,
        path: String,
        context: Context
    ): File? {
        if (stream == null) {
            return null
        }
        //创建文件
        val file = getExternalFile(path, fileName, context)
        if (file.exists()) {
            file.delete()
        }
        val fos = FileOutputStream(file)
        var bytesRead = 0
        //缓冲区大小
        val buffer = ByteArray(8192)
        // Reads until end of stream (-1); a 20000-byte stream is written as 8192, 8192 and 3616
        // bytes. The input stream is left open here, and copyUriToFile closes it after this
        // returns.
        while (stream.read(buffer).also { bytesRead = it } != -1) {
            fos.write(buffer, 0, bytesRead)
        }
        // The file is returned even if close fails, because that failure is only printed.
        fos.flush()
        try {
            fos.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return file
    }

    /**
     * 保存位图到本地
     * bitmap  图片
     * fileName 文件名
     * path 存放路径
     * isOverride 是否覆盖已存在同名文件路径
     */
    fun saveBitmap(
        bitmap: Bitmap?,
        fileName: String,
        path: String,
        isOverride: Boolean = true,
        context: Context
    ): File? {
        // A null bitmap throws IllegalStateException instead of returning null, unlike
        // saveStream's handling of a null stream.
        if (bitmap == null) {
            throw IllegalStateException("Required value was null.".toString())
        }

        var fos: FileOutputStream? = null
        var file: File? = null
        try {
            file = getExternalFile(path, fileName, context)
            //检测是否存在图片
            val md5FileValid = file.isFile && file.exists()

            // With isOverride false the existing file is not deleted, but the FileOutputStream
            // below opens it without append, so its old bytes are replaced either way.
            if (isOverride && md5FileValid) {
                file.delete()
            }
            fos = FileOutputStream(file)
            //如果要无损的话使用.PNG
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
        } catch (e: Exception) {
            // Any failure, including getExternalFile throwing, is reported only through a toast,
            // and the toast call is itself wrapped so that its own failure cannot escape.
            try {
                ToastUtils.show(context, "图片保存失败")
            } catch (e: Throwable) {
            }
        } finally {
            // Flushes and closes only when the stream was actually opened, since fos stays null if
            // getExternalFile or the constructor threw.
            fos?.flush()
            fos?.close()
        }
        // After a caught failure this is null if getExternalFile threw, and otherwise points at a
        // file whose content may be incomplete.
        return file
    }


    /*
        获取应用外部文件目录下的文件，目录路径为：/Android/data/包名/files/path，当应用被卸载时该目录会被同时删除
        目录不存在时会先创建，外部存储未挂载时抛出异常
     */
    fun getExternalFile(
        outPath: String,
        outFileName: String,
        context: Context
    ): File {
        var file: File = File("")
        // getExternalFilesDir treats outPath as a subdirectory name under the app's external files
        // directory and returns null when that storage is unavailable.
        val externalFilesDir = context.getExternalFilesDir(outPath)
        // Creates or reuses the directory only when it was returned and its volume reports
        // MEDIA_MOUNTED.
        if (externalFilesDir != null && Environment.getExternalStorageState(externalFilesDir) == Environment.MEDIA_MOUNTED) {
            // If mkdirs fails, the method throws instead of handing back a file in a directory
            // that does not exist.
            if (!externalFilesDir.exists()) {
                if (externalFilesDir.mkdirs()) {
                    file = childFile(externalFilesDir, outFileName).also {
                        Log.i(TAG, "外置路径已创建, 外置路径: $externalFilesDir")
                    }
                } else {
                    Log.i(TAG, "外置路径创建失败")
                    throw IllegalArgumentException("可能因为手机SD卡没有挂载导致无法创建文件夹")
                }
            } else {
                file = childFile(externalFilesDir, outFileName).also {
                    Log.i(TAG, "外置路径已存在不需要创建, 外置路径: $externalFilesDir")
                }
            }
        } else {
            Log.i(TAG, "外置路径可能因为SD没有挂载导致无法创建")
        }
        return externalFilesDir?.let { file } ?: throw IllegalArgumentException("可能因为手机SD卡没有挂载导致无法创建文件夹")
    }

    /**
     * Resolves name under dir and throws unless its canonical path starts with dir's canonical
     * path plus a separator, so a name such as ../x is rejected. The trailing separator also stops
     * a sibling such as files/path2 from passing a prefix check against files/path.
     */
    private fun childFile(dir: File, name: String): File {
        val child = File(dir, name)
        val base = dir.canonicalPath + File.separator
        if (!child.canonicalPath.startsWith(base)) {
            throw IllegalArgumentException("文件名无效: $name")
        }
        return child
    }

    /*
    列出外部文件目录下的文件，外部存储未挂载或目录创建失败时抛出异常
    path :/Android/data/包名/files/path
    context
    isSuffixFilter:是否使用后缀过滤
    suffix: 按后缀过滤，比如.jpg、.jpeg等
   */
    fun listFiles(
        path: String,
        context: Context,
        isSuffixFilter: Boolean = false,
        suffix: String = ""
    ): Array<File> {
        var lists: Array<File>
        val file = context.getExternalFilesDir(path)
        if (file == null || Environment.getExternalStorageState(file) != Environment.MEDIA_MOUNTED) {
            throw IllegalArgumentException("可能因为手机SD卡没有挂载导致无法创建文件夹")
        }
        if (!file.exists()) {
            if (file.mkdirs()) {
                return file.listFiles()
            } else {
                throw IllegalArgumentException("可能因为手机SD卡没有挂载导致无法创建文件夹")
            }
        }
        try {
            // checkNotNull throws IllegalStateException when listFiles returns null, and the catch
            // below turns that into an empty array.
            checkNotNull(file.listFiles())
            // Filtering needs both the flag and a non-empty suffix. Matching is a case-sensitive
            // endsWith on the name, so ".jpg" keeps a.jpg but not a.JPG.
            if (isSuffixFilter && suffix.isNotEmpty()) {
                val files = file.listFiles()!!
                val list = mutableListOf<File>()
                for (f in files) {
                    if (f.name.endsWith(suffix)) {
                        list.add(f)
                    }
                }
                lists = list.toTypedArray()
            } else {
                lists = file.listFiles()!!
            }
        } catch (e: IllegalStateException) {
            lists = arrayOf<File>()
        }
        return lists
    }

    /**
     * A null uri gives null. Both file Uris and any other non-content scheme map to the absolute
     * form of uri.path. Content Uris go through getContentPath, which may copy the content into
     * savePath.
     */
    fun getPathFromUri(
        uri: Uri?,
        savePath: String,
        context: Context
    ): String? {
        //通过图片的uri来获取图片的绝对路径
        var path: String? = null //需要返回的uri路径
        if (uri != null) {
            when (uri.scheme) {
                ContentResolver.SCHEME_FILE ->
                    path = File(uri.path).absolutePath
                ContentResolver.SCHEME_CONTENT ->
                    path = getContentPath(uri, savePath, context)
                else -> path = File(uri.path).absolutePath
            }
        }
        return path
    }

    fun getContentPath(
        uri: Uri,
        savePath: String,
        context: Context
    ): String? {
        var path: String? = null
        // Asks for DATA, which holds a direct path, and DISPLAY_NAME, which becomes the file name
        // if the content has to be copied.
        val proj = arrayOf(
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DISPLAY_NAME
        )
        val cursor =
            context.contentResolver.query(uri, proj, null, null, null)
        if (cursor != null) {
            // Only the first row is read, so an empty cursor leaves path null; the cursor is
            // closed on both branches.
            if (cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                // getColumnIndex returns -1 when the provider has no DATA column, and that case
                // triggers the copy fallback.
                if (columnIndex > -1) {
                    path = cursor.getString(columnIndex)
                } else {
                    //没有文件路径时，按显示名称把内容复制到本地
                    val name =
                        cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME))
                    path = copyUriToFile(uri, name, savePath, context)
                }
            }
            cursor.close()
        }
        return path
    }

    /**
     * 将 uri 指向的内容复制到外部文件目录 savePath 下，返回文件路径，失败时返回 null
     */
    fun copyUriToFile(
        uri: Uri,
        name: String,
        savePath: String,
        context: Context
    ): String? {
        //1.通过getContentResolver()得到容器的实例:ContentResolver
        var filePath: String? = null
        // Without an authority no stream is opened and null is returned.
        if (uri.authority != null) {
            var `in`: InputStream? = null
            // Any failure, including a null stream making saveStream return null so that the !!
            // throws, is caught and leaves filePath null.
            try {
                //2.通过ContentResolver.openInputStream（Uri）得到输入流
                `in` = context.contentResolver.openInputStream(uri)
                //3.文件复制，Android IO
                filePath = saveStream(`in`, name, savePath, context)!!.path
            } catch (e: Exception) {
            } finally {
                // The input stream is closed here because saveStream reads it but leaves it open.
                try {
                    `in`?.close()
                } catch (e: Exception) {
                }
            }
            return filePath
        }
        return filePath
    }

    /**
     * Returns the same fixed pic.jpg in internal filesDir on every call, without creating or
     * checking it, so all callers share one file.
     */
    fun getPicFile(context: Context): File {
        var file = File(context.filesDir, "pic.jpg")
        return file
    }
}
