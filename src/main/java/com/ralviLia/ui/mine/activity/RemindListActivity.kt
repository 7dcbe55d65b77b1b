/*
 * Shows a pull-to-refresh list of orders under the remind title. Each load, at start and on every
 * swipe, first clears the remind count through UserProvider with a callback that ignores the
 * outcome. It then requests the order list with argument 1 and parses the response into OrderItem.
 * The result switches the screen between an empty state and content, and the parsed rows go to
 * RemindListAdapter.
 */
package com.ralviLia.ui.mine.activity

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.ralviLia.R
import com.ralviLia.adapter.my.RemindListAdapter
import com.ralviLia.base.BaseHeadActivity
import com.ralviLia.databinding.ActivityRemindListBinding
import com.ralviLia.divideritemdecoration.HorizontalDividerItemDecoration
import com.ralviLia.model.OrderItem
import com.ralviLia.model.OrderItemData
import com.network.BusinessAPI
import com.network.OKHttpManager
import com.network.provider.UserProvider
import app.util.DensityUtils

class RemindListActivity : BaseHeadActivity<ActivityRemindListBinding>() {
    private val adapter: RemindListAdapter = RemindListAdapter()
    private fun onBackClick(view: View?) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar()
        initViews()
    }


    private fun initToolbar() {
        titleView.apply {
            setTitle(getString(R.string.remind))
            setOnBackClickListener { view -> onBackClick(view) }

        }
    }

    private fun initViews() {
        binding.apply {

            ryList.layoutManager = LinearLayoutManager(this@RemindListActivity)
            ryList.adapter = adapter
            // Each row is separated by a divider of size 1 in divide_line colour, with a 16dp
            // margin converted to pixels through DensityUtils.
            ryList.addItemDecoration(
                HorizontalDividerItemDecoration.Builder(this@RemindListActivity)
                    .color(
                        ContextCompat.getColor(
                            this@RemindListActivity, R.color.divide_line
                        )
                    ).size(1)
                    .margin(DensityUtils.dp2px(this@RemindListActivity, 16F).toInt()).build()
            )
            //初始化下拉刷新监听
            swipeRefreshLayout.setOnRefreshListener { onRefresh() }
            // The first load runs only after the layout manager, adapter and refresh listener are
            // in place.
            loadOrderList()
        }
    }

    private fun onRefresh() {
        loadOrderList()
    }

    private fun loadOrderList() {
        // The anonymous subclass keeps ClearRemindCallback's empty handlers, so a failed clear is
        // neither reported nor retried.
        UserProvider.clearRemindCount(object : ClearRemindCallback() {

        })
        BusinessAPI.okHttpGetOrderList(object :
            OKHttpManager.FuncString {
            override fun onError(e: Exception?) {
                binding.swipeRefreshLayout.isRefreshing = false
            }

            override fun onResponse(result: String?) {
                // The spinner stops before parsing on both paths, so the early return below still
                // leaves it hidden.
                binding.swipeRefreshLayout.isRefreshing = false
                val bean1 = Gson().fromJson(
                    result, OrderItem::class.java
                )
                // A null bean or null data ends the callback here, and neither the empty view nor
                // the adapter is touched. Otherwise isEmptyData picks the empty or content state.
                val isEmptyData = bean1?.data?.isEmpty() ?: return
                if (isEmptyData) {
                    setEmpty(0, "暂无数据")
                    showEmpty()
                } else {
                    showContent()
                }
                // This runs for an empty list as well as a full one, after the empty or content
                // state has been chosen.
                adapter.setData(bean1.data as ArrayList<OrderItemData>)
            }
        }, 1
        )
    }
}
