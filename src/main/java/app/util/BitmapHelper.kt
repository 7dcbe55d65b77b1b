/*
 * Decodes images from byte arrays, content Uris and files into Bitmaps, applies matrix transforms,
 * draws a View into a Bitmap, and saves a Bitmap to the gallery. Byte-array decoding runs in two
 * passes: sampledOptions reads only the bounds to pick a sample size, and the caller then decodes
 * the pixels with those options. Saving first writes a JPEG file. On Android Q and later it then
 * copies that file into a MediaStore entry; on earlier versions it has the media scanner index the
 * file.
 */
package app.util

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import app.util.ToastUtils
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.net.URLConnection
import kotlin.math.max

object BitmapHelper {
    /**
     * Longest side, in pixels, above which byte-array decodes are downsampled.
     */
    const val MAX_SIZE = 1024

    /**
     * Builds a Bitmap of the whole source with m applied; filtering is on, so scaled or rotated
     * output is smoothed.
     */
    fun transform(bitmap: Bitmap, m: Matrix): Bitmap {
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, m, true)
    }

    /**
     * The first decode reads bounds only, so no pixels are allocated. The sample size is the
     * larger of width/1024+1 and height/1024+1, so a 3000x2000 image gives max(3, 2) = 3. An image
     * whose longest side is exactly 1024 keeps the default sample size.
     */
    private fun sampledOptions(buffer: ByteArray, offset: Int, length: Int): BitmapFactory.Options {
        val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(buffer, offset, length, opts)
        opts.inJustDecodeBounds = false
        if (max(opts.outHeight, opts.outWidth) > MAX_SIZE) {
            opts.inSampleSize = max(opts.outWidth / MAX_SIZE + 1, opts.outHeight / MAX_SIZE + 1)
        }
        return opts
    }

    fun decodeBytes(buffer: ByteArray, offset: Int, length: Int): Bitmap {
        val bitmap = BitmapFactory.decodeByteArray(buffer, offset, length, sampledOptions(buffer, offset, length))
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, null, true)
    }

    fun decodeBytesWithMatrix(buffer: ByteArray, offset: Int, length: Int, m: Matrix): Bitmap {
        val bitmap = BitmapFactory.decodeByteArray(buffer, offset, length, sampledOptions(buffer, offset, length))
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, m, true)
    }

    /**
     * The view must already be laid out with a nonzero width and height, because createBitmap
     * rejects zero dimensions.
     */
    fun captureView(view: View, config: Bitmap.Config = Bitmap.Config.ARGB_8888): Bitmap {
        val b = Bitmap.createBitmap(view.width, view.height, config)
        val c = Canvas(b)
        view.draw(c)
        return b
    }




    /**
     * Looks up the type from the file name's extension in the JDK table and returns null when the
     * extension is unknown.
     */
    fun getMimeType(file: File): String? {
        val fileNameMap = URLConnection.getFileNameMap()
        return fileNameMap.getContentTypeFor(file.name)
    }

    /**
     * 从 Uri 中解码图片
     */
    fun decodeUri(contentResolver: ContentResolver, uri: Uri): Bitmap? {
        var bmp: Bitmap? = null
        // 获得图片的宽高
        var input = contentResolver.openInputStream(uri)
        val opt = BitmapFactory.Options()
        opt.inJustDecodeBounds = true
        bmp = BitmapFactory.decodeStream(input, null, opt)
        input?.close()
        // 不缩放，按原图解码
        opt.inJustDecodeBounds = false
        // A sample size of 1 decodes at full resolution, unlike decodeBytes, which downsamples
        // past MAX_SIZE.
        opt.inSampleSize = 1
        // The bounds pass used up the first stream, so a fresh stream is opened for the pixel
        // decode.
        input = contentResolver.openInputStream(uri)
        // 获得图片
        bmp = BitmapFactory.decodeStream(input, null, opt)
        input?.close()
        return bmp
    }


    fun readFileBytes(filePath: String): ByteArray {
        val file = File(filePath)
        val `is` = BufferedInputStream(FileInputStream(file))
        val bytes = ByteArray(`is`.available())
        `is`.read(bytes)
        `is`.close()
        return bytes
    }







    /**
     * Calls recycle on src after writing the file, so the caller must not draw or reuse src
     * afterwards.
     */
    fun saveToGallery(
        src: Bitmap,
        file: File,
        context: Context,
        onScanCompletedListener: MediaScannerConnection.OnScanCompletedListener
    ){
        if (isNull(src)) return
        try {
            val bos = BufferedOutputStream(FileOutputStream(file))
            src.compress(Bitmap.CompressFormat.JPEG, 100, bos)
            bos.close()
            if (!src.isRecycled) {
                src.recycle()
            }
        } catch (e: FileNotFoundException) {
            // A failed file open is reported with a toast, but the gallery step below still runs.
            e.printStackTrace()
            ToastUtils.show(context, "保存失败")
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues()
            values.put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
            values.put(MediaStore.Images.Media.MIME_TYPE, getMimeType(file))
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
            val resolver = context.contentResolver
            val insertUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            if (insertUri == null) {
                ToastUtils.show(context, "保存失败")
                return
            }
            // The listener gets the new Uri before the file's bytes are copied into it.
            onScanCompletedListener.onScanCompleted(file.absolutePath, insertUri)
            try {
                val os = resolver.openOutputStream(insertUri)!!
                val input = FileInputStream(file)
                FileUtils.copyStream(input, os)
                input.close()
                os.close()
            } catch (e: IOException) {
                e.printStackTrace()
                ToastUtils.show(context, "保存失败")
            }
        } else {
            // Before Android Q the file stays at its own path, and the scanner indexes it as
            // image/jpeg and then calls the listener.
            MediaScannerConnection.scanFile(
                context, arrayOf(file.absolutePath),
                arrayOf("image/jpeg"), onScanCompletedListener
            )
        }

    }






    fun isNull(bitmap: Bitmap?):Boolean{
        return bitmap==null
    }
}
