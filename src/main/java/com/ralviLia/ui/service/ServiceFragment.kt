/*
 * Builds the translation-services tab. setupViews wires up a banner carousel, an article list and
 * four entry points to other screens, and then loadData starts two independent network loads.
 * Articles fill the RecyclerView adapter while a loading dialog is shown. Banners are parsed from
 * a JSON string with Gson, filtered to entries whose status is true, and pushed into the carousel.
 * Views must be set up before the loads run, because the callbacks write into the adapter and the
 * banner view.
 */
package com.ralviLia.ui.service

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.ralviLia.R
import com.ralviLia.adapter.BannerAdapter
import com.ralviLia.adapter.ServiceRVAdapter
import com.ralviLia.base.BaseFragment
import com.ralviLia.databinding.FragmentServiceBinding
import com.ralviLia.model.BannerListItem
import com.ralviLia.model.vip.ArticleBean
import com.network.ApiErrorBean
import com.network.BusinessAPI
import com.network.DataListCallBack
import com.network.OKHttpManager
import com.zhpan.bannerview.indicator.DrawableIndicator
import app.util.ToastUtils
import app.util.LoadingDialogHelper

class ServiceFragment : BaseFragment<FragmentServiceBinding>() {
    /**
     * Lazy, so the one adapter attached in setupViews is also the one the article callback fills.
     */
    private val adapter: ServiceRVAdapter by lazy { ServiceRVAdapter() }

    private fun loadArticles() {
        LoadingDialogHelper.getInstance().show(requireActivity(), "获取数据中...")
        // The dialog opened above is closed only in onComplete, and onError leaves the list as it
        // was.
        BusinessAPI.getServiceArticleList(
            1,
            2000,
            object : DataListCallBack<ArticleBean> {
                override fun onSuccess(isRefresh: Boolean, dataList: ArrayList<ArticleBean>) {
                    adapter.setData(dataList)
                }

                override fun onError(errorInfo: ApiErrorBean?) {
                }

                override fun onComplete() {
                    LoadingDialogHelper.getInstance().dismiss()
                }
            }
        )
    }

    private fun loadData() {
        loadArticles()
        loadBanners()
    }

    private fun setupViews() = binding.run {
        bannerService.setIndicatorView(DrawableIndicator(mContext).apply {
            setIndicatorDrawable(R.mipmap.ic_indicator_normal_white, R.mipmap.ic_indeicator_selected_blue)
        })
        bannerService.setAdapter(BannerAdapter())
        bannerService.setLifecycleRegistry(lifecycle)
        // create() runs after the indicator, adapter and lifecycle are set, so the carousel is
        // built with that configuration.
        bannerService.create()
        val rvService = rvService
        rvService.layoutManager = LinearLayoutManager(mContext)
        rvService.adapter = adapter

        tvDictionary.setOnClickListener {
            // Launch failures, such as no app handling the view intent, are swallowed, and the tap
            // then does nothing.
            try {
                val uri = Uri.parse("https://www.youdao.com/")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            } catch (e: Exception) {
            }
        }

        tvPhotoTranslation.setOnClickListener {
            startActivity(Intent(mContext, PhotoTranslationWordActivity::class.java))
        }
        tvArtificialServices.setOnClickListener {
            AdvisoryActivity.start(mContext)
        }
        tvSimultaneousInterpretation.setOnClickListener {
            startActivity(Intent(mContext, SoundTranslateActivity::class.java))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        loadData()
    }



    private fun loadBanners() {
        BusinessAPI.okHttpGetBannerList2(object : OKHttpManager.FuncString {
            override fun onError(e: java.lang.Exception?) {
                // The toast is shown only while the fragment is attached to an activity.
                activity?.let { ToastUtils.show(it, "网络请求失败") }
            }

            override fun onResponse(response: String?) {
                // Gson returns null for a null body, and the method stops there; a bean without a
                // data list also returns early, and only entries with a true status reach the
                // carousel.
                val bean = Gson().fromJson(response, BannerListItem::class.java) ?: return
                binding.bannerService.refreshData(bean.data?.filter { it.status } ?: return)
            }
        },"TRANSLATE_SERVICE");
    }

}
