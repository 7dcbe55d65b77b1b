/*
 * Shows the signed-in user's favourites in a pull-to-refresh list, fetched 20 per page for that
 * user's id. Resuming the fragment or pulling down resets to page 1 and replaces the rows, while
 * pulling up moves to the next page and appends. pageNumber and loadingMore must be set before
 * loadFavorites runs, because the response callback reads them through renderList. The pageModel
 * from each response decides whether pull-up stays enabled, and tapping a row opens the sentence
 * detail screen.
 */
package com.ralviLia.ui.mine.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ListView
import com.google.gson.Gson
import com.ralviLia.R
import com.ralviLia.adapter.CollectionAdapter
import com.ralviLia.base.BaseHeadFragment
import com.ralviLia.databinding.FragmentMyCollectionBinding
import com.ralviLia.model.FavouriteItem
import com.ralviLia.model.FavouriteListItem
import com.ralviLia.model.PageModel
import com.ralviLia.ui.home.activity.SentenceDetailActivity
import com.ralviLia.widget.refreshListView.PullToRefreshBase
import com.network.BusinessAPI
import com.network.OKHttpManager
import app.player.GsonHelper
import app.player.UserSession

class MyCollectionFragment : BaseHeadFragment<FragmentMyCollectionBinding>(),
    PullToRefreshBase.OnRefreshListener2<ListView> {
    /**
     * Created on first access, which happens in initListView after the view exists.
     */
    private val adapter: CollectionAdapter by lazy { CollectionAdapter(context) }
    /**
     * One-based page index sent with every request and also passed to parsePageModel.
     */
    private var pageNumber = 1
    /**
     * True only for a pull-up load, telling renderList to append instead of replace.
     */
    private var loadingMore = false
    /**
     * Paging info from the latest response; renderList reads currPage and totalPage from it.
     */
    private var pageModel: PageModel? = null
    private fun initListView() {
        binding.lvCollection.setOnRefreshListener(this)
        // No pull gesture works until the first response arrives; renderList then switches to BOTH
        // or PULL_FROM_START.
        binding.lvCollection.mode = PullToRefreshBase.Mode.DISABLED
        val actualListView = binding.lvCollection.refreshableView
        actualListView.addFooterView(
            LayoutInflater.from(
                mContext
            ).inflate(R.layout.foot_view_exercise_exam, null)
        )
        binding.lvCollection.adapter = adapter
        binding.lvCollection.setOnItemClickListener { parent, view, position, id ->
            // List positions are shifted by one against the adapter data
            if (adapter.data.size > position - 1) {
                // With 3 items, rows sit at positions 1 to 3 and map to indices 0 to 2. The footer
                // is at position 4, which gives index 3, and the check fails because 3 > 3 is
                // false, so footer taps do nothing.
                SentenceDetailActivity.start(
                    mContext,
                    adapter.data[position - 1].sentenceId,
                    4,
                    13
                )
            }
        }
    }

    /**
     * Requests page pageNumber with size 20 for the current user. On error it only ends the
     * refresh indicator; on success it parses paging info first, then the list.
     */
    private fun loadFavorites() {
        BusinessAPI.okHttpGetFavorList(object : OKHttpManager.FuncString {
            // The callback may arrive off the main thread, so the UI update is posted to it.
            override fun onError(e: Exception?) {
                (mContext as Activity).runOnUiThread { completeRefresh() }
            }

            override fun onResponse(response: String?) {
                if (binding.lvCollection.isRefreshing) {
                    binding.lvCollection.onRefreshComplete()
                }
                // Must be assigned before renderList, which dereferences pageModel.
                pageModel = GsonHelper.getInstance().parsePageModel(response, pageNumber, 20)
                val listItem = Gson().fromJson(response, FavouriteListItem::class.java)
                // A response without a data list leaves the rows and the content state as they
                // were.
                val list = listItem?.data ?: return
                renderList(list)
                if (list.isEmpty()) {
                    showContent()
                    setEmpty(R.drawable.ic_no_data_1, "暂无数据"); showEmpty()
                } else {
                    showContent()
                }
            }
        }, 20, pageNumber, UserSession.getInstance().getUserInfo().userId.toInt())
    }

    private fun completeRefresh() {
        if (binding.lvCollection.isRefreshing) {
            binding.lvCollection.onRefreshComplete()
        }
    }

    /**
     * Both branches pick the mode by the same rule. At currPage 2 of totalPage 3 the mode is BOTH,
     * so pull-up can fetch page 3. At 3 of 3 it is PULL_FROM_START, which leaves only refresh.
     */
    private fun renderList(adapterList: List<FavouriteItem>) {
        if (loadingMore) {
            adapter.addData(adapterList)
            if (pageModel!!.currPage < pageModel!!.totalPage) {
                binding.lvCollection.mode = PullToRefreshBase.Mode.BOTH
            } else {
                binding.lvCollection.mode = PullToRefreshBase.Mode.PULL_FROM_START
            }
        } else {
            adapter.resetData(adapterList.toMutableList())
            if (pageModel!!.currPage < pageModel!!.totalPage) {
                binding.lvCollection.mode = PullToRefreshBase.Mode.BOTH
            } else {
                binding.lvCollection.mode = PullToRefreshBase.Mode.PULL_FROM_START
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListView()
    }

    /**
     * Pull-down starts over from the first page and replaces the rows.
     */
    override fun onPullDownToRefresh(refreshView: PullToRefreshBase<ListView>?) {
        loadingMore = false
        pageNumber = 1
        loadFavorites()
    }

    /**
     * The page counter advances before the request, so the request asks for the next page.
     */
    override fun onPullUpToRefresh(refreshView: PullToRefreshBase<ListView>?) {
        loadingMore = true
        pageNumber++
        loadFavorites()
    }

    /**
     * Rebuilds the list from page 1 every time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        loadingMore = false
        pageNumber = 1
        loadFavorites()
    }
}
