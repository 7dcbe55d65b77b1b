/*
 * Builds a Matrix that turns a photo upright, from either an EXIF orientation code or a clockwise
 * angle in degrees.
 */
package image

import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface

/**
 * 照片方向 → 摆正照片的变换矩阵
 */
object MatrixUtils {

    /**
     * @param orientation EXIF 方向（ExifInterface.ORIENTATION_*，1-8），或顺时针旋转角度（0/90/180/270）
     */
    @JvmStatic
    fun fromOrientation(orientation: Int): Matrix {
        val matrix = Matrix()
        // The two input ranges don't overlap, since EXIF codes run from 1 to 8, so each value
        // picks exactly one branch. Any other value, including 0 and ORIENTATION_NORMAL, returns
        // the identity matrix.
        when (orientation) {
            90, 180, 270 -> matrix.postRotate(orientation.toFloat())
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.postScale(-1f, 1f)
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> matrix.postScale(1f, -1f)
            ExifInterface.ORIENTATION_TRANSPOSE -> {
                // postScale after postRotate mirrors the already-rotated image horizontally. Both
                // act about the origin, so the result carries no translation.
                matrix.postRotate(90f)
                matrix.postScale(-1f, 1f)
            }
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
            ExifInterface.ORIENTATION_TRANSVERSE -> {
                matrix.postRotate(270f)
                matrix.postScale(-1f, 1f)
            }
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
        }
        return matrix
    }
}
