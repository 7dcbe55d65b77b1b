/*
 * Shows a two-page store screen whose pages are chosen only through tabs. The FeeExistData extra
 * from the launching Intent decides whether the tab strip is shown. onCreate sets up the title bar
 * first and then the pager. The pager always holds two fragments, and TabLayoutMediator names each
 * tab by its position.
 */
package com.ralviLia.ui.home.activity

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.google.android.material.tabs.TabLayoutMediator
import com.ralviLia.base.BaseHeadActivity
import com.ralviLia.databinding.ActivityPayMallBinding
import com.ralviLia.model.FeeExistData
import com.ralviLia.ui.home.fragment.PayMallAdvancedFragment
import com.ralviLia.ui.home.fragment.PayMallLectureHallFragment

class PayMallActivity : BaseHeadActivity<ActivityPayMallBinding>() {

    /**
     * The extra must be present when first read, because a null result fails the non-null cast and
     * throws.
     */
    private val feeExist by lazy { intent.getSerializableExtra("isExistData") as FeeExistData }

    private fun initViewPager() {
        // Only the tab strip is hidden here, and the pager keeps both pages, so with swiping off
        // the second page cannot be reached.
        if (!feeExist.isExistHall){
            binding.tabLayout.visibility = View.GONE
        }
        binding.viewPager2.adapter = object : FragmentStateAdapter(this@PayMallActivity) {
            override fun createFragment(position: Int): Fragment =
                if (position == 0) PayMallAdvancedFragment.newInstance() else PayMallLectureHallFragment.newInstance()
            override fun getItemCount() = 2
        }
        // Swiping is disabled, so pages change only when a tab is tapped.
        binding.viewPager2.isUserInputEnabled = false

        // Passing true makes the mediator rebuild the tabs whenever the adapter's data changes.
        TabLayoutMediator(binding.tabLayout, binding.viewPager2, true) { tab, position ->
            if (position == 0){
                tab.text = "付费课程"
            } else {
                tab.text = "名师讲堂"
            }
        }.attach()
    }

    private fun initToolbar() {
        titleView.setOnBackClickListener { finish() }
        titleView.setTitle("外语商城")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar()
        initViewPager()
    }
}
