/*
 * Shows one row per course preview, each row holding a ViewPager of the course's lessons and a
 * bottom-sheet directory of those lessons. Per-row state lives in the adapter, not in the recycled
 * holders: posArray remembers the selected lesson page for each row index, and booleanPosArray
 * marks rows whose starting page has already been chosen. Binding a row installs a fresh page
 * listener that writes into posArray, rebuilds the lesson pager and restores the remembered page.
 * The directory sheet is held at adapter level together with the row it was opened for, so
 * rebinding refreshes an open sheet and choices made in the sheet move that row's pager.
 */
package com.ralviLia.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.util.DensityUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ralviLia.R
import com.ralviLia.databinding.ItemLessonViewBinding
import com.ralviLia.model.CourseItem
import com.ralviLia.model.LessonItem
import com.ralviLia.model.course.CoursePreViewBean
import com.ralviLia.ui.home.activity.CourseVideoPlay
import com.ralviLia.widget.CourseDirectoryBottomSheetFragment

class LessonRVAdapter(
    private val supportFragmentManager: FragmentManager,
    internal var lessonList: ArrayList<CoursePreViewBean> = arrayListOf(),
    internal var typeDetails: Int,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Indexed by row position and sized from the list at construction; it must be at least as long
     * as lessonList, and setData reallocates it when the size changes.
     */
    private var posArray = IntArray(lessonList.size)
    /**
     * True once updateView has chosen the starting page for that row; after that, posArray is used
     * instead of the first-available search.
     */
    private var booleanPosArray = BooleanArray(lessonList.size)
    /**
     * The directory sheet opened last, shared by all holders and replaced each time
     * showDirectoryDialog runs.
     */
    private var mBaseFullBottomSheetFragment: CourseDirectoryBottomSheetFragment? = null
    internal var mOnCollectClickListener: OnCollectClickListener? = null
    private var mOnShowBottomSheetListener: OnShowBottomSheetListener? = null
    /**
     * Row index the directory sheet was opened for; later binds use it when they refresh the
     * sheet.
     */
    private var mCheckCurrentPosition = 0

    fun getData(): ArrayList<CoursePreViewBean> = lessonList


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var mCourseMode: Int = 0
        private var mIsBuy = true
        /**
         * Kept so the next bind can detach it; without removal, a recycled holder would keep
         * listeners that write page changes into posArray for rows it no longer shows.
         */
        private var mPageChangeListener: ViewPager.OnPageChangeListener? = null
        internal val binding = ItemLessonViewBinding.bind(itemView)

        fun init() {
            val layoutParams = binding.viewPager.layoutParams
            val displayMetrics = binding.root.context.resources.displayMetrics
            layoutParams.width = displayMetrics.widthPixels - DensityUtils.dp2px(binding.root.context, 16)
            // Height follows the screen width, not the pager width: on a 1080 px wide screen it is
            // (1080 * 0.82).toInt() = 885 px.
            layoutParams.height = (displayMetrics.widthPixels * 0.82).toInt()//根据宽度算出高度
            binding.viewPager.layoutParams = layoutParams
            // With clipping off, pages can draw outside the pager's bounds.
            binding.viewPager.clipChildren = false
            binding.viewPager.pageMargin = DensityUtils.dp2px(binding.root.context, 0.1f).toInt()//加入viewPager 间距
        }

        fun setData(position: Int) {
            val binding = this.binding
            val bean = lessonList[position]

            mPageChangeListener?.let { binding.viewPager.removeOnPageChangeListener(it) }
            val pageChangeListener = object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(page: Int) {
                    // position here is the row index captured from setData, so the page is
                    // recorded for the row this holder was bound to.
                    posArray[position] = page
                }

                override fun onPageScrollStateChanged(state: Int) {}

            }
            mPageChangeListener = pageChangeListener
            binding.viewPager.addOnPageChangeListener(pageChangeListener)

            binding.directoryLayout.setOnClickListener {
                showDirectoryDialog(position)
            }
            //自动刷新数据
            mBaseFullBottomSheetFragment?.apply {
                if (!supportFragmentManager.isDestroyed) {
                    val show = mBaseFullBottomSheetFragment?.dialog?.isShowing ?: false
                    if (show) {
                        directoryDialogState(mCheckCurrentPosition)
                    }
                }
            }

            binding.tvIntroduce.setOnClickListener {
                val intent = Intent(binding.root.context, CourseVideoPlay::class.java)
                intent.putExtra("course", bean.course)
                binding.root.context.startActivity(intent)
            }

            binding.tvCourseName.text = bean.course?.courseName
            mCourseMode = bean.course?.courseMode ?: 0
            mIsBuy = bean.course?.isBuy ?: true

            //是否付费
            binding.slPayLesson.visibility =
                if (bean.course != null && bean.course!!.courseMode == 1) View.VISIBLE else View.GONE

            // A null course makes both checks false, so the row shows the paid-course label.
            if (bean.course?.isBuy == true || bean.course?.isUseStatus == true) {
                binding.tvPayLesson.text = "已购课程"
            } else {
                binding.tvPayLesson.text = "付费课程"
            }


            // The pager is rebuilt only when both the lesson list and the course are present;
            // otherwise it is left untouched.
            bean.lessonList?.let { lessonItems ->
                bean.course?.let { course ->
                    updateView(position, lessonItems, course)
                }
            }
        }

        fun directoryDialogState(position: Int) {
            // Ignores any row other than the one the sheet was opened for; the call from setData
            // always passes mCheckCurrentPosition, so it gets past this check.
            if (position != mCheckCurrentPosition) return
            val bean = lessonList[position]
            // Sends the remembered page for that row so the sheet can mark the current lesson.
            val pointPosition = posArray[mCheckCurrentPosition]
            mBaseFullBottomSheetFragment?.updateData(
                bean.lessonList,
                pointPosition,
                bean.course,
                typeDetails
            )
        }

        fun showDirectoryDialog(position: Int) {
            // Recorded before the empty check, so even an open that stops early changes which row
            // later refreshes target.
            mCheckCurrentPosition = position
            if (lessonList.size == 0) return
            val bean = lessonList[position]
            val lessonItems = bean.lessonList ?: return
            //取出显示子课程的位置
            val pageIndex = binding.viewPager.currentItem
            // A new sheet instance is created on each open and replaces the one held by the
            // adapter.
            mBaseFullBottomSheetFragment = CourseDirectoryBottomSheetFragment.getInstance(
                lessonItems,
                pageIndex,
                bean.course,
                typeDetails
            )
            mBaseFullBottomSheetFragment?.setOnItemClickListener(object :
                CourseDirectoryBottomSheetFragment.OnGroupItemClickListener {

                override fun onCollectListener(
                    position: Int,
                    flag: Boolean,
                    dialogFragment: BottomSheetDialogFragment
                ) {
                    mOnCollectClickListener?.onCollect(dialogFragment)
                    bean.course?.isCollectStatus = flag
                    // This position is the callback's own parameter, which shadows the row index,
                    // so the sheet is refreshed at the position it reported and with the collect
                    // flag just stored on the course.
                    mBaseFullBottomSheetFragment?.updateData(
                        bean.lessonList,
                        position,
                        bean.course,
                        typeDetails
                    )
                }

                override fun onGroupItemClickListener(pointPosition: Int) {
                    // Moving the pager also records the choice in posArray under the row index
                    // from showDirectoryDialog, so the page survives rebinding.
                    binding.viewPager.currentItem = pointPosition
                    //更新记录的位置
                    posArray[position] = pointPosition
                }
            })
            // No sheet is shown once the fragment manager is destroyed; otherwise it is added
            // under the tag dialog.
            if (!supportFragmentManager.isDestroyed) {
                mBaseFullBottomSheetFragment?.show(supportFragmentManager, "dialog")
            }

        }

        fun updateView(
            position: Int,
            lessonItems: ArrayList<LessonItem>,
            course: CourseItem
        ) {
            // An empty lesson list leaves the pager's adapter and page as they were.
            if (lessonItems.size > 0) {
                val viewAdapter =
                    LessonPageAdapter(binding.root.context, lessonItems, course, typeDetails)
                binding.viewPager.adapter = viewAdapter
                binding.viewPager.offscreenPageLimit = 1//设置缓存的界面数
                // On the first bind of a row, the pager starts at the first lesson with status 1,
                // or at 0 if there is none; for statuses [0, 0, 1, 1] that is page 2. Later binds
                // reuse the page stored in posArray.
                val pos = if (!booleanPosArray[position]) {
                    val mapIndexed = lessonItems.mapIndexedNotNull { index, it ->
                        if (it.status == 1) index to it else null
                    }
                    if (mapIndexed.isNotEmpty()) mapIndexed[0].first else 0
                } else {
                    posArray[position]
                }
                booleanPosArray[position] = true
                posArray[position] = pos
                // false jumps straight to the page without a scroll animation.
                binding.viewPager.setCurrentItem(posArray[position], false)
            }
        }

    }

    override fun getItemCount(): Int = lessonList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).setData(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_lesson_view, parent, false)
        val holder = ViewHolder(view)
        // Sizing runs once per created holder and persists through recycling, so binds do not
        // repeat it.
        holder.init()
        return holder
    }

    fun setData(lessonList: ArrayList<CoursePreViewBean>) {
        // Stores the caller's list itself rather than a copy.
        this.lessonList = lessonList
        // Lists of the same size keep the existing arrays, so remembered pages and first-bind
        // flags carry over by index; a size change resets all of them.
        if (posArray.size != lessonList.size) {
            posArray = IntArray(lessonList.size)
            booleanPosArray = BooleanArray(lessonList.size)
        }
        notifyDataSetChanged()
    }

    fun setOnCollectClickListener(listener: OnCollectClickListener) {
        mOnCollectClickListener = listener
    }

    fun setOnShowBottomSheetListener(onShowBottomSheetListener: OnShowBottomSheetListener) {
        mOnShowBottomSheetListener = onShowBottomSheetListener
    }

    interface OnCollectClickListener {
        fun onCollect(dialogFragment: BottomSheetDialogFragment)
    }

    interface OnShowBottomSheetListener {
        fun show(lessonItems: List<LessonItem>, pointPosition: Int, item: CourseItem)
    }

}
