/*
 * Fetches an information list for the id passed to newInstance and shows it in a RecyclerView with
 * pull-to-refresh. loadData runs on every onResume and on each swipe. Only the first call shows
 * the loading dialog. Both network callbacks stop the refresh spinner and dismiss the dialog. A
 * failed parse, a null list or an empty list shows the empty group.
 */
package com.ralviLia.ui.home.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.ralviLia.R
import com.ralviLia.adapter.WalkRVAdapter
import com.ralviLia.base.BaseFragment
import com.ralviLia.databinding.ItemRecyclerVpBinding
import com.ralviLia.model.InformationListItem
import com.network.BusinessAPI
import com.network.OKHttpManager
import app.util.LoadingDialogHelper

class WalkFragment: BaseFragment<ItemRecyclerVpBinding>() {

    private val adapter by lazy { WalkRVAdapter() }
    private val itemId by lazy { arguments?.getInt("id") }
    /**
     * Cleared on the first loadData call, so later resumes and swipes reload without the dialog.
     */
    private var firstLoad = true
    companion object {
        fun newInstance(id: Int): WalkFragment {
            val args = Bundle()
            args.putInt("id",id)
            val fragment = WalkFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        // Reloads each time the fragment resumes, not only when its view is first created.
        loadData()
    }

    private fun loadData() {
        if (firstLoad) {
            firstLoad = false
            LoadingDialogHelper.getInstance().show(requireActivity(),"获取数据中...")
        }
        BusinessAPI.okHttpGetInformationList(object : OKHttpManager.FuncString {
            override fun onError(e: Exception?) {
                binding.swipeRefreshLayout.isRefreshing = false
                LoadingDialogHelper.getInstance().dismiss()
            }

            override fun onResponse(s: String?) {
                binding.swipeRefreshLayout.isRefreshing = false
                LoadingDialogHelper.getInstance().dismiss()
                // A malformed response is caught here and handled the same way as a missing data
                // field.
                val list = try {
                    Gson().fromJson(s, InformationListItem::class.java)?.data
                } catch (e: Exception) {
                    null
                }
                // The adapter is left unchanged on this path, so rows from an earlier load stay
                // under the empty group.
                if (list == null) {
                    binding.groupEmpty.visibility = View.VISIBLE
                    return
                }
                adapter.setData(list)
                if (list.isEmpty()) {
                    binding.groupEmpty.visibility = View.VISIBLE
                } else {
                    binding.groupEmpty.visibility = View.GONE
                }
            }

        }, itemId.toString(), "WALK_HAINAN")
    }

    private fun setupRecyclerView() {
        binding.run {
            val decoration = DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL)
            // Throws if the divider drawable cannot be resolved.
            ContextCompat.getDrawable(mContext, R.drawable.qmui_divider)!!.let {
                decoration.setDrawable(it)
            }
            recyclerView.addItemDecoration(decoration)

            recyclerView.layoutManager = LinearLayoutManager(mContext)
            recyclerView.isNestedScrollingEnabled = true
            recyclerView.adapter = adapter
            // Swipe refreshes reuse loadData; its callbacks clear the spinner whether the request
            // succeeds or fails.
            swipeRefreshLayout.setOnRefreshListener { loadData() }
        }

    }
}
