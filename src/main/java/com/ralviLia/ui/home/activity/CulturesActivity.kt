/*
 * A list screen that pages through culture items. It loads page 1 on open and on pull-to-refresh,
 * and the next page when the list can no longer scroll down. page, loaded and total track
 * progress: loaded counts items received so far, total is the server's count, and no further page
 * is requested once loaded reaches total. The loading flag stops repeated scroll events from
 * firing overlapping requests.
 */
package com.ralviLia.ui.home.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralviLia.R
import com.ralviLia.adapter.CultureRVAdapter
import com.ralviLia.base.BaseHeadActivity
import com.ralviLia.databinding.ItemRecyclerVpBinding
import com.ralviLia.model.CultureItem
import com.network.BusinessAPI
import com.network.OKHttpManager
import app.util.JsonUtils
import app.util.ToastUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * 国际文化礼仪：文化视频列表，下拉刷新，滑到底部加载下一页
 */
class CulturesActivity : BaseHeadActivity<ItemRecyclerVpBinding>() {

    private val adapter by lazy { CultureRVAdapter() }
    /**
     * The last page that loaded successfully. It only moves forward on a good response, so a
     * failed request retries the same next page on the next scroll.
     */
    private var page = 1
    private var loaded = 0
    private var total = 0
    private var loading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleView.setTitle("国际文化礼仪")
        titleView.setOnBackClickListener { finish() }
        initViews()
        loadCultures(1)
    }

    private fun initViews() {
        binding.imgEmpty.setImageResource(R.mipmap.ic_no_courses)
        binding.tvEmpty.text = "暂无内容 ~ "
        binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        binding.recyclerView.adapter = adapter
        binding.swipeRefreshLayout.setOnRefreshListener { loadCultures(1) }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) turns false at the bottom. total starts at 0, so nothing
                // is paged before the first response arrives.
                if (!recyclerView.canScrollVertically(1) && !loading && loaded < total) {
                    loadCultures(page + 1)
                }
            }
        })
    }

    private fun loadCultures(pageToLoad: Int) {
        loading = true
        BusinessAPI.okHttpGetCultures(pageToLoad, object : OKHttpManager.FuncString {
            override fun onError(e: Exception?) {
                loading = false
                binding.swipeRefreshLayout.isRefreshing = false
                ToastUtils.show(mContext, "网络请求失败")
            }

            override fun onResponse(result: String?) {
                loading = false
                binding.swipeRefreshLayout.isRefreshing = false
                try {
                    val json = JSONObject(result ?: "")
                    if (json.optInt("code", -1) == 0) {
                        val list = JsonUtils.parseList(json.optString("data"), CultureItem::class.java)
                        page = pageToLoad
                        total = json.optInt("count", 0)
                        // Page 1 resets the count and later pages add to it. For example, with
                        // count 25 and 10 items per page, loaded reaches 25 after page 3 and
                        // scrolling stops requesting more.
                        loaded = if (pageToLoad == 1) list.size else loaded + list.size
                        adapter.setData(list, pageToLoad > 1)
                        // The empty placeholder depends on the adapter's total after this update,
                        // not on the size of this page.
                        binding.groupEmpty.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
                    } else {
                        ToastUtils.show(mContext, json.optString("msg"))
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        })
    }
}
