/*
 * A screen that fetches the category list for one fixed key and shows one BeautyFragment per
 * category in a ViewPager2 with matching tabs. The page adapter and the tab labels both read the
 * same sorted, filtered categoryList.data, so a page index and a tab index always name the same
 * category.
 */
package com.ralviLia.ui.home.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.ralviLia.base.BaseHeadActivity
import com.ralviLia.databinding.ActivityBeautyBinding
import com.ralviLia.model.CategoryListItem
import com.ralviLia.ui.home.fragment.BeautyFragment
import com.network.BusinessAPI
import com.network.OKHttpManager
import app.util.ToastUtils

/**
 * 平台资讯：按分类分页显示资讯（只有一个分类时不显示分类栏）
 */
class BeautyActivity : BaseHeadActivity<ActivityBeautyBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleView.setTitle("平台资讯")
        titleView.setOnBackClickListener { finish() }
        loadCategories()
    }

    private fun loadCategories() {
        BusinessAPI.okHttpGetCategoryList(object : OKHttpManager.FuncString {
            override fun onResponse(response: String?) {
                val categoryList = Gson().fromJson(response, CategoryListItem::class.java)
                // A non-zero code shows the server message and leaves the pager without an
                // adapter.
                if (categoryList.code != 0) {
                    ToastUtils.show(mContext, categoryList.msg)
                    return
                }
                // Categories are sorted by rank, then hidden ones are removed. The resulting order
                // is the order of both pages and tabs.
                categoryList.data = categoryList.data.sortedBy { it.rank }.filter { it.displayStatus }
                // With one category or none there is nothing to switch between, so the tab bar is
                // hidden.
                binding.tabLayout.visibility = if (categoryList.data.size > 1) View.VISIBLE else View.GONE
                binding.viewPager2.adapter = object : FragmentStateAdapter(this@BeautyActivity) {
                    override fun createFragment(position: Int): Fragment =
                        BeautyFragment.newInstance(categoryList.data[position].id)

                    override fun getItemCount(): Int = categoryList.data.size
                }
                // The autoRefresh argument, true here, makes the mediator rebuild the tabs
                // whenever the adapter reports a data change.
                TabLayoutMediator(binding.tabLayout, binding.viewPager2, true) { tab, position ->
                    tab.text = categoryList.data[position].name
                }.attach()
            }

            override fun onError(e: Exception?) {
                ToastUtils.show(mContext, "网络请求失败")
            }
        }, "PRETTY_HAINAN")
    }
}
