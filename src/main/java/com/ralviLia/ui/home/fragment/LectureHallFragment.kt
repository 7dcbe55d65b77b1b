/*
 * Shows one category's child categories as swipeable pages, each with a matching tab. The category
 * comes from the arguments bundle that newInstance builds. setupViewPager first sorts and filters
 * the child list and writes it back onto that category object. The pager adapter and the tab
 * mediator then both index that same list by position, so page and tab stay in step. A
 * tab-selection listener swaps each tab's background and title colour, while the mediator only
 * gives each tab the unselected look.
 */
package com.ralviLia.ui.home.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ralviLia.R
import com.ralviLia.base.BaseFragment
import com.ralviLia.databinding.FragmentLectureHallBinding
import com.ralviLia.model.CategoryItem

class LectureHallFragment : BaseFragment<FragmentLectureHallBinding>() {

    /**
     * Read lazily on first use, which is in onViewCreated; the non-null cast fails if the fragment
     * was created without the "category" argument.
     */
    private val category by lazy { arguments?.getSerializable("category") as CategoryItem }

    companion object {
        /**
         * Use this factory so the category is stored in the arguments bundle and is available
         * again when the fragment is recreated.
         */
        fun newInstance(categoryItem: CategoryItem): LectureHallFragment {
            val args = Bundle()
            args.putSerializable("category",categoryItem)
            val fragment = LectureHallFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewPager()
    }

    private fun setupViewPager() {
        binding.run {
            // Sorts first and filters second, then overwrites the list. Example: ranks 3, 1, 2
            // with the rank-2 child hidden gives pages in the order rank 1, rank 3, and both the
            // adapter and the tab titles index this result.
            category.childCategory = category.childCategory.sortedBy { it.rank }.filter { it.displayStatus }
            viewPager2.adapter = object : FragmentStateAdapter(this@LectureHallFragment) {
                override fun createFragment(position: Int): Fragment {
                    // Each page gets only the child category's id; position matches the filtered
                    // list.
                    return LectureHallChildFragment.newInstance(category.childCategory[position].id)
                }

                override fun getItemCount(): Int {
                    return category.childCategory.size
                }
            }
            // With children present, every page is kept alive off screen, so each child fragment
            // stays created; 3 applies only when the list is empty.
            viewPager2.offscreenPageLimit = if (category.childCategory.isNotEmpty())category.childCategory.size  else 3

            tabLayout2.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // 选中-选中的背景
                    tab?.customView?.findViewById<ConstraintLayout>(R.id.clRoot)?.setBackgroundResource(R.drawable.bg_tablayout_select)
                    tab?.customView?.findViewById<TextView?>(R.id.tvTitle)?.setTextColor(ContextCompat.getColor(mContext,R.color.color_178AF8))
                }
                // Restores the default look set on each tab when the mediator creates it.
                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    // 未选中的背景
                    tab?.customView?.findViewById<ConstraintLayout>(R.id.clRoot)?.setBackgroundResource(R.drawable.bg_tablayout_normal)
                    tab?.customView?.findViewById<TextView?>(R.id.tvTitle)?.setTextColor(ContextCompat.getColor(mContext,R.color.color_333333))
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {

                }
            })

            // 配置 TabLayout 和 ViewPager2 的联动
            TabLayoutMediator(tabLayout2, viewPager2, true){tab,pos ->
                tab.customView = View.inflate(mContext,R.layout.item_tablayout_style,null)
                // Every tab starts with the normal background; only the selection listener applies
                // the highlighted one.
                tab.customView?.findViewById<ConstraintLayout>(R.id.clRoot)?.setBackgroundResource(R.drawable.bg_tablayout_normal)
                tab.customView?.findViewById<TextView?>(R.id.tvTitle)?.text = category.childCategory[pos].name
            }.attach()
        }
    }
}
