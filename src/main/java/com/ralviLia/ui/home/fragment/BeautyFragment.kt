/*
 * Fetches a list of information items for one id under the "PRETTY_HAINAN" category and shows them
 * in a two-column grid. A request goes out every time the fragment resumes and on each
 * swipe-to-refresh. Only the first request shows the blocking loading dialog, and later ones rely
 * on the refresh spinner. A response stops the spinner, closes the dialog, fills the adapter and
 * shows or hides an empty-state group.
 */
package com.ralviLia.ui.home.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.ralviLia.adapter.BeautyRVAdapter
import com.ralviLia.base.BaseFragment
import com.ralviLia.databinding.ItemRecyclerVpBinding
import com.ralviLia.model.InformationListItem
import com.network.BusinessAPI
import com.network.OKHttpManager
import app.util.LoadingDialogHelper

class BeautyFragment : BaseFragment<ItemRecyclerVpBinding>() {

    /**
     * Read once from the arguments. With no arguments it is null, and toString then sends "null"
     * as the id.
     */
    private val beanId: Int? by lazy { arguments?.getInt("id") }
    override fun onResume() {
        super.onResume()
        loadData()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    /**
     * Cleared just before the first request, so only that request shows the loading dialog.
     */
    private var firstLoad = true

    private val adapter: BeautyRVAdapter by lazy { BeautyRVAdapter() }

    private fun loadData() {
        if (firstLoad) {
            firstLoad = false
            LoadingDialogHelper.getInstance().show(requireActivity(), "获取数据中...")
        }
        // Both callbacks stop the spinner and close the dialog, so the dialog is dismissed even on
        // the refreshes that never showed it.
        BusinessAPI.okHttpGetInformationList(object : OKHttpManager.FuncString {
            override fun onError(e: Exception?) {
                binding.swipeRefreshLayout.isRefreshing = false
                LoadingDialogHelper.getInstance().dismiss()
            }

            override fun onResponse(response: String?) {
                binding.swipeRefreshLayout.isRefreshing = false
                LoadingDialogHelper.getInstance().dismiss()
                val item = try {
                    Gson().fromJson(response, InformationListItem::class.java)
                } catch (e: Exception) {
                    null
                }
                // An unparseable body or a missing data field returns here, leaving the previous
                // items and the empty-state visibility as they were.
                val data = item?.data ?: return
                adapter.setData(data)

                if (data.isEmpty()) {
                    binding.groupEmpty.visibility = View.VISIBLE
                } else {
                    binding.groupEmpty.visibility = View.GONE
                }
            }
        }, beanId.toString(), "PRETTY_HAINAN")
    }

    private fun initViews() {
        binding.recyclerView.layoutManager = GridLayoutManager(mContext, 2)
        binding.recyclerView.adapter = adapter

        binding.swipeRefreshLayout.setOnRefreshListener {
            loadData()
        }
    }

    companion object {
        fun newInstance(beanId: Int): BeautyFragment {
            val args = Bundle()
            args.putInt("id", beanId)
            val fragment = BeautyFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
