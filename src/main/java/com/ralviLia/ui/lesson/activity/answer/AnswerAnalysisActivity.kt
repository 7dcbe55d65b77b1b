/*
 * Shows the answer analysis of one finished exam in a WebView, opened with either a resultId or an
 * examResultId extra. The matching request fetches the result, its data object is parsed into an
 * ExamResultBean, and the question lists of all its parts are merged into one numbered list. Then
 * the WebView is set up with a JavaScript bridge and the analysis page is loaded. When the page
 * finishes loading, the question at currentIndex is sent to the page's ViewAnswer function; the
 * previous and next buttons move currentIndex and send the new question, and the bridge updates
 * the buttons' visibility.
 */
package com.ralviLia.ui.lesson.activity.answer

import android.content.Context
import android.content.Intent
import android.net.http.SslError
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.util.JsonUtils
import app.util.NumberUtils
import app.util.ToastUtils
import config.CourseConfig
import com.ralviLia.base.BaseHeadActivity
import com.ralviLia.databinding.ActivityAnswerAnalysisBinding
import com.ralviLia.model.QuestionListBean
import com.ralviLia.model.RecordPartItem
import com.ralviLia.model.exam.ExamResultBean
import com.network.BusinessAPI
import com.network.OKHttpManager
import ui.extensions.onClick
import org.json.JSONException
import org.json.JSONObject
import app.util.Logger

class AnswerAnalysisActivity : BaseHeadActivity<ActivityAnswerAnalysisBinding>() {
    /**
     * Class name used as the log tag inside the bridge.
     */
    private val tag = AnswerAnalysisActivity::class.java!!.name

    companion object Navigator {
        /**
         * The two starters differ only in the extra key they set, and that key decides which
         * loader fetches data; both pass the index of the question to show first.
         */
        fun startByResultId(activity: Context, position: Int, examResultId: Long) {
            var intent = Intent(activity, AnswerAnalysisActivity::class.java).apply {
                putExtra("resultId", examResultId)
                putExtra("position", position)
            }
            activity.startActivity(intent)
        }

        fun startByExamResultId(activity: Context, position: Int, examResultId: Long) {
            var intent = Intent(activity, AnswerAnalysisActivity::class.java).apply {
                putExtra("examResultId",examResultId)
                putExtra("position", position)
            }
            activity.startActivity(intent)
        }
    }


    var questionList: ArrayList<QuestionListBean> = ArrayList()
    private var currentQuestion: QuestionListBean? = null
    private var currentIndex: Int = 0
    private var examResult: ExamResultBean? = null
    private val jsBridge: AnswerJsBridge by lazy { AnswerJsBridge() }
    /**
     * Both ids default to -1, and each loader only sends its request for a positive id.
     */
    private val resultId by lazy { intent.getLongExtra("resultId", -1) }
    private val examResultId by lazy { intent.getLongExtra("examResultId", -1) }
    private var paperId = 0

    private var recordPartItems: ArrayList<RecordPartItem> = arrayListOf()


    /**
     * Appends every part's questions to questionList, then gives each question a section number
     * that goes up whenever the type changes from the previous question; for example, types A, A,
     * B, A get the numbers 1, 1, 2, 3.
     */
    private fun flattenAndNumberQuestions() {
        for (part in recordPartItems) {
            val questionList1 = part.evaluationResult.questionList
            val size = questionList1.size
            // 将所有问题列表合并到 questionList 中
            questionList.addAll(part.evaluationResult.questionList)
        }

        // 初始化页码
        var currentPage = 1

        // 遍历每个问题
        for ((index, question) in questionList.withIndex()) {
            // 检查是否是第一个问题
            when (index) {
                // 设置第一个问题的页码
                0 -> question.no = currentPage
                else -> {
                    // 检查当前 type 是否与上一个不同
                    if (question.type != questionList.get(index - 1).type) {
                        // 如果不同，则增加页码
                        currentPage++
                    }
                    // 设置当前问题的页码
                    question.no = currentPage
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The position extra picks the first question shown after the page loads; it defaults to
        // 0.
        currentIndex = intent.getIntExtra("position", 0)
        initToolbar()
        loadData()
    }

    /**
     * Both loaders are called, but only the one whose id is positive sends a request.
     */
    private fun loadData() {
        showLoading()
        loadExamResult()
        loadTestResult()
    }

    private fun loadExamResult() {
        if (examResultId > 0) {
            BusinessAPI.getExamTestResult(examResultId, object : OKHttpManager.FuncString {
                override fun onError(e: Exception?) {
                    Logger.logDebug(e?.message)
                    hideLoading()
                }

                // A successful response parses the data, builds the list and loads the page; the
                // first question appears only after onPageFinished.
                override fun onResponse(response: String?) {
                    parseExamResultJson(response)
                    flattenAndNumberQuestions()
                    setupWebView()
                    hideLoading()

                }
            })
        }
    }

    /**
     * If the response is null, is not valid JSON or has no data object, the method returns early
     * and leaves examResult and recordPartItems unchanged, so the flattening that follows adds
     * nothing.
     */
    private fun parseExamResultJson(response: String?) {
        response?.let {
            val dataJsonObject = try {
                JSONObject(it).optJSONObject("data")
            } catch (e: JSONException) {
                null
            } ?: return
            examResult = JsonUtils.fromJson2(dataJsonObject.toString(), ExamResultBean::class.java)
            // paperId is only overwritten when the key is present; otherwise it keeps 0.
            if (dataJsonObject.has("paperId")) {
                paperId = dataJsonObject.optInt("paperId")
            }
            examResult?.detailList?.let { jsonArray ->
                recordPartItems = jsonArray
            }
        }
    }


    private fun loadTestResult() {
        if (resultId > 0) {
            BusinessAPI.okHttpGetTestResult(resultId,object : OKHttpManager.FuncString {
                override fun onError(e: Exception) {
                    ToastUtils.show(this@AnswerAnalysisActivity, "请检查网络服务")
                    hideLoading()
                }

                override fun onResponse(response: String) {
                    parseExamResultJson(response)
                    flattenAndNumberQuestions()
                    setupWebView()
                    hideLoading()
                }
            })
        }
    }

    /**
     * The interface is added before loadUrl so the loaded page can see apiEngine; the button click
     * handlers are also set here, once the data exists.
     */
    private fun setupWebView() {
        binding.tvName.text = examResult?.courseOrExamName

        binding.webView.requestFocus()
        binding.webView.settings.domStorageEnabled = true

        binding.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = AnalysisWebViewClient()
        binding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        binding.webView.addJavascriptInterface(jsBridge, "apiEngine")
        binding.webView.loadUrl(CourseConfig.getAnswerAnalysisUrl())
        binding.tvPreTopic.onClick { goToPreviousQuestion() }
        binding.tvNextTopic.onClick { goToNextQuestion() }

    }

    private fun goToNextQuestion() {
        incrementIndex()
        loadCurrentQuestion()
    }

    private fun goToPreviousQuestion() {
        decrementIndex()
        loadCurrentQuestion()
    }

    /**
     * An index out of range returns before anything is sent; missing fields fall back to 0, an
     * empty type or section 1, and curNum is 1-based, so index 2 of 10 questions is sent as 3 of
     * 10.
     */
    private fun loadCurrentQuestion() {
        currentQuestion = questionList.getOrNull(currentIndex) ?: return
        jsBridge.viewAnswer(
            examResult?.id ?: 0,
            currentQuestion?.type ?: "",
            currentQuestion?.questionId ?: 0,
            NumberUtils.intToChinese(currentQuestion?.no ?: 1),
            currentIndex+1,
            questionList.size
            )
    }

    private fun updateNavigationButtons() {
        // With 5 questions, index 4 hides the next button and index 0 hides the previous button.
        binding.tvNextTopic.visibility = if (currentIndex + 1 < questionList.size) View.VISIBLE else View.GONE
        binding.tvPreTopic.visibility = if (currentIndex == 0) View.GONE else View.VISIBLE
    }

    private fun incrementIndex() {
        currentIndex++
    }

    private fun decrementIndex() {
        currentIndex--
    }



    private fun initToolbar(){
        titleView.setTitle("答题解析")
        titleView.setOnBackClickListener(View.OnClickListener { finish() })
    }

    inner class AnswerJsBridge() {
        /**
         * Calls from the page arrive on a WebView background thread, so the work is posted to the
         * UI thread before touching the WebView.
         */
        @JavascriptInterface
        fun viewAnswer(id: Int, type: String,questionId: Int,index: String, curNum: Int, sumNum: Int) {
            this@AnswerAnalysisActivity.runOnUiThread {

                val jsonObject = JSONObject()
                jsonObject.put("id", id)
                jsonObject.put("type", type)
                jsonObject.put("questionId", questionId)
                jsonObject.put("index", index)
                jsonObject.put("curNum", curNum)
                jsonObject.put("sumNum", sumNum)

                Log.d(tag,"switchTopics_JSONObject" + jsonObject.toString())

                // 加载 JavaScript，参数以转义后的 JS 字符串字面量传入
                binding.webView.loadUrl("javascript:ViewAnswer(${JSONObject.quote(jsonObject.toString())})")
                // 更新当前问题和按钮状态
                currentQuestion = questionList[currentIndex]
                updateNavigationButtons()
            }
        }
    }


    inner class AnalysisWebViewClient : WebViewClient() {


        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // Each finished page load sends the question at currentIndex, which shows the first
            // question after setupWebView.
            loadCurrentQuestion()
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            return super.shouldOverrideUrlLoading(view, request)
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            super.onReceivedSslError(view, handler, error)
            // Any SSL error cancels the load, so a page with a certificate problem is not shown.
            handler.cancel()
        }

    }

}
