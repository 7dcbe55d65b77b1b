/*
 * Shows a centered popup that previews an original bitmap and a translated bitmap, then saves one
 * of them to storage. onCreate puts both bitmaps into their image views and wires a radio group
 * that flips a local isTranslation flag. The save button reads that flag to pick what to save: the
 * translated bitmap as it is, or a snapshot of the whole comparison layout. Saving goes through
 * ImageSaver.saveBitmapWithPermission, whose callbacks show a loading dialog once permission is
 * granted, close the dialog and the popup once the image is saved, or reveal the permission tip
 * when a request is needed.
 */
package com.ralviLia.widget.popupView

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.DensityUtils
import app.util.ImageSaver
import app.util.LoadingDialogHelper
import com.ralviLia.R
import com.lxj.xpopup.core.CenterPopupView

class SaveImagePopupView(
    context: Context,
    private val originalBitmap: Bitmap,
    private val translateBitmap: Bitmap,
    val listener: ((Bitmap) -> Unit)? = null
) : CenterPopupView(context) {

    /**
     * These two views are kept as fields, unlike the others, so the permission callback and the
     * public tip methods can reach them after onCreate. Before onCreate they are null, and the
     * safe calls on them do nothing.
     */
    private var clPermission: ViewGroup? = null
    private var tvTitleContent: TextView? = null

    override fun getImplLayoutId(): Int = R.layout.popup_view_save_image

    /**
     * Makes the popup span the full screen width.
     */
    override fun getPopupWidth(): Int = DensityUtils.getScreenWidth(context)

    override fun onCreate() {
        super.onCreate()

        clPermission = findViewById(R.id.cl_permission)
        tvTitleContent = findViewById(R.id.tv_title_content)

        val clLayout = findViewById<ConstraintLayout>(R.id.cl_layout)
        val tvComparisonChart = findViewById<TextView>(R.id.tv_original)
        val tvTranslate = findViewById<TextView>(R.id.tv_translate)
        val ivOriginal = findViewById<ImageView>(R.id.iv_original)
        val ivTranslate = findViewById<ImageView>(R.id.iv_translate)
        val radioGroup = findViewById<RadioGroup>(R.id.radio_group)
        val btnSave: Button = findViewById<AppCompatButton>(R.id.tv_save_image)

        // 设置图片
        ivOriginal.setImageBitmap(originalBitmap)
        ivTranslate.setImageBitmap(translateBitmap)

        // Shared by the radio listener and the save click handler. False means comparison mode, so
        // saving before any radio change captures the comparison layout.
        var isTranslation = false
        // 切换翻译和对照图
        radioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_comparison_chart -> {
                    tvComparisonChart.visibility = View.VISIBLE
                    ivOriginal.visibility = View.VISIBLE
                    isTranslation = false
                }

                // Hiding the original label and image leaves only the translated image showing
                // inside the layout.
                R.id.rb_translation -> {
                    isTranslation = true
                    tvComparisonChart.visibility = View.GONE
                    ivOriginal.visibility = View.GONE
                }
            }
        }
        // 保存图片
        btnSave.setOnClickListener {
            // The handler casts context to Activity, so this popup must be built with an Activity
            // context or the cast throws.
            if (isTranslation) {
                ImageSaver.saveBitmapWithPermission(
                    translateBitmap,
                    context as Activity,
                    context.packageName,
                    onSaved = {
                        LoadingDialogHelper.getInstance().dismiss()
                        dismiss()
                    },
                    onGranted = {
                        LoadingDialogHelper.getInstance().show(context as Activity, "保存中")
                    },
                    onRequest = {
                        clPermission?.visibility = View.VISIBLE
                        tvTitleContent?.text = "保存图片需要开启写入文件权限"
                    }
                )
            } else {
                // The snapshot of clLayout holds whatever is visible in it at that moment, here
                // both images and their labels. This local shadows the originalBitmap constructor
                // property.
                val originalBitmap = ImageSaver.captureView(clLayout)
                // If the capture returns null, nothing is saved and no feedback is shown.
                originalBitmap?.let { bitmap ->
                    ImageSaver.saveBitmapWithPermission(
                        bitmap,
                        context as Activity,
                        context.packageName,
                        onSaved = {
                            LoadingDialogHelper.getInstance().dismiss()
                            dismiss()
                        },
                        onGranted = {
                            LoadingDialogHelper.getInstance().show(context as Activity, "保存中")
                        },
                        onRequest = {
                            clPermission?.visibility = View.VISIBLE
                            tvTitleContent?.text = "保存图片需要开启写入文件权限"
                        }
                    )
                }

            }
        }
    }

    /**
     * Can be called from outside, for example after the permission result, to hide the tip again.
     */
    fun hidePermissionTip() {
        clPermission?.visibility = View.GONE
    }

    fun showPermissionTip(text: String) {
        tvTitleContent?.text = text
        clPermission?.visibility = View.VISIBLE
    }

}
