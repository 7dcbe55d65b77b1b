/*
 * Wraps a code, a message and a list of EvaluationConfigCell entries.
 */
package com.ralviLia.model

data class EvaluationConfig(
    val code: Int,
    val data: List<EvaluationConfigCell>,
    val msg: String
)
