/*
 * Wraps a list of InformationItem with a code and message; count is not derived from the list's
 * size.
 */
package com.ralviLia.model

data class InformationListItem(
    val code: Int,
    val count: Int,
    val data: List<InformationItem>,
    val msg: String
)
