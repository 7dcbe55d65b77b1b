/*
 * Lists the user's listen/speak evaluation results for an optional date range. It calls one of two
 * UserProvider endpoints, chosen by the isCourse argument that newInstance supplies. The range
 * lives in startDateText and endDateText, which are set by the preset radio buttons, the two
 * date-picker fields or the custom-time button. Each change calls loadData, which updates the
 * range row, starts the spinner and replaces the adapter data with the result. When both texts are
 * empty there is no filter and the range row is hidden, and swipe-to-refresh reruns the current
 * query.
 */
package com.ralviLia.ui.mine.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import date.CalendarDate
import com.ralviLia.R
import com.ralviLia.adapter.my.MyEvaluationAdapter
import com.ralviLia.base.BaseHeadFragment
import com.ralviLia.databinding.FragmentMyEvaluationBinding
import com.ralviLia.model.my.EvaluationBean
import com.network.ApiErrorBean
import com.network.DataListCallBack
import com.network.provider.UserProvider
import app.util.ToastUtils
import listener.SingleClickListener
import picker.DatePicker
import app.util.DateUtils
import app.util.DialogHelper
import app.util.PopupConfig
import java.util.Calendar
import java.util.Date

class MyEvaluationFragment : BaseHeadFragment<FragmentMyEvaluationBinding>() {

    private var evaluationAdapter: MyEvaluationAdapter? = null
    private var isCourse = false // 是否课内评测fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 通过 arguments 来获取参数
        arguments?.let {
            // getBoolean returns false when the key is absent, so a fragment built without
            // newInstance uses the after-class endpoint.
            isCourse = it.getBoolean("isCourse")
        }
        // Built only after isCourse is read, because the adapter takes that flag.
        evaluationAdapter = MyEvaluationAdapter(isCourse)
        initViews()
        binding.swipeRefreshLayout.setOnRefreshListener {
            onSwipeRefresh()
        }
        loadData()
    }

    // 创建一个 newInstance 方法来实例化 fragment
    companion object {
        /**
         * Puts isCourse into the arguments bundle, which the system keeps across fragment
         * recreation, unlike a constructor parameter.
         */
        fun newInstance(isCourse: Boolean): MyEvaluationFragment {
            val fragment = MyEvaluationFragment()
            val args = Bundle()
            args.putBoolean("isCourse", isCourse)
            fragment.arguments = args
            return fragment
        }
    }


    private fun initViews() {
        binding.ryList.layoutManager = LinearLayoutManager(mContext)
        binding.ryList.adapter = evaluationAdapter
        // Every change of checked button triggers one reload through onRangeChecked.
        binding.radioGroup.setOnCheckedChangeListener { group: RadioGroup?, checkedId: Int ->
            onRangeChecked(group, checkedId)
        }
        binding.tvStartTime.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(view: View?) {
                showDatePicker(
                    binding.tvStartTime
                )
            }
        })
        binding.tvEndTime.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(view: View?) {
                showDatePicker(
                    binding.tvEndTime
                )
            }
        })
        binding.tvCustomTime.setOnClickListener(CustomTimeClickListener(binding, this))
    }

    /**
     * Range bounds as "yyyy-MM-dd" text sent to the endpoints; an empty string means that side is
     * unbounded.
     */
    private var startDateText = ""
    private var endDateText = ""
    /**
     * Date forms of the picked bounds, used only by the ordering check in showDatePicker.
     */
    private var startDate: Date? = null
    private var endDate: Date? = null
    /**
     * Day the calendar popup opens on; it becomes the last accepted pick.
     */
    private var selectedDate: Date = currentDate()
    private var datePicker = DatePicker(CalendarDate.now(), true)

    /**
     * First syncs the range row with the current texts, then turns the spinner on. Every onSuccess
     * and onError turns it off again.
     */
    private fun loadData() {
        if (TextUtils.isEmpty(startDateText)
            && TextUtils.isEmpty(endDateText)
        ) {
            binding.groupTime.visibility = View.GONE
        } else {
            binding.groupTime.visibility = View.VISIBLE
            binding.tvStartTime.text = startDateText
            binding.tvEndTime.text = endDateText
        }
        binding.swipeRefreshLayout.isRefreshing = true
        if (isCourse) {
            // 课内评测
            UserProvider.getCourseListenSpeakExamResultPage(
                startDateText,
                endDateText,
                object : DataListCallBack<EvaluationBean> {
                    override fun onSuccess(
                        hasMore: Boolean,
                        listData: ArrayList<EvaluationBean>
                    ) {
                        binding.swipeRefreshLayout.isRefreshing = false
                        // An empty result hides the card and brings the empty view to the front.
                        // The adapter still receives the empty list, so earlier rows are cleared.
                        if (listData.size == 0) {
                            binding.cvView.visibility = View.GONE
                            binding.empty.bringToFront()
                            binding.empty.visibility = View.VISIBLE
                            binding.emptyTextView.text = "暂无数据"
                        } else {
                            binding.cvView.visibility = View.VISIBLE
                            binding.empty.visibility = View.GONE
                        }
                        evaluationAdapter?.setData(listData)
                    }


                    override fun onComplete() {}

                    // On failure the previous rows stay in the adapter and only a toast is shown.
                    override fun onError(bean: ApiErrorBean?) {
                        binding.swipeRefreshLayout.isRefreshing = false
                        ToastUtils.show(mContext, "加载失败")
                    }

                })
        } else {
            // 课后测评
            UserProvider.getExamListenSpeakExamResultPage(
                startDateText,
                endDateText,
                object : DataListCallBack<EvaluationBean> {
                    // Handles the result exactly as the in-class callback above does.
                    override fun onSuccess(
                        hasMore: Boolean,
                        listData: ArrayList<EvaluationBean>
                    ) {
                        binding.swipeRefreshLayout.isRefreshing =
                            false
                        if (listData.size == 0) {
                            binding.cvView.visibility = View.GONE
                            binding.empty.bringToFront()
                            binding.empty.visibility = View.VISIBLE
                            binding.emptyTextView.text = "暂无数据"
                        } else {
                            binding.cvView.visibility = View.VISIBLE
                            binding.empty.visibility = View.GONE
                        }
                        evaluationAdapter?.setData(listData)


                    }

                    override fun onComplete() {}

                    override fun onError(bean: ApiErrorBean?) {
                        binding.swipeRefreshLayout.isRefreshing = false
                        ToastUtils.show(mContext, "加载失败")
                    }

                })
        }


    }

    /**
     * Holds the binding and the fragment so it can write the fragment's range fields directly. It
     * sets both bounds to today and reloads. loadData then sets the range row's visibility again
     * from the non-empty texts, whatever the toggle did.
     */
    private class CustomTimeClickListener(
        private val binding: FragmentMyEvaluationBinding,
        private val fragment: MyEvaluationFragment
    ) : SingleClickListener() {
        override fun onSingleClick(view: View?) {
            if (binding.groupTime.visibility == View.GONE) {
                binding.groupTime.visibility = View.VISIBLE
            } else {
                binding.groupTime.visibility = View.GONE
            }
            fragment.startDateText = fragment.formatToday()
            fragment.endDateText = fragment.formatToday()
            fragment.startDate = fragment.currentDate()
            fragment.endDate = fragment.currentDate()
            fragment.loadData()
            // check() fires the radio group's listener when the selection changes, so
            // onRangeChecked can run a second load with the same today range.
            fragment.binding.radioGroup.check(R.id.rb_to_day)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showDatePicker(textView: TextView) {
        DialogHelper.showCalendar(PopupConfig().apply {
            context = mContext
            shown = true
            anchorData = DatePicker(CalendarDate.fromDate(selectedDate), false)
            onDataSelected = onDataSelected@{ view, result, popupView ->
                datePicker = result
                if (textView.id == R.id.tv_start_time) {
                    startDate = datePicker.selectDay.toDate()
                }
                if (textView.id == R.id.tv_end_time) {
                    endDate = datePicker.selectDay.toDate()
                }
                if (startDate != null && endDate != null) {
                    // Compares epoch milliseconds of the picked day against the start bound.
                    if (datePicker.selectDay.toDate().time < startDate?.time ?: 0L) {
                        ToastUtils.show(
                            mContext,
                            "不能小于起始时间"
                        )
                        return@onDataSelected
                    }
                }
                popupView.dismiss()
                selectedDate = datePicker.selectDay.toDate()
                val time = DateUtils.format(
                    selectedDate, "yyyy-MM-dd"
                )
                textView.text = time
                if (textView.id == R.id.tv_start_time) {
                    startDateText = time
                }
                if (textView.id == R.id.tv_end_time) {
                    endDateText = time
                }
                loadData()
            }

            onConfirm = { view, result ->
            }
        })
    }


    /**
     * Each preset overwrites both range texts and reloads. The Date fields used by the picker
     * check are left unchanged. rb_all clears both texts, which removes the filter and hides the
     * row.
     */
    private fun onRangeChecked(rg: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.rb_all -> {
                startDateText = ""
                endDateText = ""
                loadData()
            }

            R.id.rb_day_7 -> {
                startDateText = sevenDaysAgoText
                endDateText = formatToday()
                loadData()
            }

            R.id.rb_to_day -> {
                startDateText = formatToday()
                endDateText = formatToday()
                loadData()
            }

            R.id.rb_yesterday -> {
                startDateText = getYesterdayText()
                endDateText = getYesterdayText()
                loadData()
            }
        }
    }

    /**
     * Recomputed on every read from the current clock. Calendar.add carries into the month, so
     * seven days before the 3rd lands in the previous month.
     */
    private val sevenDaysAgoText: String
        /**
         * 返回7天前的日期文本，格式为 "yyyy-MM-dd"。
         */
        get() {
            // 获取当前日期
            val today = Calendar.getInstance()
            today.time = today.time
            today.add(Calendar.DAY_OF_MONTH, -7)
            val dueDate = today.time
            return DateUtils.format(dueDate, "yyyy-MM-dd")
        }

    private fun getYesterdayText(): String {
        return DateUtils.getPreDate()
    }

    private fun formatToday(): String {
        return DateUtils.getCurrentDate("yyyy-MM-dd")
    }

    /**
     * The current moment; used to seed selectedDate and the custom-range Date bounds.
     */
    private fun currentDate(): Date {
        return Date()
    }

    /**
     * Reruns the query with whatever range is currently set.
     */
    private fun onSwipeRefresh() {
        loadData()
    }
}
