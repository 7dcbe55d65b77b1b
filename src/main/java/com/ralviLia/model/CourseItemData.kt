/*
 * Holds one course record with names, media links, price and status flags, and derives a
 * two-decimal price string for display.
 */
package com.ralviLia.model

data class CourseItemData(
    val certificateUrl: String,
    val courseEnglishName: String,
    val courseId: Int,
    val courseMode: Int,
    val courseName: String,
    val coursePosition: String,
    val coursePrice: Double,
    val courseType: String,
    val createTime: String,
    val deleted: Int,
    val imageUrl: String,
    val introduction: String,
    val isBuy: Any,
    val posterUrl: String,
    val recommendStatus: Boolean,
    val topStatus: Boolean,
    val updateTime: String,
    val videoUrl: String
){
    val payCoursePrice:String
        get() {
            // Uses the default locale and rounds half-up, so 12.5 gives "12.50", or "12,50" where
            // a comma is the decimal mark.
            return  String.format("%.2f", coursePrice)
        }
}
