/*
 * Holds one area's code and name, both as strings.
 */
package com.ralviLia.model

data class Area(
    val code: String,
    val name: String
)
