package com.ralviLia.widget.popupView

import android.content.Context
import android.view.View

import androidx.databinding.DataBindingUtil

import com.ralviLia.R
import com.ralviLia.databinding.PopupviewDateSelectorBinding
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PositionPopupView

import calendar.CalendarConfig
import calendar.CalendarDay

import extension.ToastUtil

import sg.t_2

import xg.a_2

class DateSelectorPopupView(
    context: Context,
    var selectDay: CalendarDay,
    var resultCallBack: (View, CalendarDay, BasePopupView) -> Unit,
    var dismissCallBack: ((View, BasePopupView) -> Unit)?
) : PositionPopupView(context),
    View.OnClickListener {

    override fun dismiss() {
        super.dismiss()
        dismissCallBack?.let {
            it(this, this)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popupview_date_selector
    }

    override fun onCreate() {
        super.onCreate()

        DataBindingUtil.bind<PopupviewDateSelectorBinding>(popupImplView)?.let {
            it.calendar.setOnDaySelectListener { day ->
                it.calendar.selectDay = day
                it.calendar.refresh()

                resultCallBack(it.calendar, day, this)
            }

            it.calendar.initCalendar()
            it.calendar.setSingleCurrentMode(true)
            val minDate =
                t_2.I0("2020-01-01", a_2.f("yyyy-MM-dd"))

            val maxDate = t_2.q0().k1(1)
            val mainConfig =
                CalendarConfig(selectDay.date, CalendarConfig.Mode.MONTH, minDate, maxDate)
            it.calendar.selectDay = selectDay
            it.calendar.calendarConfig = mainConfig
            it.calendar.setShowTitle(false)
        }

        ToastUtil.setOnClickListeners(this, this)
    }

    override fun onClick(view: View) {
        when (view.id) {
            else -> {
                dismiss()
            }
        }
    }

}
