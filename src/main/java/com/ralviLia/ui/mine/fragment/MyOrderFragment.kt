/*
 * Shows one tab of the user's orders, filtered by a pay status that createInstance places in the
 * arguments. loadOrders runs on every onResume, on each pull-to-refresh and on each
 * REFRESH_ORDER_LIST message. It calls BusinessAPI.okHttpGetOrderList, passing the status only
 * when it is not -1, and hands the reply to renderOrders. The blocking loading dialog appears only
 * on the first load of this instance; after that, only the swipe spinner shows progress.
 */
package com.ralviLia.ui.mine.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.ralviLia.adapter.MyOrderRVAdapter
import com.ralviLia.base.BaseFragment
import com.ralviLia.databinding.ItemRecyclerVpBinding
import com.ralviLia.model.OrderItem
import com.network.BusinessAPI
import com.network.OKHttpManager
import app.util.MessageBus
import app.util.LoadingDialogHelper

class MyOrderFragment : BaseFragment<ItemRecyclerVpBinding>() {


    /**
     * Read lazily because arguments are attached after construction; requireArguments throws if
     * the fragment was created without any arguments.
     */
    private val payStatus by lazy {
        requireArguments().getInt("payStatus")
    }

    private val adapter by lazy {
        MyOrderRVAdapter()
    }

    /**
     * Held per instance, so a recreated fragment shows the loading dialog again on its first load.
     */
    private var firstLoad = true;

    private fun initViews() {
        binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        binding.recyclerView.adapter = adapter
        binding.swipeRefreshLayout.setOnRefreshListener { loadOrders() }
    }

    private fun loadOrders() {

        if (firstLoad){
            firstLoad = false
            LoadingDialogHelper.getInstance().show(requireActivity(), "获取数据中...")
        }

        // A status of -1 selects the overload without a status argument; any other value is sent
        // as the filter.
        if (payStatus == -1) {
            BusinessAPI.okHttpGetOrderList(object : OKHttpManager.FuncString {
                override fun onResponse(response: String?) {
                    renderOrders(response)
                }

                override fun onError(e: Exception?) {
                    binding.swipeRefreshLayout.isRefreshing = false
                    LoadingDialogHelper.getInstance().dismiss()
                }
            })
        } else {
            BusinessAPI.okHttpGetOrderList(object : OKHttpManager.FuncString {
                override fun onResponse(response: String?) {
                    renderOrders(response)
                }

                override fun onError(e: Exception?) {
                    binding.swipeRefreshLayout.isRefreshing = false
                    LoadingDialogHelper.getInstance().dismiss()
                }
            }, payStatus)
        }
    }

    private fun renderOrders(response: String?) {
        binding.swipeRefreshLayout.isRefreshing = false
        LoadingDialogHelper.getInstance().dismiss()
        val orderItem = Gson().fromJson(response, OrderItem::class.java)
        // If Gson returns null or the data field is null, the method returns early and the adapter
        // keeps its old rows, while the spinner and dialog are already cleared.
        val list = orderItem?.data ?: return
        adapter.setData(list)

        if (list.isEmpty()){
            binding.groupEmpty.visibility = View.VISIBLE
        }else{
            binding.groupEmpty.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // The Boolean payload is ignored, so any post under this key reloads the list.
        MessageBus.observe(this, "REFRESH_ORDER_LIST", this, Boolean::class.java ) { isRefresh ->
            loadOrders()
        }
    }

    /**
     * Also performs the initial load, because onResume runs after onViewCreated.
     */
    override fun onResume() {
        super.onResume()
        loadOrders()
    }

    companion object {
        /**
         * Puts payStatus into the arguments bundle, which the lazy payStatus reads back on first
         * use.
         */
        fun createInstance(payStatus: Int): MyOrderFragment {
            val myOrderFragment = MyOrderFragment()
            val bundle = Bundle()
            bundle.putInt("payStatus", payStatus)
            myOrderFragment.arguments = bundle
            return myOrderFragment
        }
    }
}
