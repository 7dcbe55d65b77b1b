/*
 * Holds one question's text, media URLs, answer options, correct answers and the user's answer,
 * with its scores.
 */
package com.ralviLia.model

/**
 * Only no is mutable, and it defaults to 0 when not given.
 */
data class QuestionListBean(
    val allScore: Double,
    val answerList: List<String>,
    val audioUrl: String,
    val dialogModel: String,
    val image: String,
    val name: String,
    val optionContentList: List<String>,
    val questionAudioUrl: String,
    val questionId: Int,
    val questionNo: String,
    val questionPosition: Int,
    val score: Double,
    val topicId: Int,
    val type: String,
    val userAnswer: String,
    var no: Int = 0
)
