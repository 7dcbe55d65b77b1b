/*
 * One question's id, score, full score and optional user answer.
 */
package com.ralviLia.model

data class QuestionItem(
    val questionId: Int,
    val score: Double,
    val allScore: Double,
    val userAnswer: String?
)
