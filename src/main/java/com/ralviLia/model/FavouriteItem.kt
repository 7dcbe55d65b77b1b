/*
 * Holds a saved sentence's English and Chinese text, linked to user and sentence ids.
 */
package com.ralviLia.model

data class FavouriteItem(
    val chinese: String,
    val createTime: String,
    val english: String,
    val id: Int,
    val sentenceId: Int,
    val userId: Int
)
