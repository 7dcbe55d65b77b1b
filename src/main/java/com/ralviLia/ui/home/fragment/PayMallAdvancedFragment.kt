/*
 * Shows the paid course list in a RecyclerView with pull-to-refresh and an empty-state group.
 * Every resume and every swipe calls refreshData, which starts two requests: one for the lessons
 * and one for the OSS config. The lesson callback fills lessonAdapter, toggles the empty group,
 * and closes the loading dialog and refresh spinner; the OSS callback touches no views. The
 * loading dialog appears only on the first refresh, tracked by isFirstLoad.
 */
package com.ralviLia.ui.home.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralviLia.R
import com.ralviLia.adapter.LessonRVAdapter
import com.ralviLia.base.BaseFragment
import com.ralviLia.databinding.ItemRecyclerVpBinding
import com.ralviLia.model.course.CoursePreViewBean
import com.network.BusinessAPI
import com.network.OKHttpManager
import app.util.ToastUtils
import app.util.JsonUtils
import app.util.LoadingDialogHelper
import org.json.JSONException
import org.json.JSONObject

/**
 * 商城付费课程列表
 */
class PayMallAdvancedFragment : BaseFragment<ItemRecyclerVpBinding>() {

    companion object {
        fun newInstance(
        ): PayMallAdvancedFragment {
            val args = Bundle()
            val fragment = PayMallAdvancedFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Built on first use, which happens in initViews after the view exists, so
     * childFragmentManager is read only once the fragment is attached.
     */
    private val lessonAdapter: LessonRVAdapter by lazy {
        LessonRVAdapter(childFragmentManager, typeDetails = 4)
    }

    /**
     * Set to false on the first refreshData, so later resumes and swipes reload without the
     * blocking dialog.
     */
    private var isFirstLoad: Boolean = true

    /**
     * Runs on every resume, including the first one after onViewCreated, so coming back to this
     * screen fetches the lessons again.
     */
    override fun onResume() {
        super.onResume()
        refreshData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun refreshData() {
        // 只在首次加载时显示加载框
        if(isFirstLoad) {
            isFirstLoad = false
            LoadingDialogHelper.getInstance().show(requireActivity(), "获取数据中...")
        }
        loadLessons()
        loadOssInfo()

    }

    private fun initViews() {
        binding.imgEmpty.setImageResource(R.mipmap.ic_no_courses)
        binding.tvEmpty.text = "暂无付费课程 ~ "
        binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        binding.recyclerView.adapter = lessonAdapter
        binding.swipeRefreshLayout.setOnRefreshListener {
            // 重新加载网络数据
            refreshData()
        }
    }

    /**
     * On every failure path (network error, non-zero code or malformed JSON), the empty group is
     * shown; on success it is shown only when the list is empty.
     */
    private fun loadLessons() {
        BusinessAPI.okHttpGetPayMallLessons(object : OKHttpManager.FuncString {
            override fun onError(e: Exception) {
                ToastUtils.show(mContext, e.message)
                LoadingDialogHelper.getInstance().dismiss()
                binding.swipeRefreshLayout.isRefreshing = false
                binding.groupEmpty.visibility = View.VISIBLE
            }

            override fun onResponse(result: String) {
                try {
                    val json = JSONObject(result)
                    if (json.optInt("code", -1) == 0) {
                        val data = json.getString("data")
                        // The data field is parsed as a JSON array of CoursePreViewBean; a missing
                        // data key makes getString throw JSONException, which lands in the catch
                        // below.
                        val listBeans: ArrayList<CoursePreViewBean> = JsonUtils.parseList(data, CoursePreViewBean::class.java) as ArrayList<CoursePreViewBean>
                        lessonAdapter.setData(listBeans)
                        if(listBeans.size == 0){
                            binding.groupEmpty.visibility = View.VISIBLE
                        }else {
                            binding.groupEmpty.visibility = View.GONE
                        }
                    } else {
                        ToastUtils.show(mContext, json.optString("msg"))
                        binding.groupEmpty.visibility = View.VISIBLE
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    binding.groupEmpty.visibility = View.VISIBLE
                }
                // Reached after the code-0 branch, the non-zero branch and the JSON catch alike,
                // so the dialog and spinner close in each of those cases.
                LoadingDialogHelper.getInstance().dismiss()
                binding.swipeRefreshLayout.isRefreshing = false
            }
        })
    }

    /**
     * The result only updates OssConfigProvider and does not touch this fragment's views.
     */
    private fun loadOssInfo(){
        BusinessAPI.okHttpGetOssInfo(OssInfoCallback())
    }

}
