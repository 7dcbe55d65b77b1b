/*
 * Mutable record of type, type id, lesson, level and course name.
 */
package com.ralviLia.model.study

/**
 * 最近学习记录（非课程）
 */
class StudyRecordBean {
    var typeDetails: Int = 0
    var typeId: Int = 0
    var lessonId: Int = 0
    var level: Int = 0
    var courseName: String? = null
}
