/*
 * Lists the user's course and exam certificates in two RecyclerViews with their titles, or shows
 * an empty-state layout when both lists are empty. loadCertificates fetches the data behind a
 * loading dialog and, on code 0, parses the data field into groupCertificate. updateLists then
 * chooses between the empty state and binding each list.
 */
package com.ralviLia.ui.mine.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.LoadingDialogHelper
import com.ralviLia.adapter.MyCertificationListRVAdapter
import com.ralviLia.base.BaseHeadActivity
import com.ralviLia.databinding.ActivityMyCertificateListBinding
import com.ralviLia.model.vip.GroupCertificateBean
import com.network.BusinessAPI
import com.network.OKHttpManager
import app.util.ToastUtils
import app.player.GsonHelper
import org.json.JSONException
import org.json.JSONObject

class MyCertificateListActivity : BaseHeadActivity<ActivityMyCertificateListBinding>() {

    // 用于存储获取到的证书数据
    private var groupCertificate: GroupCertificateBean = GroupCertificateBean()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 设置 Toolbar 的相关配置
        setupToolbar()

        // 加载证书数据
        loadCertificates()
    }

    /**
     * 设置 Toolbar 的相关配置
     */
    private fun setupToolbar() {
        titleView.setTitle("我的证书")
        titleView.setOnBackClickListener {
            finish()
        }
    }

    /**
     * 加载证书数据
     */
    private fun loadCertificates() {
        LoadingDialogHelper.getInstance().show(this, "获取数据中...")

        BusinessAPI.okHttpGetMyCertificate(object : OKHttpManager.FuncString {
            override fun onError(e: Exception) {
                // The dialog is closed first in both callbacks, so it is gone whatever the
                // response turns out to be.
                LoadingDialogHelper.getInstance().dismiss()
                ToastUtils.show(this@MyCertificateListActivity, e.message)
            }

            override fun onResponse(result: String) {
                // Dismissing before parsing keeps the dialog from staying open when the body is
                // not valid JSON.
                LoadingDialogHelper.getInstance().dismiss()
                try {
                    val jsonObject = JSONObject(result)
                    if (jsonObject.optInt("code", -1) == 0) {
                        val data = jsonObject.optString("data")
                        groupCertificate = GsonHelper.getInstance().parseGroupCertificate(data)

                        updateLists()
                    } else {
                        ToastUtils.show(
                            this@MyCertificateListActivity,
                            jsonObject.optString("msg")
                        )
                    }
                } catch (e: JSONException) {
                    // A malformed body is only logged, with no toast, and the screen keeps its
                    // earlier state.
                    e.printStackTrace()
                }
            }
        })
    }


    private fun updateLists() {
        // When both lists are empty, only the empty-state layout shows. Otherwise each bind method
        // hides or shows its own title and RecyclerView.
        if (groupCertificate.courseList.size == 0 && groupCertificate.examList.size == 0) {
            binding.rvCertificateList.visibility = View.GONE
            binding.noDataLayout.visibility = View.VISIBLE
        } else {
            binding.rvCertificateList.visibility = View.VISIBLE
            binding.noDataLayout.visibility = View.GONE
            bindCourseList()
            bindExamList()
        }
    }


    private fun bindCourseList() {
        // 标题
        if (groupCertificate.courseList.size == 0) {
            binding.tvCourseTitle.visibility = View.GONE
            binding.rvCertificateList.visibility = View.GONE
        } else {
            binding.tvCourseTitle.visibility = View.VISIBLE
            binding.rvCertificateList.visibility = View.VISIBLE
        }
        // 课程证书列表
        val adapter = MyCertificationListRVAdapter("课程证书")
        adapter.setData(groupCertificate.courseList)
        binding.rvCertificateList.adapter = adapter
        binding.rvCertificateList.layoutManager = LinearLayoutManager(this)
    }

    /**
     * Mirrors bindCourseList for the exam RecyclerView and its title, passing the exam label to
     * the adapter.
     */
    private fun bindExamList() {
        if (groupCertificate.examList.size == 0) {
            binding.tvExamTitle.visibility = View.GONE
            binding.rvCertificateExamList.visibility = View.GONE
        } else {
            binding.tvExamTitle.visibility = View.VISIBLE
            binding.rvCertificateExamList.visibility = View.VISIBLE
        }

        // 考试证书列表
        val adapter = MyCertificationListRVAdapter("考试证书")
        adapter.setData(groupCertificate.examList)
        binding.rvCertificateExamList.adapter = adapter
        binding.rvCertificateExamList.layoutManager = LinearLayoutManager(this)

    }


}
