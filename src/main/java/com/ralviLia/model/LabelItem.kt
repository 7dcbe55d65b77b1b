/*
 * Holds one label's name, score and allScore, with its question id and type.
 */
package com.ralviLia.model

data class LabelItem(val labelName: String,
                     val score: Double,
                     val allScore: Double,
                     val questionId: Int,
                     val type: String // 题型
                     )
