/*
 * Shows course cards. On tap, it fetches lesson previews, picks the one for the tapped course and
 * opens that course's directory bottom sheet at the first lesson. A loading dialog is shown before
 * the request and dismissed in onComplete. The sheet is shown through the FragmentManager passed
 * to the constructor, and only if that manager has not been destroyed by the time the reply
 * arrives.
 */
package com.ralviLia.adapter.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader
import app.util.LoadingDialogHelper
import app.util.ToastUtils
import com.network.ApiErrorBean
import com.network.BusinessAPI
import com.network.DataListCallBack
import com.ralviLia.databinding.ItemHomeCourseBinding
import com.ralviLia.model.CourseItem
import com.ralviLia.model.course.CoursePreViewBean
import com.ralviLia.widget.CourseDirectoryBottomSheetFragment

/**
 * 首页猜你喜欢 - 课程：点击后显示该课程的课程目录
 */
class HomeCourseAdapter(private val fragmentManager: FragmentManager) :
    RecyclerView.Adapter<HomeCourseAdapter.ViewHolder>() {

    /**
     * This list is public and mutable. Assigning a new list or editing it does not redraw the
     * view, so callers must notify the adapter themselves.
     */
    var courseItems: ArrayList<CourseItem> = ArrayList()

    override fun getItemCount(): Int = courseItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemHomeCourseBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(courseItems[position])
    }

    inner class ViewHolder(private val binding: ItemHomeCourseBinding) : RecyclerView.ViewHolder(binding.root) {
        fun setData(item: CourseItem) {
            binding.tvTitle.text = item.courseName
            ImageLoader.loadImage(binding.root.context, item.imageUrl, binding.ivIcon)
            binding.clLayout.setOnClickListener { showDirectory(item) }
        }

        private fun showDirectory(item: CourseItem) {
            // The loading dialog needs an Activity context; with any other context the tap does
            // nothing.
            val activity = binding.root.context as? android.app.Activity ?: return
            LoadingDialogHelper.getInstance().show(activity, "加载数据中...")
            // The request is sent with an empty string argument, and the reply is searched for the
            // tapped course rather than assumed to contain only that course.
            BusinessAPI.okHttpGetLessons(object : DataListCallBack<CoursePreViewBean> {
                override fun onSuccess(hasMore: Boolean, listData: ArrayList<CoursePreViewBean>) {
                    // Takes the first preview whose course id matches. For example, with previews
                    // for courses 3 and 8 and a tap on course 8, the second preview is picked.
                    val bean = listData.firstOrNull { it.course?.courseId == item.courseId }
                    val lessons = bean?.lessonList
                    // When there is no matching preview or it has no lessons, a toast is shown
                    // instead of an empty sheet.
                    if (bean == null || lessons.isNullOrEmpty()) {
                        ToastUtils.show(activity, "课程暂无内容")
                        return
                    }
                    // The reply can arrive after the host has gone away, so the sheet is skipped
                    // if the manager was destroyed while the request ran.
                    if (!fragmentManager.isDestroyed) {
                        // The directory opens at lesson index 0.
                        CourseDirectoryBottomSheetFragment.getInstance(lessons, 0, bean.course, 1)
                            .show(fragmentManager, "dialog")
                    }
                }

                override fun onError(apiErrorBean: ApiErrorBean?) {
                    ToastUtils.show(activity, apiErrorBean?.info)
                }

                override fun onComplete() {
                    // Dismisses the loading dialog that was shown before the request.
                    LoadingDialogHelper.getInstance().dismiss()
                }
            }, "")
        }
    }
}
