/*
 * Runs a photo-to-text translation screen. A camera fragment fills the shared layoutGroup
 * container, and either a captured photo (through onPhotoTaken) or a gallery image (through the
 * GetContent picker) goes to showResult. showResult adds a result fragment over the camera and
 * hides the capture controls. backToCamera removes that fragment and restores the controls, and
 * back presses and the arrow button pass through canExit, so the first press only closes a visible
 * result. The chosen languages are held in fromLanguage and toLanguage and handed to each new
 * result fragment, while the camera is shown only once all required permissions are granted.
 */
package com.ralviLia.ui.service

import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.exifinterface.media.ExifInterface
import callback.PhotoTranslationCallback
import com.ralviLia.base.KBaseHeadActivity
import com.ralviLia.databinding.ActivityPhotoTranslationWordBinding
import com.ralviLia.widget.popupView.TakePhotoSelectTranslationPopup
import utils.ActivityUtils
import popup.PopupHelper
import java.io.FileInputStream
import java.io.InputStream
import android.content.Intent

class PhotoTranslationWordActivity : KBaseHeadActivity<ActivityPhotoTranslationWordBinding>(),
    PhotoTranslationCallback, CameraFragment.OnPhotoListener, TranslationWordResultFragment.OnResultListener,
    View.OnClickListener {
    /**
     * The tags are the fragment class names, so fragments that the fragment manager restores after
     * recreation can be found again in onContentCreated.
     */
    companion object {
        var resultFragmentTag = TranslationWordResultFragment::class.java.name
        val cameraFragmentTag = CameraFragment::class.java.name
    }

    private var imagePickerLauncher: ActivityResultLauncher<String>? = null
    private var resultFragment: TranslationWordResultFragment? = null
    private var cameraFragment: CameraFragment? = null
    /**
     * True when the current result came from the gallery picker and false after a camera capture;
     * showResult passes it to each new result fragment.
     */
    var photoProcessed = false
    /**
     * Default labels that are shown and sent to the result fragment until the user picks another
     * pair in the language popup.
     */
    var fromLanguage = "中文"
    var toLanguage = "英文"

    override fun onContentCreated(savedInstanceState: Bundle?) {
        super.onContentCreated(savedInstanceState)
        // 权限检查及初始化相机
        if (null != savedInstanceState) {
            // After recreation the fragment manager restores the fragments itself, so only the
            // references are recovered here; without cameraFragment, showCameraFragment would add
            // a second camera fragment.
            if (supportFragmentManager.findFragmentByTag(resultFragmentTag) != null) {
                resultFragment =
                    supportFragmentManager.findFragmentByTag(resultFragmentTag) as TranslationWordResultFragment
            }
            if (supportFragmentManager.findFragmentByTag(cameraFragmentTag) != null) {
                cameraFragment =
                    supportFragmentManager.findFragmentByTag(cameraFragmentTag) as CameraFragment
            }
        }

        // The Activity Result API requires registration before the activity is started, so the
        // launcher is created during setup rather than on click.
        registerImagePicker()
        bindClickListeners()
        ActivityUtils.applyWindowStyle(this)
        // With permissions already held the camera appears at once; otherwise onPermissionsGranted
        // shows it when CAMERA is granted.
        if (checkAllGranted(requiredPermissions())) {
            showCameraFragment()
        } else {
            requestPermissions(requiredPermissions())
        }
    }

    private fun bindClickListeners() {
        binding.tvTakePhoto.setOnClickListener(this)
        binding.ivSelectPhoto.setOnClickListener { launchImagePicker() }
        binding.ivArrow.setOnClickListener { if (canExit()) finish() }
        // The popup reports the new pair: the header labels change, and a result on screen is
        // translated again with the new languages.
        binding.ivArrowDown.setOnClickListener { view: View? ->
            PopupHelper.showTranslationSelectPopup(
                mContext,
                fromLanguage,
                toLanguage,
                object : TakePhotoSelectTranslationPopup.OnValueListener {
                    override fun onValue(leftText: String, rightText: String) {
                        fromLanguage = leftText
                        toLanguage = rightText
                        setTranslatedTexts(leftText, rightText)
                        showResultTexts(leftText, rightText)
                    }
                })
        }
    }

    private fun registerImagePicker() {
        // GetContent delivers a null Uri when the user cancels, and loadImage ignores a null Uri.
        imagePickerLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) {
            loadImage(it)
        }
    }

    /**
     * Returns false and closes the result when a visible result fragment is attached, so back or
     * the arrow first returns to the camera and only a second press leaves.
     */
    private fun canExit(): Boolean {
        if (null != resultFragment && resultFragment!!.isAdded && !resultFragment!!.isHidden) {
            backToCamera()
            return false
        }
        return true
    }

    private fun launchImagePicker() {
        imagePickerLauncher?.launch("image/*")
    }

    private fun rotateBitmap(bitmap: Bitmap): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(90F) // 旋转90度
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    private fun setTranslatedTexts(fromLanguage: String, toLanguage: String) {
        binding?.tvForm?.text = fromLanguage
        binding?.tvTo?.text = toLanguage
    }

    /**
     * Content Uris are opened through the ContentResolver and any other Uri as a file path. From
     * API 24 the EXIF data is read from that stream, and older releases read it from the Uri path.
     * A missing tag yields ORIENTATION_NORMAL, and a null ExifInterface (no stream) falls back to
     * ORIENTATION_ROTATE_90; that EXIF value becomes showResult's degree argument.
     */
    private fun loadImage(uri: Uri?) {
        uri?.let {
            val filePath = it.toString()
            val inputStream: InputStream? = if (filePath.startsWith("content://")) {
                contentResolver.openInputStream(it)
            } else {
                FileInputStream(it.toString())
            }
            // 解析EXIF信息
            val exif: ExifInterface? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    inputStream?.let { stream -> ExifInterface(stream) }
                else
                    ExifInterface(it.path!!)
            val orientation = exif?.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            ) ?: ExifInterface.ORIENTATION_ROTATE_90
            // Set before showResult because showResult reads the flag when it builds the fragment.
            photoProcessed = true
            runOnUiThread { showResult(it.toString(), orientation) }
        }
    }

    override fun onPermissionsGranted(permissionGrantedList: ArrayList<String>) {
        super.onPermissionsGranted(permissionGrantedList)
        // Only a CAMERA grant brings up the camera; other granted permissions are ignored here.
        for (permission in permissionGrantedList) {
            if (permission == android.Manifest.permission.CAMERA) {
                showCameraFragment()
                break
            }
        }
    }

    private fun showResultTexts(fromLanguage: String, toLanguage: String) {
        if (null != resultFragment && resultFragment!!.isAdded && !resultFragment!!.isHidden) {
            resultFragment!!.translateImage(fromLanguage, toLanguage)
        }
    }

    /**
     * Undoes what showResult hid. resultFragment stays referenced, but canExit and showResultTexts
     * also check isAdded, so they treat a removed fragment as absent.
     */
    override fun backToCamera() {
        if (null != resultFragment) {
            supportFragmentManager.beginTransaction().remove(resultFragment!!).commit()
        }
        binding.tvTip.visibility = View.VISIBLE
        binding.tvTakePhoto.visibility = View.VISIBLE
        binding.ivSelectPhoto.visibility = View.VISIBLE
    }

    override fun onBackPressed() {
        if (canExit()) super.onBackPressed()
    }

    override fun onClick(view: View?) {
        if (view == binding.tvTakePhoto) {
            if (checkAllGranted(requiredPermissions())) {
                // Without a camera fragment the tap does nothing. Otherwise the progress dialog
                // stays up until onPhotoTaken or onCancel dismisses it.
                if (null != cameraFragment) {
                    showProgressDialog()
                    cameraFragment!!.takePhoto()
                }
            } else {
                requestPermissions(requiredPermissions())
            }
        }
    }

    /**
     * Keeps the shutter hidden while a result fragment is present and not hidden.
     */
    override fun onCameraShown() {
        if (null != resultFragment && !resultFragment!!.isHidden) {
            return
        }
        binding.tvTakePhoto.visibility = View.VISIBLE
    }

    /**
     * Each call creates and adds a new fragment over the camera in layoutGroup.
     * commitAllowingStateLoss lets this run even after the state has been saved, and the
     * transaction may then be lost on restore.
     */
    override fun showResult(originalPath: String, degree: Int) {
        resultFragment = TranslationWordResultFragment.newInstance(
            originalPath,
            degree,
            fromLanguage,
            toLanguage,
            photoProcessed
        )
        binding.layoutGroup.visibility = View.VISIBLE
        val beginTransaction = supportFragmentManager.beginTransaction()
        beginTransaction.add(binding.layoutGroup.id, resultFragment!!, resultFragmentTag)
            .commitAllowingStateLoss()
        binding.tvTip.visibility = View.GONE
        binding.tvTakePhoto.visibility = View.GONE
        binding.ivSelectPhoto.visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returning from settings retries the camera, and showCameraFragment finishes the activity
        // if permissions are still missing.
        if (requestCode == settingsRequestCode) {
            showCameraFragment()
        }
    }

    /**
     * A camera capture clears photoProcessed, so the result fragment learns the image did not come
     * from the picker.
     */
    override fun onPhotoTaken(picPath: String, degree: Int) {
        dismissProgressDialog()
        photoProcessed = false
        showResult(picPath, degree)
    }

    override fun onCancel() {
        dismissProgressDialog()
    }

    override fun onTextChanged(fromLanguage: String, toLanguage: String) {

    }

    /**
     * A reset from the result fragment behaves the same as closing it.
     */
    override fun reset() {
        backToCamera()
    }

    private fun showCameraFragment() {
        if (!checkAllGranted(requiredPermissions())) {
            finish()
            return
        }
        // Prevents a second camera fragment when grants or settings returns call this again.
        if (null != cameraFragment && cameraFragment!!.isAdded) {
            return
        }
        binding.layoutGroup.visibility = View.VISIBLE
        cameraFragment = CameraFragment().also {
            val beginTransaction = supportFragmentManager.beginTransaction()
            beginTransaction.add(binding.layoutGroup.id, it, cameraFragmentTag).commit()
            // commit() is asynchronous, so the listener is already set on the instance before the
            // fragment attaches.
            it.setPhotoListener(this)
        }
    }
}
