/*
 * Lets the user pay for one of three kinds of item with Alipay or WeChat Pay: a course, whose
 * details are fetched by id; a lecture-hall video, passed in as a serializable item; or an exam
 * paper, whose price and texts arrive as extras. onCreate builds the screen from whichever extras
 * are present, then registers MessageBus observers. Tapping pay creates an order once through
 * BusinessAPI and keeps it in orderData. startPayment then requests payment parameters for the
 * chosen payType and hands them to the matching SDK. Results arrive as "PAY_STATUS" events, and
 * the handler refreshes lists, opens OrderDetailActivity for the stored order and finishes.
 */
package com.ralviLia.ui.home.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import enums.OrderType
import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.ralviLia.base.BaseHeadActivity
import com.ralviLia.databinding.ActivityCoursePayBinding
import com.ralviLia.model.AliPayItem
import com.ralviLia.model.AliPayResult
import com.ralviLia.model.CourseItemSimple
import com.ralviLia.model.LectureHallItem
import com.ralviLia.model.OrderCreateData
import com.ralviLia.model.OrderCreateItem
import com.ralviLia.model.WxPayItem
import com.ralviLia.ui.mine.activity.OrderDetailActivity
import com.network.BusinessAPI
import com.network.OKHttpManager
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.util.ImageLoader
import app.util.LoadingDialogHelper
import app.util.MessageBus
import app.util.ToastUtils
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CoursePayActivity : BaseHeadActivity<ActivityCoursePayBinding>() {
    /**
     * -1 means no course id was passed. initViews takes the course path only when the value
     * differs from -1, and only launch sets it.
     */
    private val courseId: Int by lazy {
        intent.getIntExtra("id", -1)
    }
    /**
     * Defaults to 0.0 when the extra is missing. It is shown through a string template, so 12.5
     * displays as "￥12.5".
     */
    private val examPrice: Double by lazy {
        intent.getDoubleExtra("examPrice", 0.0)
    }
    private val examName: String? by lazy {
        intent.getStringExtra("examName")
    }
    private val examId: Int by lazy {
        intent.getIntExtra("examId", -1)
    }
    /**
     * Read as a plain Serializable. initViews takes the video path only when the value really is a
     * LectureHallItem.
     */
    private val lectureHallItem: Serializable? by lazy {
        intent.getSerializableExtra("lectureHallItem")
    }
    private val examExplain: String? by lazy {
        intent.getStringExtra("examExplain")
    }
    /**
     * Makes sure the loading dialog is shown only on the first initViews call.
     */
    private var firstLoad: Boolean = true
    /**
     * Holds "ALI_PAY" or "WX_PAY". It picks the branch in startPayment and is also sent when an
     * order is created. The default matches the Alipay radio that initViews preselects.
     */
    private var payType: String = "ALI_PAY"
    private val period: String? by lazy {
        intent.getStringExtra(PERIOD_KEY)
    }

    /**
     * Null until a create-order response arrives. After that, every pay tap reuses this order and
     * skips creation, and the result handlers open the detail screen with its id.
     */
    private var orderData: OrderCreateData? = null

    /**
     * The three kind checks are separate ifs, not else-if. If extras for several kinds were
     * present, each matching block would run and the last title and tips would win. The course
     * path leaves the dialog open until loadCourseDetail answers, while the other two paths
     * dismiss it at once.
     */
    private fun initViews() {
        if (firstLoad) {
            firstLoad = false
            LoadingDialogHelper.getInstance().show(this, "获取数据中...")
        }
        // Both companion launchers always pass a period, so the label is hidden only when another
        // caller leaves it out or passes it empty.
        if (!TextUtils.isEmpty(period)) {
            binding.tvPeriod.visibility = View.VISIBLE
            val periodText = String.format("付费%s", period)
            binding.tvPeriod.text = periodText
        } else {
            binding.tvPeriod.visibility = View.GONE
        }
        binding.imgAliPayRadio.isSelected = true
        binding.clAliPay.setOnClickListener { v: View? ->
            onAliPayClick(binding, v)
        }
        binding.clWechat.setOnClickListener { v: View? ->
            onWechatClick(binding, v)
        }
        if (courseId != -1) {
            setTitleBar("购买课程")
            setTipsText("课程")
            loadCourseDetail()
        }
        if (lectureHallItem is LectureHallItem) {
            setTitleBar("购买视频")
            setTipsText("视频")
            initLectureHallView()
        }
        if (examId != -1) {
            setTitleBar("购买试卷")
            setTipsText("试卷")
            initCourseView()
        }
    }

    /**
     * This handler and onWechatClick keep exactly one radio selected, with payType in step with
     * it.
     */
    private fun onAliPayClick(binding: ActivityCoursePayBinding, v: View?) {
        payType = "ALI_PAY"
        binding.imgAliPayRadio.isSelected = true
        binding.imgWechatRadio.isSelected = false
    }

    private fun onWechatClick(binding: ActivityCoursePayBinding, v: View?) {
        payType = "WX_PAY"
        binding.imgWechatRadio.isSelected = true
        binding.imgAliPayRadio.isSelected = false
    }

    /**
     * Also wires the title bar's back button to finish the screen.
     */
    private fun setTitleBar(title: String?) {
        titleView.setOnBackClickListener { view: View? ->
            onCloseClick(
                view
            )
        }
        titleView.setTitle(title)
    }

    private fun onCloseClick(v: View?) {
        finish()
    }

    private fun registerObservers() {
        // A retry only pays for the order that already exists. If no order has been created yet,
        // the event is ignored.
        MessageBus.observe(this, "AGAIN_PAY", this, Boolean::class.java) {
            if (orderData != null) {
                startPayment()
            }
        }
        MessageBus.observe(this, "CLOSE_ORDER_PAY_ACTIVITY", this, Boolean::class.java) {
            finish()
        }
        // Refresh events are posted before the status is checked, so lists refresh after both
        // success and failure.
        MessageBus.observe(this, "PAY_STATUS", this, String::class.java) { event: String ->
            postRefreshEvents()
            // Both "0" and "9000" lead to the success screen, and "9000" also shows a toast first.
            // Any other status counts as failure.
            when (event) {
                "0" -> {
                    showPaySuccess()
                }

                "9000" -> {
                    ToastUtils.show(this, "支付成功，订单状态有延迟，请稍后刷新订单。")
                    showPaySuccess()
                }

                else -> {
                    // On failure the detail screen for the stored order still opens. PAY_FAIL is
                    // then posted and this screen closes.
                    val intent = Intent(
                        mContext,
                        OrderDetailActivity::class.java
                    )
                    intent.putExtra("id", orderData?.id)
                    startActivity(intent)
                    MessageBus.post(event, "PAY_FAIL", true)
                    finish()
                }
            }
        }
    }

    /**
     * Exam path: every value shown comes from intent extras, with no network call.
     */
    private fun initCourseView() {
        LoadingDialogHelper.getInstance().dismiss()
        binding.tvAmount.text = "￥$examPrice"
        binding.tvAmountBottom.text = "￥$examPrice"
        binding.tvCourseName.text = examExplain
        binding.tvCourseInfo.text = examName
        binding.slPay.setOnClickListener { v: View? ->
            onPayClick(
                v
            )
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initLectureHallView() {
        // The cast cannot fail here, because initViews calls this method only after its is-check
        // passes.
        val lectureHallItem = lectureHallItem as LectureHallItem
        LoadingDialogHelper.getInstance().dismiss()
        binding.tvAmount.text = "￥" + lectureHallItem.getPlayCoursePrice()
        binding.tvAmountBottom.text = "￥" + lectureHallItem.getPlayCoursePrice()
        binding.tvCourseName.text = lectureHallItem.name
        binding.imgCover.visibility = View.VISIBLE
        binding.tvCourseInfo.text = lectureHallItem.introduction
        ImageLoader.loadImage(mContext, lectureHallItem.imageUrl, binding.imgCover)
        // The listener captures the item, so the order is created for item.id.
        binding.slPay.setOnClickListener { v: View? ->
            onLectureHallPayClick(
                lectureHallItem,
                v
            )
        }
    }

    private fun setTipsText(str: String?) {
        binding.tvTips.text =
            String.format("* 温馨提示： 本%s购买后将无法退款，敬请谅解", str)
    }

    /**
     * Both branches ask the server for payment parameters for orderData's orderNo. On a request
     * error, each one only dismisses the dialog.
     */
    private fun startPayment() {
        if (payType == "WX_PAY") {
            val callback: OKHttpManager.FuncString = object : OKHttpManager.FuncString {
                override fun onError(e: Exception?) {
                    LoadingDialogHelper.getInstance().dismiss()
                }

                override fun onResponse(response: String?) {
                    // The response's data fields are copied into a PayReq with a fixed
                    // packageValue, and sendReq hands the request to WeChat. The dialog closes
                    // right after sending, before any result is known.
                    val wxPayItem = Gson().fromJson(
                        response, WxPayItem::class.java
                    )
                    val data = wxPayItem.data
                    val msgApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID", false)
                    val request = PayReq()
                    request.appId = data.appId
                    request.partnerId = data.partnerId
                    request.prepayId = data.prepayId
                    request.nonceStr = data.nonceStr
                    request.timeStamp = data.timeStamp
                    request.packageValue = "Sign=WXPay"
                    request.sign = data.sign
                    msgApi.sendReq(request)
                    LoadingDialogHelper.getInstance().dismiss()
                }
            }
            BusinessAPI.okHttpWXPay(
                callback, this.orderData?.orderNo,
                "APP"
            )
        } else if (payType == "ALI_PAY") {
            val callback: OKHttpManager.FuncString = object : OKHttpManager.FuncString {
                override fun onError(e: Exception?) {
                    LoadingDialogHelper.getInstance().dismiss()
                }

                override fun onResponse(response: String?) {
                    val pay = Gson().fromJson(
                        response,
                        AliPayItem::class.java
                    )
                    val data = pay.data
                    Log.d("PayDebug", "onResponse: " + data.orderStr)
                    // payV2 runs on the IO dispatcher inside lifecycleScope, and the status is
                    // posted only after it returns. The parsed resultStatus goes out as PAY_STATUS
                    // to the observer registered in registerObservers.
                    lifecycleScope.launch(Dispatchers.IO) {
                        val payTask = PayTask(this@CoursePayActivity)
                        val result = payTask.payV2(data.orderStr, true)
                        MessageBus.post(
                            this, "PAY_STATUS",
                            AliPayResult(result)
                                .resultStatus
                        )
                        LoadingDialogHelper.getInstance().dismiss()
                    }
                }
            }
            BusinessAPI.okHttpALIPay(
                callback, this.orderData?.orderNo,
                "AppPay"
            )
        }
    }

    /**
     * Opens the order detail for the stored order, posts PAY_SUCCESS, then closes this screen.
     */
    private fun showPaySuccess() {
        val intent = Intent(mContext, OrderDetailActivity::class.java)
        intent.putExtra("id", orderData?.id)
        startActivity(intent)
        MessageBus.post(
            this,
            "PAY_SUCCESS",
            true
        )
        finish()
    }

    /**
     * The dialog shown here is dismissed by startPayment's callbacks, or by createExamOrder's
     * error callback.
     */
    private fun onPayClick(v: View?) {
        LoadingDialogHelper.getInstance().show(this, "创建订单中...")
        if (orderData != null) {
            startPayment()
        } else {
            createExamOrder(examId, OrderType.EXAM_PAPER)
        }
    }

    private fun onLectureHallPayClick(item: LectureHallItem, v: View?) {
        LoadingDialogHelper.getInstance().show(this, "创建订单中...")
        if (orderData != null) {
            startPayment()
        } else {
            createOrder(item.id, OrderType.TEACHER_HALL)
        }
    }

    /**
     * initViews runs before registerObservers, so the views and click handlers exist before any
     * bus event can arrive.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelRequestsOnDestroy(false)
        initViews()
        registerObservers()
    }

    /**
     * Exam papers use their own create endpoint, which also receives the current payType and the
     * order type's name. On success the order is stored and payment starts at once, so a single
     * tap goes from create to pay.
     */
    private fun createExamOrder(examId: Int, type: OrderType) {
        BusinessAPI.okHttpCreateExamOrder(object : OKHttpManager.FuncString {
            override fun onError(e: Exception?) {
                LoadingDialogHelper.getInstance().dismiss()
            }

            override fun onResponse(response: String?) {
                val orderCreateItem = Gson().fromJson(
                    response,
                    OrderCreateItem::class.java
                )
                orderData = orderCreateItem.data
                startPayment()
            }
        }, examId, this.payType, type.name)
    }

    /**
     * orderId receives an item id: the course id for courses, or the lecture-hall item's id for
     * videos. On success the order is stored and payment starts at once, as in createExamOrder.
     */
    private fun createOrder(orderId: Int, type: OrderType) {
        BusinessAPI.okHttpCreateOrder(object : OKHttpManager.FuncString {
            override fun onError(e: Exception?) {
                LoadingDialogHelper.getInstance().dismiss()
            }

            override fun onResponse(response: String?) {
                val orderCreateItem = Gson().fromJson(
                    response,
                    OrderCreateItem::class.java
                )
                orderData = orderCreateItem.data
                startPayment()
            }
        }, orderId, this.payType, type.name)
    }

    /**
     * REFRESH_ORDER_LIST is posted only for exam purchases, while REFRESH_COURSE_LIST is posted
     * for every purchase.
     */
    private fun postRefreshEvents() {
        if (examId != -1) {
            MessageBus.post(this, "REFRESH_ORDER_LIST", true)
        }
        MessageBus.post(
            this,
            "REFRESH_COURSE_LIST",
            true
        )
    }

    /**
     * The course path fills the screen from the server and dismisses the dialog opened in
     * initViews. The pay listener is attached only inside this success handler, so an error leaves
     * it unset.
     */
    private fun loadCourseDetail() {
        BusinessAPI.okHttpGetCourseDetail(
            courseId,
            object : OKHttpManager.FuncString {
                override fun onError(e: Exception?) {
                    LoadingDialogHelper.getInstance().dismiss()
                }

                @SuppressLint("SetTextI18n")
                override fun onResponse(response: String?) {
                    LoadingDialogHelper.getInstance().dismiss()
                    val courseItem =
                        Gson().fromJson(
                            response,
                            CourseItemSimple::class.java
                        )
                    val data = courseItem.data
                    binding.tvAmount.text = "￥" + data.payCoursePrice
                    binding.tvAmountBottom.text = "￥" + data.payCoursePrice
                    binding.tvCourseName.text = data.courseName
                    binding.tvCourseInfo.text = data.courseEnglishName
                    binding.imgCover.visibility = View.VISIBLE
                    ImageLoader.loadImage(
                        mContext,
                        data.imageUrl, binding.imgCover
                    )
                    binding.slPay.setOnClickListener {
                        LoadingDialogHelper.getInstance()
                            .show(this@CoursePayActivity, "创建订单中...")
                        if (orderData != null) {
                            startPayment()
                        } else {
                            createOrder(
                                courseId,
                                OrderType.COURSE
                            )
                        }
                    }
                }
            })
    }

    companion object {
        /**
         * Same key as the literal "period" that both launchers write.
         */
        const val PERIOD_KEY = "period"

        /**
         * Sets only id and period, so examId stays -1 and lectureHallItem stays null, which means
         * only the course path runs.
         */
        fun launch(context: Context, id: Int, period: String) {
            val intent = Intent(context, CoursePayActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("period", period)
            context.startActivity(intent)
        }

        /**
         * Leaves id unset so it reads as -1, which means only the exam path runs.
         */
        fun launchExam(
            context: Context,
            examId: Int,
            examPrice: Double,
            examName: String,
            period: String,
            examExplain: String
        ) {
            val intent = Intent(context, CoursePayActivity::class.java)
            intent.putExtra("examId", examId)
            intent.putExtra("examPrice", examPrice)
            intent.putExtra("examName", examName)
            intent.putExtra("examExplain", examExplain)
            intent.putExtra("period", period)
            context.startActivity(intent)
        }
    }
}
