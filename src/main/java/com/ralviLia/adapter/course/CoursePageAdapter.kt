/*
 * Shows one card per CourseItem in a ViewPager, binding each card's image, titles, introduction
 * and status badge when the pager asks for that page. instantiateItem overwrites the shared course
 * field on every call, so the click handlers and showTipDialog depend on when they read it.
 * setPrimaryItem records the page the pager treats as current. setStatus then tags that view so
 * getItemPosition reports it as gone, and the pager rebuilds only that page from the list. A
 * tapped card may open a purchase dialog that starts the pay or exchange screen.
 */
package com.ralviLia.adapter.course

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter

import com.ralviLia.R
import com.ralviLia.model.CourseItem
import com.ralviLia.ui.home.activity.CoursePayActivity
import com.ralviLia.ui.home.activity.ExchangeActivity
import com.lxj.xpopup.core.BasePopupView

import config.CourseConfig
import app.util.ImageLoader
import app.util.ImageLoaderHelper
import app.util.DialogHelper
import app.util.NumberUtils
import app.util.DensityUtils

/**
 * Both context and list are nullable, but every later mContext!! throws if the context is null; a
 * null list only yields an empty pager.
 */
class CoursePageAdapter(val context: Context?, list: List<CourseItem>?) : PagerAdapter() {
    /**
     * Null until the pager first calls setPrimaryItem, and setStatus dereferences it without a
     * check.
     */
    private var mCurrentView: View? = null
    /**
     * Holds the course of the page most recently instantiated, not necessarily the visible one,
     * because the pager also builds neighbouring pages ahead of time.
     */
    var course: CourseItem? = null
    private var mContext: Context? = context
    /**
     * Kept as the given reference, so each rebuilt page reads whatever the list holds at that
     * moment.
     */
    private var mDatas: List<CourseItem>? = list


    /**
     * The object is the card view that instantiateItem returned, so removing it undoes that
     * method's addView.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }


    override fun getCount(): Int {
        return mDatas?.size ?: 0
    }

    /**
     * Only a view tagged "changed" by setStatus gets POSITION_NONE, which makes the pager destroy
     * it and call instantiateItem again; the new view has no tag and so stays in place.
     */
    override fun getItemPosition(`object`: Any): Int {
        val view = `object` as View
        return if ("changed" == view.tag) {
            PagerAdapter.POSITION_NONE
        } else {
            PagerAdapter.POSITION_UNCHANGED
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Inflated without a parent, so the root's layout params from XML are dropped; the view is
        // attached at the end of this method.
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_lesson_card, null)
        val root_layout = view.findViewById<RelativeLayout>(R.id.root_layout)
        val image_layout = view.findViewById<RelativeLayout>(R.id.image_layout)
        val lesson_iv = view.findViewById<ImageView>(R.id.lesson_iv)
        val lessonName_tv = view.findViewById<TextView>(R.id.lessonName_tv)
        val englishTitle_tv = view.findViewById<TextView>(R.id.englishTitle_tv)
        val chineseTitle_tv = view.findViewById<TextView>(R.id.chineseTitle_tv)
        val introduction_tv = view.findViewById<TextView>(R.id.introduction_tv)
        val introduction_layout = view.findViewById<RelativeLayout>(R.id.introduction_layout)
        val zsgz_layout = view.findViewById<RelativeLayout>(R.id.zsgz_layout)
        val status_layout = view.findViewById<RelativeLayout>(R.id.status_layout)
        val status_iv = view.findViewById<ImageView>(R.id.status_iv)
        val status_name_tv = view.findViewById<TextView>(R.id.status_name_tv)
        val score_layout = view.findViewById<LinearLayout>(R.id.score_layout)
        val score_tv = view.findViewById<TextView>(R.id.score_tv)
        val all_score_tv = view.findViewById<TextView>(R.id.all_score_tv)

        // Width is screen width minus 50dp, and height keeps a 325:160 ratio with integer
        // division; e.g. a 1080px screen at density 3 gives 1080 - 150 = 930 wide and 930 * 160 /
        // 325 = 457 high.
        val imgWidth = DensityUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 50)
        val imgHeight = imgWidth * 160 / 325
        // One LayoutParams instance is assigned to both the frame and the image, so both get the
        // same size.
        val mLayoutParams =
                RelativeLayout.LayoutParams(imgWidth, imgHeight)
        image_layout.layoutParams = mLayoutParams
        lesson_iv.layoutParams = mLayoutParams


        // position comes from the pager and must be within the list, because get throws otherwise.
        course = mDatas?.get(position)
        lessonName_tv.text = course?.courseName
        ImageLoader.loadImage(mContext!!, course?.imageUrl, lesson_iv, R.mipmap.image_2)
        ImageLoaderHelper.displayPlaceholder(course?.imageUrl, lesson_iv)


        englishTitle_tv.text = course?.courseEnglishName
        chineseTitle_tv.text = course?.courseName
        introduction_tv.text = course?.introduction

        // unlockType 0 and 1 show the introduction; any other value, including a null course,
        // hides it.
        if (course?.unlockType == 0) {
            introduction_layout.visibility = View.VISIBLE
            zsgz_layout.visibility = View.GONE
        } else if (course?.unlockType == 1) {
            introduction_layout.visibility = View.VISIBLE
            zsgz_layout.visibility = View.GONE
        } else {
            introduction_layout.visibility = View.GONE
            zsgz_layout.visibility = View.VISIBLE
        }


        zsgz_layout.visibility = View.GONE

        // Each status code picks which of icon, score or name is shown and which background
        // drawable the badge gets; a null course or any code outside 0 to 6 leaves the badge as
        // the layout defines it.
        when (course?.status) {
            0 -> {
                // Status 0 is the only case where an empty statusName hides the whole badge.
                if (TextUtils.isEmpty(course?.statusName)) {
                    status_layout.visibility = View.GONE
                } else {
                    status_layout.visibility = View.VISIBLE
                    status_iv.visibility = View.GONE
                    score_layout.visibility = View.GONE
                    status_name_tv.visibility = View.VISIBLE
                    status_layout.background = mContext!!.resources.getDrawable(R.drawable.bg_corner_half_ffc832_15)
                    status_name_tv.text = course?.statusName ?: ""
                }
            }
            1 -> {
                status_layout.visibility = View.VISIBLE
                status_iv.visibility = View.GONE
                score_layout.visibility = View.GONE
                status_name_tv.visibility = View.VISIBLE
                status_layout.background = mContext!!.resources.getDrawable(R.drawable.bg_corner_half_46a0fa_15)
                status_name_tv.text = course?.statusName ?: ""
            }
            2 -> {
                status_layout.visibility = View.VISIBLE
                status_iv.visibility = View.GONE
                score_layout.visibility = View.VISIBLE
                status_name_tv.visibility = View.GONE
                status_layout.background = mContext!!.resources.getDrawable(R.drawable.bg_corner_half_46a0fa_15)

                // allScore is truncated by toInt, so 100.0 shows as "/100分" and 99.5 as "/99"
                // followed by 分.
                score_tv.text = NumberUtils.formatScore(course?.score ?: 0.0)
                all_score_tv.text = "/" + course?.allScore?.toInt().toString() + "分"
            }
            3 -> {
                status_layout.visibility = View.VISIBLE
                status_iv.visibility = View.GONE
                score_layout.visibility = View.GONE
                status_name_tv.visibility = View.VISIBLE
                status_layout.background = mContext!!.resources.getDrawable(R.drawable.bg_corner_half_46a0fa_15)
                status_name_tv.text = course?.statusName ?: ""
            }
            // Status 4 shows only the icon, with no text or score.
            4 -> {
                status_layout.visibility = View.VISIBLE
                status_iv.visibility = View.VISIBLE
                status_name_tv.visibility = View.GONE
                score_layout.visibility = View.GONE
                status_layout.background = mContext!!.resources.getDrawable(R.drawable.bg_corner_half_46a0fa_15)
            }
            5 -> {
                status_layout.visibility = View.VISIBLE
                status_iv.visibility = View.GONE
                score_layout.visibility = View.GONE
                status_name_tv.visibility = View.VISIBLE
                status_layout.background = mContext!!.resources.getDrawable(R.drawable.bg_corner_half_ff9191_15)
                status_name_tv.text = course?.statusName
            }

            6 -> {
                status_layout.visibility = View.VISIBLE
                status_iv.visibility = View.GONE
                score_layout.visibility = View.GONE
                status_name_tv.visibility = View.VISIBLE
                status_layout.background = mContext!!.resources.getDrawable(R.drawable.bg_corner_half_b9bec8_15)
                status_name_tv.text = course?.statusName
            }
        }


        // position is captured per page, so the tap re-reads the right course even after
        // neighbouring pages have replaced the field.
        root_layout.setOnClickListener {
            // 相邻页面预加载时会覆盖 course，点击时取回本页课程
            course = mDatas?.get(position)
            // Sets the shared config id on every tap, using 0 when there is no course.
            CourseConfig.courseId = course?.courseId ?: 0
            Log.d("Beni", "onClick: $course")
            // Only courses that are not yet bought, at any page except the first, open the
            // purchase dialog; a tap on the first page only sets the id.
            if (course != null && !course!!.isBuy && position != 0) {
                val coursePrice = course!!.coursePrice
                // In the callback, slCancel starts the pay screen and slConfirm starts the
                // exchange screen, both passing the course id as "id"; either button then closes
                // the popup.
                DialogHelper.showPurchaseDialog(mContext!!, course!!.effectiveTypeName, coursePrice.toDouble()) { v: View, basePopupView: BasePopupView ->
                    if (v.id == R.id.slCancel) {
                        //购买课程
                        val intent = Intent(mContext, CoursePayActivity::class.java)
                        intent.putExtra("id", course!!.courseId)
                        ContextCompat.startActivity(mContext!!, intent, null)
                    } else if (v.id == R.id.slConfirm) {
                        //兑换课程
                        val intent = Intent(mContext, ExchangeActivity::class.java)
                        intent.putExtra("id", course!!.courseId)
                        ContextCompat.startActivity(mContext!!, intent, null)
                    }
                    basePopupView.dismiss()
                }
            }
        }
        // Unlike the card click, this reads the shared field as it is at tap time and does not
        // re-read the list by position.
        zsgz_layout.setOnClickListener(View.OnClickListener {
            if (null == course) {
                return@OnClickListener
            }
            var unlockType: Int
            unlockType = course!!.unlockType
            // Only unlockType 2 opens the tip dialog; other values do nothing.
            if (unlockType == 2) {
                //证书要求
                showTipDialog()
            }
        })
        // The same view is added and returned as the page key, which isViewFromObject matches by
        // identity.
        container.addView(view)
        return view
    }


    /**
     * 解锁要求
     */
    private fun showTipDialog() {
        // Shows the current course field's introduction as HTML in a WebView; an empty or null
        // introduction leaves the WebView blank.
        val dialog = Dialog(mContext!!, R.style.AlertDialogStyle)
        val contentView: View = LayoutInflater.from(mContext).inflate(R.layout.dialog_certificate_tip, null)

        val sure_btn = contentView.findViewById<TextView>(R.id.sure_btn)
        val web_view = contentView.findViewById<WebView>(R.id.web_view)

        web_view.settings.defaultTextEncodingName = "utf-8"
        if (!TextUtils.isEmpty(course?.introduction)) {
            val webcontent = course?.introduction ?: ""
            // With a null base URL, relative links in the HTML have nothing to resolve against.
            web_view.loadDataWithBaseURL(null, webcontent, "text/html", "utf-8", null)
        }
        sure_btn.setOnClickListener { dialog.dismiss() }

        dialog.setContentView(contentView)
        dialog.show()
        val dialogWindow = dialog.window
        val m = mContext!!.resources.displayMetrics // 获取屏幕尺寸
        // On a 1080 x 2340 screen the window becomes 993 x 1755, because toInt truncates 993.6.
        val p = dialogWindow!!.attributes
        p.width = (m.widthPixels * 0.92).toInt() // 宽度为屏幕92%
        p.height = (m.heightPixels * 0.75).toInt() // 高度为屏幕75%
        dialogWindow.attributes = p
        dialog.setCancelable(true)
    }

    /**
     * Called by the pager for the page it treats as current; the stored view is what setStatus
     * marks.
     */
    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        mCurrentView = `object` as View
    }

    /**
     * Needs setPrimaryItem to have run first. The tag plus notifyDataSetChanged rebuilds only the
     * current page from mDatas, and other pages keep their views.
     */
    fun setStatus() {
        mCurrentView!!.tag = "changed"
        notifyDataSetChanged()
    }

    /**
     * Identity comparison works because instantiateItem returns the view itself as the key.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

}
