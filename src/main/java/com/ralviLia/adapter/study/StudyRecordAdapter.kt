/*
 * Shows StudyRecordBean rows in a RecyclerView, each with the course type name from
 * CourseTypeHelper and the course name, the latter set in a Times New Roman face for certain
 * types. setData swaps in the caller's list and redraws every row. Each bound row forwards taps on
 * hasdataLayout to the OnListener registered with setOnListener.
 */
package com.ralviLia.adapter.study

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import course.CourseTypeHelper
import com.ralviLia.R
import com.ralviLia.databinding.ItemStudyBinding
import com.ralviLia.model.study.StudyRecordBean

class StudyRecordAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var studyRecordBean: ArrayList<StudyRecordBean> = ArrayList()
    private var mOnListener: OnListener? = null
    /**
     * Loaded once per adapter from the app assets and shared by every row, rather than loaded on
     * each bind.
     */
    private var mTypeface  = Typeface.createFromAsset(context.assets, "TimesNewRoman.ttf")
    interface OnListener {
        fun onItemListener(studyRecord: StudyRecordBean, position: Int)
    }

    fun setData(beans: ArrayList<StudyRecordBean>) {
        studyRecordBean = beans
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return studyRecordBean.size
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder
        val studyRecord = studyRecordBean[position]
        holder.setData(studyRecord, position)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_study, parent, false)
        return ViewHolder(view)
    }

    fun setOnListener(onListener: OnListener) {
        mOnListener = onListener
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ItemStudyBinding.bind(itemView)

        fun setData(studyRecordBean: StudyRecordBean, position: Int) {
            // Hidden on every bind, so no row shows the pay-lesson label.
            binding.tvPayLesson.visibility = View.GONE
            binding.courseNameTv.text = CourseTypeHelper.getTypeName(studyRecordBean.typeDetails)
            // typeDetails 10 to 13 use the asset typeface; every other value sets null, so a
            // recycled view that last showed one of those types goes back to the default face.
            if ((studyRecordBean.typeDetails == 13) ||
                    (studyRecordBean.typeDetails == 11) ||
                    (studyRecordBean.typeDetails == 10) ||
                    (studyRecordBean.typeDetails == 12)) {
                binding.contentTv.typeface = mTypeface
            } else {
                binding.contentTv.typeface = null
            }
            binding.contentTv.text = studyRecordBean.courseName
            binding.hasdataLayout.setOnClickListener {
                mOnListener?.onItemListener(studyRecordBean, position)
            }
        }
    }
}
