/*
 * Top-level helpers that pick a sample size, shrink a Bitmap's JPEG encoding below a size limit,
 * rotate by the orientation stored in MediaStore, and grab a video's first frame.
 * decodeSampledBitmap chains them: a bounds-only decode feeds calculateInSampleSize, a second
 * stream is decoded with that sample size, and the result goes through compressToMaxKb.
 */
package app.util

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.provider.MediaStore
import java.io.ByteArrayOutputStream
import java.io.InputStream


/** 计算可接受的采样大小 */
 fun calculateInSampleSize(
    srcW: Int,
    srcH: Int,
    reqW: Int,
    reqH: Int
): Int {
    var inSampleSize = 1
    // Takes the larger of the integer ratios of source to requested size. For example, 4000x3000
    // against 1080x1920 gives max(3, 1) = 3. If neither side is larger than requested, it returns
    // 1. Once a side is larger, reqW and reqH must be nonzero, or the division throws.
    if (srcW > reqW || srcH > reqH) {
        val widthRatio = srcW / reqW
        val heightRatio = srcH / reqH
        inSampleSize = if (widthRatio > heightRatio) widthRatio else heightRatio
    }
    return inSampleSize
}

/** 将 Bitmap 压缩到目标大小，无需压缩时返回原图 */
 fun compressToMaxKb(bitmap: Bitmap, maxKb: Int): Bitmap {
    val baos = ByteArrayOutputStream()
    var options = 100
    bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos)
    var bitmapNew: Bitmap = bitmap
    // Quality drops by 10 from 100, down to 0 at most, so there are at most ten re-encodes. The
    // size check counts whole kilobytes, so 2047 bytes counts as 1 KB. If the first encode already
    // fits, the original bitmap is returned.
    while (baos.toByteArray().size / 1024 > maxKb && options > 0) {
        baos.reset()
        options -= 10
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos)
        // Each pass decodes the new JPEG bytes, so the returned Bitmap carries the compression
        // artifacts.
        bitmapNew = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().size)
    }
    baos.close()
    return bitmapNew
}

/** 查询图片的方向角度，用于旋转 Bitmap */
 fun readExifOrientation(resolver: ContentResolver, uri: Uri): Int {
    resolver.query(uri, arrayOf(MediaStore.Images.ImageColumns.ORIENTATION), null, null, null)?.use { cursor ->
        if (cursor.moveToFirst()) {
            return cursor.getInt(0)
        }
    }
    // Returns 0 when there is no cursor or no row, and rotateByExif treats 0 as no rotation.
    return 0
}

/** 读取方向角度并旋转 Bitmap */
 fun rotateByExif(resolver: ContentResolver, uri: Uri, bitmap: Bitmap): Bitmap {
    var dst = bitmap
    val degree = readExifOrientation(resolver, uri)
    if (degree != 0) {
        val m = Matrix()
        m.postRotate(degree.toFloat())
        dst = Bitmap.createBitmap(dst, 0, 0, dst.width, dst.height, m, true)
    }
    return dst
}

/** 压缩图片缩放 Bitmap */
 fun decodeSampledBitmap(
    contentResolver: ContentResolver,
    uri: Uri,
    maxKb: Int,
    defaultW: Int,
    defaultH: Int
): Bitmap? {
    var ins: InputStream? = null
    var result: Bitmap? = null

    // 受压 Bitmap
    var pressedBmp: Bitmap? = null

    // 只读取图片尺寸，不加载像素数据
    ins = contentResolver.openInputStream(uri)
    val options = BitmapFactory.Options().apply {
        inJustDecodeBounds = true
    }
    BitmapFactory.decodeStream(ins, null, options)
    ins?.close()

    // If the bounds pass failed, outWidth and outHeight are -1, so the sample size stays 1.
    val inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, defaultW, defaultH)

    // 真正读取 bitmap
    options.inSampleSize = inSampleSize
    options.inJustDecodeBounds = false

    ins = contentResolver.openInputStream(uri)
    val tmps = BitmapFactory.decodeStream(ins, null, options)
    ins?.close()

    // 得到 bitmap
    if (tmps != null) {
        pressedBmp = compressToMaxKb(tmps, maxKb)
        result = pressedBmp
    }

    return result
}

/** 获取视频第一帧 */
fun extractVideoFrame(videoPath: String): android.graphics.Bitmap? {
    val retriever = android.media.MediaMetadataRetriever()
    return try {
        retriever.setDataSource(videoPath)
        // 取 0 微秒处的帧
        retriever.getFrameAtTime(0)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    } finally {
        retriever.release()
    }
}
