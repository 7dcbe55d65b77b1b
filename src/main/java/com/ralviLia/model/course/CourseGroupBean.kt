/*
 * Java-serializable course-group record; courseCount accepts a value of any type, and resultCourse
 * may be null.
 */
package com.ralviLia.model.course

import com.ralviLia.model.CourseItem

import java.io.Serializable
import java.util.ArrayList

data class CourseGroupBean(
    val courseCount: Any,
    val createTime: String,
    val id: Int,
    val name: String,
    val rank: Int,
    val updateTime: String,
    val resultCourse: ArrayList<CourseItem>? ,
): Serializable
