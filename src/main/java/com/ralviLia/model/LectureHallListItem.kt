/*
 * Wraps a list of LectureHallItem with code, count and msg fields.
 */
package com.ralviLia.model

data class LectureHallListItem(
    val code: Int,
    val count: Int,
    val data: List<LectureHallItem>,
    val msg: String
)
