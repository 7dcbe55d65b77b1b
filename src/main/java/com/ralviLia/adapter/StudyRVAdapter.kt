/*
 * Lists recently studied courses. Each row shows the course name, the English title of the current
 * lesson and a paid badge. Tapping a row opens the course directory bottom sheet at that lesson.
 * This needs the host activity to be a FragmentActivity; otherwise taps are ignored.
 */
package com.ralviLia.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ralviLia.databinding.ItemStudyBinding
import com.ralviLia.model.course.CoursePreViewBean
import com.ralviLia.widget.CourseDirectoryBottomSheetFragment

/**
 * 学习记录 - 最近学习的课程：显示课程和学到的课时，点击后在课程目录中从该课时继续学习
 */
class StudyRVAdapter(
    private val activity: android.app.Activity,
    private var data: ArrayList<CoursePreViewBean>
) : RecyclerView.Adapter<StudyRVAdapter.ViewHolder>() {

    fun setData(list: ArrayList<CoursePreViewBean>) {
        data = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemStudyBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = data[position]
        val course = bean.course
        val lessons = bean.lessonList ?: arrayListOf()
        // indexOfFirst returns -1 when no lesson matches currentLessonId, and this is raised to 0
        // so the first lesson is used. For example, lessons with ids 7 and 9 and a current id of 4
        // give index 0.
        val current = lessons.indexOfFirst { it.lessonId == bean.currentLessonId }.coerceAtLeast(0)
        holder.binding.courseNameTv.text = course?.courseName
        // An empty lesson list shows empty text, which also avoids reading lessons[0].
        holder.binding.contentTv.text = if (lessons.isEmpty()) "" else lessons[current].englishTitle
        // The badge shows only when courseMode is 1; a null course hides it.
        holder.binding.tvPayLesson.visibility = if (course?.courseMode == 1) View.VISIBLE else View.GONE
        holder.binding.hasdataLayout.setOnClickListener {
            // The bottom sheet needs a supportFragmentManager, so a host that is only a plain
            // Activity returns without doing anything.
            val fragmentActivity = activity as? FragmentActivity ?: return@setOnClickListener
            // Nothing opens unless there are lessons and a course.
            if (lessons.isNotEmpty() && course != null) {
                CourseDirectoryBottomSheetFragment.getInstance(lessons, current, course, 1)
                    .show(fragmentActivity.supportFragmentManager, "dialog")
            }
        }
    }

    class ViewHolder(val binding: ItemStudyBinding) : RecyclerView.ViewHolder(binding.root)
}
