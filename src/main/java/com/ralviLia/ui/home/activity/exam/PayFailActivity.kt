package com.ralviLia.ui.home.activity.exam

import android.os.Bundle
import com.ralviLia.base.BaseHeadActivity
import com.ralviLia.databinding.ActivityPayFailBinding
import ext.postEvent

class PayFailActivity : BaseHeadActivity<ActivityPayFailBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        finish()

        binding.apply {
            btnPay.setOnClickListener {
                finish()

                postEvent("AGAIN_PAY", true)
            }
        }
    }
}
