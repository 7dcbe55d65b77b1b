/*
 * Lets the user pay for one order, passed in the intent as a serialized OrderItemData, with Alipay
 * or WeChat Pay. Tapping a payment row records the choice in payMethod and flips the two radio
 * images. Tapping pay shows a loading dialog and asks the server for payment parameters for
 * orderItem.orderNo. WeChat parameters go straight to the WeChat SDK, while Alipay's order string
 * is paid on a background coroutine whose status is posted on MessageBus as PAY_STATUS.
 * observePayStatus, registered in onCreate, refreshes the order list on any status and leaves the
 * screen only on the success codes.
 */
package com.ralviLia.ui.mine.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.ralviLia.base.BaseHeadActivity
import com.ralviLia.databinding.ActivityOrderPayBinding
import com.ralviLia.model.AliPayItem
import com.ralviLia.model.AliPayResult
import com.ralviLia.model.OrderItemData
import com.ralviLia.model.WxPayItem
import com.network.BusinessAPI
import com.network.OKHttpManager
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.util.MessageBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.LoadingDialogHelper
import app.util.NumberUtils

class OrderPayActivity : BaseHeadActivity<ActivityOrderPayBinding>() {
    /**
     * Lazy, so the intent is read on first use in initViews. A missing extra is null, and casting
     * it to the non-null type throws there.
     */
    private val orderItem: OrderItemData by lazy {
        intent.getSerializableExtra("orderItem") as OrderItemData
    }

    /**
     * Starts as ALI_PAY to match the Alipay radio preselected in initViews. initPayment acts only
     * on the exact values ALI_PAY and WX_PAY.
     */
    private var payMethod = "ALI_PAY"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar()
        initViews()
        observePayStatus()
    }

    @SuppressLint("SetTextI18n")
    private fun initViews() {
        binding.apply {
            //默认选择
            imgAliPayRadio.setSelected(true)
            //支付宝支付选择
            clAliPay.setOnClickListener { view ->
                onAliPaySelected(
                    this, view
                )
            }
            //微信支付选择
            clWechat.setOnClickListener { view -> onWechatSelected(this, view) }
            tvAmount.text = "￥" + NumberUtils.formatPrice(orderItem.price)
            // Only an EXAM_PAPER order gets the first tip text; every other type gets the second.
            if ("EXAM_PAPER" == orderItem.type) {
                tvTips.text = "* 温馨提示： 本试卷购买后将无法退款，敬请谅解"
            } else {
                tvTips.text = "* 温馨提示： 本视频购买后将无法退款，敬请谅解"
            }
            // The effective type label keeps its layout default when getEffectiveTypeName() is
            // null or empty.
            if (!TextUtils.isEmpty(orderItem.getEffectiveTypeName())) {
                tvEffectiveTypeName.text = orderItem.getEffectiveTypeName()
            }
            slPay.setOnClickListener { view -> onPayClick(view) }
        }
    }

    private fun initToolbar() {
        titleView.apply {
            setOnBackClickListener { view -> onBackClick(view) }
            setTitle("订单支付")
        }
    }

    private fun observePayStatus() {
        MessageBus.observe(
            this, "PAY_STATUS", this, String::class.java
        ) { status ->
            MessageBus.post(this, "REFRESH_ORDER_LIST", true)
            // REFRESH_ORDER_LIST is posted for every status. Only "9000" or "0" closes this
            // screen, opens MyOrderActivity with 2 and posts CLOSE_ORDER_PAY_ACTIVITY.
            if (status == "9000" || status == "0") {
                finish()
                this@OrderPayActivity.showToast("支付成功，订单状态可能有延迟，请稍后刷新订单。")
                MyOrderActivity.start(mContext, 2)
                MessageBus.post(this, "CLOSE_ORDER_PAY_ACTIVITY", true)
            }
        }
    }


    private fun onBackClick(view: View) {
        finish()
    }

    private fun onPayClick(view: View) {
        // The dialog shown here is dismissed by whichever initPayment callback runs, error or
        // response.
        LoadingDialogHelper.getInstance().show(this, "创建订单中...")
        initPayment()
    }

    private fun onWechatSelected(binding: ActivityOrderPayBinding, view: View) {
        payMethod = "WX_PAY"
        binding.apply {
            imgWechatRadio.setSelected(true)
            imgAliPayRadio.setSelected(false)
        }
    }

    private fun onAliPaySelected(binding: ActivityOrderPayBinding, view: View) {
        payMethod = "ALI_PAY"
        binding.apply {
            imgAliPayRadio.setSelected(true)
            imgWechatRadio.setSelected(false)
        }
    }

    private fun initPayment() {
        if (payMethod == "WX_PAY") {

            BusinessAPI.okHttpWXPay(
                object : OKHttpManager.FuncString {
                    override fun onError(e: Exception?) {
                        LoadingDialogHelper.getInstance().dismiss()
                    }

                    override fun onResponse(result: String?) {
                        // A new Gson instance parses the raw response, and bean.data supplies
                        // every PayReq field except packageValue.
                        val bean = Gson().fromJson(
                            result, WxPayItem::class.java
                        )
                        val wxPayData = bean.data
                        //微信支付
                        val api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID", false)
                        val req = PayReq()
                        req.apply {
                            appId = wxPayData.appId
                            partnerId = wxPayData.partnerId
                            prepayId = wxPayData.prepayId
                            nonceStr = wxPayData.nonceStr
                            timeStamp = wxPayData.timeStamp
                            packageValue = "Sign=WXPay"
                            sign = wxPayData.sign
                        }
                        // The dialog is dismissed as soon as the request is handed to the WeChat
                        // API. This callback does not wait for the payment result.
                        api.sendReq(req)
                        LoadingDialogHelper.getInstance().dismiss()
                    }
                }, orderItem.orderNo,"APP"
            )

        } else if (payMethod == "ALI_PAY") {
            BusinessAPI.okHttpALIPay(
                object : OKHttpManager.FuncString {
                    override fun onError(e: Exception?) {
                        LoadingDialogHelper.getInstance().dismiss()
                    }

                    override fun onResponse(result: String?) {
                        val bean = Gson().fromJson(
                            result, AliPayItem::class.java
                        )
                        val alipayData = bean.data
                        //支付宝支付
                        lifecycleScope.launch(Dispatchers.IO) {
                            val alipay = PayTask(this@OrderPayActivity)
                            val result = alipay.payV2(alipayData.orderStr, true)
                            // AliPayResult wraps the map returned by payV2, and only its
                            // resultStatus string is forwarded to observePayStatus.
                            val payResult = AliPayResult(result)
                            val resultStatus = payResult.resultStatus
                            MessageBus.post(this, "PAY_STATUS", resultStatus)
                        }
                        LoadingDialogHelper.getInstance().dismiss()
                    }
                }, orderItem.orderNo,"AppPay"
            )
        }
    }
}
