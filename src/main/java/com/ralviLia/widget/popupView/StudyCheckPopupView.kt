/*
 * Shows a centered daily study check-in card for the current user, built from a StudyBean and a
 * date. onCreate binds the layout and fills in the avatar, nickname, formatted date and total day
 * count. It then chooses one of two layouts. When all four item counts are zero, it shows the
 * no-study text with the date and hides the summary views. Otherwise it writes one highlighted
 * line for each category whose count is above zero. getText does the highlighting by coloring two
 * character ranges in each line.
 */
package com.ralviLia.widget.popupView

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.player.UserSession
import app.util.DateUtils
import app.util.ImageLoaderHelper
import com.ralviLia.R
import com.ralviLia.databinding.PopupViewStudyCheckBinding
import com.ralviLia.model.study.StudyBean
import com.lxj.xpopup.core.CenterPopupView
import java.util.Date

class StudyCheckPopupView  constructor(
    context: Context,
    private val studyBean: StudyBean,
    private val currentDate: Date)
    : CenterPopupView(context) {

    /**
     * Set by DataBindingUtil.bind in onCreate and null before that.
     */
    private var binding: PopupViewStudyCheckBinding? = null
    override fun getImplLayoutId(): Int = R.layout.popup_view_study_check

    /**
     * Resolved on first use, which happens in onCreate when the avatar and nickname are read.
     */
    private val userInfoManager: UserSession by lazy { UserSession.getInstance() }

    /**
     * Colors two ranges of str with the blue4 color and returns the builder. Each range runs from
     * start inclusive to end exclusive, and a range past the string's length makes setSpan throw.
     */
    fun getText(str: String, start1: Int, end1: Int, start2: Int, end2: Int): SpannableStringBuilder {
        val spannableString = SpannableStringBuilder(str)
        // 使得指定的字变色:从start位置到end位置
        spannableString.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    context, R.color.blue4)),
                start1, end1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) //SPAN_EXCLUSIVE_EXCLUSIVE 是开区间，前后都不包括
        spannableString.setSpan(ForegroundColorSpan(
            ContextCompat.getColor(
                context, R.color.blue4)),
                start2,
                end2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) //SPAN_EXCLUSIVE_EXCLUSIVE 是开区间，前后都不包括
        return spannableString
    }
    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.let {
            it.ivClose.setOnClickListener {
               dialog.dismiss()
            }
            // The same formatted date string fills both the summary time view and the no-study
            // time view.
            val currentData = DateUtils.format(currentDate, "yyyy/MM/dd")
            ImageLoaderHelper.displayPlaceholder(userInfoManager.getUserInfo().avatarImg,binding!!.ivHeadPortraitSmall)
            binding!!.tvName.text = userInfoManager.getUserInfo().nickName
            binding!!.tvTime.text = currentData
            binding!!.tvTotalDay.text = studyBean.studyDateCount.toString()
            // Only the four counts decide the empty case; the time fields are not checked.
            if (studyBean.articleCount==0&&studyBean.courseCount==0&&studyBean.videoCount==0&&studyBean.basicsCount==0){
                binding!!.tvNoDay.visibility = View.VISIBLE
                binding!!.tvNoDayTime.visibility = View.VISIBLE
                binding!!.tvNoDayTime.text = currentData
                binding!!.tvTotalDay.visibility = View.GONE
                binding!!.tvTip.visibility = View.GONE
                binding!!.ivHeadPortraitSmall.visibility = View.GONE
                binding!!.tvName.visibility = View.GONE
                binding!!.tvTime.visibility = View.GONE
                binding!!.tvStudyCourseDay.visibility = View.GONE
                binding!!.tvStudyVideoDay.visibility = View.GONE
                binding!!.tvStudyArticleDay.visibility = View.GONE
            }else{
                if (studyBean.courseCount>0){
                    // The digit counts of the two numbers give the span ends. For example,
                    // courseCount 5 and courseTime 30 give 学习了5个课程，学习时间30分钟. The count sits at
                    // index 3 to 4, after the three-character prefix, and the time at 12 to 14, so
                    // the call is getText(str, 3, 4, 12, 14).
                    val intNum: Int = studyBean.courseCount.toString().length
                    val intTime:Int = studyBean.courseTime.toString().length
                   // A category whose count is zero keeps the text its layout sets by default.
                   val str = "学习了%d个课程，学习时间%d分钟".format(studyBean.courseCount,studyBean.courseTime)
                   binding!!.tvStudyCourseDay.text = getText(str,3,3+intNum,12,12+intTime)
                }
                if (studyBean.videoCount>0){
                    // The video template also has a three-character prefix and an eight-character
                    // middle, so it uses the same offsets as the course line.
                    val intNum: Int = studyBean.videoCount.toString().length
                    val intTime:Int = studyBean.videoTime.toString().length
                    val str = "浏览了%d个视频，学习时间%d分钟".format(studyBean.videoCount,studyBean.videoTime)
                    binding!!.tvStudyVideoDay.text = getText(str,3,3+intNum,12,12+intTime)
                }
                if (studyBean.articleCount>0){
                    // The article line follows the same pattern and offsets as the course line.
                    val intNum: Int = studyBean.articleCount.toString().length
                    val intTime:Int = studyBean.articleTime.toString().length
                    val str = "学习了%d个文章，学习时间%d分钟".format(studyBean.articleCount,studyBean.articleTime)
                    binding!!.tvStudyArticleDay.text = getText(str,3,3+intNum,12,12+intTime)
                }
                if (studyBean.basicsCount>0){
                    // The knowledge line also uses offsets 3 and 12, but it writes into
                    // tvStudyBasicsDay, a view the empty branch above does not touch.
                    val intNum: Int = studyBean.basicsCount.toString().length
                    val intTime:Int = studyBean.basicsTime.toString().length
                    val str = "学习了%d个知识，学习时间%d分钟".format(studyBean.basicsCount,studyBean.basicsTime)
                    binding!!.tvStudyBasicsDay.text = getText(str,3,3+intNum,12,12+intTime)
                }

            }
        }
    }
}
