/*
 * Fills a home screen from several network calls: a banner carousel, a daily sentence card, a
 * seven-entry menu grid, and recommendation sections with course and exam child fragments, tabbed
 * lists and an information grid. loadData sets up the menu and then fires four independent
 * requests, and each callback writes straight into the views. requestAllLike stores its result in
 * allLikeBean, and setupTabs, updateCultureList and updateHaiNanList read that field afterwards.
 * Pull-to-refresh and a "REFRESH_COURSE_LIST" message both rerun loadData, so every step is
 * written to run repeatedly: existing child fragments are reused, and tabs are rebuilt only while
 * fewer than three exist.
 */
package com.ralviLia.ui.home

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.ralviLia.R
import com.ralviLia.adapter.BannerAdapter
import com.ralviLia.adapter.MyHomeRVAdapter
import com.ralviLia.adapter.home.HomeClassRoomAdapter
import com.ralviLia.adapter.home.HomeCultureAdapter
import com.ralviLia.adapter.home.HomeHaiNanAdapter
import com.ralviLia.adapter.home.HomeInformationAdapter
import com.ralviLia.base.BaseFragment
import com.ralviLia.databinding.FragmentHome3Binding
import com.ralviLia.model.BannerListItem
import com.ralviLia.model.DailySentenceItem
import com.ralviLia.model.FeeExistData
import com.ralviLia.model.FeeExistItem
import com.ralviLia.model.MyItem
import com.ralviLia.model.home.AllLikeBean
import com.ralviLia.ui.home.activity.AbilityExerciseActivity
import com.ralviLia.ui.home.activity.BeautyActivity
import com.ralviLia.ui.home.activity.ExamCenterActivity
import com.ralviLia.ui.home.activity.PayMallActivity
import com.ralviLia.ui.home.activity.SentenceDetailActivity
import com.ralviLia.ui.home.activity.WalkActivity
import com.ralviLia.ui.home.activity.study.StudyPreViewActivity
import com.ralviLia.ui.home.fragment.HomeCourseTabFragment
import com.ralviLia.ui.home.fragment.HomeTestTabFragment
import com.ralviLia.ui.service.ServiceHomeActivity
import com.network.ApiErrorBean
import com.network.BusinessAPI
import com.network.DataCallBack
import com.network.OKHttpManager
import com.zhpan.bannerview.indicator.DrawableIndicator
import app.util.MessageBus
import app.util.ToastUtils
import app.util.DensityUtils
import app.util.JsonUtils
import app.util.SpanUtils

class HomeFragment3 : BaseFragment<FragmentHome3Binding>() {

    /**
     * Order matters here: onMenuClick maps indices 0 to 6 to screens and requestFeeExist edits
     * index 3, so reordering this list changes both. The items are mutable, since their icon and
     * enabled flag are changed later.
     */
    private val menuItems = listOf(
        MyItem(R.mipmap.ic_home_common_english, "外语学习"),
        MyItem(R.mipmap.ic_home_examination_center, "考试中心"),
        MyItem(R.mipmap.ic_home_competency_training, "能力培训"),
        MyItem(R.mipmap.ic_home_shopping_center, "外语商城"),
        MyItem(R.mipmap.ic_home_translate, "翻译服务"),
        MyItem(R.mipmap.ic_home_hainan, "魅力海南"),
        MyItem(R.mipmap.ic_home_information, "平台资讯"),
    )

    /**
     * Lazy, so it is built on first use in setupMenu and then kept. requestFeeExist's
     * notifyItemChanged(3) therefore reaches the adapter that is attached to the grid.
     */
    private  val menuAdapter by lazy { MyHomeRVAdapter(menuItems) }
    /**
     * These three adapters live for the whole fragment; the show functions below switch which one
     * ryCourse displays.
     */
    private var classRoomAdapter = HomeClassRoomAdapter()
    private var cultureAdapter = HomeCultureAdapter()
    private var haiNanAdapter = HomeHaiNanAdapter()
    /**
     * Stays null until the first successful requestAllLike, so readers use safe calls.
     */
    private var allLikeBean: AllLikeBean? = null
    private val informationAdapter = HomeInformationAdapter()

    /**
     * setupBanner runs first because it also installs the swipe-refresh listener; the message
     * observer is registered last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBanner()
        loadData()
        registerRefreshListener()
    }

    private fun requestAllLike() {
        BusinessAPI.getHomeAllLike(object : DataCallBack<AllLikeBean> {
            override fun onSuccess(data: AllLikeBean) {
                // Stops the pull-to-refresh spinner; onError below does the same, so the spinner
                // ends whichever way the call finishes.
                binding.swipeRefreshLayout.isRefreshing = false
                allLikeBean = data
                // Child fragments survive refreshes, so the existing ones are found by type and
                // given new data instead of a second copy being added.
                val existingFragments = childFragmentManager.fragments
                var courseFragment: HomeCourseTabFragment? = null
                var testFragment: HomeTestTabFragment? = null
                for (fragment in existingFragments) {
                    if (fragment is HomeCourseTabFragment) {
                        courseFragment = fragment
                    }
                    if (fragment is HomeTestTabFragment) {
                        testFragment = fragment
                    }
                }

                if (!data.engCourse.isNullOrEmpty()) {
                    if (courseFragment == null) {
                        val engCourseFragment = data.engCourse?.let { HomeCourseTabFragment.newInstance(it) }
                        if (engCourseFragment != null) {
                            // commitAllowingStateLoss is used because the response can arrive
                            // after the host has saved its state, where a plain commit throws.
                            childFragmentManager.beginTransaction()
                                .add(binding.llHomeCourse.id, engCourseFragment, "")
                                .commitAllowingStateLoss()
                        }
                    } else {
                        // An existing fragment receives the list serialized as a JSON string
                        // rather than the list itself.
                        val courseJson = JsonUtils.toJson(data.engCourse)
                        courseFragment.onDataReceived(courseJson)
                    }
                }

                if (!data.examList.isNullOrEmpty()) {
                    if (testFragment == null) {
                        val examListFragment = data.examList?.let { HomeTestTabFragment.newInstance(it) }
                        if (examListFragment != null) {
                            childFragmentManager.beginTransaction()
                                .add(binding.llHomeTest.id, examListFragment, "")
                                .commitAllowingStateLoss()
                        }
                    } else {
                        val examListJson = JsonUtils.toJson(data.examList)
                        testFragment.onDataReceived(examListJson)
                    }
                }

                // Each container is shown only for its own non-empty list. For example, one course
                // and no exams makes ivLine and llHomeCourse visible and hides llHomeTest.
                val hasContent = !data.engCourse.isNullOrEmpty() || !data.examList.isNullOrEmpty()
                if (hasContent) {
                    binding.ivLine.visibility = View.VISIBLE
                    val hasCourses = !data.engCourse.isNullOrEmpty()
                    if (hasCourses) {
                        binding.llHomeCourse.visibility = View.VISIBLE
                    } else {
                        binding.llHomeCourse.visibility = View.GONE
                    }

                    val hasTests = !data.examList.isNullOrEmpty()
                    if (hasTests) {
                        binding.llHomeTest.visibility = View.VISIBLE
                    } else {
                        binding.llHomeTest.visibility = View.GONE
                    }
                } else {
                    binding.ivLine.visibility = View.GONE
                    binding.llHomeTest.visibility = View.GONE
                    binding.llHomeCourse.visibility = View.GONE
                }

                // Only lists that are present but empty count here; a missing list keeps the header visible
                val hasSpecialCondition = data.engCourse?.isEmpty() == true &&
                        data.examList?.isEmpty() == true &&
                        data.teacherHallList?.isEmpty() == true &&
                        data.engCulture?.isEmpty() == true &&
                        data.WALK_HAINAN?.isEmpty() == true &&
                        data.PRETTY_HAINAN?.isEmpty() == true

                // This runs after the block above and overrides ivLine. Only when all six lists
                // are present and empty are the header and line hidden. If engCourse is null and
                // examList is empty, the earlier branch hides ivLine, but this condition is false,
                // so ivLine becomes visible again.
                if (hasSpecialCondition) {
                    binding.tvAllLike.visibility = View.GONE
                    binding.ivLine.visibility = View.GONE
                } else {
                    binding.tvAllLike.visibility = View.VISIBLE
                    binding.ivLine.visibility = View.VISIBLE
                }

                // These read allLikeBean, so they must stay after the assignment above.
                setupTabs()
                updateCultureList()
                updateHaiNanList()
                updateInformation(data)
            }

            // bean may be null, in which case null info is passed to the toast.
            override fun onError(bean: ApiErrorBean?) {
                binding.swipeRefreshLayout.isRefreshing = false
                ToastUtils.show(mContext, bean?.info)
            }

            override fun onComplete() {
                // Complete callback - no action needed.
            }
        })
    }



    /**
     * The four requests are independent and may finish in any order. setupMenu reassigns the
     * layout manager and the same adapter on each call.
     */
    private fun loadData() {
        setupMenu()
        requestBanners()
        requestDailySentence()
        requestFeeExist()
        requestAllLike()

    }


    /**
     * Keeps only banners whose status is true, and leaves the carousel unchanged when the parse or
     * its data is null. "HOME" is passed through to the API call.
     */
    private fun requestBanners() {
        BusinessAPI.okHttpGetBannerList2(object : OKHttpManager.FuncString {
            override fun onError(e: Exception?) {
                activity?.let { ToastUtils.show(it, "网络请求失败") }
            }

            override fun onResponse(response: String?) {
                val bannerListItem: BannerListItem =
                    Gson().fromJson(response, BannerListItem::class.java) ?: return
                binding.bannerTop.refreshData(bannerListItem.data?.filter { it.status } ?: return)
            }
        }, "HOME")
    }

    /**
     * Each response loads the font from assets again, then binds the English and Chinese text. A
     * tap opens the detail screen with the sentence id and two fixed numbers.
     */
    private fun requestDailySentence() {
        BusinessAPI.okHttpGetDailySentence(object : OKHttpManager.FuncString {
            override fun onError(e: Exception?) {
                activity?.let { ToastUtils.show(it, "网络请求失败") }
            }

            override fun onResponse(response: String?) {
                val dailySentenceItem: DailySentenceItem = Gson().fromJson(response,DailySentenceItem::class.java)
                dailySentenceItem.data?.let { data ->
                    val typeface = Typeface.createFromAsset(binding.tvEngDaily.context.assets, "TimesNewRoman.ttf")
                    binding.tvEngDaily.typeface = typeface
                    binding.tvEngDaily.text = data.english
                    binding.tvChsDaily.text = data.chinese
                    binding.clDailySentence.setOnClickListener {
                        SentenceDetailActivity.start(mContext, dailySentenceItem.data.id, 4, 13)                    }

                }
            }

        })
    }

    /**
     * A parsed response stores feeExistData, which onMenuClick needs before opening the mall. Both
     * branches set the same icon and enable item 3. Errors are ignored, which leaves the data
     * uninitialized, so tapping position 3 then does nothing.
     */
    private fun requestFeeExist() {
        BusinessAPI.okHttpGetIsExistFee(object : OKHttpManager.FuncString {
            override fun onError(e: Exception?) {

            }

            override fun onResponse(response: String?) {
                val feeExistItem: FeeExistItem = Gson().fromJson(response, FeeExistItem::class.java)
                feeExistData = feeExistItem.data
                if (feeExistData.isExist) {
                    menuItems[3].apply {

                        icon = R.mipmap.ic_home_paid_mall
                        enabled = true
                    }

                } else {
                    menuItems[3].apply {
                        icon = R.mipmap.ic_home_paid_mall
                        enabled = true

                    }

                }
                // Redraws only the mall cell rather than the whole grid.
                menuAdapter.notifyItemChanged(3)
            }

        })
    }

    /**
     * Lateinit, with no value until requestFeeExist succeeds; onMenuClick guards with
     * isInitialized.
     */
    private lateinit var feeExistData: FeeExistData

    private fun setupMenu() {
        // Four columns, so the seven items lay out as two rows of four and three.
        binding.rvMenu.layoutManager = GridLayoutManager(requireActivity(), 4)
        binding.rvMenu.adapter = menuAdapter.apply {
            setOnItemClickListener { position ->
                onMenuClick(position)
            }
        }
    }

    /**
     * Disabled items return early. Positions follow the menuItems order, and position 3 passes the
     * fee data as the "isExistData" extra.
     */
    private fun onMenuClick(position: Int) {
        val item = menuItems[position]
        if (!item.enabled) return
        when (position) {
            0 -> {
                startActivity(Intent(activity, StudyPreViewActivity::class.java))
            }

            1 -> {
                startActivity(Intent(activity, ExamCenterActivity::class.java))
            }

            2 -> {
                startActivity(Intent(activity, AbilityExerciseActivity::class.java))
            }

            3 -> {
                if (::feeExistData.isInitialized) {
                    val intent = Intent(activity, PayMallActivity::class.java)
                    intent.putExtra("isExistData", feeExistData)
                    startActivity(intent)
                }

            }

            4 -> {
                startActivity(Intent(activity, ServiceHomeActivity::class.java))
            }

            5 -> {
                startActivity(Intent(activity, WalkActivity::class.java))
            }

            6 -> {
                startActivity(Intent(activity, BeautyActivity::class.java))
            }
        }
    }

    private fun registerRefreshListener() {
        // Any message on this key reloads every section; the Boolean payload is ignored.
        MessageBus.observe(this, "REFRESH_COURSE_LIST", this, Boolean::class.java) {
            loadData()
        }
    }

    /**
     * First pushes the lecture-hall list to its adapter and shows it. Tabs are rebuilt only when
     * fewer than three exist, and at three tabs the first one is simply reselected. For example,
     * with lecture halls and culture but no Hainan walk items, two tabs are built, so the next
     * refresh rebuilds them again.
     */
    private fun setupTabs() {
        val teacherHallList = allLikeBean?.teacherHallList
        if (!teacherHallList.isNullOrEmpty()) {
            classRoomAdapter.setLectureHallItems(teacherHallList)
            // Marks only position 0 as changed and passes the list size as the change payload.
            classRoomAdapter.notifyItemChanged(0, classRoomAdapter.lectureHallItems.size)
        }

        showClassRoom()

        if (binding.tabLayout.tabCount < 3) {
            // Clearing the listeners first stops repeated rebuilds from stacking duplicate
            // listeners on the same TabLayout.
            binding.tabLayout.clearOnTabSelectedListeners()
            binding.tabLayout.removeAllTabs()
            if (!teacherHallList.isNullOrEmpty()) {
                val roomText = getString(R.string.appli_class_room)
                // The first tab is added already selected, with the large title applied directly,
                // because the listener is attached only after all tabs exist.
                binding.tabLayout.addTab(
                    binding.tabLayout.newTab().setText(createSelectedTabTitle(roomText)), true
                )
            }

            if (!allLikeBean?.engCulture.isNullOrEmpty()) {
                binding.tabLayout.addTab(
                    binding.tabLayout.newTab().setText(getString(R.string.cultural)), false
                )
            }

            if (!allLikeBean?.WALK_HAINAN.isNullOrEmpty()) {
                binding.tabLayout.addTab(
                    binding.tabLayout.newTab().setText(getString(R.string.charm_hainan)), false
                )
            }

            // The card holding the tabbed list is shown when any of the three tab lists has items.
            if(!allLikeBean?.teacherHallList.isNullOrEmpty()){
                binding.cvCourse.visibility = View.VISIBLE
            }else if(!allLikeBean?.engCulture.isNullOrEmpty()){
                binding.cvCourse.visibility = View.VISIBLE
            }else if(!allLikeBean?.WALK_HAINAN.isNullOrEmpty()){
                binding.cvCourse.visibility = View.VISIBLE
            }else{
                binding.cvCourse.visibility = View.GONE
            }


            binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // The span keeps the original characters, so the plain text still matches the
                    // string resources compared below.
                    val tabText = tab?.text?.toString() ?: ""
                    tab?.text = createSelectedTabTitle(tabText)

                    // Tabs are told apart by their title text. A title that matches none of the
                    // three resources switches nothing.
                    when (tabText) {
                        getString(R.string.appli_class_room) -> showClassRoom()
                        getString(R.string.cultural) -> showCulture()
                        getString(R.string.charm_hainan) -> showHaiNan()
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.let {
                        val tabText = it.text?.toString() ?: ""
                        it.text = createUnselectedTabTitle(tabText)
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                    // Reselected tab; no action required.
                }
            })
        } else {
            binding.tabLayout.getTabAt(0)?.select()
        }
    }

    /**
     * Colors the whole title and sets its size to 18dp converted to pixels, marking the selected
     * tab.
     */
    fun createSelectedTabTitle(roomText: String): SpannableString {
        val selectSp = SpanUtils.createSpan(
            roomText,
            ContextCompat.getColor(mContext, R.color.text_black4),
            DensityUtils.dp2px(mContext, 18f),
            0,
            roomText.length
        )
        return selectSp
    }

    /**
     * The unselected style uses a lighter color resource and 14dp, so switching tabs shrinks the
     * old title.
     */
    fun createUnselectedTabTitle(roomText: String): SpannableString {
        val unSelectSp = SpanUtils.createSpan(
            roomText,
            ContextCompat.getColor(mContext, R.color.text_black5),
            DensityUtils.dp2px(mContext, 14f),
            0,
            roomText.length
        )
        return unSelectSp
    }



    /**
     * Binding the banner to the fragment lifecycle lets it follow the fragment's lifecycle.
     * create() is called after the indicator, adapter and lifecycle are set.
     */
    private fun setupBanner() {
        binding.bannerTop.apply {
            val indicator = DrawableIndicator(mContext)
            indicator.setIndicatorDrawable(
                R.mipmap.ic_indicator_normal_white,
                R.mipmap.ic_indeicator_selected_blue
            )
            setIndicatorView(indicator)
            setAdapter(BannerAdapter())
            setLifecycleRegistry(lifecycle)
            create()
        }

        // Pull-to-refresh reruns the full load, including the menu setup and all four requests.
        binding.swipeRefreshLayout.setOnRefreshListener {
            loadData()
        }
    }



    /**
     * This is the only place that sets ryCourse's layout manager. showCulture and showHaiNan just
     * swap the adapter, and they rely on setupTabs having called this first.
     */
    private fun showClassRoom() {
        binding.ryCourse.layoutManager = LinearLayoutManager(mContext)
        binding.ryCourse.adapter = classRoomAdapter
        classRoomAdapter.notifyItemChanged(0, classRoomAdapter.lectureHallItems.size)
    }

    private fun showCulture() {
        binding.ryCourse.adapter = cultureAdapter
        cultureAdapter.notifyItemChanged(0, cultureAdapter.cultureItems.size)
    }

    private fun showHaiNan() {
        binding.ryCourse.adapter = haiNanAdapter
        haiNanAdapter.notifyItemChanged(0, haiNanAdapter.informationItems.size)
    }

    /**
     * A null or empty list leaves the culture adapter's previous items in place.
     */
    private fun  updateCultureList() {
        allLikeBean?.engCulture?.let {
            if (it.isNotEmpty()) {
                cultureAdapter.setCultureItems(it)
                cultureAdapter.notifyItemChanged(0, it.size)
            }
        }
    }

    /**
     * As with culture, an empty or missing list keeps the old Hainan items.
     */
    private fun updateHaiNanList() {
        val walkHainan = allLikeBean?.WALK_HAINAN

        if (!walkHainan.isNullOrEmpty()) {
            haiNanAdapter.informationItems = walkHainan
            haiNanAdapter.notifyItemChanged(0, allLikeBean?.WALK_HAINAN?.size)
        }
    }

    /**
     * Uses a two-column grid. The card is shown when PRETTY_HAINAN has items but is never hidden
     * here, and a non-null empty list still replaces the items and triggers a full rebind through
     * notifyDataSetChanged.
     */
    private fun updateInformation(allLikeBean: AllLikeBean) {
        binding.ryInformation.layoutManager = GridLayoutManager(mContext, 2)
        binding.ryInformation.adapter = informationAdapter
        if (!allLikeBean.PRETTY_HAINAN.isNullOrEmpty()) {
            binding.cvInformation.visibility = View.VISIBLE
        }

        allLikeBean.PRETTY_HAINAN?.let {
            informationAdapter.mInformationItems = it
            informationAdapter.notifyDataSetChanged()
        }



    }
}
