/*
 * Pairs a min–max range with a colour code, a standard label and a type.
 */
package com.ralviLia.model

data class EvaluationConfigCell(
    val colorCode: String,
    val createTime: String,
    val id: Int,
    val max: Int,
    val min: Int,
    val standard: String,
    val type: String,
    val updateTime: String
)
