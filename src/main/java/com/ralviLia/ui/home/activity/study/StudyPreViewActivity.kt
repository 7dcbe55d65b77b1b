/*
 * Shows the foreign-language study hub: a titled toolbar, four option cards and three image
 * shortcuts, each opening a different learning screen. onCreate sets up the toolbar, fills in the
 * card texts and images, starts an asynchronous fee check and then wires the click handlers. The
 * fee check stores its parsed result in feeExistData when the response arrives, independently of
 * the clicks. Every click handler only starts another activity and keeps no state of its own.
 */
package com.ralviLia.ui.home.activity.study

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import com.ralviLia.R
import com.ralviLia.base.BaseHeadActivity
import com.ralviLia.databinding.ActivityStudyPreBinding
import com.ralviLia.model.FeeExistData
import com.ralviLia.model.FeeExistItem
import com.ralviLia.ui.home.activity.CulturesActivity
import com.ralviLia.ui.home.activity.LectureHallActivity
import com.ralviLia.ui.lesson.activity.QjhtActivity
import com.ralviLia.ui.lesson.activity.VocabularyActivity
import com.network.BusinessAPI
import com.network.OKHttpManager

class StudyPreViewActivity : BaseHeadActivity<ActivityStudyPreBinding>() {

    /**
     * Null until the fee request succeeds; it stays null if the request fails, because onError
     * does nothing.
     */
    private var feeExistData: FeeExistData? = null

    /**
     * Sends a GET through BusinessAPI and parses the response string into FeeExistItem with Gson,
     * keeping only its data field.
     */
    private fun loadFeeExist() {
        BusinessAPI.okHttpGetIsExistFee(object : OKHttpManager.FuncString {
            override fun onError(e: Exception?) {
            }

            override fun onResponse(response: String?) {
                val responseData = Gson().fromJson(response, FeeExistItem::class.java)
                feeExistData = responseData.data
            }
        })
    }

    private fun initToolbar() {
        titleView.setTitle("外语学习")
        // The back arrow only finishes this activity, returning to whichever screen opened it.
        titleView.setOnBackClickListener { onBackClick(it) }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Fills each option card with a title, a one-line description and a drawable; the titles are
     * the same strings the click handlers use where a title is passed on.
     */
    private fun initItems() {
        binding.opCommonEnglish.setTitle("常用英语")
        binding.opCommonEnglish.setInfo("入门级英语学习课程，贴近日常生活内容")
        binding.opCommonEnglish.setImage(R.drawable.ic_common_english)


        binding.opMajorEnglish.setTitle("行业英语")
        binding.opMajorEnglish.setInfo("进阶级英语学习课程，加入各行业背景")
        binding.opMajorEnglish.setImage(R.drawable.ic_industrial_english)


        binding.opCulture.setTitle("国际文化礼仪")
        binding.opCulture.setInfo("学习多种场合的文化礼仪，深入了解文化差异")
        binding.opCulture.setImage(R.drawable.ic_cultural_etiquette)


        binding.opClassRoom.setTitle("应用课堂")
        binding.opClassRoom.setInfo("名师讲课，快速掌握知识应用")
        binding.opClassRoom.setImage(R.drawable.ic_applied_classroom)


    }

    /**
     * The binding must exist before initItems and bindClicks touch its views; loadFeeExist returns
     * at once, so clicks are live before the fee result arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar()
        initItems()
        loadFeeExist()
        bindClicks()
    }

    /**
     * Each listener passes its own view to the matching public handler, so the handlers can also
     * be called directly.
     */
    private fun bindClicks() {
        binding.apply {
            imgVocabulary.setOnClickListener { onVocabularyClick(imgVocabulary) }
            imgDaily.setOnClickListener { onDailyClick(imgDaily) }
            imgSituation.setOnClickListener { onSituationClick(imgSituation) }
            opCommonEnglish.setOnClickListener { onCommonEnglishClick(opCommonEnglish) }
            opMajorEnglish.setOnClickListener { onMajorEnglishClick(opMajorEnglish) }
            opCulture.setOnClickListener { onCultureClick(opCulture) }
            opClassRoom.setOnClickListener { onClassRoomClick(opClassRoom) }

        }
    }

    /**
     * Vocabulary and daily shortcuts open the same VocabularyActivity, differing only in the first
     * and last arguments (0, 10 here; 1, 11 for daily).
     */
    fun onVocabularyClick(view: View) {
        VocabularyActivity.start(this, 0, 4, 10)
    }

    fun onDailyClick(view: View) {
        VocabularyActivity.start(this, 1, 4, 11)
    }

    fun onSituationClick(view: View) {
        startActivity(Intent(this.mContext, QjhtActivity::class.java))
    }

    /**
     * The lesson list is opened with the card's own title, "常用英语", as its key.
     */
    fun onCommonEnglishClick(view: View) {
        LessonListActivity.start("常用英语", this)
    }

    fun onMajorEnglishClick(view: View) {
        startActivity(Intent(this, UniversalActivity::class.java))
    }

    fun onCultureClick(view: View) {
        startActivity(Intent(this, CulturesActivity::class.java))
    }

    fun onClassRoomClick(view: View) {
        LectureHallActivity.start(this)
    }
}
