/*
 * Holds an optional course, its optional lesson list and a current lesson id that starts at 0.
 */
package com.ralviLia.model.course

import com.ralviLia.model.CourseItem
import com.ralviLia.model.LessonItem

import java.util.ArrayList

/**
 * 课程预览对象
 */
class CoursePreViewBean {
    var course:CourseItem?=null
    var lessonList:ArrayList<LessonItem>?=null
    var currentLessonId:Int=0
}
