package com.ralviLia.ui.service

import android.hardware.Camera
import android.os.Bundle
import android.view.Surface
import android.view.SurfaceHolder
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.util.ToastUtils
import com.ralviLia.base.BaseFragment
import com.ralviLia.databinding.FragmentCameraBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * 拍照翻译的取景与拍照（后置相机）：拍下的照片存为文件后交给 OnPhotoListener
 */
@Suppress("DEPRECATION")
class CameraFragment : BaseFragment<FragmentCameraBinding>(), SurfaceHolder.Callback {

    interface OnPhotoListener {
        /** 取景已开始 */
        fun onCameraShown()

        /** 照片已保存：文件路径与照片需要顺时针旋转的角度 */
        fun onPhotoTaken(picPath: String, degree: Int)

        /** 没有拍到照片 */
        fun onCancel()
    }

    private var photoListener: OnPhotoListener? = null
    private var camera: Camera? = null
    /**
     * pictureDegree reads the same id, so the rotation always matches the opened camera.
     */
    private val cameraId = 0

    fun setPhotoListener(listener: OnPhotoListener) {
        photoListener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewFinder.holder.addCallback(this)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        openCamera(holder)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        releaseCamera()
    }

    override fun onDestroyView() {
        releaseCamera()
        super.onDestroyView()
    }

    private fun openCamera(holder: SurfaceHolder) {
        try {
            val opened = Camera.open(cameraId) ?: return
            camera = opened
            opened.setDisplayOrientation(pictureDegree())
            // The preview size is in the sensor's landscape order, so height and width are swapped
            // for the finder.
            opened.parameters.previewSize?.let { binding.viewFinder.setAspectRatio(it.height, it.width) }
            opened.setPreviewDisplay(holder)
            opened.startPreview()
            photoListener?.onCameraShown()
        } catch (e: Exception) {
            // Releases a partly opened camera so a later surfaceCreated can open it again.
            releaseCamera()
            ToastUtils.show(mContext, "相机打开失败")
        }
    }

    private fun releaseCamera() {
        // Runs from both surfaceDestroyed and onDestroyView; after the first call camera is null
        // and this does nothing.
        camera?.stopPreview()
        camera?.release()
        camera = null
    }

    /** 相机画面相对屏幕需要顺时针旋转的角度 */
    private fun pictureDegree(): Int {
        val info = Camera.CameraInfo()
        Camera.getCameraInfo(cameraId, info)
        val displayDegree = when (requireActivity().windowManager.defaultDisplay.rotation) {
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }
        // Adding 360 keeps the result non-negative. For example, sensor 90 with display 0 gives
        // 90, and sensor 0 with display 270 gives 90.
        return (info.orientation - displayDegree + 360) % 360
    }

    /** 拍照：照片存到缓存目录后回调 onPhotoTaken */
    fun takePhoto() {
        val current = camera
        // With no open camera the caller still gets onCancel rather than waiting.
        if (current == null) {
            photoListener?.onCancel()
            return
        }
        current.takePicture(null, null) { data, _ ->
            current.startPreview()
            if (data == null || data.isEmpty()) {
                photoListener?.onCancel()
                return@takePicture
            }
            // Read on the main thread before switching to IO, since it uses requireActivity.
            val degree = pictureDegree()
            lifecycleScope.launch(Dispatchers.IO) {
                // The timestamp gives each shot its own file in the cache directory.
                val file = File(requireContext().cacheDir, "photo_" + System.currentTimeMillis() + ".jpg")
                file.writeBytes(data)
                withContext(Dispatchers.Main) {
                    photoListener?.onPhotoTaken(file.path, degree)
                }
            }
        }
    }
}
