/*
 * Shows a photo and its OCR translation. Once the view is ready, it decodes the source image on an
 * IO coroutine, either from a file path or from a content URI, and applies an orientation matrix.
 * It then shows that image and sends it as Base64 JPEG to the online OCR translate service,
 * replacing the picture with the server-rendered result. Saving first checks storage permissions
 * by SDK level, then opens a popup that needs both sourceBitmap and resultBitmap to be set. The
 * reset button forwards to the host activity through OnResultListener.
 */
package com.ralviLia.ui.service

import com.youdao.sdk.app.EncryptHelper
import com.youdao.sdk.app.Language
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Base64
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.ralviLia.R
import com.ralviLia.base.BaseHeadFragment
import com.ralviLia.databinding.FragmentTranslationWordResultBinding
import com.ralviLia.widget.popupView.SaveImagePopupView
import com.youdao.sdk.ydonlinetranslate.LanguageOcrTranslate
import com.youdao.sdk.ydonlinetranslate.OCRTranslateResult
import com.youdao.sdk.ydonlinetranslate.OcrTranslate
import com.youdao.sdk.ydonlinetranslate.OcrTranslateListener
import com.youdao.sdk.ydonlinetranslate.OcrTranslateParameters
import com.youdao.sdk.ydonlinetranslate.SpeechTranslateHelper
import image.MatrixUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import permission.PermissionCallback
import permission.PermissionUtils
import popup.SaveImagePopupHelper
import app.util.ToastUtils
import app.util.BitmapHelper
import app.util.LoadingDialogHelper
import java.io.ByteArrayOutputStream

/**
 * 照片转译结果界面
 */
class TranslationWordResultFragment :
    BaseHeadFragment<FragmentTranslationWordResultBinding>() {
    /**
     * Set in onAttach by casting the context to PhotoTranslationWordActivity, so attaching to any
     * other host throws ClassCastException.
     */
    private lateinit var onResultListener: OnResultListener

    /**
     * Lazy, so the Bundle filled by newInstance is read on first use rather than at construction,
     * when arguments are not yet set.
     */
    private val originalPath: String by lazy {
        arguments?.getString(ARG_ORIGINAL_PATH) ?: ""
    }

    /**
     * Source language name handed to translateImage from onViewReady.
     */
    private val form: String by lazy {
        arguments?.getString(ARG_FORM) ?: ""
    }

    private val targetLanguage: String by lazy {
        arguments?.getString(ARG_TO) ?: ""
    }

    /**
     * Picks the decode branch in onViewReady: true parses originalPath as a URI string, false
     * reads it as a file path.
     */
    private val isUri: Boolean by lazy {
        arguments?.getBoolean(ARG_IS_URI) ?: false
    }

    /**
     * Falls back to orientation 0 when arguments are missing; both decode branches apply it, so
     * the shown and the translated image share one rotation.
     */
    private val orientationMatrix: Matrix by lazy {
        MatrixUtils.fromOrientation(arguments?.getInt(ARG_ORIENTATION) ?: 0)
    }

    companion object {
        const val ARG_ORIGINAL_PATH = "originalPath"
        const val ARG_ORIENTATION = "orientation"
        const val ARG_FORM = "form"
        const val ARG_TO = "to"

        const val ARG_IS_URI = "is_uri"

        /**
         * Stores every input in the arguments Bundle under the ARG_ keys, which the lazy
         * properties read back, so the values survive fragment recreation.
         */
        fun newInstance(
            originalPath: String,
            orientation: Int,
            form: String,
            to: String,
            isUri: Boolean,
        ): TranslationWordResultFragment {
            val fragment = TranslationWordResultFragment()
            val args = Bundle()
            args.putString(ARG_ORIGINAL_PATH, originalPath)
            args.putInt(ARG_ORIENTATION, orientation)
            args.putString(ARG_FORM, form)
            args.putString(ARG_TO, to)
            args.putBoolean(ARG_IS_URI, isUri)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        onResultListener = context as PhotoTranslationWordActivity
    }

    /**
     * Written on the IO coroutine and read on the main thread; stays null if the activity is gone
     * in the URI branch.
     */
    private var sourceBitmap: Bitmap? = null
    /**
     * Set only in onResult, from the server-rendered image.
     */
    private var resultBitmap: Bitmap? = null


    override fun onViewReady() {
        super.onViewReady()
        initLanguageMap()
        LoadingDialogHelper.getInstance().show(activity)
        // File reading and decoding stay off the main thread; the nested Main launch runs after
        // decoding, so translateImage compresses the bitmap that was just set.
        lifecycleScope.launch(Dispatchers.IO) {
            sourceBitmap = if (!isUri) {
                val bytes = BitmapHelper.readFileBytes(originalPath)
                BitmapHelper.decodeBytesWithMatrix(bytes, 0, bytes.size, orientationMatrix)
            } else {
                val uri = Uri.parse(originalPath)
                // With a detached fragment, activity is null, so both lets are skipped and
                // sourceBitmap becomes null.
                activity?.contentResolver?.let {
                    BitmapHelper.decodeUri(it, uri)
                }?.let { BitmapHelper.transform(it, orientationMatrix) }
            }
            lifecycleScope.launch(Dispatchers.Main) {
                LoadingDialogHelper.getInstance().dismiss()
                binding.ivResult.setImageBitmap(sourceBitmap)
                // Called after the first loading dialog is dismissed, because translateImage shows
                // its own.
                translateImage(form, targetLanguage)
            }
        }

        binding.btnSave.setOnClickListener {
            onSaveClick(it)
        }

        binding.tvResetPhoto.setOnClickListener {
            onResetClick(it)
        }
    }


    // 动态权限申请
    var onPermissionGranted: (() -> Unit)? = {
        showSavePopup()
    }

    /**
     * The map is permission name to granted flag; any false makes the whole result false, e.g.
     * {WRITE: true, READ: false} gives false, while an empty map counts as granted.
     */
    private fun onPermissionsResult(result: Map<String, Boolean>) {
        var isAllGranted = true
        for ((_, value) in result) {
            isAllGranted = isAllGranted && value
        }
        // 所有权限被授予
        if (isAllGranted) {
            onPermissionGranted?.invoke()
        } else {
            // 权限被拒绝
            AlertDialog.Builder(mContext)
                .setMessage("不授权权限，将无法使用该功能哦~")
                .setNegativeButton("知道了", ::onDenyClick)
                .setPositiveButton("去授权", ::onGoToSettingsClick)
                .create().show()
        }
    }

    /**
     * Registered in a property initializer, which runs at construction, before the fragment is
     * created, as registerForActivityResult requires.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            onPermissionsResult(it)
        }

    /**
     * Both outcomes only hide the popup's permission tip; this serves the PermissionUtils path
     * through onRequestPermissionsResult, not permissionLauncher.
     */
    private val permissionCallback = object : PermissionCallback {
        override fun onGranted(requestCode: Int, grantPermissions: MutableList<String>) {
            savePopupView?.hidePermissionTip()
        }

        override fun onDenied(requestCode: Int, deniedPermissions: MutableList<String>) {
            savePopupView?.hidePermissionTip()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, permissionCallback)
    }

    private fun onDenyClick(dialog: DialogInterface, which: Int) {

    }

    /**
     * Opens this app's system details page so the user can grant storage access by hand;
     * FLAG_ACTIVITY_NEW_TASK lets mContext start it.
     */
    private fun onGoToSettingsClick(dialog: DialogInterface, which: Int) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", mContext.packageName, null)
        intent.data = uri
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        mContext.startActivity(intent)
    }

    /**
     * 语言映射
     */
    private var languageMap = HashMap<String, Language>()

    /**
     * Rebuilt from scratch on each call, so calls from both onViewReady and translateImage leave
     * the same three entries.
     */
    private fun initLanguageMap() {
        languageMap = HashMap<String, Language>()
        // 支持的语言
        languageMap["中文"] = Language.CHINESE//中文（简）
        languageMap["英文"] = Language.ENGLISH//英文
        languageMap["自动检测语言"] = Language.AUTO
    }

    private var savePopupView: SaveImagePopupView? = null

    /**
     * Does nothing until both bitmaps exist, so a save tap before translation succeeds shows
     * nothing; the returned view is kept for permissionCallback.
     */
    private fun showSavePopup() {
        if (sourceBitmap != null && resultBitmap != null) {
            savePopupView =
                SaveImagePopupHelper.show(mContext, sourceBitmap!!, resultBitmap!!) {
                }
        }
    }

    // from: 源语言 to: 目标语言
    fun translateImage(from: String, to: String) {
        // Dismissed on the main thread in both onResult and onError.
        LoadingDialogHelper.getInstance().show(activity, getString(R.string.translation_ing))
        val byteArrayOutputStream = ByteArrayOutputStream()
        // JPEG at quality 80; a null sourceBitmap writes nothing and an empty array is
        // Base64-encoded.
        sourceBitmap?.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream)
        val imageData: ByteArray = byteArrayOutputStream.toByteArray()
        val imageBase64Str = EncryptHelper.getBase64(imageData)
        initLanguageMap()
        LanguageOcrTranslate.getLanguage(from)
        // Display names are turned into the service's language strings for the request parameters.
        val srcStr = LanguageOcrTranslate.getLanguage(from)
        val tgtStr = LanguageOcrTranslate.getLanguage(to)

        // 实时图像API识别翻译对象
        val oCRTranslate = OcrTranslate.getInstance(
            OcrTranslateParameters.Builder()
                .timeout(10000)
                .from(srcStr)
                .to(tgtStr)
                .serverRender(true) //是否服务端渲染
                .build()
        )

        // OCR识别翻译的异步实现
        oCRTranslate.lookup(
            imageBase64Str,
            "requestid", //请求的 Request ID
            object : OcrTranslateListener {
                // The listener runs off the main thread, so UI work is posted with runOnUiThread
                // and dropped when activity is null; renderImage is Base64 because
                // serverRender(true) asks the service to draw the translation.
                override fun onResult(
                    translateResult: OCRTranslateResult,
                    stringBase64: String,
                    requestId: String
                ) {
                    // 注：此回调函数不在主线程里，note：更新界面UI，请在主线程里操作
                    activity?.runOnUiThread {
                        LoadingDialogHelper.getInstance().dismiss()
                        val annotatedImage =
                            android.util.Base64.decode(
                                translateResult.renderImage,
                                Base64.DEFAULT
                            )
                        resultBitmap = BitmapFactory.decodeByteArray(
                            annotatedImage,
                            0,
                            annotatedImage.size
                        )
                        binding.ivResult.setImageBitmap(resultBitmap)
                    }
                }

                // resultBitmap stays as before, so after a first failure the save popup still
                // cannot open.
                override fun onError(errorCode: SpeechTranslateHelper.TranslateErrorCode, requestId: String) {
                    activity?.runOnUiThread {
                        LoadingDialogHelper.getInstance().dismiss()
                        ToastUtils.show(mContext, errorCode.toString())
                        Log.d("OcrTranslate ", " onError " + errorCode + " code " + errorCode.code)
                    }
                }
            })
    }


    /**
     * Below Android Q both write and read storage permissions are checked, from Q only read; if
     * already held the popup opens at once, else permissionLauncher asks and onPermissionsResult
     * opens it through onPermissionGranted.
     */
    private fun onSaveClick(view: View) {
        // 检查是否已经有权限
        if (if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) PermissionUtils.hasPermissions(
                mContext,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE
            ) else PermissionUtils.hasPermissions(
                mContext,
                android.Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {
            showSavePopup()
        } else {
            // 还没有授予权限
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // Q 以下需要读写权限
                permissionLauncher.launch(
                    arrayOf(
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest
                            .permission.READ_EXTERNAL_STORAGE
                    )
                )
            } else {
                // 只需要有读权限
                permissionLauncher.launch(
                    arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                )
            }
        }
    }

    /**
     * Guard covers a tap arriving before onAttach has set the listener.
     */
    private fun onResetClick(view: View) {
        if (::onResultListener.isInitialized) {
            onResultListener.reset()
        }
    }

    /**
     * Implemented by the host activity; reset is triggered by the reset-photo button.
     */
    interface OnResultListener {
        fun reset()
    }
}
