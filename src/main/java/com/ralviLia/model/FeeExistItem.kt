/*
 * Wraps a code, a message and one FeeExistData payload.
 */
package com.ralviLia.model

data class FeeExistItem(
    val code: Int,
    val data: FeeExistData,
    val msg: String
)
