/*
 * Lists lessons of the "UNIVERSAL_ENGLISH" category in a pull-to-refresh list, titled with the
 * string given to start. onCreate reads the title, sets up the toolbar, subscribes to the
 * "REFRESH_COURSE_LIST" bus message and then builds the list, which starts the first load. Every
 * refresh goes through reload to loadLessons: the first display, a swipe and the bus message.
 * loadLessons' callback hands the parsed list to the single adapter and clears the refresh
 * spinner.
 */
package com.ralviLia.ui.home.activity.study

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralviLia.adapter.LessonRVAdapter
import com.ralviLia.base.BaseHeadActivity
import com.ralviLia.databinding.ActivityLessonListBinding
import com.ralviLia.model.course.CoursePreViewBean
import com.network.BusinessAPI
import com.network.OKHttpManager
import app.util.JsonUtils
import app.util.MessageBus
import app.util.ToastUtils
import org.json.JSONException
import org.json.JSONObject

class LessonListActivity : BaseHeadActivity<ActivityLessonListBinding>() {
    companion object {
        fun start(title:String,context: Context) {
            val starter =
                Intent(context, LessonListActivity::class.java)
            starter.putExtra("title", title)
            context.startActivity(starter)
        }
    }
    private var title: String? = null
    /**
     * Created on first use in initView and kept for the activity's life; each successful load
     * replaces its data.
     */
    private val adapter: LessonRVAdapter by lazy {
        LessonRVAdapter(
            supportFragmentManager, typeDetails = 2
        )
    }


    private fun loadLessons() {
        BusinessAPI.okHttpGetLessons(object : OKHttpManager.FuncString {
            override fun onError(e: Exception) {
                binding.swipeRefreshLayout.setRefreshing(false)
                ToastUtils.show(mContext, e.message)
            }

            override fun onResponse(result: String) {
                try {
                    val jsonObject = JSONObject(result)
                    // A code of 0 means success; a missing code reads as -1 and leads to the
                    // server's "msg" being shown instead.
                    if (jsonObject.optInt("code", -1) == 0) {
                        // "data" is taken as a raw string so JsonUtils can parse it into
                        // CoursePreViewBean items; the result is cast to ArrayList because setData
                        // takes that type.
                        val jsonArray = jsonObject.getString("data")
                        val lessons = JsonUtils.parseList(jsonArray, CoursePreViewBean::class.java)
                        adapter.setData(lessons as ArrayList<CoursePreViewBean>)
                    } else {
                        ToastUtils.show(mContext, jsonObject.optString("msg"))
                    }
                    // Reached for both success and error codes; a JSONException jumps past it to
                    // the catch, so the refresh indicator is left as it was.
                    binding.swipeRefreshLayout.setRefreshing(false)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }, "UNIVERSAL_ENGLISH")
    }

    private fun fetchOssInfo() {
        BusinessAPI.okHttpGetOssInfo(LessonListOssCallback())
    }


    private fun reload() {
        loadLessons()
    }

    private fun initToolbar() {
        titleView.setTitle(title)
        titleView.setOnBackClickListener { finish() }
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
        title = intent.getStringExtra("title")
        initToolbar()
        registerRefreshReceiver()
        initView()
    }


    private fun registerRefreshReceiver() {
        // The Boolean payload is ignored: any "REFRESH_COURSE_LIST" message reloads the whole
        // list.
        MessageBus.observe(
            this,
            "REFRESH_COURSE_LIST",
            this,
            Boolean::class.java
        ) { flag -> reload() }
    }


}
