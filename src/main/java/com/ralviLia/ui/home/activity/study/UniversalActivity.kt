/*
 * Lists lessons of the "ADVANCED_ENGLISH" category under a fixed toolbar title, and refreshes the
 * storage config alongside them. reload sends both requests. It runs on the first display, on a
 * swipe and on a "REFRESH_COURSE_LIST" bus message, which shows a loading dialog first. The lesson
 * callback moves to the UI thread before touching views, clears the spinner and dialog, and
 * replaces the adapter's data on success.
 */
package com.ralviLia.ui.home.activity.study

import android.os.Bundle
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralviLia.adapter.LessonRVAdapter
import com.ralviLia.base.BaseHeadActivity
import com.ralviLia.databinding.ActivityUniversalBinding
import com.ralviLia.model.course.CoursePreViewBean
import com.network.BusinessAPI
import com.network.OKHttpManager
import app.util.JsonUtils
import app.util.LoadingDialogHelper
import app.util.MessageBus
import app.util.ToastUtils
import org.json.JSONException
import org.json.JSONObject

class UniversalActivity : BaseHeadActivity<ActivityUniversalBinding>() {
    /**
     * One adapter is reused across reloads; each successful load replaces its data.
     */
    private val adapter: LessonRVAdapter by lazy { LessonRVAdapter(supportFragmentManager, typeDetails = 1) }


    private fun loadLessons() {
        LoadingDialogHelper.getInstance().dismiss()
        BusinessAPI.okHttpGetLessons(object : OKHttpManager.FuncString {
            override fun onError(e: Exception) {
                ToastUtils.show(mContext, e.message)
                // View changes are posted with runOnUiThread, so they happen on the main thread
                // whichever thread delivers the callback.
                runOnUiThread {
                    LoadingDialogHelper.getInstance().dismiss()
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            }

            override fun onResponse(result: String) {
                runOnUiThread {
                    Log.d("UniversalActivity onResponse ->", result)
                    // The spinner is cleared before parsing, so it stops even when the code is
                    // non-zero or the JSON fails to parse.
                    binding.swipeRefreshLayout.setRefreshing(false)
                    try {
                        val jsonObject = JSONObject(result)
                        // Code 0 is success; a missing code reads as -1, and any other code shows
                        // the server's "msg".
                        if (jsonObject.optInt("code", -1) == 0) {
                            val jsonArray = jsonObject.getString("data")
                            val lessons =
                                JsonUtils.parseList(jsonArray, CoursePreViewBean::class.java)
                            adapter.setData(lessons as ArrayList<CoursePreViewBean>)
                        } else {
                            ToastUtils.show(mContext, jsonObject.optString("msg"))
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        Log.d("UniversalActivity message ->", e.message ?: "")
                    }

                }

            }

        }, "ADVANCED_ENGLISH")
    }

    private fun fetchOssInfo() {
        BusinessAPI.okHttpGetOssInfo(UniversalOssCallback())
    }


    /**
     * The lesson request goes out first and then the storage-config request, whose result goes to
     * UniversalOssCallback rather than to the list.
     */
    private fun reload() {
        loadLessons()
        fetchOssInfo()
    }

    private fun initToolbar() {
        titleView.setTitle("行业英语")
        titleView.setOnBackClickListener { finish() }
    }

    private fun registerRefreshReceiver() {
        MessageBus.observe(
            this,
            "REFRESH_COURSE_LIST",
            this,
            Boolean::class.java
        ) { flag ->
            Log.d("UniversalActivity", " REFRESH_COURSE_LIST ")
            // The bus handler is wrapped in runOnUiThread, so the dialog and the reload start on
            // the main thread.
            runOnUiThread {
                LoadingDialogHelper.getInstance().show(this)
                reload()
            }
        }
    }


    private fun initView() {
        binding.rvUniversalLesson.layoutManager = LinearLayoutManager(mContext)
        binding.rvUniversalLesson.adapter = adapter
        binding.swipeRefreshLayout.setOnRefreshListener { reload() }
        //首次加载不用手动滑动刷新,手动刷新一次
        binding.swipeRefreshLayout.isRefreshing = true
        reload()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar()
        initView()
        // Subscribing after initView means the first load is already started when refresh messages
        // begin to be handled.
        registerRefreshReceiver()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }
}
