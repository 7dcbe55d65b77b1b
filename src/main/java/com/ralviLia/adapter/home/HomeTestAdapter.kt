/*
 * Shows exam preview entries as rows inflated from item_home_course. Each row has the same fixed
 * icon and the exam name. Callers supply mExamPreViews, and each bind reads the entry at its
 * position. Tapping a row opens ExamCenterActivity with the entry's examTypeId and its id as an
 * Int, but only when examTypeId is non-empty.
 */
package com.ralviLia.adapter.home

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ralviLia.R
import com.ralviLia.model.exam.ExamPreViewBean
import com.ralviLia.ui.home.activity.ExamCenterActivity

/**
 * 描述: 考试列表 - RecyclerView 适配器
 */
class HomeTestAdapter : RecyclerView.Adapter<HomeTestAdapter.ViewHolder>() {

    /**
     * The bound list. Nothing in this class notifies the adapter of changes, so the caller must do
     * so after updating it.
     */
    var mExamPreViews: ArrayList<ExamPreViewBean> = ArrayList()

    override fun getItemCount(): Int = mExamPreViews.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_home_course, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(position)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivIcon: ImageView = itemView.findViewById(R.id.iv_icon)
        private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        private val clLayout: ConstraintLayout = itemView.findViewById(R.id.cl_layout)

        fun setData(position: Int) {
            val item = mExamPreViews[position]

            // The icon is the same resource for every row. No image comes from the entry itself.
            ivIcon.setImageResource(R.mipmap.image_2)
            tvTitle.text = item.examName

            clLayout.setOnClickListener {
                // A null or empty examTypeId makes the tap do nothing, with no message to the
                // user.
                if (!TextUtils.isEmpty(item.examTypeId)) {
                    // The id is converted with toInt() because the launch takes an Int. The
                    // context comes from the row's own view.
                    ExamCenterActivity.start(itemView.context, item.examTypeId, item.id.toInt())
                }
            }
        }
    }
}
