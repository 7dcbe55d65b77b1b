/*
 * Shows a payment confirmation built from the price, order number and order id passed to start,
 * and opens the order's detail screen from its button. start writes the three extras, and the lazy
 * properties read them back under the same keys when onCreate first uses them.
 */
package com.ralviLia.ui.home.activity.exam

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ralviLia.base.BaseHeadActivity
import com.ralviLia.databinding.ActivityPaySuccessBinding
import com.ralviLia.ui.mine.activity.OrderDetailActivity

class PaySuccessActivity : BaseHeadActivity<ActivityPaySuccessBinding>() {

    companion object {
        fun start(context: Context, price: Double, orderNo: String, orderId: Int) {
            val starter =
                Intent(context, PaySuccessActivity::class.java)
            starter.putExtra("price", price)
            starter.putExtra("orderNo", orderNo)
            starter.putExtra("orderId", orderId)
            context.startActivity(starter)
        }
    }

    private val price by lazy {
        intent.getDoubleExtra("price", 0.0)
    }

    private val orderNo by lazy {
        intent.getStringExtra("orderNo")
    }

    private val orderId by lazy {
        // -1 is the fallback when no id was passed, and the button still forwards it as the "id"
        // extra.
        intent.getIntExtra("orderId", -1)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.tvMoney.text = "￥$price"
        binding.tvOrderNo.text = "￥$orderNo"
        binding.btnOrder.setOnClickListener {
            val intent = Intent(this, OrderDetailActivity::class.java)
            intent.putExtra("id", orderId)
            startActivity(intent)
        }

    }
}
