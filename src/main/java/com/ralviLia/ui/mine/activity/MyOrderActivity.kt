/*
 * Shows the user's orders in three swipeable tabs, and each page is a MyOrderFragment. A
 * ViewPager2 with a FragmentStateAdapter supplies the pages, and TabLayoutMediator keeps the tab
 * strip in sync with them. The "page" extra given to start chooses which tab opens first.
 */
package com.ralviLia.ui.mine.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ralviLia.base.BaseHeadActivity
import com.ralviLia.databinding.ActivityMyOrderBinding
import com.ralviLia.ui.mine.fragment.MyOrderFragment
import kotlin.jvm.JvmStatic

class MyOrderActivity : BaseHeadActivity<ActivityMyOrderBinding>() {

    /**
     * Indexed by tab position, so it must keep three entries to match getItemCount.
     */
    private val tabTitles by lazy {
        listOf("全部", "未支付", "已支付")
    }
    /**
     * Defaults to tab 0 when the extra is absent.
     */
    private val initialPage by lazy {
        intent.getIntExtra("page", 0)
    }

    private fun initViewPager() {
        val context = this
        binding.viewPager2.adapter = object : FragmentStateAdapter(context) {
            override fun getItemCount() = 3

            // The position is shifted down by one before it reaches the fragment: tab 0 passes -1,
            // tab 1 passes 0 and tab 2 passes 1.
            override fun createFragment(position: Int) = MyOrderFragment.createInstance(position - 1)
        }
        TabLayoutMediator(
            binding.tabLayout, binding.viewPager2, true
        ) { tab: TabLayout.Tab, position: Int ->
            setTabTitle(
                tab,
                position
            )
        }.attach()
        // Set after attach(), so the mediator also selects the matching tab.
        binding.viewPager2.currentItem = initialPage
    }

    private fun setTabTitle(tab: TabLayout.Tab, i: Int) {
        tab.text = tabTitles[i]
    }

    private fun initToolbar() {
        titleView.setOnBackClickListener(View.OnClickListener { onBackClick(it) })
        titleView.setTitle("我的订单")
    }

    private fun onBackClick(it: View) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar()
        initViewPager()
    }

    companion object {
        @JvmStatic
        fun start(context: Context, page: Int) {
            val starter = Intent(context, MyOrderActivity::class.java)
                .putExtra("page", page)
            context.startActivity(starter)
        }

    }
}
