/*
 * Hosts two swipeable pages, MyLearnCourseFragment and MyCollectionFragment, in a ViewPager2
 * linked to a TabLayout. A spacer view above them is sized to the status bar height, and a header
 * back button closes the screen.
 */
package com.ralviLia.ui.mine.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.ralviLia.R
import com.ralviLia.base.BaseHeadActivity
import com.ralviLia.databinding.ActivityMyCollectionBinding
import com.ralviLia.ui.mine.fragment.MyCollectionFragment
import com.ralviLia.ui.mine.fragment.MyLearnCourseFragment
import com.gyf.immersionbar.ImmersionBar

class MyCollectionActivity : BaseHeadActivity<ActivityMyCollectionBinding>() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //设置状态栏的高度
        setupListeners()
        // 初始化ViewPager和TabLayout
        setupViewPager()
    }

    private fun setupListeners() {
        //设置状态栏的高度
        binding.viewBar.postDelayed({
            val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
            binding.viewBar.layoutParams.height = statusBarHeight
        }, 20)
        //返回事件
        binding.headBackButton.setOnClickListener { finish() }
    }


    private fun setupViewPager() {
        val fragments = listOf(MyLearnCourseFragment(), MyCollectionFragment())
        val adapter = MyPagerAdapter(supportFragmentManager, lifecycle, fragments)
        binding.viewPager.adapter = adapter

        // 将TabLayout与ViewPager2关联
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            when (position) {
                0 -> tab.text = getString(R.string.learn_course)
                1 -> tab.text = getString(R.string.sentence)
            }
        }.attach()
    }

    // 创建一个简单的ViewPager2适配器
    class MyPagerAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
        private val fragments: List<Fragment>
    ) : FragmentStateAdapter(fragmentManager, lifecycle) {
        /**
         * The page count comes from the list passed in, which is 2 here.
         */
        override fun getItemCount(): Int = fragments.size

        /**
         * Returns the instances built in setupViewPager rather than new ones, so page order
         * follows that list exactly.
         */
        override fun createFragment(position: Int): Fragment = fragments[position]
    }
}
