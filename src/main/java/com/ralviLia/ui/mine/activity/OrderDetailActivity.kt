/*
 * Shows one order fetched by its id, refetching on every resume so changes made on the payment
 * screen appear when the user returns. The response callback of loadOrderDetail fills the binding,
 * switches between paid and unpaid layouts, and wires the two buttons. The outlined button opens
 * showSubmitDialog, which sends an edit request and, on success, broadcasts a list refresh and
 * closes the screen. The filled button starts OrderPayActivity with the parsed order, and a
 * message-bus close event lets that flow finish this screen too.
 */
package com.ralviLia.ui.mine.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import enums.PayType
import com.google.gson.Gson
import com.ralviLia.R
import com.ralviLia.base.BaseHeadActivity
import com.ralviLia.databinding.ActivityOrderDetailBinding
import com.ralviLia.model.OrderItemData
import com.ralviLia.model.OrderItemSimple
import com.network.BusinessAPI
import com.network.OKHttpManager
import app.util.MessageBus
import app.util.ImageLoader
import app.util.LoadingDialogHelper

class OrderDetailActivity : BaseHeadActivity<ActivityOrderDetailBinding>() {

    /**
     * Read lazily from the "id" extra on first access; a missing extra yields 0, which is then
     * sent as the order id.
     */
    val orderId: Int by lazy {
        intent.getIntExtra("id", 0)
    }

    /**
     * Cleared on the first fetch so that later refetches from onResume update the screen without
     * the loading overlay.
     */
    private var firstLoad = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTitleBar()
        registerCloseListener()

    }

    /**
     * Reloading here rather than in onCreate means returning from OrderPayActivity shows the new
     * pay status.
     */
    override fun onResume() {
        super.onResume()
        loadOrderDetail()
    }

    fun initTitleBar() {
        titleView.setOnBackClickListener {
            finish()
        }
        titleView.setTitle("订单详情")
    }

    /**
     * Bound to this activity as lifecycle owner; any Boolean posted under the close key finishes
     * the screen, whatever its value.
     */
    fun registerCloseListener() {
        MessageBus.observe(
            this,
            "CLOSE_ORDER_PAY_ACTIVITY",
            this,
            Boolean::class.javaPrimitiveType
        ) {
            finish()
        }
    }

    @SuppressLint("SetTextI18n")
    fun loadOrderDetail() {
        if (firstLoad) {

            firstLoad = false
            LoadingDialogHelper.getInstance().show(this, "获取数据中...")
        }
        BusinessAPI.okHttpGetOrderById(object : OKHttpManager.FuncString {
            // Only hides the overlay, so the views keep the previous load's values, or stay unset
            // after a failed first load.
            override fun onError(e: Exception?) {
                LoadingDialogHelper.getInstance().dismiss()
            }

            override fun onResponse(jsonResult: String?) {
                LoadingDialogHelper.getInstance().dismiss()
                // Only the data payload of the parsed OrderItemSimple is used.
                val item = Gson().fromJson(
                    jsonResult,
                    OrderItemSimple::class.java
                ).data
                binding.tvAmount.text = "￥${item.paymentAmount}"
                binding.tvTitle.text = item.name
                ImageLoader.loadImage(
                    mContext,
                    item.imageUrl,
                    binding.imgCover
                )
                // Exam papers get a paper-total label; every other type is labelled as a course
                // total, both showing paymentAmount.
                if ("EXAM_PAPER" == item.type) {
                    binding.tvLessonAmount.text = "试卷总额：￥${item.paymentAmount}"
                } else {
                    binding.tvLessonAmount.text = "课程总额：￥${item.paymentAmount}"
                }
                // The period line is hidden when the effective type name is null or empty.
                if (!TextUtils.isEmpty(item.getEffectiveTypeName())) {
                    binding.tvPeriod.visibility = View.VISIBLE
                    binding.tvPeriod.text = "付费%s".format(item.getEffectiveTypeName())
                } else {
                    binding.tvPeriod.visibility = View.GONE
                }
                binding.tvOrderNumber.text = "订单号：${item.orderNo}"
                binding.tvCreateTime.text = "下单时间：${item.createTime}"

                // valueOf maps by constant name, so paymentType must spell a PayType constant
                // exactly.
                val payMethod = PayType.valueOf(item.paymentType)
                // Paid orders show the pay type and time and hide the pay button; unpaid orders
                // show only the pay button.
                binding.tvPayType.visibility =
                    (if (item.payStatus) View.VISIBLE else View.GONE)
                binding.tvPayTime.visibility =
                    (if (item.payStatus) View.VISIBLE else View.GONE)
                binding.slColorful.visibility =
                    (if (!item.payStatus) View.VISIBLE else View.GONE)
                if (item.payStatus) {
                    // Exchange-code payments show the code itself in place of a display name.
                    if (payMethod == PayType.EXCHANGE_CODE) {
                        binding.tvPayType.text = "支付方式：课程激活码（${item.exchangeCode}）"
                    } else {
                        binding.tvPayType.text = "支付方式：${payMethod.displayName()}"
                    }
                    binding.tvPayTime.text = "支付时间：${item.payTime}"
                    // This label is later passed to showSubmitDialog, so it decides the dialog's
                    // question: delete for paid orders, cancel for unpaid ones.
                    binding.tvHollow.text = "删除订单"
                    binding.tvStatus.text = "订单状态：交易成功"
                    binding.tvStatus.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.color_27BE4B
                        )
                    )
                } else {
                    binding.tvHollow.text = "取消订单"
                    binding.tvStatus.text = "订单状态：交易中"
                    binding.tvStatus.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.color_4198F5
                        )
                    )
                }

                // The end-time line is only ever made visible here, for paid orders with a
                // non-empty value.
                if (!TextUtils.isEmpty(item.endTime) && item.payStatus) {
                    binding.tvEndTime.visibility = View.VISIBLE
                    binding.tvEndTime.text = "到期时间：${item.endTime}"
                }

                // Listeners are reattached on each load, so they capture the latest item.
                binding.slHollow.setOnClickListener {
                    showSubmitDialog(
                        this@OrderDetailActivity,
                        item,
                        binding.tvHollow.text.toString()
                    )
                }
                binding.slColorful.setOnClickListener {
                    // putExtra accepts the item only because OrderItemData is Serializable or
                    // Parcelable.
                    startActivity(
                        Intent(
                            mContext, OrderPayActivity::class.java
                        ).putExtra(
                            "orderItem", item
                        )
                    )
                }
            }
        }, orderId)
    }

    /**
     * The dialog title is the confirm prompt followed by the given label. Confirming sends
     * okHttpEditOrder for orderItem.id with the flag true. A successful response posts
     * REFRESH_ORDER_LIST, dismisses the dialog and finishes. The mContext parameter shadows the
     * activity field inside this method.
     */
    fun showSubmitDialog(mContext: Context, orderItem: OrderItemData, text: String) {

        val orderDialog = Dialog(mContext, R.style.AlertDialogStyle)

        val inflater =
            LayoutInflater.from(mContext)
        val v = inflater.inflate(R.layout.dialog_submit, null)

        val navTitle = v.findViewById<TextView>(R.id.dialog_title)
        val dialog_confirm = v.findViewById<TextView>(R.id.sure)
        val dialog_cancle = v.findViewById<TextView>(R.id.cancle)
        navTitle.text = "是否确认%s".format(text)
        dialog_cancle.text = "取消"
        dialog_confirm.text = "确定"

        dialog_cancle.setOnClickListener { orderDialog.dismiss() }

        dialog_confirm.setOnClickListener {
            LoadingDialogHelper.getInstance().show(this)
            val orderId = orderItem.id

            BusinessAPI.okHttpEditOrder(object : OKHttpManager.FuncString {
                // The dialog stays open here, so the user can confirm again or cancel.
                override fun onError(e: Exception?) {
                    LoadingDialogHelper.getInstance().dismiss()
                }

                override fun onResponse(jsonResult: String?) {
                    // Posted before finish so the order list can reload once this screen closes.
                    MessageBus.post(
                        this,
                        "REFRESH_ORDER_LIST",
                        true
                    )
                    LoadingDialogHelper.getInstance().dismiss()
                    orderDialog.dismiss()
                    finish()
                }

            }, orderId, true)

        }

        orderDialog.setContentView(v)
        orderDialog.show()
        // The window is sized after show() to 85% of screen width, e.g. 918 px on a 1080 px wide
        // screen.
        val dialogWindow = orderDialog.window
        val metrics = mContext.resources.displayMetrics
        val p = dialogWindow!!.attributes
        val width = metrics.widthPixels
        p.width = (width * 0.85).toInt()
        dialogWindow.attributes = p
        // Back presses cannot dismiss it, so the dialog closes only through its buttons.
        orderDialog.setCancelable(false)
    }

}
