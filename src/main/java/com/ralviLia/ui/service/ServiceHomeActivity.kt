/*
 * Hosts ServiceFragment in flLayout under the translation-service title.
 */
package com.ralviLia.ui.service

import android.os.Bundle
import com.ralviLia.R
import com.ralviLia.base.BaseHeadActivity
import com.ralviLia.databinding.ActivityServiceHomeBinding

/**
 * 翻译服务首页：承载 ServiceFragment
 */
class ServiceHomeActivity : BaseHeadActivity<ActivityServiceHomeBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleView.setTitle(getString(R.string.svc_service_title))
        // After recreation the fragment manager restores the existing ServiceFragment, so adding
        // it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.flLayout.id, ServiceFragment(), "ServiceFragment")
                .commit()
        }
    }
}
