/*
 * Binds QuestionListBean rows into a RecyclerView score report, one row per question, showing its
 * one-based number, the earned score and the question's full score. The earned score is tinted by
 * what share of the full score it reaches. The owner passes rows through setData, which keeps the
 * given list and triggers a rebind. onCreateViewHolder inflates item_exam_re_port_tip, and
 * onBindViewHolder hands each row to the inner ViewHolder, which uses setScore and the listener
 * set through setListener.
 */
package com.ralviLia.adapter.exam

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ralviLia.R
import com.ralviLia.model.QuestionListBean
import com.ralviLia.model.exam.ExamResultBean

class ExamRePortTipAdapter(val mExamResultBean: ExamResultBean) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the same list object passed to setData, not a copy, so later changes the caller makes
     * to that list show up here.
     */
    private var mLabelItems = ArrayList<QuestionListBean>()
    private var mListener: Listener? = null
    /**
     * Colours by fraction of sumSore: with sumSore 10 the bounds are 8, 5 and 3, so a score of 9
     * takes color32CB4F, 6 takes colorF2AF39 and 2 takes colorEB3737; the text is the raw Double,
     * e.g. "6.0".
     */
    private  fun setScore(view: TextView, score: Double, sumSore: Double) {
        view.text = "$score"
        val excellent = sumSore * 0.8
        val fine = sumSore * 0.5
        val general= sumSore*0.3

        if (score >= excellent) {
            view.setTextColor(ContextCompat.getColor(view.context, R.color.color32CB4F))
        }
        if (score < excellent&&score>fine){
            view.setTextColor(ContextCompat.getColor(view.context, R.color.colorF2AF39))
        }
        if (score <=general){
            view.setTextColor(ContextCompat.getColor(view.context, R.color.colorEB3737))
        }
    }


    interface Listener {
        fun rootListener(position: Int, item: QuestionListBean)
    }


    override fun getItemCount(): Int {
        return mLabelItems.size
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder
        val inlabelItem = mLabelItems[position]
        holder.setData(inlabelItem, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_exam_re_port_tip, parent, false)
        return ViewHolder(view)
    }


    fun setData(labelItems: ArrayList<QuestionListBean>) {
        mLabelItems = labelItems
        // Signals changes only for positions 0 until the new size, so the rows already bound are
        // redrawn from the new list.
        notifyItemRangeChanged(0, labelItems.size)

    }

    fun setListener(listener: Listener) {
        mListener = listener
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var tvName: TextView = itemView.findViewById(R.id.tv_name)
        private var tvTotalScore: TextView = itemView.findViewById(R.id.tv_total_score)
        private var tvCurrentScore: TextView = itemView.findViewById(R.id.tv_current_score)
        private val root: ConstraintLayout = itemView.findViewById(R.id.root)

        fun setData(labelItem: QuestionListBean, position: Int) {
            // mListener is read at tap time, so a listener set after binding still gets taps; the
            // position passed is the one captured when the row was bound.
            root.setOnClickListener {
                mListener?.rootListener(position, labelItem)
            }
            // The number shown is one-based, so position 0 shows 第1题.
            tvName.text = String.format("第%s题", position + 1)
            //it 当前得分/试题总分
            tvCurrentScore.text = "${labelItem.score}"
            tvTotalScore.text = String.format("/%s", labelItem.allScore.toString())
            if (labelItem.type == "WRITING" || labelItem.type == "TRANSLATION") {
                // For WRITING and TRANSLATION, a score of -1.0 is shown as "--" in text_black5
                // instead of a coloured number; other types pass -1.0 to setScore like any other
                // score.
                if (labelItem.score == -1.0) {
                    tvCurrentScore.setTextColor(ContextCompat.getColor(itemView.context,R.color.text_black5))
                    tvCurrentScore.text = "--"
                } else {
                    setScore(tvCurrentScore, labelItem.score, labelItem.allScore)
                }
            } else {
                setScore(tvCurrentScore, labelItem.score, labelItem.allScore)
            }
        }
    }
}
