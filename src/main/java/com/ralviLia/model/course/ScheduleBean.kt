package com.ralviLia.model.course

/**
 * 本课打卡进度，schedule 为已完成的任务 id（逗号分隔）
 */
class ScheduleBean {
    var schedule: String? = null
}
