/*
 * Inflates a layout holding a BannerViewPager into this FrameLayout and exposes that pager, so a
 * screen can declare the banner in XML and then pass its items through setData.
 */
package com.ralviLia.widget.bannerView

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.ralviLia.R
import com.zhpan.bannerview.BannerViewPager

/**
 * 关于BannerView
 * 用法
 * 1.布局文件中创建BannerView
 * 2.Activity中调用setData方法设置数据源
 */
class BannerView<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var bannerViewPager: BannerViewPager<T>? = null
        private set

    init {
        View.inflate(context, R.layout.banner_view, this)
        // 初始化
        bannerViewPager = findViewById(R.id.bannerService)
    }

    /**
     * Does nothing if the layout had no pager with that id.
     */
    fun setData(data: ArrayList<T>) {
        // 设置Banner数据
        bannerViewPager?.refreshData(data)
    }
}
