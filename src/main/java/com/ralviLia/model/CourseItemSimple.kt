/*
 * Wraps one CourseItemData with a numeric code and a message.
 */
package com.ralviLia.model

data class CourseItemSimple(
    val code: Int,
    val data: CourseItemData,
    val msg: String
)
