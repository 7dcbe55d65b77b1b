package picker

import date.CalendarDate

/**
 * 日期选择弹窗携带的日期：选中的日期，以及它是否为今天
 */
class DatePicker(var selectDay: CalendarDate, val isToday: Boolean)
