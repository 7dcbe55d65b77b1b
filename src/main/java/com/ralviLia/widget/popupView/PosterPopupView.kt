/*
 * Builds a full-screen share poster for one daily sentence and date, and turns the poster view
 * into a bitmap on request. onCreate fills in the Chinese and English text, the day number and the
 * month-and-year label. It also loads the background image and fixes the poster's height once its
 * width is known. The close, save and share buttons all go to resultUiCallBack with the tapped
 * view, the popup, and either null or a bitmap drawn from slPoster by saveViewAsBitmap, so the
 * caller acts by view id. showPermissionTip and hidePermissionTip toggle a message overlay for the
 * caller.
 */
package com.ralviLia.widget.popupView

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.view.View

import androidx.databinding.DataBindingUtil

import com.ralviLia.R
import com.ralviLia.databinding.PopupviewPosterBinding
import com.ralviLia.model.DailySentenceChildItem
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.FullScreenPopupView

import app.util.DateUtils
import app.util.ImageLoader

import java.util.Date

class PosterPopupView(
    context: Context,
    val date: Date,
    val dailySentence: DailySentenceChildItem,
    var resultUiCallBack: (View, Bitmap?, BasePopupView) -> Unit
) : FullScreenPopupView(context),
    View.OnClickListener {

    /**
     * Null until onCreate binds popupImplView.
     */
    private var binding: PopupviewPosterBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.popupview_poster
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)

        binding?.let {
            with(it) {
                tvChinese.text = dailySentence.chinese

                // createFromAsset throws if TimesNewRoman.ttf is missing from the app's assets.
                val typeface =
                    Typeface.createFromAsset(context?.assets, "TimesNewRoman.ttf")
                tvEnglish.text = dailySentence.english
                tvEnglish.typeface = typeface

                tvRightDay.text = DateUtils.format(date, "dd")
                // Formats the label as the month name, a dot, then the four-digit year.
                tvRightDate.text = "${DateUtils.getMonthName(date)}.${DateUtils.format(date, "yyyy")}"

                ImageLoader.loadImage(
                    context,
                    dailySentence.image,
                    imgBackground
                )

                // keep the poster at a 9:16 aspect ratio once its width is known
                it.slPoster.post {
                    // Runs after layout so the width is real; integer math truncates, so a width
                    // of 900 gives a height of 1600 and a width of 901 gives 1601.
                    val param = it.slPoster.layoutParams
                    param.height = it.slPoster.width * 16 / 9
                    it.slPoster.layoutParams = param
                }

            }

            listOf(
                it.imgClose,
                it.slSavePhoto, it.slShareFriend
            ).forEach { v -> v.setOnClickListener(this) }
        }
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap at its current size, which costs four bytes per
     * pixel, so a 900 by 1600 poster takes about 5.8 MB.
     */
    private fun saveViewAsBitmap(view: View): Bitmap? {
        var width = view.width
        var height = view.height
        // A view that has not been laid out yet reports zero size, so it is measured with no
        // constraints to get its natural size.
        if (width <= 0 || height <= 0) {
            val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                0, View.MeasureSpec.UNSPECIFIED
            )
            val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                0, View.MeasureSpec.UNSPECIFIED
            )
            view.measure(widthMeasureSpec, heightMeasureSpec)
            width = view.measuredWidth
            height = view.measuredHeight
        }

        // A size that is still zero after measuring means there is nothing to draw, so callers
        // receive null and pass it on unchanged.
        if (width <= 0 || height <= 0) {
            return null
        }
        val bitmap = Bitmap.createBitmap(
            width, height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)

        // A view with real bounds is laid out again in place; otherwise it is laid out at the
        // origin at the measured size so that draw has bounds.
        if (view.right > 0 && view.bottom > 0) {
            view.layout(view.left, view.top, view.right, view.bottom)
            view.draw(canvas)
        } else {
            view.layout(0, 0, width, height)
            view.draw(canvas)
        }
        return bitmap
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.imgClose -> {
                // Close sends a null bitmap, and the popup does not dismiss itself, so the
                // receiver must.
                resultUiCallBack(view, null, this)
            }

            R.id.slSavePhoto -> {
                binding?.let {
                    // Save and share produce the same bitmap, so only the view passed back tells
                    // the receiver which action was chosen.
                    var bitmap = saveViewAsBitmap(it.slPoster)

                    resultUiCallBack(view, bitmap, this)
                }

            }

            R.id.slShareFriend -> {
                binding?.let {
                    var bitmap = saveViewAsBitmap(it.slPoster)

                    resultUiCallBack(view, bitmap, this)
                }
            }

            else -> {}
        }
    }

    /**
     * Shows the clPermission overlay with the given text, and it stays visible until
     * hidePermissionTip is called.
     */
    fun showPermissionTip(text:String){
        binding?.tvTitleContent?.text = text
        binding?.clPermission?.visibility = VISIBLE
    }

    fun hidePermissionTip(){
        binding?.clPermission?.visibility = GONE
    }
}
