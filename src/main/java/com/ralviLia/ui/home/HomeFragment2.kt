/*
 * A home screen that fills a top banner carousel, a daily English/Chinese sentence card and a
 * bottom lecture-hall carousel from three network requests, and turns the other cards into buttons
 * that open activities. onViewCreated runs initViews first, which builds both carousels and wires
 * the click and pull-to-refresh listeners. After that, onResume and each pull-to-refresh call
 * refreshData. The three loaders run independently, and each writes into its own views through the
 * shared binding when its callback arrives.
 */
package com.ralviLia.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import com.ralviLia.R
import com.ralviLia.adapter.BannerAdapter
import com.ralviLia.adapter.LectureHallBannerAdapter
import com.ralviLia.base.BaseFragment
import com.ralviLia.databinding.FragmentHome2Binding
import com.ralviLia.model.BannerListItem
import com.ralviLia.model.DailySentenceChildItem
import com.ralviLia.model.DailySentenceItem
import com.ralviLia.model.LectureHallListItem
import com.ralviLia.ui.home.activity.BeautyActivity
import com.ralviLia.ui.home.activity.CulturesActivity
import com.ralviLia.ui.home.activity.ExamCenterActivity
import com.ralviLia.ui.home.activity.LectureHallActivity
import com.ralviLia.ui.home.activity.WalkActivity
import com.ralviLia.ui.home.activity.study.StudyPreViewActivity
import com.network.BusinessAPI
import com.network.OKHttpManager
import com.zhpan.bannerview.indicator.DrawableIndicator
import app.util.ToastUtils
@Deprecated(message = "废弃")
class HomeFragment2 : BaseFragment<FragmentHome2Binding>() {

    /**
     * Requests the banners with the "HOME" argument and parses the whole response with Gson into
     * BannerListItem, then hands the visible ones to the top carousel.
     */
    private fun loadBanners() {
        BusinessAPI.okHttpGetBannerList2(object : OKHttpManager.FuncString {
            override fun onError(e: Exception?) {
                // The toast is shown only while the fragment has a host activity; a detached
                // fragment drops the error silently.
                activity?.let { ToastUtils.show(it, "网络请求失败") }
            }

            override fun onResponse(response: String?) {
                val bannerList = Gson()
                    .fromJson(response, BannerListItem::class.java)
                val filteredList = bannerList.data
                    .filter { it.status == true }

                binding.bannerTop.refreshData(filteredList)
            }
        }, "HOME")
    }

    private fun loadDailySentence() {
        BusinessAPI.okHttpGetDailySentence(object : OKHttpManager.FuncString {
            override fun onError(e: Exception?) {
                activity?.let { ToastUtils.show(it, "网络请求失败") }
            }

            override fun onResponse(response: String?) {
                val dailySentenceData =
                    Gson().fromJson(response, DailySentenceItem::class.java)
                val data: DailySentenceChildItem? = dailySentenceData.data
                // When data is null the card keeps whatever text it had before, and no click
                // listener is attached.
                if (data != null) {
                    binding.tvEngDaily.setText(data.english)
                    binding.tvChsDaily.setText(data.chinese)
                    binding.clDailySentence.setOnClickListener(View.OnClickListener { v: View? -> onDailySentenceClick(v) })
                }
            }

            private fun onDailySentenceClick(v: View?) {
                // 暂无点击操作
            }
        })
    }

    private fun loadLectureHalls() {
        BusinessAPI.okHttpGetLectureHallList(object : OKHttpManager.FuncString {
            override fun onError(e: Exception?) {
                activity?.let { ToastUtils.show(it, "网络请求失败") }
            }

            override fun onResponse(response: String?) {
                val hallList = Gson().fromJson(
                    response,
                    LectureHallListItem::class.java
                )

                // An empty list leaves the lecture-hall group untouched; this is the only place
                // its visibility is set, and it is only ever made visible.
                if (hallList.data.isNotEmpty()) {
                    binding.bannerBottom.refreshData(hallList.data)
                    binding.groupLectureHall.visibility = View.VISIBLE
                }
            }
        })
    }

    /**
     * The three requests are not chained, so their callbacks can arrive in any order and one can
     * fail without affecting the others.
     */
    private fun refreshData() {
        loadBanners()
        loadDailySentence()
        loadLectureHalls()

        // This runs as soon as the requests are issued, so the pull-to-refresh spinner is cleared
        // before any response arrives.
        binding.swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Both carousels must be created here before refreshData calls refreshData on them;
     * onViewCreated runs before onResume, which keeps that order.
     */
    private fun initViews() {
        // 顶部banner轮播
        binding.bannerTop.apply {
            setIndicatorView(DrawableIndicator(mContext).apply {
                setIndicatorDrawable(
                    R.mipmap.ic_indicator_normal_white,
                    R.mipmap.ic_indeicator_selected_blue
                )
            })
            setAdapter(BannerAdapter())
            // Passes the fragment's lifecycle to the banner view so it can follow the fragment's
            // lifecycle.
            setLifecycleRegistry(lifecycle)
            create()
        }

        // 底部banner轮播
        binding.bannerBottom.apply {
            // The bottom carousel has no indicator and no auto-play, so it changes page only when
            // the user swipes.
            setIndicatorVisibility(View.GONE)
            setAdapter(LectureHallBannerAdapter())
            setLifecycleRegistry(lifecycle)
            setAutoPlay(false)
            create()
        }

        // 点击事件
        binding.tvAllLectureHall.setOnClickListener {
            startActivity(
                Intent(activity, LectureHallActivity::class.java)
            )
        }

        binding.clWalk.setOnClickListener {
            startActivity(Intent(activity, WalkActivity::class.java))
        }

        binding.clBeauty.setOnClickListener {
            startActivity(Intent(activity, BeautyActivity::class.java))
        }

        binding.clCultures.setOnClickListener {
            startActivity(Intent(activity, CulturesActivity::class.java))
        }

        // 通用英语子页面的点击事件
        binding.clUniversal.setOnClickListener {
            startActivity(Intent(activity, StudyPreViewActivity::class.java))
        }

        // 等级考试中心的点击事件
        binding.clAdvanced.setOnClickListener {
            startActivity(Intent(activity, ExamCenterActivity::class.java))
        }

        // 下拉刷新
        binding.swipeRefreshLayout.setOnRefreshListener {
            refreshData()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume also refreshes the screen when the user returns from any of
        // the activities started below.
        refreshData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }
}
