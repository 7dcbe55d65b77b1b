/*
 * Holds one evaluation record as an immutable data class whose generated equals, hashCode,
 * toString and copy cover every constructor property.
 */
package com.ralviLia.model.my

/**
 * No property is nullable, so the Any-typed fields and detailList each need a non-null value when
 * an instance is constructed.
 */
data class EvaluationBean(
    val allScore: Int,
    val answersCount: Int,
    val appType: Int,
    val appVersion: String,
    val courseId: Int,
    val courseOrExamName: String,
    val createTime: String,
    val detailList: List<Any>,
    val device: String,
    val duration: Int,
    val examId: Long,
    val examScoreComment: Any,
    val gradingPapers: Int,
    val id: Long,
    val lessonId: Int,
    val lessonOrPaperName: String,
    val nickName: Any,
    val paperId: Int,
    val questionContent: String,
    val score: Int,
    val user: Any,
    val userId: Int,
    val username: Any,
    val examTime: Int,
    val testTime: Int
)
