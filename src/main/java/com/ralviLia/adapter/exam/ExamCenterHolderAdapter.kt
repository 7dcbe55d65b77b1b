/*
 * Renders one card per ExamInfoBean showing the exam name, the number of people who took it and a
 * link to its explanation page. When examPattern is not 1, setPayTip puts an icon chosen by isBuy
 * in front of the name as an image span, followed by a space and the name. Pattern 1 shows the
 * plain name. Taps on the card go to the optional OnItemListener, and taps on the explanation view
 * open WebViewActivity.
 */
package com.ralviLia.adapter.exam

import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ralviLia.R
import com.ralviLia.model.exam.ExamInfoBean
import com.ralviLia.ui.WebViewActivity
import com.ralviLia.widget.CenterImageSpan

import www.linwg.org.lib.LCardView

class ExamCenterHolderAdapter(

    private val lessonContentItems: List<ExamInfoBean>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Stays null until setOnItemListener runs, and until then card taps do nothing.
     */
    private var mOnItemListener: OnItemListener? = null

    override fun getItemCount(): Int {
        return lessonContentItems.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_exam_center_holder, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).setData(lessonContentItems[position], position)
    }

    fun setOnItemListener(listener: OnItemListener) {
        mOnItemListener = listener
    }

    interface OnItemListener {
        fun onItemListener(position: Int, examInfoBean: ExamInfoBean)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private var tvName = itemView.findViewById<TextView>(R.id.tv_name)
        private var tvExam = itemView.findViewById<TextView>(R.id.tv_exam)
        private var tvExamNumber = itemView.findViewById<TextView>(R.id.tv_exam_number)
        private var tvExamExplain = itemView.findViewById<TextView>(R.id.tv_exam_explain)
        private var cvRoot = itemView.findViewById<LCardView>(R.id.cv_root)


        private fun setPayTip(view: TextView, s: String, @DrawableRes id: Int) {
            val d: Drawable? = ContextCompat.getDrawable(itemView.context, id)
            // Bounds are set from the drawable's minimum width and height before it is wrapped in
            // the span.
            d?.setBounds(0, 0, d.minimumWidth, d.minimumHeight)
            val span: CenterImageSpan? =
                if (d == null) null else CenterImageSpan(d)
            val ss = SpannableString("custom")
            // The span covers every character of the appended string. If the drawable could not be
            // loaded, the span is null.
            ss.setSpan(span, 0, ss.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            view.append(ss) // 利用传入的TextView设置好span
            view.append(" ") // 添加普通文本间添加一个空字符，用来间隔图标和文字
            view.append(s)
        }

        fun setData(examInfoBean: ExamInfoBean, position: Int) {
            // The listener receives the position captured at bind time, together with the bean.
            cvRoot.setOnClickListener {
                mOnItemListener?.onItemListener(position, examInfoBean)
            }
            // The view is cleared first because setPayTip appends to it. Without this, a recycled
            // holder would keep the previous exam's icon and name ahead of the new ones.
            tvName.text = ""
            // For example, examPattern 2 with isBuy false gets the yellow rectangle icon, and
            // examPattern 2 with isBuy true gets the purchased icon.
            if (examInfoBean.examPattern != 1 && !examInfoBean.isBuy) {
                setPayTip(tvName, examInfoBean.examName, R.drawable.ic_rectangle_yellow_2)
            } else if (examInfoBean.examPattern != 1 && examInfoBean.isBuy) {
                setPayTip(tvName, examInfoBean.examName, R.drawable.ic_purchased_4)
            }
            if (examInfoBean.examPattern == 1) {
                tvName.text = examInfoBean.examName
            }

            // Formats with the default locale; an examCount of 25 gives 已考：25 人.
            tvExamNumber.text = String.format("已考：%d 人", examInfoBean.examCount)
            tvExamExplain.setOnClickListener {
                WebViewActivity.start(
                    itemView.context,
                    "考试说明",
                    "",
                    examInfoBean.examExplain,
                    examInfoBean.examName
                )
            }


        }


    }
}
