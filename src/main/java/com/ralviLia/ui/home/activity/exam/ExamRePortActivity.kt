/*
 * Shows the report for one exam result, identified by the id passed in the Intent. onCreate reads
 * that id, posts a finish message on the bus and requests the result from the server. The response
 * is parsed into examResult and detailList. Three steps then run in a fixed order: the
 * grading-state views, the score views and the answer list, which relies on examResult being set
 * just before. Tapping a question turns it into a flat index across all parts and opens the answer
 * analysis. A certificate button appears when the score reaches the pass mark.
 */
package com.ralviLia.ui.home.activity.exam

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

import androidx.recyclerview.widget.LinearLayoutManager

import com.ralviLia.adapter.exam.ExamRePortAdapter
import com.ralviLia.adapter.exam.ExamRePortTipAdapter
import com.ralviLia.base.BaseHeadActivity
import com.ralviLia.databinding.ActivityExamRePortBinding
import com.ralviLia.model.QuestionListBean
import com.ralviLia.model.RecordPartItem
import com.ralviLia.model.exam.ExamResultBean
import com.ralviLia.ui.lesson.activity.answer.AnswerAnalysisActivity
import com.network.BusinessAPI
import com.network.OKHttpManager

import app.util.MessageBus

import app.util.JsonUtils

import org.json.JSONObject

import app.util.Logger

class ExamRePortActivity : BaseHeadActivity<ActivityExamRePortBinding>() {
    private var resultId = 0L
    private val examName by lazy { intent.getStringExtra("examName") }
    private lateinit var mExamRePortAdapter: ExamRePortAdapter
    private var examResult: ExamResultBean? = null
    private var loadingAnimation: RotateAnimation? = null
    private var score = 0.0
    private var detailList: ArrayList<RecordPartItem> = ArrayList()

    /**
     * Returns the question's position counted across every part in order. For example, with parts
     * holding 3 and 2 questions, the second question of the second part gives 3 + 1 = 4. If no id
     * matches, the result equals the total number of questions.
     */
    private fun indexOfQuestion(bean: QuestionListBean): Int {
        var index = 0
        var isFind = false
        for (item in detailList) {
            for (bean1 in item.evaluationResult.questionList) {
                if (bean1.questionId == bean.questionId) {
                    isFind = true
                    break
                }
                index++
            }
            if (isFind) {
                break
            }
        }
        return index
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 0 is used when the extra is missing and is then sent to the server as is.
        resultId = intent.getLongExtra("resultId", 0L)
        initToolbar()
        showLoading()
        loadExamResult()
        // Posts to listeners of FINISH_TEST_PREPARE that the report has opened.
        MessageBus.post(this, "FINISH_TEST_PREPARE", true)
    }

    private fun loadExamResult() {
        showLoading()
        BusinessAPI.getExamTestResult(resultId, object : OKHttpManager.FuncString {
            override fun onError(e: Exception?) {
                Logger.logDebug(e?.message)
                hideLoading()
            }

            override fun onResponse(result: String?) {
                // The response must hold a "data" object; otherwise JSONObject throws inside this
                // callback.
                val jsonObject = JSONObject(result).getJSONObject("data")
                examResult = JsonUtils.fromJson2(jsonObject.toString(), ExamResultBean::class.java)
                // A missing list becomes empty, so indexOfQuestion and the adapter never see null.
                detailList = examResult?.detailList ?: ArrayList()
                updateLoadingState()
                bindResultViews()
                setupRecyclerView()
                hideLoading()
            }

        })
    }

    private fun initToolbar() {
        titleView.setTitle("考试报告")
        titleView.setOnBackClickListener { finish() }

    }

    private fun bindResultViews() {
        score = examResult?.score ?: 0.0
        val allScore = examResult?.allScore ?: 0.0
        binding.tvName.text = examResult?.courseOrExamName ?: ""
        binding.tvTip.text = examResult?.examScoreComment
        binding.tvCurrentScore.text = "$score"
        binding.tvTotalScore.text = "/${allScore}分"
        // The pass mark comes from the fetched result, not from the launch extra. When it is
        // absent, 0 is used, so any non-negative score shows the button.
        if (score >= (examResult?.examPassScore ?: 0)) {
            binding.btnCheck.visibility = View.VISIBLE
        } else {
            binding.btnCheck.visibility = View.GONE
        }
    }

    private fun setupRecyclerView() {
        // Safe to force here only because onResponse assigned examResult just before.
        mExamRePortAdapter = ExamRePortAdapter(examResult!!)
        val linearLayoutManager = LinearLayoutManager(this)
        binding.ryAnswer.layoutManager = linearLayoutManager
        binding.ryAnswer.adapter = mExamRePortAdapter
        mExamRePortAdapter.setListener(object : ExamRePortTipAdapter.Listener {
            override fun rootListener(position: Int, labelItem: QuestionListBean) {
                // The adapter reports a question, not a flat position, so the flat index is worked
                // out again from detailList.
                val index = indexOfQuestion(labelItem)
                AnswerAnalysisActivity.startByExamResultId(this@ExamRePortActivity, index, resultId)
            }
        })

        binding.btnCheck.setOnClickListener {
            ExamTestCertificateActivity.start(
                this@ExamRePortActivity, examResult?.examId ?: 0L
            )
        }
        // Data is set after the listener, so every row that is bound can already report taps.
        mExamRePortAdapter.setData(detailList)
    }

    private fun updateLoadingState() {
        // A value of 1 hides the score group and shows the loading image and text instead; any
        // other value shows the score.
        if (examResult?.gradingPapers == 1) {
            binding.scoreGroup.visibility = View.INVISIBLE
            binding.ivLoading.visibility = View.VISIBLE
            binding.tvLoading.visibility = View.VISIBLE
        } else {
            binding.scoreGroup.visibility = View.VISIBLE
            binding.ivLoading.visibility = View.GONE
            binding.tvLoading.visibility = View.GONE
        }
    }

    private fun startLoadingAnimation() {
        val mRotateAnimation = RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f)
        mRotateAnimation.interpolator = LinearInterpolator()
        loadingAnimation = mRotateAnimation
        mRotateAnimation.repeatCount = Animation.INFINITE
        mRotateAnimation.duration = 1000
        binding.ivLoading.startAnimation(mRotateAnimation)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the rotation if one was started; the field stays null otherwise.
        loadingAnimation?.cancel()
    }

    companion object {
        /**
         * Packs the arguments into Intent extras under the keys that onCreate and the lazy fields
         * read back.
         */
        fun launch(
            resultId: Long,
            examName: String,
            examPassScore: Int,
            context: Context,
        ) {
            val intent = Intent(context, ExamRePortActivity::class.java)
            intent.putExtra("resultId", resultId)
            intent.putExtra("examName", examName)
            intent.putExtra("examPassScore", examPassScore)
            context.startActivity(intent)
        }
    }
}
