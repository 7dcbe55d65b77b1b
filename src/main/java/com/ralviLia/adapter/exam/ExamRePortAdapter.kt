/*
 * Shows an exam report as one section per RecordPartItem, each with its part name and a nested
 * list of that part's questions. Every bind builds a new ExamRePortTipAdapter that shares this
 * adapter's ExamResultBean. That adapter is filled from the part's evaluation result, and its
 * rootListener calls are routed out through mListener.
 */
package com.ralviLia.adapter.exam

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralviLia.R
import com.ralviLia.model.QuestionListBean
import com.ralviLia.model.RecordPartItem
import com.ralviLia.model.exam.ExamResultBean
import com.ralviLia.widget.MyRecyclerView

class ExamRePortAdapter(val examResultBean: ExamResultBean) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var data: ArrayList<RecordPartItem> = arrayListOf()

    /**
     * This field is public and is also set by setListener. It is read when a question is tapped,
     * not when a row is bound, so a listener assigned later still receives taps.
     */
    var mListener: ExamRePortTipAdapter.Listener? = null

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_exm_re_port, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        (holder as ViewHolder).setData(data[position], position)
    }


    fun setData(beans: ArrayList<RecordPartItem>) {
        this.data = beans
        // Replaces the list reference and marks positions 0 up to the new size as changed.
        notifyItemRangeChanged(0, beans.size)

    }

    fun setListener(listener: ExamRePortTipAdapter.Listener) {
        this.mListener = listener

    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
        private val ryList = itemView.findViewById<MyRecyclerView>(R.id.ry_list)
        private val root = itemView.findViewById<LinearLayout>(R.id.root)


        fun setData(item: RecordPartItem, position: Int) {
            tvTitle.text = item.partName
            // A new layout manager and inner adapter are created on each bind, so a recycled row
            // carries nothing over from the part it showed before.
            val mLayoutManager = LinearLayoutManager(itemView.context)
            ryList.layoutManager = mLayoutManager


            val examRePortTipAdapter = ExamRePortTipAdapter(examResultBean)

            ryList.adapter = examRePortTipAdapter
            examRePortTipAdapter.setData(item.evaluationResult.questionList)
            examRePortTipAdapter.setListener(object : ExamRePortTipAdapter.Listener {
                override fun rootListener(index: Int, labelItem: QuestionListBean) {
                    // Forwards the question index and item unchanged to the outer listener, and
                    // nothing happens if no listener is set.
                    this@ExamRePortAdapter.mListener?.rootListener(index, labelItem)
                }
            })
        }


    }
}
