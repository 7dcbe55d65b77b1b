/*
 * Shows a titled screen with two tabs over a ViewPager2, each page a MyEvaluationFragment built
 * with a true or false flag. onCreate sets up the toolbar and then the pager. The adapter serves
 * the two prebuilt fragments by position, and TabLayoutMediator names each tab through
 * configureTab. On destroy the screen calls cancelCall on the shared OKHttpManager.
 */
package com.ralviLia.ui.mine.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ralviLia.R
import com.ralviLia.base.BaseHeadActivity
import com.ralviLia.databinding.ActivityMyEvaluationBinding
import com.ralviLia.ui.mine.fragment.MyEvaluationFragment
import com.network.OKHttpManager

class MyEvaluationActivity : BaseHeadActivity<ActivityMyEvaluationBinding>() {
    private fun onBackClick(view: View) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar()
        initViewPager()
    }

    override fun onDestroy() {
        super.onDestroy()
        OKHttpManager.getInstance().cancelCall()
    }

    private fun initToolbar() {
        titleView.apply {
            setTitle(getString(R.string.my_evaluation))
            setOnBackClickListener { view -> onBackClick(view) }
        }
    }

    private fun initViewPager() {
        // Both fragments are created here up front and held in the list, and createFragment hands
        // back these same instances rather than building new ones.
        val fragments = listOf(
            MyEvaluationFragment.newInstance(true),
            MyEvaluationFragment.newInstance(false)
        )
        binding.viewPager.adapter = MyPagerAdapter(supportFragmentManager, lifecycle, fragments)
        // attach() must run after the adapter is set, because TabLayoutMediator reads the pager's
        // adapter to make one tab per page, here two.
        TabLayoutMediator(
            binding.tabLayout, binding.viewPager
        ) { tab: TabLayout.Tab, position: Int -> configureTab(tab, position) }.attach()

    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // The order matches the fragment list, so page 0 (flag true) gets course_evaluation and
        // page 1 gets exam_evaluation. Any other position would leave the tab without text.
        when (position) {
            0 -> tab.text = getString(R.string.course_evaluation)
            1 -> tab.text = getString(R.string.exam_evaluation)
        }
    }

    class MyPagerAdapter(
        fragmentManager: FragmentManager, lifecycle: Lifecycle, val fragmentList: List<Fragment>
    ) :
        FragmentStateAdapter(fragmentManager, lifecycle) {
        override fun getItemCount(): Int {
            return fragmentList.size
        }

        override fun createFragment(position: Int): Fragment {
            return fragmentList[position]
        }
    }
}
