/*
 * Shows a scrolling list of exam previews that is passed in as JSON. newInstance stores the list,
 * which may be null, as a JSON string in the arguments under examListKey. initRecyclerView parses
 * it back into examList and gives it to a new HomeTestAdapter once the view exists. onDataReceived
 * overwrites that argument with new JSON, re-parses it, replaces the adapter data and scrolls to
 * the top. A recreated fragment therefore shows the latest data it was given.
 */
package com.ralviLia.ui.home.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import callback.DataCallback
import com.ralviLia.adapter.home.HomeTestAdapter
import com.ralviLia.base.BaseHeadFragment
import com.ralviLia.databinding.FragmentHomeTestTabBinding
import com.ralviLia.model.exam.ExamPreViewBean
import app.util.JsonUtils

class HomeTestTabFragment : BaseHeadFragment<FragmentHomeTestTabBinding>(), DataCallback {
    private var adapter: HomeTestAdapter? = null
    /**
     * Replaced on every parse, both at view creation and on each onDataReceived call.
     */
    var examList: ArrayList<ExamPreViewBean>? = null

    companion object {
        const val examListKey = "examList"
        /**
         * A null list is serialized as it is, so the argument is still set and initRecyclerView
         * parses whatever JSON that produces.
         */
        fun newInstance(examList: ArrayList<ExamPreViewBean>?) = HomeTestTabFragment().apply {
            arguments = Bundle().apply {
                val listJson = JsonUtils.toJson(examList)
                putString(examListKey, listJson)
            }
        }
    }

    override fun onDataReceived(data: String) {
        // Writing before reading keeps the arguments as the single source of the current list.
        arguments?.putString(examListKey, data)
        val examListJson: String = arguments?.getString(examListKey) ?: ""
        val examList = JsonUtils.parseList(examListJson, ExamPreViewBean::class.java)
        this.examList = examList as ArrayList<ExamPreViewBean>
        this.examList?.let {
            // The adapter's list is swapped wholesale, followed by a full refresh.
            adapter?.mExamPreViews = it
            adapter?.notifyDataSetChanged()
        }
        binding.ryList.scrollToPosition(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
    }

    private fun initRecyclerView() {
        val examListJson: String = arguments?.getString(examListKey) ?: ""
        val examList = JsonUtils.parseList(examListJson, ExamPreViewBean::class.java)
        this.examList = examList as ArrayList<ExamPreViewBean>
        // A fresh adapter is created each time the view is created, so none survives from an
        // earlier view.
        adapter = HomeTestAdapter()
        binding.ryList.layoutManager = LinearLayoutManager(context)
        binding.ryList.adapter = adapter
        this.examList?.let {
            adapter?.mExamPreViews = it
            val length = adapter?.mExamPreViews?.size ?: 0
            adapter?.notifyItemChanged(0, length)
        }
        binding.ryList.scrollToPosition(0)
    }
}
