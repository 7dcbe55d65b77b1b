/*
 * Immutable pair of a count and its maximum, with value equality.
 */
package com.ralviLia.model.course

data class ReadNumberBean(
    val count: Int,
    val maxCount: Int
)
