package com.ralviLia.model

import com.ralviLia.model.course.CoursePreViewBean

import java.util.ArrayList

/**
 * 最近学习的课程
 */
class StudyInfo : ArrayList<CoursePreViewBean>()
