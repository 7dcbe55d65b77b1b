/*
 * Shows lecture-hall categories as swipeable tabs, after onCreate sets the title bar and requests
 * the category list for TEACHER_HALL. The response is parsed with Gson, then sorted and filtered.
 * The same list drives both the pager pages and the tab labels, so page and tab positions line up.
 */
package com.ralviLia.ui.home.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.ralviLia.base.BaseHeadActivity
import com.ralviLia.databinding.ActivityLectureHallBinding
import com.ralviLia.model.CategoryListItem
import com.ralviLia.ui.home.fragment.LectureHallFragment
import com.network.BusinessAPI
import com.network.OKHttpManager

class LectureHallActivity : BaseHeadActivity<ActivityLectureHallBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar()
        loadCategoryList()
    }

    fun onBackClick(view: View) {
        finish()
    }

    private fun initToolbar() {
        titleView.setTitle("应用课堂")
        titleView.setOnBackClickListener { view -> onBackClick(view) }
    }

    private fun loadCategoryList() {
        val activity = this
        BusinessAPI.okHttpGetCategoryList(object : OKHttpManager.FuncString {
            // Errors are ignored, so on failure the pager stays empty and no message is shown.
            override fun onError(e: Exception?) {

            }

            override fun onResponse(response: String?) {
                // 使用 Gson 进行解析
                val gson = Gson()
                val data = gson.fromJson(response, CategoryListItem::class.java)
                // Sorts by ascending rank and then drops hidden entries, and filtering keeps the
                // sorted order. For example, ranks 3, 1, 2 with rank 2 hidden give pages for rank
                // 1 then rank 3.
                val cleanCategoryItems =
                    data.data.sortedWith(compareBy { it.rank }).filter {
                        it.displayStatus
                    }
                data.data = ArrayList(cleanCategoryItems)
                // Creates one LectureHallFragment per remaining category, on demand, from its
                // position.
                binding.vpLectureHall.adapter = object : FragmentStateAdapter(activity) {
                    override fun getItemCount(): Int = data.data.size
                    override fun createFragment(position: Int): Fragment {
                        return LectureHallFragment.newInstance(data.data[position])
                    }
                }
                TabLayoutMediator(binding.tlLectureHall, binding.vpLectureHall) { tab, position ->
                    tab.text = data.data[position].name
                }.attach()
            }
        }, "TEACHER_HALL")
    }

    /**
     * Entry point for other screens, and it needs only a Context.
     */
    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, LectureHallActivity::class.java))
        }
    }
}
