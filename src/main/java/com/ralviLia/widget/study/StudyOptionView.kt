/*
 * Compound view for one study option: it inflates a layout with a title, an info line and an icon
 * into this FrameLayout and keeps references to those three views. Callers then set each part
 * through its own setter. Each setter writes straight into its cached view and does nothing if
 * that view was not found.
 */
package com.ralviLia.widget.study

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.ralviLia.R

class StudyOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var mTvTitle: TextView? = null
    private var mTvInfo: TextView? = null
    private var mIvIcon: ImageView? = null

    init {
        View.inflate(context, R.layout.view_study_option, this)
        mTvTitle = findViewById(R.id.tv_title)
        mTvInfo = findViewById(R.id.tv_info)
        mIvIcon = findViewById(R.id.iv_icon)
    }

    @Suppress("unused")
    fun setImage(@DrawableRes resId: Int) {
        mIvIcon?.setImageResource(resId)
    }

    fun setInfo(info: String) {
        mTvInfo?.text = info
    }

    fun setTitle(title: String) {
        mTvTitle?.text = title
    }
}
