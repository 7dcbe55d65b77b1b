/*
 * Immutable test result with scores, identifiers, device and app details, plus per-part detail
 * items.
 */
package com.ralviLia.model.exam

import com.ralviLia.model.RecordPartItem

import java.util.ArrayList

/**
 * A plain class, so equality is by reference; nickName and username are declared as Any.
 */
class TestResultBean(
    val allScore: Double,
    val answersCount: Int,
    val appType: Int,
    val appVersion: String,
    val courseOrExamName: String,
    val createTime: String,
    val device: String,
    val examId: Long,
    val examScoreComment: String,
    val id: Int,
    val lessonId: Int,
    val nickName: Any,
    val paperId: Int,
    val score: Double,
    val userId: Int,
    val username: Any,
    val detailList: ArrayList<RecordPartItem>
)
