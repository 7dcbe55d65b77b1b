package com.ralviLia.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding

/**
 * 带标题栏的页面基类（Kotlin 页面用）：内容视图建好后回调 onContentCreated
 */
abstract class KBaseHeadActivity<VB : ViewBinding> : BaseHeadActivity<VB>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onContentCreated(savedInstanceState)
    }

    open fun onContentCreated(savedInstanceState: Bundle?) {
    }
}
