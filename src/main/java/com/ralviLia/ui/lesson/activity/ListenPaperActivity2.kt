/*
 * Drives a timed paper: the launching intent selects exam or test mode, loadPaper fetches the
 * paper, and then the base class timer and showTopic take over. Choice and fill-in answers come
 * back from the WebView page through PaperJsBridge into each TestTopic, while recorded items store
 * a file path in recordFiles and a scaled score in recordScores. recordingTopic stays set from
 * startRecord until the evaluation result or error, and while it is set, navigation, exit and
 * submission are blocked; a timeout in that span sets submitAfterRecord so the handlers submit
 * afterwards. Submission chains uploadFiles, buildAnswers and submitAnswers.
 */
package com.ralviLia.ui.lesson.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.TextView
import app.player.OssUploader
import app.util.JsonUtils
import app.util.LoadingDialogHelper
import app.util.NumberUtils
import app.util.ToastUtils
import app.util.WebViewUtils
import com.lxj.xpopup.XPopup
import com.network.BusinessAPI
import com.network.OKHttpManager
import com.ralviLia.R
import com.ralviLia.databinding.ActivityListenPaper2Binding
import com.ralviLia.model.TestItem
import com.ralviLia.model.TestItemData
import com.ralviLia.model.TestTopic
import com.ralviLia.model.UserAnswer
import com.ralviLia.model.exam.AnswerSheetBean
import com.ralviLia.speech.EvaluationManagerKt
import com.ralviLia.ui.home.activity.exam.ExamRePortActivity
import com.ralviLia.widget.popupView.exam.AnswerPopupView
import com.tencent.taisdk.TAIError
import com.tencent.taisdk.TAIOralEvaluationData
import com.tencent.taisdk.TAIOralEvaluationRet
import org.json.JSONObject

/**
 * 试卷作答界面：考试试卷（考试中心）与课程评测单元共用
 *
 * 逐题显示试题，选择、填空题在页面中作答，跟读、背诵、人机对话题录音评测；
 * 交卷时先把录音上传到 OSS，再提交全部答案，打开考试报告或测评报告。
 */
class ListenPaperActivity2 : BasePaperUIActivity() {

    companion object {
        private const val EXAM_TYPE_EXAM = "exam"
        private const val EXAM_TYPE_TEST = "test"

        /** 每道录音题的最长录音时长 */
        private const val RECORD_DURATION_MS = 30_000L

        /**
         * 考试中心的考试试卷
         */
        @JvmStatic
        fun startExam(context: Context, examId: Int, paperId: Int, examTime: Int, examName: String?, examPassScore: Int) {
            // The extras written here are the ones the lazy properties below read back; paperId is
            // read directly in loadPaper.
            val intent = Intent(context, ListenPaperActivity2::class.java)
            intent.putExtra("exam_type", EXAM_TYPE_EXAM)
            intent.putExtra("examId", examId)
            intent.putExtra("paperId", paperId)
            intent.putExtra("examTime", examTime)
            intent.putExtra("title", examName)
            intent.putExtra("examPassScore", examPassScore)
            context.startActivity(intent)
        }

        /**
         * 课程的评测单元
         */
        @JvmStatic
        fun startTest(context: Context, lessonId: Int, testTime: Int, title: String?) {
            val intent = Intent(context, ListenPaperActivity2::class.java)
            intent.putExtra("exam_type", EXAM_TYPE_TEST)
            intent.putExtra("lessonId", lessonId)
            intent.putExtra("examTime", testTime)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }

        /**
         * 重新测评（测评报告页）
         */
        @JvmStatic
        fun start(context: Context, lessonId: Int, testTime: Int, title: String?) {
            // Delegates unchanged, so a retake starts the same test-mode flow as startTest.
            startTest(context, lessonId, testTime, title)
        }
    }

    lateinit var binding: ActivityListenPaper2Binding
    /**
     * A missing exam_type falls back to test mode, so an intent without extras loads the lesson
     * test for lessonId 0.
     */
    private val examType by lazy { intent.getStringExtra("exam_type") ?: EXAM_TYPE_TEST }
    private val examId by lazy { intent.getIntExtra("examId", 0) }
    private val lessonId by lazy { intent.getIntExtra("lessonId", 0) }
    private val examTime by lazy { intent.getIntExtra("examTime", 0) }
    private val examPassScore by lazy { intent.getIntExtra("examPassScore", 0) }
    /**
     * Lazy so the intent is read on first use rather than at construction, when the activity has
     * no intent yet.
     */
    private val paperTitle by lazy { intent.getStringExtra("title") ?: "" }

    var paper: TestItemData? = null
    var topics: MutableList<TestTopic> = ArrayList()
    /**
     * currentIndex indexes topics and changes only through showTopic, which rejects out-of-range
     * values.
     */
    var currentIndex = 0

    /** 录音题的本地录音：questionId -> 文件路径 */
    private val recordFiles = LinkedHashMap<Int, String>()

    /** 录音题的评测得分：questionId -> 分数 */
    private val recordScores = HashMap<Int, Double>()

    /** 正在上传的录音对应的题目，与 OssUploadCallback 收集的地址一一对应 */
    private val uploadQuestionIds = ArrayList<Int>()
    /**
     * Set from startRecord until onEvaluationResult or onRecordError clears it; showTopic,
     * showExitDialog and submitPaper all refuse to act while it is set.
     */
    private var recordingTopic: TestTopic? = null
    /**
     * Kept so bridge answers can refresh the open answer sheet and a chosen item can dismiss it.
     */
    private var answerPopupView: AnswerPopupView? = null

    /** 考试时间到时仍在录音或评测，结束后自动交卷 */
    private var submitAfterRecord = false

    override fun getStudyLogParams(): String? {
        // Only test mode reports a study log parameter; for example, lessonId 12 gives "12&1",
        // while exam mode returns null.
        return if (examType == EXAM_TYPE_TEST) "$lessonId&1" else null
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityListenPaper2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registers EvaluationManagerKt with this activity's lifecycle before any recording can
        // start.
        lifecycle.addObserver(EvaluationManagerKt)
        binding.titleView.text = paperTitle
        binding.clPermission.visibility = View.GONE
        binding.groupStop.visibility = View.GONE
        binding.layoutRecordState.root.visibility = View.GONE
        binding.titleLeftLayout.setOnClickListener { showExitDialog() }
        binding.tvPreTopic.setOnClickListener { showTopic(currentIndex - 1) }
        binding.tvNextTopic.setOnClickListener { showTopic(currentIndex + 1) }
        binding.tvAnswerSheet.setOnClickListener { showAnswerSheet() }
        binding.tvStartRecord.setOnClickListener { startRecord() }
        binding.imgStopRecord.setOnClickListener { EvaluationManagerKt.stopRecording(evaluationCallback) }

        WebViewUtils.setup(this, binding.webView, null, null)
        // Exposes PaperJsBridge to page scripts as apiEngine, the name that topicHtml's onclick
        // and oninput handlers call.
        binding.webView.addJavascriptInterface(PaperJsBridge(), "apiEngine")
        // Loaded last, after the bridge is registered, so pages rendered from the response can
        // already reach apiEngine.
        loadPaper()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        showExitDialog()
    }

    private fun loadPaper() {
        LoadingDialogHelper.getInstance().show(this)
        val callback = object : OKHttpManager.FuncString {
            override fun onResponse(response: String?) {
                LoadingDialogHelper.getInstance().dismiss()
                val result = JSONObject(response ?: "{}")
                // Any response without code 0, including a null body parsed as an empty object,
                // ends the activity with the server message or a default.
                if (result.optInt("code", -1) != 0) {
                    ToastUtils.show(this@ListenPaperActivity2, result.optString("msg", "试卷加载失败"))
                    finish()
                    return
                }
                val data = JsonUtils.fromJson2(response, TestItem::class.java).data
                paper = data
                // From here on, showTopic, the answer sheet and submission all index into this
                // list.
                topics = data.getTestTopics()
                if (topics.isEmpty()) {
                    ToastUtils.show(this@ListenPaperActivity2, "试卷暂无试题")
                    finish()
                    return
                }
                // The paper name replaces the title only when the launcher gave none.
                if (TextUtils.isEmpty(paperTitle)) {
                    binding.titleView.text = data.paperName
                }
                // The timer is set and started only after a non-empty paper arrives; empty or
                // failed loads finish before reaching it.
                setExamTime(examTime)
                startCountdown()
                showTopic(0)
            }

            override fun onError(e: Exception?) {
                LoadingDialogHelper.getInstance().dismiss()
                ToastUtils.show(this@ListenPaperActivity2, "请检查网络服务")
                finish()
            }
        }
        // Exam mode fetches by paperId and test mode by lessonId; both share one callback.
        if (examType == EXAM_TYPE_EXAM) {
            BusinessAPI.okHttpGetExamDetail(intent.getIntExtra("paperId", 0), callback)
        } else {
            BusinessAPI.okHttpGetTest(lessonId, callback)
        }
    }

    /**
     * 显示第 index 题（题型、题干、选项或填空、听力音频）
     */
    fun showTopic(index: Int) {
        // Also ignores moves while recordingTopic is set, so the page cannot change under an
        // active recording; showTopic(-1) from the first item does nothing.
        if (index < 0 || index >= topics.size || recordingTopic != null) return
        currentIndex = index
        val topic = topics[index]
        val data = paper ?: return
        // For example, index 2 of 20 topics ends in "3/20"; the numeral comes from
        // getPositionForTypeNo and the per-item score from getTypeForOneScore.
        binding.tvName.text = String.format(
            "%s、%s（每题%s分）  %d/%d", data.getPositionForTypeNo(topic.type), topic.partName,
            NumberUtils.formatScore(data.getTypeForOneScore(topic.type)), index + 1, topics.size
        )
        binding.groupPreTopic.visibility = if (index > 0) View.VISIBLE else View.GONE
        binding.groupNextTopic.visibility = if (index < topics.size - 1) View.VISIBLE else View.GONE
        binding.groupStart.visibility = if (topic.isNeedEval) View.VISIBLE else View.GONE
        binding.groupStop.visibility = View.GONE
        // A stored score means this recording item was already evaluated, so its score panel
        // reappears when the user returns to it.
        val score = recordScores[topic.id]
        binding.layoutRecordState.root.visibility = if (score != null) View.VISIBLE else View.GONE
        if (score != null) {
            binding.layoutRecordState.tvRecordScore.text = NumberUtils.formatScore(score)
        }
        WebViewUtils.loadHtml(binding.webView, null, topicHtml(topic))
    }

    /** 题型在试卷中的序号（一、二、三……） */
    private fun TestItemData.getPositionForTypeNo(type: String): String {
        // Types are ranked by first appearance in the paper; for example, types [A, A, B, C] give
        // B position 2, converted by intToChinese. A type not in the paper yields indexOf -1 and
        // position 0.
        val types = getTestTopics().map { it.type }.distinct()
        return NumberUtils.intToChinese(types.indexOf(type) + 1)
    }

    /**
     * 试题页面：选项点选、填空输入后经 apiEngine.setUserAnswer 回传答案
     */
    private fun topicHtml(topic: TestTopic): String {
        val html = StringBuilder()
        if (!TextUtils.isEmpty(topic.audioUrl)) {
            html.append("<audio controls src=\"").append(TextUtils.htmlEncode(topic.audioUrl)).append("\"></audio>")
        }
        if (!TextUtils.isEmpty(topic.image)) {
            html.append("<img src=\"").append(TextUtils.htmlEncode(topic.image)).append("\"/>")
        }
        html.append("<p>").append(TextUtils.htmlEncode(topic.name ?: "")).append("</p>")
        // The stored answer is re-rendered so returning to a topic shows the earlier choice or
        // text.
        val answer: String = topic.userAnswer ?: ""
        val options: List<String> = topic.optionContentList ?: emptyList()
        when {
            // Each option's first non-space character is its key; for example, " B. apple" gives
            // "B", and the radio is checked when that key equals the stored answer.
            options.isNotEmpty() -> options.forEach { option ->
                val key = option.trim().take(1)
                html.append("<label style=\"display:block;padding:8px 0\"><input type=\"radio\" name=\"q\"")
                    .append(if (key == answer) " checked" else "")
                    .append(" onclick=\"apiEngine.setUserAnswer(").append(topic.id).append(",'")
                    .append(TextUtils.htmlEncode(key)).append("')\"/> ")
                    .append(TextUtils.htmlEncode(option)).append("</label>")
            }
            // Items with no options and no evaluation get a text box that reports every keystroke
            // through the bridge.
            !topic.isNeedEval -> html.append("<input type=\"text\" style=\"width:90%\" value=\"")
                .append(TextUtils.htmlEncode(answer))
                .append("\" oninput=\"apiEngine.setUserAnswer(").append(topic.id).append(",this.value)\"/>")
            else -> html.append("<p>请点击“开始录音”，朗读上面的内容。</p>")
        }
        return html.toString()
    }

    /**
     * 页面回传的答案
     */
    inner class PaperJsBridge {
        @JavascriptInterface
        fun setUserAnswer(questionId: Int, userAnswer: String?) {
            // JavaScript interface methods run on a WebView background thread, so the topic update
            // and list refresh are posted to the UI thread.
            runOnUiThread {
                // Unknown question ids are ignored; a null answer is stored as empty, and
                // whitespace around typed text is removed.
                topics.firstOrNull { it.id == questionId }?.userAnswer = userAnswer?.trim() ?: ""
                answerPopupView?.notifyDataSetChanged()
            }
        }
    }

    private fun showAnswerSheet() {
        val data = paper ?: return
        val sheets = ArrayList<AnswerSheetBean>()
        // groupBy keeps the order in which types first appear, and each group takes the matching
        // topics from topics in paper order.
        data.getTestTopics().groupBy { it.type }.forEach { (type, _) ->
            sheets.add(AnswerSheetBean().apply {
                this.type = type
                testTopics = topics.filter { it.type == type }
            })
        }
        val popup = AnswerPopupView(this, sheets, object : AnswerPopupView.OnItemListener {
            override fun onItemListener(topic: TestTopic) {
                answerPopupView?.dismiss()
                // indexOf relies on the sheet holding the same TestTopic objects as topics; an
                // unmatched topic gives -1, which showTopic ignores.
                showTopic(topics.indexOf(topic))
            }

            override fun onSubmit() {
                // submitPaper may still refuse while a recording is active.
                submitPaper()
            }
        })
        answerPopupView = popup
        XPopup.Builder(this).asCustom(popup).show()
    }

    private fun showExitDialog() {
        // Exit is blocked while recordingTopic is set, the same guard that submitPaper uses.
        if (recordingTopic != null) {
            ToastUtils.show(this, "请等待录音结束，再进行操作")
            return
        }
        val dialog = Dialog(this, R.style.AlertDialogStyle)
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_exam_warn, null)
        view.findViewById<TextView>(R.id.tv_sure).setOnClickListener { dialog.dismiss() }
        // tv_cancle is the button that leaves the paper; tv_sure only closes the dialog.
        view.findViewById<TextView>(R.id.tv_cancle).setOnClickListener {
            dialog.dismiss()
            finish()
        }
        dialog.setContentView(view)
        dialog.show()
    }

    // ---------------------------------------------------------------- 录音评测

    private fun startRecord() {
        val topic = topics.getOrNull(currentIndex) ?: return
        // Without RECORD_AUDIO, a rationale panel is shown and the permission is requested;
        // onPermissionsGranted then calls startRecord again for the same currentIndex.
        if (!hasAllPermissions(arrayListOf(Manifest.permission.RECORD_AUDIO))) {
            binding.tvTitle.text = "录音权限使用说明"
            binding.tvTitleContent.text = "作答录音题需开启录音权限，否则无法正常使用评测功能！"
            binding.clPermission.visibility = View.VISIBLE
            requestPermissionsWithRetry(arrayListOf(Manifest.permission.RECORD_AUDIO))
            return
        }
        // Set before recording starts so navigation and submission lock at once, before
        // onRecordStart arrives.
        recordingTopic = topic
        val fileName = topic.getLocalAudioUrl(EvaluationManagerKt.generateSessionId())
        // The path is stored before any result, so an evaluation error must restore or drop it,
        // which onRecordError does.
        recordFiles[topic.id] = EvaluationManagerKt.buildAudioPath(fileName)
        // RECORD_DURATION_MS limits each attempt to 30 000 ms.
        EvaluationManagerKt.startRecording(this, topic.name, RECORD_DURATION_MS, true, fileName, evaluationCallback, 2)
    }

    override fun onPermissionsGranted(permissionGrantedList: ArrayList<String>) {
        binding.clPermission.visibility = View.GONE
        // Retries the recording that triggered the request.
        startRecord()
    }

    override fun onPermissionsDenied(permissionDeniedList: ArrayList<String>) {
        binding.clPermission.visibility = View.GONE
        ToastUtils.show(this, "该功能需开启录音权限，否则无法正常使用评测功能！")
    }

    private val evaluationCallback = object : EvaluationManagerKt.EvaluationCallback {
        override fun onRecordStart() {
            runOnUiThread {
                binding.groupStart.visibility = View.GONE
                binding.groupStop.visibility = View.VISIBLE
            }
        }

        override fun onRecordStop() {
            runOnUiThread {
                binding.groupStop.visibility = View.GONE
                LoadingDialogHelper.getInstance().show(this@ListenPaperActivity2, "提示", "正在评测中，请稍候", false)
            }
        }

        override fun onEvaluationResult(result: TAIOralEvaluationRet?, data: TAIOralEvaluationData?) {
            runOnUiThread {
                LoadingDialogHelper.getInstance().dismiss()
                // A result arriving with no recordingTopic is discarded.
                val topic = recordingTopic ?: return@runOnUiThread
                recordingTopic = null
                val oneScore = paper?.getTypeForOneScore(topic.type) ?: 0.0
                // suggestedScore is divided by 100 and scaled to the item's worth: 80 on a
                // 2.5-point item gives 0.8 × 2.5 = 2.0 before rounding, and a null result scores
                // 0.
                val score = NumberUtils.round((result?.suggestedScore ?: 0.0) / 100 * oneScore)
                recordScores[topic.id] = score
                // The local path becomes the answer until submission swaps it for the uploaded
                // address.
                topic.userAnswer = recordFiles[topic.id] ?: ""
                showTopic(currentIndex)
                // A timeout that struck during the recording submits now that recordingTopic is
                // clear.
                if (submitAfterRecord) {
                    submitAfterRecord = false
                    submitPaper()
                }
            }
        }

        override fun onEvaluationError(error: TAIError) {
            // Evaluation failures share the recording-error handling.
            onRecordError(error)
        }

        override fun onRecordError(error: TAIError) {
            runOnUiThread {
                LoadingDialogHelper.getInstance().dismiss()
                recordingTopic?.let { topic ->
                    val previous = topic.userAnswer
                    // A retry over an already scored item restores its previous path, still held
                    // in userAnswer, so the old recording is the one uploaded; otherwise the new
                    // entry is removed, since submitPaper would skip an unscored path anyway.
                    if (recordScores.containsKey(topic.id) && !previous.isNullOrEmpty()) recordFiles[topic.id] = previous else recordFiles.remove(topic.id)
                }
                recordingTopic = null
                binding.groupStop.visibility = View.GONE
                binding.groupStart.visibility = View.VISIBLE
                ToastUtils.show(this@ListenPaperActivity2, error.desc)
                if (submitAfterRecord) {
                    submitAfterRecord = false
                    submitPaper()
                }
            }
        }
    }

    // ---------------------------------------------------------------- 计时

    override fun onCountdownTick(remainingSeconds: Long) {
        runOnUiThread {
            // remainingSeconds 125 shows "02:05"; minutes above 99 simply widen the field.
            binding.tvTime.text = String.format("%02d:%02d", remainingSeconds / 60, remainingSeconds % 60)
        }
    }

    override fun onExamTimeout() {
        runOnUiThread {
            ToastUtils.show(this, "考试时间到，自动交卷")
            // submitPaper would refuse while recording, so submission is deferred to the
            // evaluation handlers.
            if (recordingTopic != null) {
                submitAfterRecord = true
                return@runOnUiThread
            }
            submitPaper()
        }
    }

    // ---------------------------------------------------------------- 交卷

    /**
     * 交卷：先上传录音题的录音，再提交答案
     */
    fun submitPaper() {
        // Does nothing before the paper has loaded.
        if (paper == null) return
        if (recordingTopic != null) {
            ToastUtils.show(this, "请等待录音结束，再进行操作")
            return
        }
        stopCountdown()
        LoadingDialogHelper.getInstance().show(this, "正在提交")
        // Rebuilt on every submission in recordFiles insertion order, the same order as files, so
        // the nth uploaded address belongs to the nth id.
        uploadQuestionIds.clear()
        val files = ArrayList<String>()
        for ((questionId, path) in recordFiles) {
            // Only scored recordings are uploaded; a path without a score is skipped.
            if (recordScores.containsKey(questionId)) {
                uploadQuestionIds.add(questionId)
                files.add(path)
            }
        }
        uploadFiles(files, ArrayList())
    }

    /**
     * 逐个上传录音文件（OssUploadCallback 每传完一个，收下地址再调用本方法），全部传完后提交答案
     */
    fun uploadFiles(base64Urls: ArrayList<String>, ossUpLoadUrl: ArrayList<String>) {
        // Base case of the upload chain: with no files left, or none at all, answers are submitted
        // with the addresses gathered so far.
        if (base64Urls.isEmpty()) {
            submitAnswers(ossUpLoadUrl)
            return
        }
        // Only the first entry is sent per call, so uploads run one after another rather than in
        // parallel.
        OssUploader.getInstance().uploadFile(base64Urls[0], false, false, OssUploadCallback(this, ossUpLoadUrl, base64Urls))
    }

    /**
     * 答案：JSON 列表 {questionId, userAnswer, isCorrect, userScore, imgUrl}；选择、填空由服务端判分，录音题带评测得分
     */
    fun buildAnswers(ossUpLoadUrl: List<String>): ArrayList<UserAnswer> {
        val answers = ArrayList<UserAnswer>()
        for (topic in topics) {
            val uploaded = uploadQuestionIds.indexOf(topic.id)
            // Recorded items use the uploaded address at their position in uploadQuestionIds; for
            // example, ids [7, 9] with addresses [a, b] give question 9 the answer b. An id beyond
            // the returned addresses falls back to its local userAnswer.
            val userAnswer = if (uploaded >= 0 && uploaded < ossUpLoadUrl.size) ossUpLoadUrl[uploaded] else topic.userAnswer ?: ""
            // isCorrect is always sent as false and the image list empty; non-recorded items carry
            // score 0.0.
            answers.add(UserAnswer(topic.id, userAnswer, false, recordScores[topic.id] ?: 0.0, ArrayList()))
        }
        return answers
    }

    private fun submitAnswers(ossUpLoadUrl: List<String>) {
        val answers = buildAnswers(ossUpLoadUrl)
        // Counts topics flagged as answered and sends the count as a string.
        val answersCount = topics.count { it.isAnswer }.toString()
        val callback = object : OKHttpManager.FuncString {
            override fun onResponse(response: String?) {
                LoadingDialogHelper.getInstance().dismiss()
                val result = JSONObject(response ?: "{}")
                if (result.optInt("code", -1) != 0) {
                    ToastUtils.show(this@ListenPaperActivity2, result.optString("msg", "提交失败"))
                    return
                }
                // Missing data or resultId gives 0, which is still passed to the report screens.
                val resultId = result.optJSONObject("data")?.optLong("resultId") ?: 0L
                ToastUtils.show(this@ListenPaperActivity2, "提交成功")
                if (examType == EXAM_TYPE_EXAM) {
                    ExamRePortActivity.launch(resultId, paperTitle, examPassScore, this@ListenPaperActivity2)
                } else {
                    val intent = Intent(this@ListenPaperActivity2, ListenResultActivityNew::class.java)
                    intent.putExtra("resultId", resultId)
                    intent.putExtra("lessonId", lessonId)
                    intent.putExtra("title", paperTitle)
                    intent.putExtra("examTime", examTime)
                    startActivity(intent)
                }
                // The paper closes only after a successful submission; a failure leaves it open
                // for another attempt.
                finish()
            }

            override fun onError(e: Exception?) {
                LoadingDialogHelper.getInstance().dismiss()
                ToastUtils.show(this@ListenPaperActivity2, "请检查网络服务")
            }
        }
        val questionContent = JsonUtils.toJson(answers)
        // A paper without an id submits 0.
        val paperId = paper?.id?.toLong() ?: 0L
        if (examType == EXAM_TYPE_EXAM) {
            // The two endpoints take the same values in different argument order; elapsed time
            // comes from the base class timer.
            BusinessAPI.okHttpSubmitExamTestResult(examId, paperId, answersCount, getElapsedSeconds(), questionContent, callback)
        } else {
            BusinessAPI.okHttpSubmitTestResult(lessonId, paperId, answersCount, questionContent, getElapsedSeconds(), callback)
        }
    }
}
