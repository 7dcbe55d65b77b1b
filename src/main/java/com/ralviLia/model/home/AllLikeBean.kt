/*
 * Mutable holder of recommendation lists by kind: two information lists, courses, culture items,
 * lecture halls and exam previews, each nullable and null until set.
 */
package com.ralviLia.model.home

import com.ralviLia.model.CourseItem
import com.ralviLia.model.CultureItem
import com.ralviLia.model.InformationItem
import com.ralviLia.model.LectureHallItem
import com.ralviLia.model.exam.ExamPreViewBean

import java.util.ArrayList

/**
 * 相关推荐对象
 */
class AllLikeBean {
    var PRETTY_HAINAN:ArrayList<InformationItem>?=null
    var WALK_HAINAN:ArrayList<InformationItem>?=null


    var engCourse:ArrayList<CourseItem>?=null
    var engCulture:ArrayList<CultureItem>?=null
    var teacherHallList:ArrayList<LectureHallItem>?=null
    var examList:ArrayList<ExamPreViewBean>?=null
}
