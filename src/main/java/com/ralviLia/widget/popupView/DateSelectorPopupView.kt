/*
 * Shows a positioned month calendar that reports each tapped day and calls an optional hook
 * whenever it closes. onCreate binds the calendar and limits it to dates from 2020-01-01 up to one
 * year after today. It starts on selectDay's date and sets a listener that marks the tapped day
 * and forwards it to resultCallBack. Picking a day leaves the popup open, while any click that
 * reaches the popup view itself dismisses it, after which the dismiss override runs
 * dismissCallBack.
 */
package com.ralviLia.widget.popupView

import android.content.Context
import android.view.View

import androidx.databinding.DataBindingUtil

import com.ralviLia.R
import com.ralviLia.databinding.PopupviewDateSelectorBinding
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PositionPopupView

import calendar.CalendarManager

import date.CalendarDate

import dateformat.DateFormats

import picker.DatePicker

class DateSelectorPopupView(
    context: Context,
    var selectDay: DatePicker,
    var resultCallBack: (View, DatePicker, BasePopupView) -> Unit,
    var dismissCallBack: ((View, BasePopupView) -> Unit)?
) : PositionPopupView(context),
    View.OnClickListener {

    override fun dismiss() {
        super.dismiss()
        // Runs after the base dismiss and passes the popup as both the view and the popup
        // argument; a null callback is skipped.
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
                it.calendar.selectDay = day.date
                it.calendar.refresh()

                // DatePicker carries the tapped date together with whether that date is today.
                resultCallBack(it.calendar, DatePicker(day.date, day.isToday), this)
            }

            it.calendar.setSingleCurrentMode(true)
            val minDate =
                CalendarDate.parse("2020-01-01", DateFormats.forPattern("yyyy-MM-dd"))

            val maxDate = CalendarDate.now().plusYears(1)
            val mainConfig =
                CalendarManager(selectDay.selectDay, CalendarManager.State.MONTH, minDate, maxDate)
            it.calendar.init(mainConfig)
            it.calendar.selectDay = selectDay.selectDay
            it.calendar.setTitleVisible(false)
        }

        // The listener sits on the popup view itself and the when has only an else branch, so
        // every click delivered here dismisses.
        setOnClickListener(this)
    }

    override fun onClick(view: View) {
        when (view.id) {
            else -> {
                dismiss()
            }
        }
    }

}
