/*
 * Lists paid-mall lecture halls with pull-to-refresh; tapping a row hands the item to
 * LectureHallItemClickListener. loadLectureHalls runs on every resume and every swipe, parses the
 * response with Gson into LectureHallListItem, and pushes its data list into lectureHallAdapter.
 * The loading dialog appears only on the first load.
 */
package com.ralviLia.ui.home.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.ralviLia.adapter.LectureHallRVAdapter
import com.ralviLia.base.BaseFragment
import com.ralviLia.databinding.ItemRecyclerVpBinding
import com.ralviLia.model.LectureHallListItem
import com.network.BusinessAPI
import com.network.OKHttpManager
import app.util.LoadingDialogHelper

/**
 * 商城讲堂列表
 */
class PayMallLectureHallFragment : BaseFragment<ItemRecyclerVpBinding>() {

    companion object {
        fun newInstance(): PayMallLectureHallFragment {
            val args = Bundle()
            val fragment = PayMallLectureHallFragment()
            fragment.arguments = args
            return fragment
        }

    }

    /**
     * Starts with an empty list; the listener keeps a reference to this fragment so it can launch
     * playback from the fragment's activity.
     */
    private val lectureHallAdapter: LectureHallRVAdapter by lazy {
        LectureHallRVAdapter(ArrayList(), LectureHallItemClickListener(this))
    }

    private var isFirstLoad: Boolean = true

    override fun onResume() {
        super.onResume()
        loadLectureHalls()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun loadLectureHalls() {
        // 只在首次加载时显示加载框
        if(isFirstLoad) {
            isFirstLoad = false
            LoadingDialogHelper.getInstance().show(requireActivity(), "获取数据中...")
        }
        BusinessAPI.okHttpGetPayMallLectureHallList(object : OKHttpManager.FuncString {
            // Errors only stop the spinner and close the dialog; the list and the empty group keep
            // their previous state.
            override fun onError(e: Exception?) {
                binding.swipeRefreshLayout.isRefreshing = false
                LoadingDialogHelper.getInstance().dismiss()
            }

            override fun onResponse(s: String?) {
                // The spinner and dialog are cleared before parsing, so they close even when
                // parsing fails and the method returns early.
                binding.swipeRefreshLayout.isRefreshing = false

                LoadingDialogHelper.getInstance().dismiss()
                // Any Gson failure, such as malformed JSON, becomes null instead of throwing.
                val listItem = try {
                    Gson().fromJson(s, LectureHallListItem::class.java)
                } catch (e: Exception) {
                    null
                }
                // A null result or a null data list returns here and leaves the adapter and empty
                // group unchanged.
                val data = listItem?.data ?: return
                lectureHallAdapter.setData(data)
                if(data.isEmpty()) {
                    binding.groupEmpty.visibility = View.VISIBLE
                }else {
                    binding.groupEmpty.visibility = View.GONE
                }
            }
        })
    }

    private fun initViews() {
        binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        binding.recyclerView.adapter = lectureHallAdapter
        binding.swipeRefreshLayout.setOnRefreshListener {
            // 重新加载网络数据
            loadLectureHalls()
        }
    }
}
