/*
 * A screen that loads up to 100 exam types in one request and shows one ExamCenterFragment per
 * type in a ViewPager2, with tabs named after each type. The examTypeId extra set by start chooses
 * which type's page opens first. The examId extra is passed to every fragment.
 */
package com.ralviLia.ui.home.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.util.ToastUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.network.ApiErrorBean
import com.network.BusinessAPI
import com.network.DataListCallBack
import com.ralviLia.base.KBaseHeadActivity
import com.ralviLia.databinding.ActivityExamCenterBinding
import com.ralviLia.model.exam.ExamPreViewBean
import com.ralviLia.ui.home.fragment.ExamCenterFragment

/**
 * 考试中心：按考试类型分页，每页是该类型下的考试列表
 */
class ExamCenterActivity : KBaseHeadActivity<ActivityExamCenterBinding>() {

    /**
     * Missing extras default to an empty type id and to -1.
     */
    private val examTypeId by lazy { intent.getStringExtra("examTypeId") ?: "" }
    private val selectExamId by lazy { intent.getIntExtra("examId", -1) }
    private var examTypes: ArrayList<ExamPreViewBean> = ArrayList()

    companion object {
        /**
         * 打开考试中心，定位到某考试类型下的某场考试
         */
        fun start(context: Context, examTypeId: String, examId: Int) {
            val intent = Intent(context, ExamCenterActivity::class.java)
            intent.putExtra("examTypeId", examTypeId)
            intent.putExtra("examId", examId)
            context.startActivity(intent)
        }
    }

    override fun onContentCreated(savedInstanceState: Bundle?) {
        titleView.setTitle("考试中心")
        loadExamList()
    }

    private fun loadExamList() {
        showLoading()
        // Requests page 1 with a size of 100 and ignores hasMore, so only the first 100 types
        // become pages.
        BusinessAPI.getExamList(1, 100, object : DataListCallBack<ExamPreViewBean> {
            override fun onSuccess(hasMore: Boolean, listData: ArrayList<ExamPreViewBean>) {
                examTypes = listData
                // Pages are built only after a successful response. An error leaves the pager
                // empty and only shows the message.
                setupPages()
            }

            override fun onError(apiErrorBean: ApiErrorBean?) {
                ToastUtils.show(mContext, apiErrorBean?.info)
            }

            override fun onComplete() {
                hideLoading()
            }
        })
    }

    private fun setupPages() {
        binding.viewPager2.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = examTypes.size

            override fun createFragment(position: Int): Fragment {
                val type = examTypes[position]
                // A null examList is replaced by an empty list, so each fragment receives a list.
                return ExamCenterFragment.newInstance(type.examList ?: ArrayList(), type.examName, selectExamId)
            }
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager2) { tab, position ->
            tab.text = examTypes[position].examName
        }.attach()
        // indexOfFirst returns -1 when no type matches. Index 0 is already the current page, so
        // only a positive index needs moving, and it moves without animation.
        val index = examTypes.indexOfFirst { it.examTypeId == examTypeId }
        if (index > 0) {
            binding.viewPager2.setCurrentItem(index, false)
        }
    }
}
