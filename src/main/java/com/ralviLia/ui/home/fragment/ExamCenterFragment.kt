/*
 * Lists the exams of one category and decides, when one is tapped, whether to open it, ask for a
 * password first, or send the user to pay. newInstance packs the list as JSON with the category
 * title and an exam id to scroll to. onViewCreated parses them, builds the adapter and its tap
 * listener, then scrolls to the chosen exam. Every path that opens an exam goes through startExam,
 * which picks one paper id and launches the test screen.
 */
package com.ralviLia.ui.home.fragment

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.DialogHelper
import app.util.JsonUtils
import app.util.LoadingDialogHelper
import app.util.NumberUtils
import app.util.ToastUtils
import com.ralviLia.adapter.exam.ExamCenterHolderAdapter
import com.ralviLia.base.BaseHeadFragment
import com.ralviLia.databinding.FragmentExamCenterBinding
import com.ralviLia.model.EmptyBean
import com.ralviLia.model.exam.ExamInfoBean
import com.ralviLia.ui.home.activity.CoursePayActivity
import com.ralviLia.ui.lesson.activity.TestPrepareActivity
import com.ralviLia.widget.popupView.TestPaperPassWordPopupView
import com.network.ApiErrorBean
import com.network.DataCallBack
import com.network.provider.ExamProvider

class ExamCenterFragment : BaseHeadFragment<FragmentExamCenterBinding>() {

    private var holderAdapter: ExamCenterHolderAdapter? = null
    /**
     * Category title passed on to the payment screen; it is "" when the argument is absent.
     */
    private val examType by lazy { arguments?.getString("examType") ?: "" }

    private fun startExam(bean: ExamInfoBean) {
        try {
            // For "12,15" papers is ["12","15"]. The picked entry goes through toInt, so an entry
            // such as "abc" throws, and the catch below turns that into a toast instead of opening
            // the test.
            val papers = bean.examPaperIds.split(",")
            // picks one of the paper ids of the exam
            val index = NumberUtils.randomInt(papers.size - 1)
            val id = papers[index].toInt()
            Log.d("startExam", " index ${index} id $id")
            TestPrepareActivity.startExam(
                mContext,
                bean.examName,
                bean.id,
                id,
                bean.examTime,
                bean.evaluationPrecautions,
                bean.examExplain,
                bean.examPassScore
            )

        } catch (ex: Exception) {
            ToastUtils.show(mContext, "参数解析异常")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getInt yields 0 when the key is missing, and null only when there are no arguments at
        // all. The value is matched against exam ids further down.
        val selectExamId = arguments?.getInt("selectExamId")
        exams = JsonUtils.parseList(arguments?.getString("data"), ExamInfoBean::class.java) as ArrayList<ExamInfoBean>
        binding.rvAdvancedLesson.layoutManager = LinearLayoutManager(mContext)
        holderAdapter = ExamCenterHolderAdapter(exams)
        binding.rvAdvancedLesson.adapter = holderAdapter
        holderAdapter?.setOnItemListener(object : ExamCenterHolderAdapter.OnItemListener {
            override fun onItemListener(position: Int, bean: ExamInfoBean) {
                //如果超过每日考试次数标识
                if (bean.userExamCount >= bean.testPass) {
                    ToastUtils.show(mContext, "已超过每日考试次数")
                    return
                }
                if (bean.useStatus) {
                    startExam(bean)
                    return
                }
                //如果不需要验证码 并且数字密码或者是数字验证码为空
                if (bean.examPattern == 1 && !bean.codeCheck && TextUtils.isEmpty(bean.digitalPassword)) {
                    startExam(bean)
                    return
                }
                //如果该考试需要验证 如果密码不等于空或者需要验证码 就显示验证
                if ((bean.examPattern == 1 && !TextUtils.isEmpty(bean.digitalPassword)) || (bean.examPattern == 1 && bean.codeCheck)) {
                    DialogHelper.showPasswordDialog(mContext, object :
                        TestPaperPassWordPopupView.Listener {
                        override fun onSubmit(psw: String) {
                            // Casts the context, so the context must be an Activity here.
                            LoadingDialogHelper.getInstance().show(mContext as Activity)
                            ExamProvider.getExamCheck(
                                psw,
                                bean.id.toString(),
                                object : DataCallBack<EmptyBean> {
                                    override fun onSuccess(data: EmptyBean) {
                                        LoadingDialogHelper.getInstance().dismiss()
                                        startExam(bean)
                                    }

                                    override fun onComplete() {
                                        LoadingDialogHelper.getInstance().dismiss()
                                    }

                                    // Only shows the server message. The loading dialog is
                                    // dismissed in onSuccess and onComplete, not here.
                                    override fun onError(apiErrorBean: ApiErrorBean?) {
                                        ToastUtils.show(mContext, apiErrorBean?.info)
                                    }
                                })
                        }
                    })
                    return
                }
                // Reached only by exams whose pattern is not 1. A bought exam opens directly;
                // otherwise the payment screen gets the id, price, name, type name (or "" if null)
                // and the category title.
                if (bean.examPattern != 1) {
                    if (bean.isBuy) {
                        startExam(bean)
                        return
                    }
                    CoursePayActivity.launchExam(
                        mContext,
                        bean.id,
                        bean.examPrice,
                        bean.examName,
                        bean.getEffectiveTypeName() ?: "",
                        examType
                    )
                }
            }
        })
        // Finds the exam whose id equals selectExamId. With no match, such as the 0 from a missing
        // argument, the list stays at its top.
        var positions = exams.filter { it.id == selectExamId }
        if (!positions.isEmpty()) {
            var indexOf = exams.indexOf(positions[0])
            binding.rvAdvancedLesson.scrollToPosition(indexOf)
        }
    }

    private var exams: ArrayList<ExamInfoBean> = ArrayList();

    companion object {
        /**
         * The exam list travels as a JSON string under "data" and is parsed back in onViewCreated.
         */
        fun newInstance(examList: ArrayList<ExamInfoBean>, titleType: String, selectExamId: Int): ExamCenterFragment {
            val fragment = ExamCenterFragment()
            val args = Bundle()
            args.putString("data", JsonUtils.toJson(examList))
            args.putString("examType", titleType)
            args.putInt("selectExamId", selectExamId)
            fragment.arguments = args
            return fragment
        }
    }
}
