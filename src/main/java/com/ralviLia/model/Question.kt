/*
 * Holds one scored part: its id, name, labels, scores and its list of questions.
 */
package com.ralviLia.model

data class Question(
    val allScore: Double,
    val labelList: ArrayList<RecordPartItem.LabelItem>,
    val partId: Int,
    val partName: String,
    val questionList: ArrayList<QuestionListBean>,
    val score: Double
)
