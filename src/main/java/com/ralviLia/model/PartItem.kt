/*
 * A part record with two scores plus mutable label and question lists.
 */
package com.ralviLia.model

data class PartItem(
    val partName: String,
    val partId: Int,
    val allScore: Double,
    val score: Double,
    val labelList: MutableList<LabelItem>,
    val questionList: MutableList<QuestionItem>
)
