/*
 * Records one scored answer to a question, with attached image URLs.
 */
package com.ralviLia.model

data class UserAnswer(
    val questionId: Int,
    val userAnswer: String,
    val isCorrect: Boolean,
    val userScore: Double, //分数
    val imgUrl: ArrayList<String>, //图片,

)
