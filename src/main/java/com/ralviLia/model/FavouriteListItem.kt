/*
 * Wraps a code, a message, a count and a list of FavouriteItem entries.
 */
package com.ralviLia.model

data class FavouriteListItem(
    val code: Int,
    val count: Int,
    val data: List<FavouriteItem>,
    val msg: String
)
