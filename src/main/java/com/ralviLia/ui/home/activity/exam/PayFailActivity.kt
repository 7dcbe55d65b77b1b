/*
 * Pay-failure screen. Its pay button closes the screen and posts "AGAIN_PAY" with true on
 * MessageBus for subscribers of that key.
 */
package com.ralviLia.ui.home.activity.exam

import android.os.Bundle
import com.ralviLia.base.BaseHeadActivity
import com.ralviLia.databinding.ActivityPayFailBinding
import app.util.MessageBus

class PayFailActivity : BaseHeadActivity<ActivityPayFailBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        finish()

        binding.apply {
            btnPay.setOnClickListener {
                finish()

                MessageBus.post(this, "AGAIN_PAY", true)
            }
        }
    }
}
