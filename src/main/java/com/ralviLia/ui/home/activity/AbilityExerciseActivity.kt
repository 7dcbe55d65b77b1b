/*
 * A screen that loads a list of course categories and shows one ViewPager2 page per category, with
 * tab titles from each category's "name" and page content from its "resultCourse" list. onCreate
 * sets the title bar, starts the first load and registers for "REFRESH_COURSE_LIST" messages. Each
 * message runs the same load again. On the first successful load setupFragments builds the adapter
 * and tabs. On later loads it finds the page fragments already present and passes them the new
 * course lists instead of rebuilding the pager.
 */
package com.ralviLia.ui.home.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ralviLia.base.BaseHeadActivity
import com.ralviLia.databinding.ActivityAbilityExerciseBinding
import com.ralviLia.model.course.CoursePreViewBean
import com.ralviLia.ui.home.fragment.AbilityExerciseFragment
import com.network.BusinessAPI
import com.network.OKHttpManager
import app.util.MessageBus
import app.util.ToastUtils
import org.json.JSONArray
import org.json.JSONObject
import app.util.JsonUtils

class AbilityExerciseActivity : BaseHeadActivity<ActivityAbilityExerciseBinding>() {

    // ====================== 生命周期方法 ======================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 1. 初始化Toolbar（标题栏）
        initToolbar()

        // 2. 加载能力培训课程列表
        loadAbilityPages()

        // 接收刷新列表事件
        registerRefreshListener()
    }

    // ====================== 核心业务方法 ======================

    /**
     * 初始化Toolbar（标题/返回按钮）
     */
    private fun initToolbar() {
        titleView.setTitle("能力培训")
        titleView.setOnBackClickListener { finish() }
    }

    private fun registerRefreshListener() {
        // The observer is bound to this activity's lifecycle; the Boolean payload is ignored, so
        // any message on this key triggers a full reload.
        MessageBus.observe(
            this,
            "REFRESH_COURSE_LIST",
            this,
            Boolean::class.java
        ) { refresh ->
            loadAbilityPages()
        }
    }

    /**
     * 加载能力培训课程列表数据
     */
    private fun loadAbilityPages() {
        showLoading()
        BusinessAPI.getAbilityPageList(object : OKHttpManager.FuncString {
            override fun onError(e: Exception?) {
                hideLoading()
            }

            override fun onResponse(json: String?) {
                hideLoading()
                val responseObject = JSONObject(json)
                // A missing "code" defaults to -1, so a response without it takes the error branch
                // and shows "msg".
                val code = responseObject.optInt("code", -1)
                if (code == 0) {
                    //获取对应的分类数组回来
                    val tabArray = responseObject.optJSONArray("data")
                    setupFragments(tabArray)
                } else {
                    ToastUtils.show(mContext, responseObject.optString("msg"))
                }
            }
        })
    }

    /**
     * 处理课程列表数据
     * - 已有碎片：直接刷新数据
     * - 否则：初始化ViewPager和Tab
     */
    private fun setupFragments(tabArray: JSONArray) {

        // Any fragment in the manager means the pager was built before. ViewPager2's
        // FragmentStateAdapter tags each page "f" plus its item id, which by default equals the
        // position.
        if (supportFragmentManager.fragments.size > 0) {
            //所有的fragment设置数据
            val fragments = (0 until tabArray.length()).map { supportFragmentManager.findFragmentByTag("f$it") }
            //获取所有现存的fragment，如果已经显示了碎片，则直接刷新显示
            fragments.forEachIndexed { index, fragment ->
                val json = tabArray.get(index).toString()
                val dataJsonObj = JSONObject(json)
                if (dataJsonObj.has("resultCourse")) {
                    //单个fragment对应一个data项
                    val resultCourse = dataJsonObj.getString("resultCourse")
                    val dataList =
                        JsonUtils.parseList(resultCourse, CoursePreViewBean::class.java)
                    // Blank placeholder pages are not AbilityExerciseFragment, so they get no
                    // update, even if their category now has courses.
                    when (fragment) {
                        is AbilityExerciseFragment -> {
                            fragment.updateData(dataList)
                        }
                    }
                }
            }
            // Returning here keeps the old adapter and tabs, so the tab count and titles stay as
            // they were on the first load.
            return
        }

        binding.viewPager2.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = tabArray.length()
            // Pages are built lazily from the tabArray captured by the adapter, so each category
            // is parsed only when its page is first needed.
            override fun createFragment(position: Int): Fragment {
                val json = tabArray.get(position).toString()
                val dataJsonObj = JSONObject(json)
                if (dataJsonObj.has("resultCourse")) {
                    //单个fragment对应一个data项
                    val resultCourse = dataJsonObj.getString("resultCourse")
                    val dataList =
                        JsonUtils.parseList(resultCourse, CoursePreViewBean::class.java)
                    // An empty course list, or a missing "resultCourse", gives a plain blank
                    // Fragment for that tab.
                    if (dataList.size == 0) {
                        return Fragment()
                    } else {
                        // The parsed list is serialized back to a JSON string so it can be passed
                        // to the fragment through newInstance.
                        return AbilityExerciseFragment.newInstance(JsonUtils.toJson(dataList))
                    }
                }
                return Fragment()
            }
        }

        // attach runs after the adapter is assigned, which the mediator needs; the true flag makes
        // it rebind tab titles when the adapter's data changes.
        TabLayoutMediator(binding.tabLayout, binding.viewPager2,true) { tab, position ->
            bindTabTitle(tabArray, tab, position)
        }.attach()
    }

    /**
     * 绑定Tab标题（从JSON中解析）
     */
    private fun bindTabTitle(tabArray: JSONArray, tab: TabLayout.Tab, position: Int) {
        val json = tabArray.get(position).toString()
        val dataJsonObj = JSONObject(json)
        // Without a "name" key the tab is left with no text.
        if (dataJsonObj.has("name")) {
            tab.text = dataJsonObj.getString("name")
        }
    }
}
