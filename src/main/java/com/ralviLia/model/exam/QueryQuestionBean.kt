/*
 * Question record whose constructor fields are fixed once created.
 */
package com.ralviLia.model.exam

data class QueryQuestionBean(
    val curNum: Int,
    val questionId: Int,
    val questionIndex: String,
    val questionNum: String,
    val score: Int,
    val sumNum: String,

) {
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it.
     */
    var index: String? = null
}
