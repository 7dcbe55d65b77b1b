/*
 * Loads member articles page by page into a pull-to-refresh list. Pulling down reloads page 1 and
 * replaces the adapter data; pulling up asks for the page after the last one loaded and appends
 * it. page holds the last page that loaded and moves only on success.
 */
package com.ralviLia.ui.vip

import android.os.Bundle
import android.view.View
import android.widget.ListView
import app.util.ToastUtils
import com.network.ApiErrorBean
import com.network.BusinessAPI
import com.network.DataListCallBack
import com.ralviLia.adapter.vpi.VipListAdapter
import com.ralviLia.base.BaseFragment
import com.ralviLia.databinding.FragmentVipBinding
import com.ralviLia.model.vip.ArticleBean
import com.ralviLia.widget.refreshListView.PullToRefreshBase

/**
 * 首页“会员”标签：会员文章列表（下拉刷新、上拉加载更多），点击文章打开图文视频页
 */
class VipFragment : BaseFragment<FragmentVipBinding>(), PullToRefreshBase.OnRefreshListener2<ListView> {

    private val adapter = VipListAdapter()
    /**
     * Advanced only in onSuccess, so a failed load-more is retried with the same page number on
     * the next pull; after pages 1 and 2 load, a failed pull-up for page 3 leaves page at 2.
     */
    private var page = 1
    private val pageSize = 10

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // BOTH enables the pull-down and pull-up gestures that call the two listener methods
        // below.
        binding.rvVipList.mode = PullToRefreshBase.Mode.BOTH
        binding.rvVipList.setOnRefreshListener(this)
        binding.rvVipList.setAdapter(adapter)
        loadArticles(1)
    }

    override fun onPullDownToRefresh(refreshView: PullToRefreshBase<ListView>) {
        loadArticles(1)
    }

    override fun onPullUpToRefresh(refreshView: PullToRefreshBase<ListView>) {
        loadArticles(page + 1)
    }

    private fun loadArticles(pageNo: Int) {
        BusinessAPI.getVipArticleList(pageNo, pageSize, object : DataListCallBack<ArticleBean> {
            override fun onSuccess(hasMore: Boolean, listData: ArrayList<ArticleBean>) {
                page = pageNo
                if (pageNo == 1) {
                    adapter.resetData(listData)
                } else {
                    adapter.addData(listData)
                }
            }

            override fun onError(apiErrorBean: ApiErrorBean?) {
                ToastUtils.show(mContext, apiErrorBean?.info)
            }

            override fun onComplete() {
                // The pull indicator is ended from onComplete, not from onSuccess or onError.
                binding.rvVipList.onRefreshComplete()
            }
        })
    }
}
