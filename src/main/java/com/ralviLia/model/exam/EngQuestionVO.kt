/*
 * Holds one English question record: answers, option texts, audio and image references, plus
 * label, difficulty and paper fields.
 */
package com.ralviLia.model.exam

/**
 * Fields typed Any accept any value type, so callers must check or cast them before use.
 */
data class EngQuestionVO(
    val answerList: List<String>,
    val audioUrl: String,
    val courseLabelId: Any,
    val courseLabelText: Any,
    val createTime: String,
    val dialogModel: String,
    val difficultyId: Any,
    val difficultyText: Any,
    val examLabelId: Any,
    val examLabelText: Any,
    val examPaperId: Any,
    val id: Int,
    val image: String,
    val name: String,
    val optionContentList: List<String>,
    val type: String,
    val updateTime: String
)
