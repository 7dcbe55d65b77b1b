/*
 * Envelope of code, msg and a reassignable list of CategoryItem data.
 */
package com.ralviLia.model

data class CategoryListItem(
    val code: Int,
    var data: List<CategoryItem>,
    val msg: String
)
