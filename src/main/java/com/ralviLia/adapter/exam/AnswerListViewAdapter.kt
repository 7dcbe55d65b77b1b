/*
 * Shows one numbered cell per TestTopic. Each cell is coloured by the topic's isAnswer flag, and a
 * tap on it goes to the AnswerPopupView.OnItemListener given at construction.
 * AnswerPopupViewAdapter owns one instance per row, passes it a list through setData and then asks
 * it to rebind.
 */
package com.ralviLia.adapter.exam

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ralviLia.R
import com.ralviLia.model.TestTopic
import com.ralviLia.widget.popupView.exam.AnswerPopupView

class AnswerListViewAdapter(
    private val itemClickListener: AnswerPopupView.OnItemListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var testTopics: List<TestTopic>? = null

    override fun getItemCount(): Int {
        // A list that has not been set yet counts as zero rows, so nothing is drawn until setData
        // runs.
        return testTopics?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_answer_list, parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).setData(position)
    }

    /**
     * Only swaps the list reference. The owning holder in AnswerPopupViewAdapter calls
     * notifyItemRangeChanged right after, so the rows are redrawn.
     */
    fun setData(testTopics: List<TestTopic>) {
        this.testTopics = testTopics
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvAnswer = itemView.findViewById<TextView>(R.id.tv_answer)

        fun setData(position: Int) {
            val testTopic = if (testTopics != null) testTopics!![position] else null
            // Cells are numbered from one: position 0 shows "1" and position 4 shows "5".
            tvAnswer.text = (position + 1).toString()
            if (testTopic != null && testTopic.isAnswer) {
                tvAnswer.setBackgroundResource(R.drawable.bg_answer_true)
            } else {
                tvAnswer.setBackgroundResource(R.drawable.bg_answer_false)
            }
            tvAnswer.setOnClickListener {
                if (testTopic != null) {
                    itemClickListener.onItemListener(testTopic)
                }
            }
        }
    }
}
