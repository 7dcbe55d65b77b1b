/*
 * Shows exam groups as rows, each with a title and a nested list of that group's exams. Each bind
 * gives the row a fresh ExamCenterHolderAdapter over examList and hands it the stored item
 * listener, so set the listener before rows bind.
 */
package com.ralviLia.adapter.exam

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralviLia.R
import com.ralviLia.model.exam.ExamPreViewBean

class ExamCenterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var data = arrayListOf<ExamPreViewBean>()
    private var mOnItemListener: ExamCenterHolderAdapter.OnItemListener? = null


    override fun getItemCount(): Int {

        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_exam_center, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        (holder as ViewHolder).setData(position)
    }


    /**
     * Keeps the passed list itself, not a copy.
     */
    fun setData(data: ArrayList<ExamPreViewBean>) {
        this.data = data
        notifyItemRangeChanged(0, this.data.size)

    }

    fun setOnItemListener(listener: ExamCenterHolderAdapter.OnItemListener) {
        mOnItemListener = listener
    }

    /**
     * Inner so binding can read the outer adapter's data and listener.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var mRecyclerView: RecyclerView = itemView.findViewById(R.id.ry_list)
        private var name: TextView = itemView.findViewById(R.id.tv_name)


        /**
         * Set once per holder; rebinding a recycled holder only swaps the adapter.
         */
        init {
            val mLayoutManager = LinearLayoutManager(itemView.context)
            mRecyclerView.layoutManager = mLayoutManager

        }

        fun setData(position: Int) {
            val examPreViewBean = data[position]
            name.text = examPreViewBean.examType

            // Built anew on every bind, so a recycled row never shows the previous group's exams.
            mRecyclerView.adapter = ExamCenterHolderAdapter(examPreViewBean.examList).apply {
                mOnItemListener?.let { setOnItemListener(it) }
            }
            mRecyclerView.adapter?.notifyItemRangeChanged(0, examPreViewBean.examList.size)
        }


    }
}
