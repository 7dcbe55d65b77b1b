/*
 * Lists evaluation records; each row shows the course or exam name, the lesson or paper name, the
 * creation time and a score. setData replaces the whole list and redraws every row. The isCourse
 * flag, fixed at construction, decides what a tap opens: ListenResultActivityNew with extras taken
 * from the record, or ExamRePortActivity.launch with the record's id, name and score.
 */
package com.ralviLia.adapter.my

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ralviLia.R
import com.ralviLia.model.my.EvaluationBean
import com.ralviLia.ui.home.activity.exam.ExamRePortActivity
import com.ralviLia.ui.lesson.activity.ListenResultActivityNew

/**
 * isCourse applies to every row, so one adapter instance shows either course records or exam
 * records and sends taps to a single destination.
 */
class MyEvaluationAdapter(val isCourse: Boolean) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var lists: ArrayList<EvaluationBean> = arrayListOf()

    override fun getItemCount(): Int = lists.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).setData(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_my_evaluation, parent, false)
        return ViewHolder(view)
    }

    fun setData(lists: ArrayList<EvaluationBean>) {
        // The list is kept by reference, so later changes the caller makes to it appear only after
        // another setData or notify.
        this.lists = lists
        notifyDataSetChanged()
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        private val tvChapter: TextView = itemView.findViewById(R.id.tv_chapter)
        private val tvTime: TextView = itemView.findViewById(R.id.tv_time)
        private val tvScore: TextView = itemView.findViewById(R.id.tv_score)
        private val root: ConstraintLayout = itemView.findViewById(R.id.root)

        fun setData(position: Int) {
            val evaluationBean = lists[position]
            tvTitle.text = evaluationBean.courseOrExamName
            tvChapter.text = evaluationBean.lessonOrPaperName
            // The row shows createTime, while a tap on a course record sends testTime as examTime,
            // so the two values can differ.
            tvTime.text = String.format("评测时间：%s", evaluationBean.createTime)
            // When gradingPapers is 1 the numeric score is hidden and "--" is shown in
            // text_black5; any other value shows the score.
            if (evaluationBean.gradingPapers == 1) {
                tvScore.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.text_black5
                    )
                )
                tvScore.text = "--"
            } else {
                // The threshold is inclusive: a score of 90 uses color32CB4F, and 89 uses
                // colorEB3737.
                if (evaluationBean.score >= 90) {
                    tvScore.setTextColor(
                        ContextCompat.getColor(
                            tvTitle.context,
                            R.color.color32CB4F
                        )
                    )
                } else {
                    tvScore.setTextColor(
                        ContextCompat.getColor(
                            tvTitle.context,
                            R.color.colorEB3737
                        )
                    )
                }
                tvScore.text = evaluationBean.score.toString()
            }

            // The click handler captures this binding's evaluationBean, so each reuse of the
            // holder sends the record it currently shows.
            root.setOnClickListener {
                if (isCourse) {
                    val intent = Intent(tvTitle.context, ListenResultActivityNew::class.java)
                    intent.putExtra("resultId", evaluationBean.id)
                    intent.putExtra("title", "测评报告")
                    intent.putExtra("paperId", evaluationBean.paperId)
                    intent.putExtra("lessonId", evaluationBean.lessonId)
                    intent.putExtra("examTime", evaluationBean.testTime)
                    // The title and show_next_lesson extras are constants here; only the id,
                    // paperId, lessonId and testTime come from the record.
                    intent.putExtra("show_next_lesson", false)
                    tvTitle.context.startActivity(intent)
                } else {
                    ExamRePortActivity.launch(
                        evaluationBean.id,
                        evaluationBean.courseOrExamName,
                        evaluationBean.score,
                        tvTitle.context
                    )
                }
            }
        }
    }
}
