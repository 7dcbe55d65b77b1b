/*
 * Shows a titled screen with a banner carousel above a tabbed pager. onCreate wires the toolbar
 * and the banner, then fires two requests tagged "WALK_HAINAN". Banners are parsed with Gson and
 * filtered before they refresh the carousel. Categories are sorted by rank and become one
 * WalkFragment page per category, and TabLayoutMediator names each tab from the same list.
 */
package com.ralviLia.ui.home.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.ralviLia.R
import com.ralviLia.adapter.BannerAdapter
import com.ralviLia.base.BaseHeadActivity
import com.ralviLia.databinding.ActivityWalkBinding
import com.ralviLia.model.BannerListItem
import com.ralviLia.model.CategoryListItem
import com.ralviLia.ui.home.fragment.WalkFragment
import com.network.BusinessAPI
import com.network.OKHttpManager
import com.zhpan.bannerview.indicator.DrawableIndicator
import app.util.ToastUtils
class WalkActivity : BaseHeadActivity<ActivityWalkBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        setupBanner()
        // Runs after setupBanner so the banner already has its indicator and adapter when
        // refreshData arrives. The two requests are independent, so banners and tabs may appear in
        // either order.
        loadData()
    }

    fun setupToolbar() {
        titleView.setOnBackClickListener { finish() }
        titleView.setTitle("魅力海南")
    }

    fun setupBanner() {
        binding.banner.apply {
            setIndicatorView(DrawableIndicator(this@WalkActivity.mContext).apply {
                setIndicatorDrawable(R.mipmap.ic_indicator_normal_white, R.mipmap.ic_indeicator_selected_blue)
            })
            setAdapter(BannerAdapter("魅力海南"))
            setLifecycleRegistry(lifecycle)
            create()
        }
    }

    fun loadData() {
        // 加载轮播图
        loadBanners()
        
        // 加载分类列表
        loadCategories()
    }

    fun loadBanners() {
        BusinessAPI.okHttpGetBannerList2(object : OKHttpManager.FuncString {
            override fun onResponse(response: String?) {
                val bannerList = Gson().fromJson(response, BannerListItem::class.java)
                // Only entries whose status is true are shown; three items with status true,
                // false, true give a two-page carousel.
                binding.banner.refreshData(
                    bannerList.data
                        .filter { it.status }
                )
            }

            override fun onError(exception: Exception?) {
                ToastUtils.show(mContext, "网络请求失败")
            }
        }, "WALK_HAINAN")
    }

    fun loadCategories() {
        BusinessAPI.okHttpGetCategoryList(object : OKHttpManager.FuncString {
            override fun onResponse(response: String?) {
                // sortedBy is stable, so ranks 3, 1, 2 become 1, 2, 3 and equal ranks keep the
                // server's order. The sorted list is written back, so the pages and the tab labels
                // below index the same list.
                val categoryList = Gson().fromJson(response, CategoryListItem::class.java)
                // 按rank字段升序排序
                categoryList.data = categoryList.data.sortedBy { it.rank }
                
                // 设置ViewPager2
                binding.viewPager2.adapter = object : FragmentStateAdapter(this@WalkActivity) {
                    override fun createFragment(position: Int): Fragment {
                        return WalkFragment.newInstance(categoryList.data[position].id)
                    }
                    // An empty category list gives zero pages and therefore no tabs.
                    override fun getItemCount(): Int = categoryList.data.size
                }

                // 关联TabLayout
                TabLayoutMediator(binding.tabLayout, binding.viewPager2, true) { tab, position ->
                    tab.text = categoryList.data[position].name
                }.attach()
            }

            // Category failures show nothing, unlike banner failures, and the pager and tabs stay
            // empty.
            override fun onError(exception: Exception?) {
            }
        }, "WALK_HAINAN")
    }
}
