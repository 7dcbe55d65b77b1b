/*
 * Shows the user's collected courses in a swipe-to-refresh list backed by LessonRVAdapter. When
 * the view is created, the list is wired up and the first fetch runs. Later fetches come from a
 * pull-to-refresh or from a REFRESH_COURSE_LIST message on MessageBus. Every fetch goes through
 * loadCollectCourses, which asks UserProvider for the list, parses the JSON reply, and either
 * fills the adapter or switches the base fragment to its empty state. Both network callbacks stop
 * the refresh spinner and call hideLoading before doing anything else.
 */
package com.ralviLia.ui.mine.fragment

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ralviLia.R
import com.ralviLia.adapter.LessonRVAdapter
import com.ralviLia.base.BaseHeadFragment
import com.ralviLia.databinding.FragmentMyLearnCourseBinding
import com.ralviLia.model.course.CoursePreViewBean
import com.network.OKHttpManager
import com.network.provider.UserProvider
import app.util.MessageBus
import app.util.ToastUtils
import app.util.JsonUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * 我的课程 -> 在学课程
 */
class MyLearnCourseFragment: BaseHeadFragment<FragmentMyLearnCourseBinding>() {

    /**
     * Lazy so that childFragmentManager is first read in initViews, once the view exists, rather
     * than at construction.
     */
    private val lessonAdapter by lazy {
        LessonRVAdapter(childFragmentManager, typeDetails = 1)
    }

    private fun initViews() {
        binding.rvUniversalLesson.layoutManager = LinearLayoutManager(mContext)
        binding.rvUniversalLesson.adapter = lessonAdapter
        // When the adapter reports a collect action, the bottom sheet it passes in is closed here,
        // and the list is not reloaded from this callback.
        lessonAdapter.setOnCollectClickListener(object : LessonRVAdapter.OnCollectClickListener {
            override fun onCollect(dialogFragment: BottomSheetDialogFragment) {
                dialogFragment.dismiss()
            }
        })

        binding.swipeRefreshLayout.setOnRefreshListener {
            loadCollectCourses()
        }

        loadCollectCourses()
    }

    private fun loadCollectCourses() {
        // Requests page 1 with a size of 999, so the list arrives in one call with no further
        // paging.
        UserProvider.getCollectCourseList(1, 999, object : OKHttpManager.FuncString {
            override fun onResponse(response: String?) {
                binding.swipeRefreshLayout.isRefreshing = false
                hideLoading()
                try {
                    val jsonObject = JSONObject(response)
                    // A reply with no code becomes -1, so it falls to the toast branch like any
                    // other nonzero code.
                    val code = jsonObject.optInt("code", -1)
                    if (code == 0) {
                        val data = jsonObject.optString("data")
                        // Absent or empty data shows the same empty state as a zero-length list.
                        if (!TextUtils.isEmpty(data)) {
                            val courses = JsonUtils.parseList(data, CoursePreViewBean::class.java)
                            // setData takes an ArrayList, so the parsed list is cast to that type
                            // before it is handed over.
                            lessonAdapter.setData(courses as ArrayList<CoursePreViewBean>)
                            if (courses.size == 0) {
                                showEmpty()
                                setEmpty(R.drawable.ic_no_courses, "暂无数据")
                            } else {
                                showContent()
                            }
                        } else {
                            showEmpty()
                            setEmpty(R.drawable.ic_no_courses, "暂无数据")
                        }
                    } else {
                        ToastUtils.show(mContext, jsonObject.optString("msg"))
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    Log.d("UniversalActivity message ->", e.message ?: "")
                }
            }

            override fun onError(mException: Exception?) {
                ToastUtils.show(mContext, mException?.message)
                binding.swipeRefreshLayout.isRefreshing = false
                hideLoading()
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        registerRefreshReceiver()
    }

    private fun registerRefreshReceiver() {
        // Any post under this key triggers a reload, and the Boolean payload is not read. The
        // spinner is turned on first so that the reload looks like a pull-to-refresh.
        MessageBus.observe(this, "REFRESH_COURSE_LIST", this, Boolean::class.java ) { isRefresh ->
            Log.d("UniversalActivity", " REFRESH_COURSE_LIST ")
            binding.swipeRefreshLayout.isRefreshing = true
            loadCollectCourses()
        }
    }
}
