/*
 * Pairs a code and message with one sentence record, which may be null.
 */
package com.ralviLia.model

data class DailySentenceItem(
    val code: Int,
    val data: DailySentenceChildItem?,
    val msg: String
)
