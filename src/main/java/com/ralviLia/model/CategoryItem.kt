/*
 * Category with name, rank, display flag and a reassignable list of nested child categories.
 */
package com.ralviLia.model

import java.io.Serializable

data class CategoryItem(
    val id: Int,
    val name: String,
    val rank: Int,
    val displayStatus: Boolean,
    var childCategory: List<CategoryItem>
) : Serializable
