/*
 * Builds an answer-sheet list in which each row is a named section holding its own wrapping grid
 * of numbered answer cells. Each ViewHolder creates one AnswerListViewAdapter and a flexbox layout
 * manager once, in init. On every bind it hands that inner adapter the section's TestTopic list
 * and requests a redraw. Taps on any cell go to the same OnItemListener that was passed to this
 * adapter.
 */
package com.ralviLia.adapter.exam

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.ralviLia.R
import com.ralviLia.model.exam.AnswerSheetBean
import com.ralviLia.widget.popupView.exam.AnswerPopupView

import app.util.NumberUtils

class AnswerPopupViewAdapter(
    private val answerSheetBeans: ArrayList<AnswerSheetBean>,
    private val itemClickListener: AnswerPopupView.OnItemListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Returns the list this adapter holds, not a copy, so edits made through it change what later
     * binds show.
     */
    fun getData(): ArrayList<AnswerSheetBean> {
        return answerSheetBeans
    }

    override fun getItemCount(): Int {
        return answerSheetBeans.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_answer_popup_view, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        (holder as ViewHolder).setData(position)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvName = itemView.findViewById<TextView>(R.id.tv_name)
        private val ryView = itemView.findViewById<RecyclerView>(R.id.ry_view)
        private val mAnswerListViewAdapter = AnswerListViewAdapter(itemClickListener)


        init {

            //初始化
            val manager = FlexboxLayoutManager(itemView.context)
            // Cells flow left to right, start at the left edge and wrap onto a new line when a
            // line fills.
            manager.flexDirection = FlexDirection.ROW
            manager.flexWrap = FlexWrap.WRAP
            manager.justifyContent = JustifyContent.FLEX_START
            ryView.layoutManager = manager
            ryView.adapter = mAnswerListViewAdapter

        }


        fun setData(position: Int) {
            val data = answerSheetBeans[position]
            // A section title is the converted 1-based index, then the 、 separator, then the name.
            // For example, position 0 passes 1 to NumberUtils.intToChinese.
            tvName.text = String.format("%s、%s", NumberUtils.intToChinese(position + 1), data.name)

            val testTopics = data.testTopics
            if (testTopics != null) {
                mAnswerListViewAdapter.setData(testTopics)
            }

            // When the section has no topic list, the inner adapter keeps the list it already had
            // and the change range covers zero items.
            mAnswerListViewAdapter.notifyItemRangeChanged(0, data.testTopics?.size ?: 0)
        }


    }


}
