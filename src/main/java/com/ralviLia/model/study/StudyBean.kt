/*
 * Mutable per-day totals: counts and times for courses, videos, articles and basics, plus overall
 * date fields, each defaulting to 0.
 */
package com.ralviLia.model.study

/**
 * 某一天的学习统计（时间单位：分钟）
 */
class StudyBean {
    var studyDateTime: Int = 0
    var studyDateCount: Int = 0
    var studyDateAllTime: Int = 0
    var courseCount: Int = 0
    var courseTime: Int = 0
    var videoCount: Int = 0
    var videoTime: Int = 0
    var articleCount: Int = 0
    var articleTime: Int = 0
    var basicsCount: Int = 0
    var basicsTime: Int = 0
}
