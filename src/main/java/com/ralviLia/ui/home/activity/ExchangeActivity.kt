/*
 * Activates a course or video from a typed activation code, or through a second flow that verifies
 * a phone number with an SMS code. In activation-code mode the bottom button runs
 * checkExchangeCode. That method validates the code on the server and then calls
 * createExchangeOrder. In phone mode the get-code button runs requestVerifyCode and starts a
 * 60-second countdown, and the confirm button runs checkVerifyCode, which also ends in
 * createExchangeOrder. The fields exchangeCode and mobile are filled from the inputs before each
 * request and read later by the order and verify calls, so they must be set first. A successful
 * order posts refresh events and closes the screen.
 */
package com.ralviLia.ui.home.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import enums.OrderType
import com.google.gson.Gson
import com.ralviLia.base.BaseHeadActivity
import com.ralviLia.databinding.ActivityExchangeBinding
import com.ralviLia.model.LectureHallItem
import com.ralviLia.model.OrderCreateItem
import com.network.BusinessAPI
import com.network.OKHttpManager
import app.util.countDown
import app.util.MessageBus
import app.util.LoadingDialogHelper
import app.util.ToastUtils
import kotlinx.coroutines.Job
import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable
import java.util.regex.Pattern

class ExchangeActivity : BaseHeadActivity<ActivityExchangeBinding>() {

    /**
     * Defaults to -1 when the intent carries no id. That -1 makes createExchangeOrder use the
     * lecture-hall item and the TEACHER_HALL category, and it also picks the title in
     * initTitleBar.
     */
    private val exchangeId: Int by lazy { intent.getIntExtra("id", -1) }
    private val lectureHallItem: Serializable? by lazy {
        intent.getSerializableExtra("lectureHallItem")
    }

    private val inputMethodManager: InputMethodManager by lazy {
        mContext.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
    }
    /**
     * Holds the running resend countdown so onDestroy can cancel it. It is replaced each time a
     * code is sent successfully.
     */
    private var countdownJob: Job? = null

    private var exchangeCode: String = ""
    private var mobile: String = ""
    /**
     * Chooses which input rows and which button handler initViews wires up, and it is read only
     * there, during onCreate.
     */
    private var isMobileMode: Boolean = false
    /**
     * Gate for onConfirmVerifyClick: confirming is refused until the get-code button has been
     * tapped at least once.
     */
    private var codeSent: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelRequestsOnDestroy(false)
        initTitleBar()
        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        countdownJob?.cancel()
    }

    fun onBackClick(view: View) {
        finish()
    }

    fun onGetVerifyClick(view: View) {
        codeSent = true
        mobile = binding.etMobile.text.toString().trim()
        if (mobile == "") {
            // Closes the soft keyboard of the focused view before the empty-number toast. With
            // nothing focused, the token passed is null.
            inputMethodManager.hideSoftInputFromWindow(
                this@ExchangeActivity.currentFocus?.windowToken,
                0
            )
            ToastUtils.show(mContext, "请先输入注册手机号")
            return
        }
        // Accepts exactly 11 digits: a 1, then one of 3 to 9, then nine more digits. For example
        // 13812345678 passes, while 12812345678 (second digit 2) and any 10-digit number fail.
        val pattern = Pattern.compile("^1[3|4|5|6|7|8|9]\\d{9}$")
        val matcher = pattern.matcher(mobile);
        if (!matcher.find()) {
            ToastUtils.show(mContext, "请输入正确的手机号")
            return
        }
        requestVerifyCode()
    }

    fun onConfirmVerifyClick(view: View) {
        if (!codeSent) {
            showToast("请先获取验证码")
            return
        }
        mobile = binding.etMobile.text.toString().trim()
        val verifyCode = binding.etVerifyCode.text.toString().trim()
        // mobile is read again from the input here because checkVerifyCode sends that field, so
        // the number currently typed is the one verified.
        checkVerifyCode(verifyCode)
    }

    fun onExchangeClick(view: View) {
        checkExchangeCode()
    }

    private fun checkVerifyCode(verifyCode: String) {
        // Sends mobile and the entered code, and on response code 0 goes straight on to create the
        // order. A missing code field reads as -1 and shows the server msg or a default text. The
        // dialog is dismissed before parsing in every outcome.
        LoadingDialogHelper.getInstance().show(this@ExchangeActivity, "校验验证码中...")

        BusinessAPI.okHttpCheckVerCode2(
            mobile,
            verifyCode,
            object : OKHttpManager.FuncString {
                override fun onError(e: Exception) {
                    LoadingDialogHelper.getInstance().dismiss()
                    this@ExchangeActivity.showToast(e.message)
                }

                override fun onResponse(response: String) {
                    LoadingDialogHelper.getInstance().dismiss()
                    try {
                        val jsonObject = JSONObject(response)
                        val code = jsonObject.optInt("code", -1)
                        if (code == 0) {
                            createExchangeOrder()
                        } else {
                            ToastUtils.show(mContext, jsonObject.optString("msg", "网络请求失败"))
                        }
                    } catch (e: JSONException) {
                        // Unparseable responses are only logged, and the user sees no message.
                        e.printStackTrace()
                    }
                }
            })
    }

    private fun checkExchangeCode() {
        // 验证激活码格式
        exchangeCode = binding.etExchangeCode.text.toString().trim()
        // Only a minimum length is enforced: a 7-character code is rejected locally, while 8 or
        // more characters go to the server.
        if (exchangeCode.length < 8) {
            showToast("请输入八位激活码")
            return
        }

        LoadingDialogHelper.getInstance().show(this@ExchangeActivity)
        // The server check takes the callback first and the code last, and only response code 0
        // leads on to createExchangeOrder.
        BusinessAPI.okHttpCheckExchangeCode(object : OKHttpManager.FuncString {
            override fun onError(e: Exception?) {
                LoadingDialogHelper.getInstance().dismiss()
                this@ExchangeActivity.showToast(e?.message)
            }

            override fun onResponse(result: String) {
                try {
                    val jsonObject = JSONObject(result)
                    val code = jsonObject.optInt("code", -1)
                    if (code == 0) {
                        createExchangeOrder()
                    } else {
                        ToastUtils.show(mContext, jsonObject.optString("msg"))
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // Dismissed after parsing, which on success is after createExchangeOrder has
                // already been started.
                LoadingDialogHelper.getInstance().dismiss()
            }
        }, exchangeCode)
    }

    private fun createExchangeOrder() {
        // With exchangeId -1, the item id comes from the serialized lectureHallItem and the
        // category is TEACHER_HALL. Any other id is used as it is, with COURSE; for example, id 42
        // gives order id 42 and category COURSE.
        val orderId = if (exchangeId == -1) (lectureHallItem as LectureHallItem).id else exchangeId
        val category = if (exchangeId == -1) OrderType.TEACHER_HALL else OrderType.COURSE
        // Sends the order with payment type EXCHANGE_CODE and the category enum name. exchangeCode
        // is whatever the last activation-code check stored, and it stays empty in the phone flow.
        BusinessAPI.okHttpExchangeOrder(object : OKHttpManager.FuncString {
            override fun onError(e: Exception?) {
                LoadingDialogHelper.getInstance().dismiss()
                this@ExchangeActivity.showToast(e?.message)
            }

            override fun onResponse(result: String?) {
                val gson = Gson()
                val orderCreate = gson.fromJson(result, OrderCreateItem::class.java)
                // Success is judged by a non-null data field rather than by a code. A null parse
                // result or missing data takes the failure branch, which shows msg or a default
                // text.
                if (orderCreate?.data != null) {
                    runOnUiThread {
                        LoadingDialogHelper.getInstance().dismiss()
                        this@ExchangeActivity.showToast("课程激活成功")
                        // Both events are posted before finish so that listeners elsewhere can
                        // update purchase state and the course list.
                        MessageBus.post(this, "PAY_SUCCESS", true)
                        MessageBus.post(this, "REFRESH_COURSE_LIST", true)
                        finish()
                    }
                } else {
                    runOnUiThread {
                        LoadingDialogHelper.getInstance().dismiss()
                        this@ExchangeActivity.showToast(orderCreate?.msg ?: "网络请求失败")
                    }
                }
            }
        }, orderId, exchangeCode, "EXCHANGE_CODE", category.name)
    }

    private fun requestVerifyCode() {
        LoadingDialogHelper.getInstance().show(this@ExchangeActivity, "获取验证码中...")
        BusinessAPI.okHttpGetVerCode2(mobile, object : OKHttpManager.FuncString {
            override fun onError(e: Exception) {
                LoadingDialogHelper.getInstance().dismiss()
                ToastUtils.show(mContext, e.message)
            }

            @SuppressLint("SetTextI18n")
            override fun onResponse(response: String) {
                LoadingDialogHelper.getInstance().dismiss()
                try {
                    val jsonObject = JSONObject(response)
                    val code = jsonObject.optInt("code", -1)
                    if (code == 0) {
                        // Disables the resend button for the countdown. onFinish re-enables it and
                        // resets the label.
                        binding.slGetVerify.isEnabled = false
                        // Runs in lifecycleScope for 60 seconds, and the job is kept so onDestroy
                        // can cancel it.
                        countdownJob = countDown(
                            totalSeconds = 60,
                            onTick = { seconds ->
                                Log.d("Velmo", "onResponse: onTick $seconds")
                                if (seconds != 0) {
                                    // The zero tick is skipped, so onFinish sets the final label
                                    // instead of the label showing 0s.
                                    binding.tvVerify.text = "${seconds.toString()}s"
                                }
                            },
                            onFinish = {
                                Log.d("Velmo", "onResponse: onFinish")
                                binding.tvVerify.text = "重新获取验证码"
                                binding.slGetVerify.isEnabled = true
                            },
                            lifecycleScope = lifecycleScope,
                        )
                    } else {
                        ToastUtils.show(mContext, jsonObject.optString("msg"))
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        })
    }

    private fun initTitleBar() {
        titleView.setOnBackClickListener { view -> onBackClick(view) }
        // Without an id the title is fixed. With one, the title depends on whether a
        // LectureHallItem was also passed.
        if (exchangeId == -1) {
            titleView.setTitle("激活课程")
        } else {
            if (lectureHallItem is LectureHallItem) {
                titleView.setTitle("激活视频")
            } else {
                titleView.setTitle("激活课程")
            }
        }
    }

    private fun initViews() {
        // The activation-code row and the phone and verify-code rows are mutually exclusive. The
        // shared bottom button gets a different label and handler in each mode.
        binding.slExchangeCode.visibility =
            if (!isMobileMode) android.view.View.VISIBLE else android.view.View.GONE
        binding.slMobile.visibility =
            if (isMobileMode) android.view.View.VISIBLE else android.view.View.GONE
        binding.slVerifyCode.visibility =
            if (!isMobileMode) android.view.View.GONE else android.view.View.VISIBLE
        if (isMobileMode) {
            binding.tvColorful.text = "确定"
            binding.slGetVerify.setOnClickListener { view -> onGetVerifyClick(view) }
            binding.slColorful.setOnClickListener { view -> onConfirmVerifyClick(view) }
        } else {
            binding.tvColorful.text = "立即激活"
            binding.slColorful.setOnClickListener { view -> onExchangeClick(view) }
        }
    }

}
